package com.ralrenor.wearmetar;

import android.util.Log;

import com.ralrenor.wearmetar.common.DataMapCallback;

class RecentsCallback
  implements DataMapCallback
{
  final MainSearchActivity activity;
  
  RecentsCallback(MainSearchActivity context)
  {
    super();
    
    activity = context;
  }
  
  public void onDataMapFetched(com.google.android.gms.wearable.i dataItems)
  {
    if (!dataItems.b()) {
      Log.d("MainSearchActivity", "Fetched recents list");
    } else {
      Log.d("MainSearchActivity", "Recents list is empty");
    }
    activity.onRecentsLoaded(dataItems);
  }
}
