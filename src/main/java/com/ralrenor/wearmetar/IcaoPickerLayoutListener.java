package com.ralrenor.wearmetar;

import android.support.wearable.view.CircledImageView;
import android.support.wearable.view.WatchViewStub;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Sets up the picker screen after the stub inflates. It gathers the four pickers into the
 * activity's list, presets the first one to K, routes button clicks through
 * IcaoButtonClickListener and raises the button by any stored bottom inset.
 */
class IcaoPickerLayoutListener
        implements WatchViewStub.OnLayoutInflatedListener
{
		final IcaoPickerActivity activity;

        IcaoPickerLayoutListener(IcaoPickerActivity activity)
        {
                this.activity = activity;
        }
        public void onLayoutInflated(WatchViewStub stub)
        {
        	// List order is the order in which getIcao concatenates values, so numberPicker1
        	// supplies the first letter.
        	activity.pickers = new ArrayList<AlphaNumPicker>(4);
        	activity.pickers.add(stub.findViewById(R.id.numberPicker1));
        	activity.pickers.add(stub.findViewById(R.id.numberPicker2));
        	activity.pickers.add(stub.findViewById(R.id.numberPicker3));
        	activity.pickers.add(stub.findViewById(R.id.numberPicker4));
        	
            activity.pickers.get(0).setDisplayedValue("K");
            
            CircledImageView button = stub.findViewById(R.id.button);
            button.setOnClickListener(new IcaoButtonClickListener(this));

            // On round screens, lift the button above the bottom inset stored by the insets listener
            Integer bottomMargin = (Integer)stub.getTag();
            if(bottomMargin != null && bottomMargin > 0){
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) button.getLayoutParams();
                // The existing margin is increased, not replaced: a 10px margin with a stored 30px
                // inset becomes 40px.
                lp.bottomMargin += bottomMargin;
            }            
        }
}
