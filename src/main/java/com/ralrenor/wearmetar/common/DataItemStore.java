package com.ralrenor.wearmetar.common;

import com.google.android.gms.common.api.k;
import com.google.android.gms.wearable.i;
import com.google.android.gms.wearable.t;

import java.util.concurrent.TimeUnit;

/**
 * Reads and writes DataMaps kept as data items under a path. A path with nothing stored gives an
 * empty map.
 */
public class DataItemStore {
    public static void fetchDataMap(k client, String path, DataMapCallback callback) {
        t.a.a(client, path).a(callback::onDataMapFetched);
    }

    /**
     * The blocking calls connect the client first, because HandheldMetarService disconnects it
     * after each message.
     */
    public static i getDataMap(k client, String path) {
        client.a(5000, TimeUnit.MILLISECONDS);
        return t.a.a(client, path).a(5000, TimeUnit.MILLISECONDS);
    }

    public static void putDataMap(k client, String path, i dataMap) {
        client.a(5000, TimeUnit.MILLISECONDS);
        t.a.a(client, path, dataMap).a(5000, TimeUnit.MILLISECONDS);
    }
}
