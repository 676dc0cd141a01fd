// Stand-in for the Wearable UI library's CardFragment: puts its content view in a card with the
// margins and gravity given.
package android.support.wearable.view;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class CardFragment extends Fragment {
    public static final int EXPAND_DOWN = 1;

    private int gravity = Gravity.BOTTOM;
    private int left, top, right, bottom;

    public abstract View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public void setCardGravity(int gravity) {
        this.gravity = gravity;
    }

    /** Expansion of a long card: this card shows its whole content. */
    public void setExpansionEnabled(boolean enabled) {
    }

    /** Direction of expansion: this card shows its whole content. */
    public void setExpansionDirection(int direction) {
    }

    public void setCardMargins(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        FrameLayout card = new FrameLayout(inflater.getContext());
        card.setBackgroundColor(Color.argb(220, 20, 20, 20));
        card.setPadding(12, 12, 12, 12);
        card.addView(onCreateContentView(inflater, card, savedInstanceState));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, gravity);
        params.setMargins(left, top, right, bottom);
        frame.addView(card, params);
        return frame;
    }
}
