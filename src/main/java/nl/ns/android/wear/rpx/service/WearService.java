package nl.ns.android.wear.rpx.service;

import android.content.Context;
import android.os.Vibrator;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataItemBuffer;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.WearableListenerService;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import nl.ns.android.wear.rpx.communicatie.Commando;
import nl.ns.android.wear.rpx.domein.Reisadvies;
import nl.ns.android.wear.rpx.domein.Reisfase;
import nl.ns.android.wear.rpx.domein.Reismogelijkheid;
import nl.ns.android.wear.rpx.event.HaalLocatiesOpEvent;
import nl.ns.android.wear.rpx.event.LocatieSelectedEvent;
import nl.ns.android.wear.rpx.event.LocatieSelectedSpeechEvent;
import nl.ns.android.wear.rpx.event.ReisadviesUpdatedEvent;
import nl.ns.android.wear.rpx.event.ReismogelijkheidDeselectedEvent;
import nl.ns.android.wear.rpx.event.ReismogelijkheidSelectedEvent;
import nl.ns.android.wear.rpx.util.Preferences;

/**
 * De service handelt alle zaken af rondom het verkrijgen van reisadviezen die voor de Wear
 * device worden klaargezet.
 */
public class WearService extends WearableListenerService {

    private static final String TAG = WearService.class.getSimpleName();

    private EventBus eventBus = EventBus.getDefault();

    // Welke node onderhouden we...
    private Node node;

    // het laatst opgehaalde reisadvies
    private static Reisadvies reisadvies;

    // Client voor google API...
    private GoogleApiClient googleApiClient;

    // De forwarder van de google API events
    private GoogleApiListener googleApiListener;

