/*
 * Turns a send result into a ConfirmationActivity through startConfirmation: a success animation
 * with the request-sent text, otherwise a failure animation with the send-failed text. When
 * several nodes are reached, each send starts its own confirmation.
 */
package com.ralrenor.wearmetar;

import android.support.wearable.activity.ConfirmationActivity;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.MessageApi;

class SendResultCallback
  implements ResultCallback<MessageApi.SendMessageResult>
{
  final SearchAirportTask searchTask;
  
  SendResultCallback(SearchAirportTask searchTask)
  {
    this.searchTask = searchTask;
  }

  @Override
  public void onResult(MessageApi.SendMessageResult result)
  {
    if (result.getStatus().isSuccess())
    {
      searchTask.activity.startConfirmation(ConfirmationActivity.SUCCESS_ANIMATION, searchTask.activity.getString(R.string.metar_request_sent));
    }
    else
    {
      searchTask.activity.startConfirmation(ConfirmationActivity.FAILURE_ANIMATION, searchTask.activity.getString(R.string.send_failed));
    }
  }
}
