// Stand-in for Google Play services' wearable NodeApi on the in-memory data layer.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.List;

public class NodeApi {

    public interface NodeListener {
        void onPeerConnected(Node peer);

        void onPeerDisconnected(Node peer);
    }

    public static class GetConnectedNodesResult implements Result {
        private final List<Node> nodes;

        GetConnectedNodesResult(List<Node> nodes) {
            this.nodes = nodes;
        }

        @Override
        public Status getStatus() {
            // Always success here; Play services can return failures.
            return Status.SUCCESS;
        }

        public List<Node> getNodes() {
            return nodes;
        }
    }

    public PendingResult<GetConnectedNodesResult> getConnectedNodes(GoogleApiClient client) {
        return new PendingResult<GetConnectedNodesResult>(new GetConnectedNodesResult(DataLayer.connectedPeers(client.getDevice())));
    }

    public PendingResult<Status> addListener(GoogleApiClient client, NodeListener listener) {
        return DataLayer.listen(client, device -> device.nodeListeners, listener, true);
    }

    public PendingResult<Status> removeListener(GoogleApiClient client, NodeListener listener) {
        return DataLayer.listen(client, device -> device.nodeListeners, listener, false);
    }
}
