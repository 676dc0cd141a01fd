package com.ralrenor.wearmetar;

import android.util.Log;

class ConnectionFailedListener
  implements com.google.android.gms.common.api.n
{
  final MainSearchActivity activity;
  
  ConnectionFailedListener(MainSearchActivity context)
  {
    super();
    
    activity = context;
  }
  
  public void a(com.google.android.gms.common.a result)
  {
    Log.d("MainSearchActivity", "API connection failed: " + result.toString());
  }
}
