// Stand-in for Google Play Services' GoogleApiClient.Builder.
package com.google.android.gms.common.api;

import android.content.Context;

import java.util.ArrayList;

public class l {
    private final ArrayList<m> callbacks = new ArrayList<>();
    private final ArrayList<n> failedListeners = new ArrayList<>();

    public l(Context context) {
    }

    /** The in-process data layer has a single API, so the one asked for is not kept. */
    public l a(Object api) {
        return this;
    }

    public l a(m callback) {
        callbacks.add(callback);
        return this;
    }

    public l a(n listener) {
        failedListeners.add(listener);
        return this;
    }

    public k b() {
        return new k(callbacks, failedListeners);
    }
}
