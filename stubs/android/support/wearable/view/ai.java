// Stand-in for the Wearable UI library's WatchViewStub.OnLayoutInflatedListener.
package android.support.wearable.view;

public interface ai {
    void a(WatchViewStub stub);
}
