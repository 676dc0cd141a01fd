// Stand-in for Google Play Services' Wearable: the entry points of the in-process data layer
// that joins the watch app and the phone's listener in one process.
package com.google.android.gms.wearable;

public class t {
    public static final Object g = "Wearable.API";
    public static final DataApi a = new DataApi();
    public static final MessageApi b = new MessageApi();
    public static final NodeApi c = new NodeApi();
}
