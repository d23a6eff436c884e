/*
 * Turns messages from the phone into sticky EventBus events. The message path is mapped to a
 * Commando. A SELECTLOCATIES payload is read as a JSON array into a list of Locatie and posted as
 * LocatiesUpdateEvent. NEEDLOCATIES posts GebruikerMoetLocatieIngevenEvent, and other commands are
 * only logged.
 */
package nl.ns.android.wear.rpx.service;

import android.util.Log;

import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.MessageEvent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import nl.ns.android.wear.rpx.communicatie.Commando;
import nl.ns.android.wear.rpx.domein.Locatie;
import nl.ns.android.wear.rpx.event.GebruikerMoetLocatieIngevenEvent;
import nl.ns.android.wear.rpx.event.LocatiesUpdateEvent;

/**
 *  De MessageListener voor de wearService
 */
public class MessageApiListener implements MessageApi.MessageListener {

    private static final String TAG = MessageApiListener.class.getSimpleName();

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        Commando commando = Commando.getByPath(messageEvent.getPath());
        Log.e(TAG, "Message received: " + commando);

        byte[] payload = messageEvent.getData();

        if (Commando.SELECTLOCATIES == commando) {

            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // Locatie objects instead of untyped maps.
            Type listType = new TypeToken<ArrayList<Locatie>>() {
            }.getType();

            InputStream is = new ByteArrayInputStream(payload);
            Reader r = new InputStreamReader(is);
            Gson gson = new Gson();
            List<Locatie> locaties = gson.fromJson(r, listType);
            Log.d(TAG, "Aantal locaties: " + locaties.size());

            // Posting sticky keeps the latest event, so a subscriber that registers after the
            // message arrives still receives the list.
            EventBus.getDefault().postSticky(new LocatiesUpdateEvent(locaties));
        }
        if (Commando.NEEDLOCATIES == commando) {
            EventBus.getDefault().postSticky(new GebruikerMoetLocatieIngevenEvent());
        }
    }
}
