// Stand-in for the Wearable UI library's WearableListView.ClickListener.
package android.support.wearable.view;

public interface aq {
    void a(ax viewHolder);

    void a();
}