    // Is de checkout melding al gegeven...
    private boolean checkoutmeldingAlGegeven = false;


    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "onCreate()");

        // The client connects asynchronously; GoogleApiListener receives the connection callbacks.
        googleApiClient = new GoogleApiClient.Builder(getApplicationContext())
                .addApi(Wearable.API)
                .build();

        googleApiListener = new GoogleApiListener(this, googleApiClient);

        googleApiClient.registerConnectionCallbacks(googleApiListener);
        googleApiClient.registerConnectionFailedListener(googleApiListener);
        googleApiClient.connect();

        // Guard against registering twice, which EventBus rejects.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }

        Preferences.setAppOpen(true);
        NotificatieManager.clearNotification();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy()");

        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }

        // With a journey still selected the phone is told to pause and a notification keeps the
        // advice visible; otherwise it is told to stop.
        if (Preferences.getReismogelijkheidselected()) {
            sendCommand(Commando.PAUSE);

            // als er een reismogelijkheid is geselecteerd dan moet er een notice worden getoond...
            NotificatieManager.zetNotification(reisadvies);

        } else {
            sendCommand(Commando.STOP);
        }

        Preferences.setAppOpen(false);
    }


    /**
     * Haal alle verbonden nodes op; de eerste node wordt gebruikt.
     */
    void connectNode() {
        PendingResult<NodeApi.GetConnectedNodesResult> nodes = Wearable.NodeApi.getConnectedNodes(googleApiClient);
        nodes.setResultCallback(new ResultCallback<NodeApi.GetConnectedNodesResult>() {
            @Override
            public void onResult(NodeApi.GetConnectedNodesResult getConnectedNodesResult) {

                if (getConnectedNodesResult != null) {
                    Log.i(TAG, "NodeApi, aantal nodes: " + getConnectedNodesResult.getNodes().size());
                    // With several nodes connected the first one is taken; an empty list leaves
                    // the node unchanged.
                    if (getConnectedNodesResult.getNodes().size() > 0) {
                        node = getConnectedNodesResult.getNodes().get(0);
                        // CONTINUE resumes a selected journey, START begins fresh.
                        if (Preferences.getReismogelijkheidselected()) {
                            sendCommand(Commando.CONTINUE);
                        } else {
                            sendCommand(Commando.START);
                        }
                    }
                } else {
                    Log.e(TAG, "Kan geen node vinden");
                }
            }
        });
    }


    /**
     * Stuur een commando naar de phone
     *
     * @param commando het te sturen commando
     */
    void sendCommand(Commando commando) {
        sendCommand(commando, null);
    }

    /**
     * Stuur een commando met een optioneel extra pad naar de phone, in een aparte thread.
     */
    synchronized void sendCommand(final Commando commando, final String extraPath) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                // node is read once on the worker thread, so a node cleared meanwhile drops the
                // command.
                final Node doel = node;
                if (doel != null) {

                    // Example: extraPath "/123" is appended directly to the command path.
                    String path = commando.getPath() + (extraPath == null ? "" : extraPath);

                    // Send a message to the node and block until the message is delivered.
                    Log.i(TAG, "Message send: " + commando + (extraPath == null ? "" : " " + extraPath));
                    Wearable.MessageApi.sendMessage(googleApiClient, doel.getId(), path, null).await();
                } else {
                    Log.e(TAG, "Geen node beschikbaar");
                }

                // als iets uit gaat moet je eigenlijk alle binnenkomende dng stoppen en alle luisteraars stoppen
                if ((commando == Commando.STOP || commando == Commando.PAUSE) && googleApiClient != null && googleApiClient.isConnected()) {
                    googleApiClient.disconnect();
                    googleApiListener.unregister();
                }
            }
        }).start();
    }


    /*
     * Events van de app...
     */

    // locatie geselecteerd
    public void onEvent(LocatieSelectedEvent event) {
        sendCommand(Commando.SELECTLOCATIES, "/" + event.getLocatie().getCode());
    }

    // locatie geselecteerd via speech
    public void onEvent(LocatieSelectedSpeechEvent event) {
        // Speech text is URL-encoded so spaces and slashes don't break the message path.
        sendCommand(Commando.SELECTLOCATIESSPEECH, "/" + URLEncoder.encode(event.getSpeech()));
    }

    /**
     * Methode om de informatie te updaten...
     */
    void updateInformation() {

        final PendingResult<DataItemBuffer> results = Wearable.DataApi.getDataItems(googleApiClient);
        results.setResultCallback(new ResultCallback<DataItemBuffer>() {
            @Override
            public void onResult(DataItemBuffer dataItems) {
                Log.d(TAG, "dataItems.getCount() " + dataItems.getCount());

                // A non-empty buffer with no "advies" item posts nothing.
                if (dataItems.getCount() != 0) {
                    for (DataItem dataItem : dataItems) {
                        if (dataItem.getUri().getPath().endsWith("advies")) {
                            DataMap dataMap = DataMapItem.fromDataItem(dataItem).getDataMap();

                            Gson gson = new Gson();

                            // zet het advies
                            reisadvies = gson.fromJson(dataMap.getString("advies"), Reisadvies.class);

                            Log.i(TAG, "Update reisadvies: reismogelijkheden: "
                                    + (reisadvies.getReismogelijkheden() == null ? 0 : reisadvies.getReismogelijkheden().size()));

                            // Advice without travel options is skipped and neither the checkout
                            // check nor the event is run.
                            if (reisadvies.getReismogelijkheden() == null || reisadvies.getReismogelijkheden().size() == 0) {
                                Log.e(TAG, "Reisadvies is incorrect, geen reismogelijkheden...");
                                continue;
                            }

                            // check of checkout nodig is
                            checkoutCheck();

                            // zet informatie
                            eventBus.postSticky(new ReisadviesUpdatedEvent(reisadvies));
                            
                        }
                    }
                }
                // The buffer must be released in every case, including after continue.
                dataItems.release();
            }
        });
    }


    /**
     * Check of de gebruiker al moet worden uitgecheckt.
     */
    private void checkoutCheck() {

        // The checkout notice fires at most once per selected journey; the flag is reset on
        // deselect.
        if (Preferences.getReismogelijkheidselected() && !checkoutmeldingAlGegeven){
            // als een reismogelijkheid gevolgd wordt...

            // voorlaatste fase
            Reismogelijkheid reismogelijkheid = reisadvies.getReismogelijkheid(Preferences.getSelectedtime().longValue());
            if (reismogelijkheid == null || reismogelijkheid.getReisfases() == null || reismogelijkheid.getReisfases().size() < 2){
                // niet nodig...
                return;
            }
            // The second-to-last phase is used: once its actual arrival has passed, the traveller
            // is taken to be near the destination.
            Reisfase reisfase = reismogelijkheid.getReisfase(reismogelijkheid.getReisfases().size() - 2);

            final Calendar now = Calendar.getInstance();
            if (now.after(reisfase.getActueleAankomsttijd())){
                checkoutmeldingAlGegeven = true;

                // When the app is open a 500 ms vibration replaces the notification.
                if (Preferences.isAppOpen()) {
                    // vibrator...
                    Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    // Voorlopig alleen een korte vibratie...
                    v.vibrate(500);
                } else {
                    NotificatieManager.zetCheckoutNotificatie(reisadvies);
                }
            }
        }
    }


    /**
     * Reismogelijkheid geselecteerd, stuur de geselecteerde tijd naar de phone.
     */
    public void onEvent(ReismogelijkheidSelectedEvent event) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm dd-MM-yyyy");
        String tijd = dateFormat.format(new Date(Preferences.getSelectedtime()));
        Log.i(TAG, "Reismogelijkheid selected: " + tijd);

        // The phone receives the selected time as raw milliseconds in the path, not the formatted
        // text.
        sendCommand(Commando.SELECT, "/" + Preferences.getSelectedtime());
    }

    /**
     * Event of er iets is afgemeld...
     */
    public void onEvent(ReismogelijkheidDeselectedEvent event) {
        Preferences.setReismogelijkheidselected(false);
        // Reset so a newly selected journey can trigger its own checkout notice.
        checkoutmeldingAlGegeven = false;
        Log.i(TAG, "Reismogelijkheid deselected ");
        sendCommand(Commando.DESELECT);
    }

    /**
     * Locaties zijn gevraagd...
     */
    public void onEvent(HaalLocatiesOpEvent event) {
        sendCommand(Commando.GETLOCATIES);
    }


    /*
     * Setters, voor de listeners
     */

    void setNode(Node node) {
        this.node = node;
    }
}
