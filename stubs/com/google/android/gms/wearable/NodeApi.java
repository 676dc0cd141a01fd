// Stand-in for Google Play Services' NodeApi: the other side is one node while any listener
// service is up.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

import java.util.ArrayList;
import java.util.List;

public class NodeApi {
    static final String NODE_ID = "in-process";

    public PendingResult<GetConnectedNodesResult> getConnectedNodes(GoogleApiClient client) {
        ArrayList<Node> nodes = new ArrayList<>();
        if (!WearableListenerService.running.isEmpty()) {
            nodes.add(new Node(NODE_ID));
        }
        return new PendingResult<>(new GetConnectedNodesResult(nodes));
    }

    public static class GetConnectedNodesResult {
        private final List<Node> nodes;

        GetConnectedNodesResult(List<Node> nodes) {
            this.nodes = nodes;
        }

        public List<Node> getNodes() {
            return nodes;
        }
    }
}
