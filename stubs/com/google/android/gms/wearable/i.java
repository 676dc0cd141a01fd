// Stand-in for Google Play Services' DataMap, holding string lists by key.
package com.google.android.gms.wearable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class i {
    private final HashMap<String, ArrayList<String>> lists = new HashMap<>();

    public i() {
    }

    i(i other) {
        for (Map.Entry<String, ArrayList<String>> entry : other.lists.entrySet()) {
            lists.put(entry.getKey(), new ArrayList<>(entry.getValue()));
        }
    }

    public ArrayList<String> b(String key) {
        return lists.get(key);
    }

    public void c(String key, ArrayList<String> value) {
        lists.put(key, value);
    }

    public boolean b() {
        return lists.isEmpty();
    }
}
