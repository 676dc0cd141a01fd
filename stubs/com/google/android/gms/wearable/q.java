// Stand-in for Google Play Services' NodeApi.GetConnectedNodesResult.
package com.google.android.gms.wearable;

import java.util.List;

public class q {
    private final List<o> nodes;

    q(List<o> nodes) {
        this.nodes = nodes;
    }

    public List<o> b() {
        return nodes;
    }
}
