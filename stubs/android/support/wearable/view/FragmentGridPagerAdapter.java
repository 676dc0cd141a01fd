// Stand-in for the Wearable UI library's FragmentGridPagerAdapter: rows of fragment pages.
package android.support.wearable.view;

import android.app.Fragment;
import android.app.FragmentManager;
import android.graphics.drawable.Drawable;

/**
 * Unlike the library's adapter, this stub manages no fragments; GridViewPager adds them.
 */
public abstract class FragmentGridPagerAdapter {
    final FragmentManager fragmentManager;

    public FragmentGridPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract int getRowCount();

    public abstract int getColumnCount(int row);

    public abstract Fragment getFragment(int row, int column);

    public abstract Drawable getBackgroundForPage(int row, int column);
}
