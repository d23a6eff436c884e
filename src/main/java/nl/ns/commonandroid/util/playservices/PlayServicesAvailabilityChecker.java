package nl.ns.commonandroid.util.playservices;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

/**
 * Helper to check whether Google play services are available or not.
 */
public final class PlayServicesAvailabilityChecker {

    /**
     * Check if Play Services are available, showing an error dialog if they are not.
     * @param activity The current visible activity.
     * @return true if Play Services is available; false if not.
     */
    public static boolean isPlayServicesAvailableDialog(Activity activity) {
        // The result is true only on SUCCESS. Any other code means false and shows a dialog.
        boolean play = true;
        // Check that Google Play services is available
        final int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);

        // If Google Play services is not available
        if (ConnectionResult.SUCCESS != resultCode) {
            play = false;


            // Get the error dialog from Google Play services
            final Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(resultCode, activity,
                1122);

            // Show the error dialog; a status that the user can't resolve has none
            if (errorDialog != null) {
                errorDialog.show();
            }
        }
        return play;
    }

    /**
     * Check if Play Services are available.
     * @param context The current context.
     * @return true if Play Services is available; false if not.
     */
    public static boolean isPlayServicesAvailableNoDialog(Context context) {
        // Unlike the dialog variant, this one has no UI side effect and can be called with any
        // Context, including a Service.
        final int checkGooglePlayServices =
                GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);

        boolean result;
        if (checkGooglePlayServices != ConnectionResult.SUCCESS) {
            // google play services is missing!!!!
            /*
             * Returns status code indicating whether there was an error. Can be one of following in
             * ConnectionResult: SUCCESS, SERVICE_MISSING, SERVICE_VERSION_UPDATE_REQUIRED,
             * SERVICE_DISABLED, SERVICE_INVALID.
             */
            result = false;
        } else {
            result = true;
        }
        return result;
    }
}
