// Stand-in for Google Play Services' ConnectionResult: the outcome of connecting a client.
package com.google.android.gms.common;

public class a {
    private final int statusCode;

    public a(int statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public String toString() {
        return "ConnectionResult{statusCode=" + statusCode + "}";
    }
}
