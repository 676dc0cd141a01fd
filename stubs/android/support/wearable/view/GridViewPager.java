// Stand-in for the Wearable UI library's GridViewPager: shows the adapter's pages row by row,
// each row on its background, with the spacing given.
package android.support.wearable.view;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class GridViewPager extends LinearLayout {
    private final ArrayList<Fragment> pages = new ArrayList<>();
    private int rowMargin;
    private int columnMargin;

    public GridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setPageMargins(int rowMargin, int columnMargin) {
        this.rowMargin = rowMargin;
        this.columnMargin = columnMargin;
    }

    /** Replaces the pages shown before with the adapter's. */
    public void setAdapter(FragmentGridPagerAdapter adapter) {
        FragmentTransaction transaction = adapter.fragmentManager.beginTransaction();
        for (Fragment page : pages) {
            transaction.remove(page);
        }
        pages.clear();
        removeAllViews();
        // All pages are laid out at once; the library's pager shows one at a time.
        for (int row = 0; row < adapter.getRowCount(); row++) {
            LinearLayout rowView = new LinearLayout(getContext());
            // Each row takes column 0's background; the library asks per page.
            rowView.setBackground(adapter.getBackgroundForPage(row, 0));
            LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            rowParams.topMargin = row > 0 ? rowMargin : 0;
            addView(rowView, rowParams);
            for (int column = 0; column < adapter.getColumnCount(row); column++) {
                FrameLayout cell = new FrameLayout(getContext());
                cell.setId(generateViewId());
                LayoutParams cellParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
                cellParams.leftMargin = column > 0 ? columnMargin : 0;
                rowView.addView(cell, cellParams);
                Fragment page = adapter.getFragment(row, column);
                pages.add(page);
                transaction.add(cell.getId(), page);
            }
        }
        transaction.commit();
    }
}
