// Stand-in for the Wearable UI library's WearableListView.OnCenterProximityListener.
package android.support.wearable.view;

public interface as {
    void a(boolean animate);

    void b(boolean animate);
}
