/*
 * Logs a failed Google API client connection together with the text of its ConnectionResult;
 * MainSearchActivity registers it on its client in onCreate.
 */
package com.ralrenor.wearmetar;

import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

class ConnectionFailedListener
  implements GoogleApiClient.OnConnectionFailedListener
{
  final MainSearchActivity activity;
  
  ConnectionFailedListener(MainSearchActivity activity)
  {
    this.activity = activity;
  }
  
  public void onConnectionFailed(ConnectionResult result)
  {
    Log.d("MainSearchActivity", "API connection failed: " + result.toString());
  }
}
