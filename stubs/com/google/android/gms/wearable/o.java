// Stand-in for Google Play Services' Node.
package com.google.android.gms.wearable;

public class o {
    private final String id;

    o(String id) {
        this.id = id;
    }

    public String a() {
        return id;
    }
}
