package nl.ns.android.wear.rpx.service;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.util.Log;

import nl.ns.android.wear.rpx.R;
import nl.ns.android.wear.rpx.WearActivity;
import nl.ns.android.wear.rpx.WearApplication;
import nl.ns.android.wear.rpx.domein.Reisadvies;
import nl.ns.android.wear.rpx.util.BitmapUtils;

/**
 * De notificationmanager bied de mogelijkheid om een notification te plaatsen. Deze notificatie
 * wordt geplaatst op het moment dat de gebruiker de applicatie heeft afgesloten en er dus geen
 * service draait...
 */
public class NotificatieManager {

    private static final String TAG = NotificatieManager.class.getSimpleName();

    private static Context context = WearApplication.getAppContext();
    /**
     * Both notification kinds share this id, so a checkout notice replaces the advice notice and
     * clearNotification removes either.
     */
    private static final int NOTIFICATION_ID = 25061974;


    /*
     * Zet een notice onderaan deze waaraan je kan zien welk advies gevolgd wordt...
     */
    static void zetNotification(Reisadvies advies){


        Intent viewIntent = new Intent(context, WearActivity.class);

        // Request code 0 with flags 0 means every call reuses the same pending intent for
        // WearActivity.
        PendingIntent viewPendingIntent =
                PendingIntent.getActivity(context, 0, viewIntent, 0);

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.launcher_icon)
                        .setContentTitle("Reisplanner")
                        .setContentIntent(viewPendingIntent);

        if (advies != null && advies.getLocatie() != null) {
            // met bitmap...?
            notificationBuilder.setContentText("Naar " + advies.getLocatie().getNaam());
            // The image file is named after the lowercased location name, matching what
            // ImageManager saved; it is read twice when present.
            if (BitmapUtils.getBitmap(context, advies.getLocatie().getNaam().toLowerCase() + ".png") != null) {
                notificationBuilder.setLargeIcon(BitmapUtils.getBitmap(context, advies.getLocatie().getNaam().toLowerCase() + ".png"));
            }
        }

        // zet de notification
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);

        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
    }

    /**
     * Zet een notificatie dat de eindbestemming bijna bereikt is en dus uit gecheckt
     * moet worden...
     *
     * @param advies het advies voor deze reis...
     */
    static void zetCheckoutNotificatie(Reisadvies advies){

        Log.e(TAG, "Checkout notificatie");

        Intent viewIntent = new Intent(context, WearActivity.class);

        PendingIntent viewPendingIntent =
                PendingIntent.getActivity(context, 0, viewIntent, 0);

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.launcher_icon)
                        .setContentTitle("Reisplanner")
                        .setContentIntent(viewPendingIntent)
                        .setContentText("Vergeet niet uit te checken");

        // met bitmap...?
        if (advies.getLocatie() != null
                && BitmapUtils.getBitmap(context, advies.getLocatie().getNaam().toLowerCase() + ".png") != null) {
            notificationBuilder.setLargeIcon(BitmapUtils.getBitmap(context, advies.getLocatie().getNaam().toLowerCase() + ".png"));
        }

        // zet de notification
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
    }

    static void clearNotification() {
        NotificationManagerCompat.from(context).cancel(NOTIFICATION_ID);
    }
}
