/*
 * Fills in the confirmation screen once the stub's layout exists. The message and an optional
 * title come from the launching intent's extras, and the step ends by starting a 1.5-second timer
 * that reports back to the activity.
 */
package com.ralrenor.wearmetar;

import android.support.wearable.view.WatchViewStub;

class DelayedConfirmationLayoutListener implements WatchViewStub.OnLayoutInflatedListener
{
	final DelayedConfirmationActivity activity;
	
	DelayedConfirmationLayoutListener(DelayedConfirmationActivity activity) {
	    this.activity = activity;
	  }
	  
	  public void onLayoutInflated(WatchViewStub stub)
	  {
	    activity.messageView = stub.findViewById(R.id.messageTextView);
	    activity.timerView = stub.findViewById(R.id.delayed_confirmation);
	    activity.titleView = stub.findViewById(R.id.messageTitleView);
      
      activity.messageText = activity.getIntent().getStringExtra("com.ralrenor.wearmetar.message_text");
      activity.messageView.setText(activity.messageText);

      String titleText = activity.getIntent().getStringExtra("com.ralrenor.wearmetar.message_title");
      // Without a title extra, the layout's own title text stays.
      if(titleText != null) {
      	activity.titleView.setText(titleText);
      }
      activity.timerView.setTotalTimeMs(1500L);
	    // The listener is attached before start so that expiry reaches onTimerFinished.
	    activity.timerView.setListener(activity);
	    activity.timerView.start();
	  }
}
