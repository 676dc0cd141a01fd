// Stand-in for the Wearable UI library's WearableListView.Adapter.
package android.support.wearable.view;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public abstract class ap {
    WearableListView list;

    public abstract int a();

    public abstract RecyclerView.ViewHolder a(ViewGroup parent, int viewType);

    public abstract void a(RecyclerView.ViewHolder holder, int position);

    /** Data changed: the list shows and binds every item again. */
    public final void c() {
        if (list != null) {
            list.showItems();
        }
    }
}
