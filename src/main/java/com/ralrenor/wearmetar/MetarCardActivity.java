package com.ralrenor.wearmetar;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.ralrenor.wearmetar.common.AirportInfo;

import java.util.ArrayList;

/**
 * Main activity that sets up the window insets listener.
 * On window insets being applied, the grid pager adapter is set up.
 */
public class MetarCardActivity extends Activity{
	
	/**
	 * Filled from the launching intent by MetarCardInsetsListener, not in onCreate.
	 */
	ArrayList<AirportInfo> airports;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The pager is set up in the insets listener because its column margin depends on whether
        // the screen is round.
        setContentView(R.layout.activity_metar_card);

        // Need a parent UI element for the setOnApplyWindowInsetsListener
        final View rootLayout = getWindow().getDecorView();

        // This block of code sets up all the insets handling
        rootLayout.setOnApplyWindowInsetsListener(new MetarCardInsetsListener(this));
    }
}
