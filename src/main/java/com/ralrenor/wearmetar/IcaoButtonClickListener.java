/*
 * Forwards the picker button's click to IcaoPickerActivity.onButtonClicked, reaching the activity
 * through the layout listener that created this object.
 */
package com.ralrenor.wearmetar;

import android.view.View;

class IcaoButtonClickListener implements View.OnClickListener {
	final IcaoPickerLayoutListener layoutListener;
	
	IcaoButtonClickListener(IcaoPickerLayoutListener layoutListener) {
		this.layoutListener = layoutListener;
	}

	@Override
	public void onClick(View v) {
		layoutListener.activity.onButtonClicked(v);
		
	}

}
