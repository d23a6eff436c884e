package nl.ns.android.wear.rpx.service;

import android.util.Log;

import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;

/**
 * Vangt nodes op..
 */
public class NodeApiListener implements NodeApi.NodeListener {

    private static final String TAG = NodeApiListener.class.getSimpleName();
    private WearService wearService;

    public NodeApiListener(WearService wearService) {
        this.wearService = wearService;
    }

    @Override
    public void onPeerConnected(Node node) {
        // Only the most recently connected node is kept; an earlier one is replaced.
        Log.i(TAG, "Node connected: " + node.getDisplayName());
        // hij slaat de node op, daar wordt dus naar toe geluisterd.
        wearService.setNode(node);
    }

    @Override
    public void onPeerDisconnected(Node node) {
        // Clearing the node makes sendCommand log and drop every command until a peer connects
        // again.
        Log.i(TAG, "Node disconnected: " + node.getDisplayName());
        // op dit moment niet meer...
        wearService.setNode(null);
    }
}
