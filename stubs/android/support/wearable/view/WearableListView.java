// Stand-in for the Wearable UI library's WearableListView: a vertical list that shows every item
// of its adapter, the first one centred.
package android.support.wearable.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * The class extends LinearLayout and creates and binds a view for every item at once, with no
 * scrolling or recycling, whereas the library's WearableListView is a RecyclerView.
 */
public class WearableListView extends LinearLayout {
    private Adapter adapter;
    private ClickListener clickListener;

    public WearableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        adapter.list = this;
        showItems();
    }

    public void setClickListener(ClickListener listener) {
        clickListener = listener;
    }

    void showItems() {
        removeAllViews();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            final ViewHolder holder = (ViewHolder) adapter.onCreateViewHolder(this, 0);
            adapter.onBindViewHolder(holder, position);
            holder.itemView.setOnClickListener(v -> {
                // This stub never calls onTopEmptyRegionClick.
                if (clickListener != null) {
                    clickListener.onClick(holder);
                }
            });
            if (holder.itemView instanceof OnCenterProximityListener) {
                // Only the first item is ever told it is centred, and never with animation,
                // whereas the library updates this as the list scrolls.
                if (position == 0) {
                    ((OnCenterProximityListener) holder.itemView).onCenterPosition(false);
                } else {
                    ((OnCenterProximityListener) holder.itemView).onNonCenterPosition(false);
                }
            }
            addView(holder.itemView);
        }
    }

    public abstract static class Adapter {
        WearableListView list;

        public abstract int getItemCount();

        public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, int position);

        /** Data changed: the list shows and binds every item again. */
        public final void notifyDataSetChanged() {
            if (list != null) {
                list.showItems();
            }
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface ClickListener {
        void onClick(ViewHolder viewHolder);

        void onTopEmptyRegionClick();
    }

    public interface OnCenterProximityListener {
        void onCenterPosition(boolean animate);

        void onNonCenterPosition(boolean animate);
    }
}
