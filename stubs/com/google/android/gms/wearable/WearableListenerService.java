// Stand-in for Google Play Services' WearableListenerService: a created service joins the
// in-process data layer and gets its messages until it is destroyed.
package com.google.android.gms.wearable;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.CopyOnWriteArrayList;

public class WearableListenerService extends Service {
    static final CopyOnWriteArrayList<WearableListenerService> running = new CopyOnWriteArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        running.add(this);
    }

    @Override
    public void onDestroy() {
        running.remove(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Gives null, unlike the library, which returns its own binder.
        return null;
    }

    public void onMessageReceived(MessageEvent messageEvent) {
    }
}
