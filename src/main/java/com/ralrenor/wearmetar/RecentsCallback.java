package com.ralrenor.wearmetar;

import android.util.Log;

import com.ralrenor.wearmetar.common.DataMapCallback;
import com.google.android.gms.wearable.DataMap;

class RecentsCallback
  implements DataMapCallback
{
  final MainSearchActivity activity;
  
  RecentsCallback(MainSearchActivity context)
  {
    super();
    
    activity = context;
  }
  
  public void onDataMapFetched(DataMap dataItems)
  {
    if (!dataItems.isEmpty()) {
      Log.d("MainSearchActivity", "Fetched recents list");
    } else {
      Log.d("MainSearchActivity", "Recents list is empty");
    }
    activity.onRecentsLoaded(dataItems);
  }
}
