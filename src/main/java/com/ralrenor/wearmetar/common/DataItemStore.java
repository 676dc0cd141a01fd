package com.ralrenor.wearmetar.common;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.Wearable;

import java.util.concurrent.TimeUnit;

/**
 * Reads and writes DataMaps kept as data items under a path. A path with nothing stored gives an
 * empty map.
 */
public class DataItemStore {
    public static void fetchDataMap(GoogleApiClient client, String path, DataMapCallback callback) {
        // Asynchronous; the callback runs when the data item arrives.
        Wearable.DataApi.getDataItem(client, path).setResultCallback(callback::onDataMapFetched);
    }

    /**
     * The blocking calls connect the client first, because HandheldMetarService disconnects it
     * after each message.
     */
    public static DataMap getDataMap(GoogleApiClient client, String path) {
        // Each step waits up to five seconds, so call these off the main thread.
        client.blockingConnect(5000, TimeUnit.MILLISECONDS);
        return Wearable.DataApi.getDataItem(client, path).await(5000, TimeUnit.MILLISECONDS);
    }

    public static void putDataMap(GoogleApiClient client, String path, DataMap dataMap) {
        client.blockingConnect(5000, TimeUnit.MILLISECONDS);
        // await makes the write finish, or time out, before returning.
        Wearable.DataApi.putDataItem(client, path, dataMap).await(5000, TimeUnit.MILLISECONDS);
    }
}
