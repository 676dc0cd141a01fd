package com.ralrenor.wearmetar.common;

import com.google.android.gms.wearable.DataMap;

/**
 * Receives a data item's DataMap fetched by DataItemStore.fetchDataMap, on the main thread.
 */
public interface DataMapCallback {
    /**
     * Runs on the main thread, so it should not block.
     */
    void onDataMapFetched(DataMap dataMap);
}
