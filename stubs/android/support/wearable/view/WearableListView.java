// Stand-in for the Wearable UI library's WearableListView: a vertical list that shows every item
// of its adapter, the first one centred.
package android.support.wearable.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class WearableListView extends LinearLayout {
    private ap adapter;
    private aq clickListener;

    public WearableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(ap adapter) {
        this.adapter = adapter;
        adapter.list = this;
        showItems();
    }

    public void setClickListener(aq listener) {
        clickListener = listener;
    }

    void showItems() {
        removeAllViews();
        for (int position = 0; position < adapter.a(); position++) {
            final ax holder = (ax) adapter.a(this, 0);
            adapter.a(holder, position);
            holder.itemView.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.a(holder);
                }
            });
            if (holder.itemView instanceof as) {
                if (position == 0) {
                    ((as) holder.itemView).a(false);
                } else {
                    ((as) holder.itemView).b(false);
                }
            }
            addView(holder.itemView);
        }
    }
}
