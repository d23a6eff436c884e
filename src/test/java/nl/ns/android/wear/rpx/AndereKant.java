/*
 * Plays the other device in tests of the wearable data layer. The constructor wraps the app
 * context, connects a Wearable client and registers this object for messages and data. The
 * callbacks append to two lists, and heeftBericht and adviezen read those lists. stuur sends to
 * the first connected node, and sluit disconnects at the end of a test.
 */
package nl.ns.android.wear.rpx;

import android.content.Context;
import android.content.ContextWrapper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Wearable;
import com.google.gson.Gson;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import nl.ns.android.wear.rpx.domein.Reisadvies;

/**
 * The other device of a test on the wearable data layer: its own context, a connected client,
 * and what it receives.
 */
public class AndereKant implements MessageApi.MessageListener, DataApi.DataListener {

    public final Context context;
    public final GoogleApiClient client;
    /**
     * Copy-on-write lists let heeftBericht and adviezen iterate while the listeners keep adding.
     */
    public final List<MessageEvent> berichten = new CopyOnWriteArrayList<MessageEvent>();
    public final List<DataItem> data = new CopyOnWriteArrayList<DataItem>();

    public AndereKant(Context app) {
        // getApplicationContext returns the wrapper itself instead of the app, so the client's
        // context answers with this wrapper as its application.
        context = new ContextWrapper(app) {
            @Override
            public Context getApplicationContext() {
                return this;
            }
        };
        client = new GoogleApiClient.Builder(context).addApi(Wearable.API).build();
        client.connect();
        Wearable.MessageApi.addListener(client, this);
        Wearable.DataApi.addListener(client, this);
    }

    public void stuur(String path) {
        stuur(path, null);
    }

    /**
     * Sends on the main looper, to the first connected node: a test runs on the main thread, where
     * await is refused.
     */
    public void stuur(final String path, final byte[] data) {
        Wearable.NodeApi.getConnectedNodes(client).setResultCallback(
                nodes -> Wearable.MessageApi.sendMessage(client, nodes.getNodes().get(0).getId(), path, data));
    }

    public boolean heeftBericht(String path) {
        for (MessageEvent bericht : berichten) {
            if (bericht.getPath().equals(path)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The advices received so far, oldest first.
     */
    public List<Reisadvies> adviezen() {
        List<Reisadvies> adviezen = new CopyOnWriteArrayList<Reisadvies>();
        for (DataItem item : data) {
            // Only items at /advies count. Their "advies" string is the Gson JSON that
            // HorlogeTest.stuurAdvies writes.
            if (item.getUri().getPath().equals("/advies")) {
                adviezen.add(new Gson().fromJson(DataMapItem.fromDataItem(item).getDataMap().getString("advies"), Reisadvies.class));
            }
        }
        return adviezen;
    }

    public void sluit() {
        client.disconnect();
    }

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        berichten.add(messageEvent);
    }

    @Override
    public void onDataChanged(DataEventBuffer dataEvents) {
        for (DataEvent event : dataEvents) {
            // Every event's item is appended, whatever the event type, so repeated puts to one
            // path show up as several entries.
            data.add(event.getDataItem());
        }
    }
}
