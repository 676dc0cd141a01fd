// Stand-in for Google Play Services' NodeApi: the other side is one node while any listener
// service is up.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.k;

import java.util.ArrayList;

public class NodeApi {
    static final String NODE_ID = "in-process";

    public PendingResult<q> b(k client) {
        ArrayList<o> nodes = new ArrayList<>();
        if (!x.running.isEmpty()) {
            nodes.add(new o(NODE_ID));
        }
        return new PendingResult<>(new q(nodes));
    }
}
