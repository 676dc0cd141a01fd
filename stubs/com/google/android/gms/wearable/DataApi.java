// Stand-in for Google Play Services' DataApi: data items are DataMaps kept in memory by path,
// shared by both halves; each put and get hands over a copy, as the real link does.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.HashMap;

public class DataApi {
    private final HashMap<String, DataMap> items = new HashMap<>();

    /** The item stored under path, or an empty map. */
    public synchronized PendingResult<DataMap> getDataItem(GoogleApiClient client, String path) {
        DataMap item = items.get(path);
        // A missing path gives an empty map, not the library's null item.
        return new PendingResult<>(item != null ? new DataMap(item) : new DataMap());
    }

    public synchronized PendingResult<Status> putDataItem(GoogleApiClient client, String path, DataMap dataMap) {
        items.put(path, new DataMap(dataMap));
        return new PendingResult<>(new Status(true));
    }
}
