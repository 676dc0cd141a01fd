// Stand-in for Google Play Services' DataApi: data items are DataMaps kept in memory by path,
// shared by both halves; each put and get hands over a copy, as the real link does.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.k;

import java.util.HashMap;

public class DataApi {
    private final HashMap<String, i> items = new HashMap<>();

    /** The item stored under path, or an empty map. */
    public synchronized PendingResult<i> a(k client, String path) {
        i item = items.get(path);
        return new PendingResult<>(item != null ? new i(item) : new i());
    }

    public synchronized PendingResult<Status> a(k client, String path, i dataMap) {
        items.put(path, new i(dataMap));
        return new PendingResult<>(new Status(true));
    }
}
