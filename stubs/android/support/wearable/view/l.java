// Stand-in for the Wearable UI library's FragmentGridPagerAdapter: rows of fragment pages.
package android.support.wearable.view;

import android.app.Fragment;
import android.app.FragmentManager;
import android.graphics.drawable.Drawable;

public abstract class l {
    final FragmentManager fragmentManager;

    public l(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract int a();

    public abstract int a(int row);

    public abstract Fragment a(int row, int column);

    public abstract Drawable d(int row, int column);
}
