// Stand-in for Google Play Services' DataMap, holding string lists by key.
package com.google.android.gms.wearable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DataMap {
    /**
     * Only string lists are kept, whereas the library's DataMap also holds other value types.
     */
    private final HashMap<String, ArrayList<String>> lists = new HashMap<>();

    public DataMap() {
    }

    DataMap(DataMap other) {
        for (Map.Entry<String, ArrayList<String>> entry : other.lists.entrySet()) {
            lists.put(entry.getKey(), new ArrayList<>(entry.getValue()));
        }
    }

    public ArrayList<String> getStringArrayList(String key) {
        return lists.get(key);
    }

    public void putStringArrayList(String key, ArrayList<String> value) {
        lists.put(key, value);
    }

    public boolean isEmpty() {
        return lists.isEmpty();
    }
}
