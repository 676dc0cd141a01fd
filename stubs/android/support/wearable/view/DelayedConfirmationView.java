// Stand-in for the Wearable UI library's DelayedConfirmationView: counts down the total time, then
// tells its listener; a tap before that tells the listener it was selected.
package android.support.wearable.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class DelayedConfirmationView extends CircledImageView {
    private long totalTimeMs;
    private DelayedConfirmationListener listener;

    public DelayedConfirmationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (listener != null) {
                listener.onTimerSelected(this);
            }
        });
    }

    public void setTotalTimeMs(long totalTimeMs) {
        this.totalTimeMs = totalTimeMs;
    }

    public void setListener(DelayedConfirmationListener listener) {
        this.listener = listener;
    }

    /** Starts the countdown. */
    public void start() {
        // No progress ring is drawn, unlike the library's view.
        postDelayed(() -> {
            if (listener != null) {
                listener.onTimerFinished(this);
            }
        }, totalTimeMs);
    }

    public interface DelayedConfirmationListener {
        void onTimerFinished(View view);

        void onTimerSelected(View view);
    }
}
