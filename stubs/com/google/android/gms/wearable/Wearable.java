// Stand-in for Google Play Services' Wearable: the entry points of the in-process data layer
// that joins the watch app and the phone's listener in one process.
package com.google.android.gms.wearable;

public class Wearable {
    public static final Object API = "Wearable.API";
    public static final DataApi DataApi = new DataApi();
    public static final MessageApi MessageApi = new MessageApi();
    public static final NodeApi NodeApi = new NodeApi();
}
