// Stand-in for Google Play Services' GoogleApiClient, connecting to the in-process data layer.
package com.google.android.gms.common.api;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.a;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class k {
    private static volatile boolean connectionsFail;

    private final List<m> callbacks;
    private final List<n> failedListeners;
    private volatile boolean connected;

    k(List<m> callbacks, List<n> failedListeners) {
        this.callbacks = callbacks;
        this.failedListeners = failedListeners;
    }

    /** For a test's own call: while set, every connection attempt fails. */
    public static void setConnectionsFail(boolean fail) {
        connectionsFail = fail;
    }

    /** Connects, then reports to the callbacks or the failure listeners on the main thread. */
    public void b() {
        a result = a(0, TimeUnit.MILLISECONDS);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (connected) {
                for (m callback : callbacks) {
                    callback.a((Bundle) null);
                }
            } else {
                for (n listener : failedListeners) {
                    listener.a(result);
                }
            }
        });
    }

    /** Blocking connect: the in-process link answers at once. */
    public a a(long time, TimeUnit unit) {
        connected = !connectionsFail;
        return new a(connected ? 0 : 7);
    }

    public void c() {
        connected = false;
    }

    public boolean d() {
        return connected;
    }
}
