// Stand-in for Google Play Services' MessageApi: a message reaches every listener service that
// is up, on the sender's thread.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public class MessageApi {
    /**
     * The client and nodeId are ignored, and every running service gets the message synchronously,
     * whereas the library sends asynchronously to that one node.
     */
    public PendingResult<SendMessageResult> sendMessage(GoogleApiClient client, String nodeId, String path, byte[] data) {
        MessageEvent event = new MessageEvent(path, data, NodeApi.NODE_ID);
        for (WearableListenerService service : WearableListenerService.running) {
            service.onMessageReceived(event);
        }
        return new PendingResult<>(new SendMessageResult(new Status(!WearableListenerService.running.isEmpty())));
    }

    public static class SendMessageResult {
        private final Status status;

        SendMessageResult(Status status) {
            this.status = status;
        }

        public Status getStatus() {
            return status;
        }
    }
}
