// Stand-in for Google Play Services' GoogleApiClient.ConnectionCallbacks.
package com.google.android.gms.common.api;

import android.os.Bundle;

public interface m {
    void a(Bundle connectionHint);

    void a(int cause);
}
