/*
 * Lets the user spell an airport code on the pickers and hands it back to the caller. A code of
 * three or more characters returns RESULT_OK with the code in an extra; anything shorter returns
 * RESULT_CANCELED.
 */
package com.ralrenor.wearmetar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.wearable.view.WatchViewStub;
import android.view.View;

import java.util.ArrayList;

public class IcaoPickerActivity extends Activity {
	ArrayList<AlphaNumPicker> pickers;

	/**
	 * Joins the displayed values in list order and skips null, empty and single-space values, so
	 * K, J, F and a blank give KJF. The pickers list must already have been filled by
	 * IcaoPickerLayoutListener.
	 */
	public String getIcao() {
		String result = "";
		for(AlphaNumPicker picker: pickers) {
			String v = picker.getDisplayedValue();
			if(v != null && v.length() > 0 && !" ".equals(v)) {
				result += v;
			}
		}
		return result;
	}
	
	public void onButtonClicked(View v) {
		String icao = getIcao();
		if(icao.length() >= 3) {
			Intent intent = new Intent();
			intent.putExtra("com.ralrenor.wearmetar.IcaoPickerActivity.result", icao);
			
			setResult(RESULT_OK, intent);
			finish();	
		}
		else {
			setResult(RESULT_CANCELED);
			finish();
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_icao_picker);
		WatchViewStub stub = findViewById(R.id.watch_view_stub);
		
		stub.setOnApplyWindowInsetsListener(new IcaoPickerInsetsListener(this));
		stub.setOnLayoutInflatedListener(new IcaoPickerLayoutListener(this));
	}
}
