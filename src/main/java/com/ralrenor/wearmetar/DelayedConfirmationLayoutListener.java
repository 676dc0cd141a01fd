package com.ralrenor.wearmetar;

import android.support.wearable.view.DelayedConfirmationView;
import android.support.wearable.view.WatchViewStub;
import android.widget.TextView;

class DelayedConfirmationLayoutListener implements WatchViewStub.OnLayoutInflatedListener
{
	final DelayedConfirmationActivity da;
	
	DelayedConfirmationLayoutListener(DelayedConfirmationActivity act) {
	    super();
	    
	    da = act;
	  }
	  
	  public void onLayoutInflated(WatchViewStub stub)
	  {
	    da.messageView = ((TextView)stub.findViewById(R.id.messageTextView));
	    da.timerView = ((DelayedConfirmationView)stub.findViewById(R.id.delayed_confirmation));
	    da.titleView = ((TextView)stub.findViewById(R.id.messageTitleView));
      
      da.messageText = da.getIntent().getStringExtra("com.ralrenor.wearmetar.message_text");
      da.messageView.setText(da.messageText);

      String titleText = da.getIntent().getStringExtra("com.ralrenor.wearmetar.message_title");
      if(titleText != null) {
      	da.titleView.setText(titleText);
      }
      da.timerView.setTotalTimeMs(1500L);
	    da.timerView.setListener(da);
	    da.timerView.start();
	  }
}
