// Stand-in for Google Play Services' MessageApi.SendMessageResult.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.Status;

public class m {
    private final Status status;

    m(Status status) {
        this.status = status;
    }

    public Status a() {
        return status;
    }
}
