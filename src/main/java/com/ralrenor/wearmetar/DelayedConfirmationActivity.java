/*
 * Shows a short countdown before a search is sent and reports the outcome to the caller: when the
 * timer runs out it returns RESULT_OK, when it is tapped it returns RESULT_CANCELED, and either
 * way the activity ends. DelayedConfirmationLayoutListener finds the views and starts the timer
 * once the WatchViewStub has inflated its layout.
 */
package com.ralrenor.wearmetar;

import android.app.Activity;
import android.os.Bundle;
import android.support.wearable.view.DelayedConfirmationView;
import android.support.wearable.view.WatchViewStub;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

public class DelayedConfirmationActivity extends Activity implements DelayedConfirmationView.DelayedConfirmationListener {
    DelayedConfirmationView timerView;
	TextView messageView;
	TextView titleView;
	String messageText;

	/**
	 * This method is called when the timer expires.
	 */
	@Override
	public void onTimerFinished(View view) {
		Log.d("DelayedConfirmationActivity", "onTimerFinished()");
		setResult(Activity.RESULT_OK);
		finish();
	}

	/**
	 * This method is called when the timer is clicked before expiration.
	 */
	@Override
	public void onTimerSelected(View view) {
		Log.d("DelayedConfirmationActivity", "onTimerSelected()");
		// Detaches this listener so the still-running timer cannot later call onTimerFinished and
		// replace the cancel with RESULT_OK.
		timerView.setListener(null);
		setResult(Activity.RESULT_CANCELED);
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d("DelayedConfirmationActivity", "onCreate()");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_delayed_confirmation);
		((WatchViewStub)findViewById(R.id.watch_view_stub)).setOnLayoutInflatedListener(new DelayedConfirmationLayoutListener(this));

	}

}
