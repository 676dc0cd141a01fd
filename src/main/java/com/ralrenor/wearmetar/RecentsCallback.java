/*
 * Receives the data map fetched for the recents path, logs whether it is empty, and passes it on,
 * empty or not, to MainSearchActivity.onRecentsLoaded.
 */
package com.ralrenor.wearmetar;

import android.util.Log;

import com.ralrenor.wearmetar.common.DataMapCallback;
import com.google.android.gms.wearable.DataMap;

class RecentsCallback
  implements DataMapCallback
{
  final MainSearchActivity activity;
  
  RecentsCallback(MainSearchActivity activity)
  {
    this.activity = activity;
  }
  
  public void onDataMapFetched(DataMap dataMap)
  {
    if (!dataMap.isEmpty()) {
      Log.d("MainSearchActivity", "Fetched recents list");
    } else {
      Log.d("MainSearchActivity", "Recents list is empty");
    }
    activity.onRecentsLoaded(dataMap);
  }
}
