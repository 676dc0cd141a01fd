/*
 * Builds the METAR card pager once window insets are known. It reads the airport list from the
 * launching intent into the activity, picks the column margin by screen shape, passes the insets
 * to the pager and installs a new MetarCardPagerAdapter. The insets are returned unconsumed.
 */
package com.ralrenor.wearmetar;

import android.content.res.Resources;
import android.support.wearable.view.GridViewPager;
import android.view.View;
import android.view.WindowInsets;

import com.ralrenor.wearmetar.common.AirportInfo;

import java.util.ArrayList;

class MetarCardInsetsListener implements View.OnApplyWindowInsetsListener {
	final MetarCardActivity activity;
	
	MetarCardInsetsListener(MetarCardActivity activity) {
		this.activity = activity;
	}

	    @SuppressWarnings("unchecked")
	    @Override
	    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
	    	
    		// The list has to be in place before setAdapter, because the adapter reads
    		// activity.airports for its row and column counts.
    		activity.airports = (ArrayList<AirportInfo>)activity.getIntent().getSerializableExtra("com.ralrenor.wearmetar.airport_list");
    		
	        // Get rounded corner and card gap values
	        final Resources res = activity.getResources();
	        boolean isRound = insets.isRound();
	        int rowMargin = res.getDimensionPixelOffset(R.dimen.page_row_margin);
	        int colMargin = res.getDimensionPixelOffset(isRound ? R.dimen.page_column_margin_round :
	                R.dimen.page_column_margin);

	        // Setup GridViewPager
	        final GridViewPager pager = activity.findViewById(R.id.pager);
	        pager.setPageMargins(rowMargin, colMargin);
	        pager.onApplyWindowInsets(insets);
	        pager.setAdapter(new MetarCardPagerAdapter(activity, activity, activity.getFragmentManager(), insets));

	        return insets;
	    }

}
