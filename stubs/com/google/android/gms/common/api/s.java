// Stand-in for Google Play Services' ResultCallback.
package com.google.android.gms.common.api;

public interface s<R> {
    void a(R result);
}
