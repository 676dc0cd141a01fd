// Stand-in for Google Play Services' MessageEvent.
package com.google.android.gms.wearable;

public class n {
    private final String path;
    private final byte[] data;
    private final String sourceNodeId;

    n(String path, byte[] data, String sourceNodeId) {
        this.path = path;
        this.data = data;
        this.sourceNodeId = sourceNodeId;
    }

    public String a() {
        return path;
    }

    public byte[] b() {
        return data;
    }

    public String c() {
        return sourceNodeId;
    }
}
