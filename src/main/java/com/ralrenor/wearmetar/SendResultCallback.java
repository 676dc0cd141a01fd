package com.ralrenor.wearmetar;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.MessageApi;

class SendResultCallback
  implements ResultCallback<MessageApi.SendMessageResult>
{
  final SearchAirportTask searchTask;
  
  SendResultCallback(SearchAirportTask searchTask)
  {
    super();
    this.searchTask = searchTask;
  }

  @Override
  public void onResult(MessageApi.SendMessageResult result)
  {
    if (result.getStatus().isSuccess())
    {
      searchTask.activity.startConfirmation(1, searchTask.activity.getString(R.string.metar_request_sent));
    }
    else
    {
      searchTask.activity.startConfirmation(3, searchTask.activity.getString(R.string.send_failed));
    }
  }
}
