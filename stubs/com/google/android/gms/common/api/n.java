// Stand-in for Google Play Services' GoogleApiClient.OnConnectionFailedListener.
package com.google.android.gms.common.api;

public interface n {
    void a(com.google.android.gms.common.a result);
}
