// Stand-in for Google Play Services' GoogleApiClient, connecting to the in-process data layer.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class GoogleApiClient {
    private static volatile boolean connectionsFail;

    private final List<ConnectionCallbacks> callbacks;
    private final List<OnConnectionFailedListener> failedListeners;
    private volatile boolean connected;

    GoogleApiClient(List<ConnectionCallbacks> callbacks, List<OnConnectionFailedListener> failedListeners) {
        this.callbacks = callbacks;
        this.failedListeners = failedListeners;
    }

    /** For a test's own call: while set, every connection attempt fails. */
    public static void setConnectionsFail(boolean fail) {
        connectionsFail = fail;
    }

    /** Connects, then reports to the callbacks or the failure listeners on the main thread. */
    public void connect() {
        // The link is already up when connect returns, unlike the library, which connects in the
        // background; only the callbacks wait for the main thread.
        ConnectionResult result = blockingConnect(0, TimeUnit.MILLISECONDS);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (connected) {
                for (ConnectionCallbacks callback : callbacks) {
                    callback.onConnected(null);
                }
            } else {
                for (OnConnectionFailedListener listener : failedListeners) {
                    listener.onConnectionFailed(result);
                }
            }
        });
    }

    /** Blocking connect: the in-process link answers at once. */
    public ConnectionResult blockingConnect(long time, TimeUnit unit) {
        connected = !connectionsFail;
        return new ConnectionResult(connected ? 0 : 7);
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static class Builder {
        private final ArrayList<ConnectionCallbacks> callbacks = new ArrayList<>();
        private final ArrayList<OnConnectionFailedListener> failedListeners = new ArrayList<>();

        public Builder(Context context) {
        }

        /** The in-process data layer has a single API, so the one asked for is not kept. */
        public Builder addApi(Object api) {
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callback) {
            callbacks.add(callback);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            failedListeners.add(listener);
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(callbacks, failedListeners);
        }
    }
}
