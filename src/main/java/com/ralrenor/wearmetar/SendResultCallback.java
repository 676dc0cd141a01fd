package com.ralrenor.wearmetar;

import com.google.android.gms.common.api.s;

class SendResultCallback
  implements s<com.google.android.gms.wearable.m>
{
  final SearchAirportTask searchTask;
  
  SendResultCallback(SearchAirportTask searchTask)
  {
    super();
    this.searchTask = searchTask;
  }

  @Override
  public void a(com.google.android.gms.wearable.m result)
  {
    if (result.a().e())
    {
      searchTask.activity.startConfirmation(1, searchTask.activity.getString(R.string.metar_request_sent));
    }
    else
    {
      searchTask.activity.startConfirmation(3, searchTask.activity.getString(R.string.send_failed));
    }
  }
}
