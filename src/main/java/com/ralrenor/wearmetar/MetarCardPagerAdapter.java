/*
 * Row counts, column counts and backgrounds are all read from activity.airports whenever the pager
 * asks, so the list must be set first. Each page is built from its airport, its row index, the
 * total row count and the window insets.
 */
package com.ralrenor.wearmetar;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.wearable.view.FragmentGridPagerAdapter;
import android.view.WindowInsets;

/**
 * Grid pager adapter with one row per airport: a METAR card and, when available, a TAF card.
 */
class MetarCardPagerAdapter extends FragmentGridPagerAdapter {

	final MetarCardActivity activity;
	
    private final Context context;
    private final WindowInsets insets;

    public MetarCardPagerAdapter(MetarCardActivity activity, Context context, FragmentManager fm, WindowInsets insets) {
        super(fm);
        this.activity = activity;
        this.context = context;
        this.insets = insets;
    }

    @Override
    public int getRowCount() {
        return activity.airports.size();
    }

    @Override
    public int getColumnCount(int row) {
        // Example: an airport with a TAF gets 2 columns, and one without a TAF gets 1.
        return (this.activity.airports.get(row).getTaf() != null)?2:1;
    }

    @Override
    public Fragment getFragment(int row, int column) {
        if (column == 0) {
        	return MetarCardPage.newInstance(activity.airports.get(row), row, getRowCount(), this.insets);
        } else if (activity.airports.get(row).getTaf() != null) {
        	return TafCardPage.newInstance(activity.airports.get(row), row, getRowCount(), this.insets);
	    }
        return null;
    }

    // Obtain the background image for the specified grid position
    @Override
    public Drawable getBackgroundForPage(int row, int col) {

        int backgroundId = R.drawable.background_unknown;
        // Values 1 to 4 select the vfr, mvfr, ifr and lifr skies; any other value keeps the
        // unknown background. The column is ignored, so both pages in a row share one background.
        switch (activity.airports.get(row).getMetar().getFlightRules()) {
        case 1:
        	backgroundId = R.drawable.background_sky_vfr;
        	break;
        case 2:
        	backgroundId = R.drawable.background_sky_mvfr;
        	break;
        case 3:
        	backgroundId = R.drawable.background_sky_ifr;
        	break;
        case 4:
        	backgroundId = R.drawable.background_sky_lifr;
        	break;
        }
        
        return activity.getResources().getDrawable(backgroundId);
    }
}
