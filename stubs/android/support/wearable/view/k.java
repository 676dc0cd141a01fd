// Stand-in for the Wearable UI library's DelayedConfirmationView.DelayedConfirmationListener.
package android.support.wearable.view;

import android.view.View;

public interface k {
    void onTimerFinished(View view);

    void onTimerSelected(View view);
}
