// Stand-in for the Wearable UI library's WatchViewStub: it holds one layout for every screen
// shape and calls its OnLayoutInflatedListener once, after window insets were applied to it.
// The window's insets are applied to it when it is attached, since a parent that fits system
// windows keeps them from it.
package android.support.wearable.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.FrameLayout;

public class WatchViewStub extends FrameLayout {
    private OnLayoutInflatedListener listener;
    private boolean inflated;

    public WatchViewStub(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLayoutInflatedListener(OnLayoutInflatedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        dispatchApplyWindowInsets(getRootWindowInsets());
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        WindowInsets result = super.onApplyWindowInsets(insets);
        if (!inflated && listener != null) {
            inflated = true;
            listener.onLayoutInflated(this);
        }
        return result;
    }

    public interface OnLayoutInflatedListener {
        void onLayoutInflated(WatchViewStub stub);
    }
}
