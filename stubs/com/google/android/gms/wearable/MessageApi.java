// Stand-in for Google Play services' wearable MessageApi on the in-memory data layer.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public class MessageApi {

    public interface MessageListener {
        void onMessageReceived(MessageEvent messageEvent);
    }

    public static class SendMessageResult implements Result {
        private final Status status;

        SendMessageResult(Status status) {
            this.status = status;
        }

        @Override
        public Status getStatus() {
            return status;
        }
    }

    public PendingResult<SendMessageResult> sendMessage(GoogleApiClient client, String nodeId, String path, byte[] data) {
        boolean delivered = client.isConnected() && DataLayer.sendMessage(client.getDevice(), nodeId, path, data);
        Status status = delivered ? Status.SUCCESS : new Status(4000, "target node not connected");
        return new PendingResult<SendMessageResult>(new SendMessageResult(status));
    }

    public PendingResult<Status> addListener(GoogleApiClient client, MessageListener listener) {
        return DataLayer.listen(client, device -> device.messageListeners, listener, true);
    }

    public PendingResult<Status> removeListener(GoogleApiClient client, MessageListener listener) {
        return DataLayer.listen(client, device -> device.messageListeners, listener, false);
    }
}
