// Stand-in for Google Play Services' MessageApi: a message reaches every listener service that
// is up, on the sender's thread.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.k;

public class MessageApi {
    public PendingResult<m> a(k client, String nodeId, String path, byte[] data) {
        n event = new n(path, data, NodeApi.NODE_ID);
        for (x service : x.running) {
            service.a(event);
        }
        return new PendingResult<>(new m(new Status(!x.running.isEmpty())));
    }
}
