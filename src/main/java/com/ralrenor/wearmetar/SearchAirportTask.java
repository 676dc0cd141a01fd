package com.ralrenor.wearmetar;

import android.os.AsyncTask;

import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;

import java.util.List;

/**
 * Sends the activity's current query off the main thread to every connected node as a
 * "/search/airport" message, attaching one SendResultCallback to each send to show its outcome.
 */
class SearchAirportTask extends AsyncTask<Void, Void, Void>
{
	final MainSearchActivity activity;
	
  SearchAirportTask(MainSearchActivity activity) {
	    this.activity = activity;
	  }
	  
	  protected Void searchAirports(Void... args)
	  {
	    // await blocks, which is why this runs in doInBackground; if there are no nodes, nothing
	    // is sent and no confirmation appears.
	    List<Node> nodes = Wearable.NodeApi.getConnectedNodes(activity.apiClient).await()
	      .getNodes();
	    for (Node node : nodes)
	    {
    		Wearable.MessageApi.sendMessage(activity.apiClient, node.getId(), "/search/airport", activity.query.getBytes())
	      	.setResultCallback(new SendResultCallback(this));
	    }
	    return null;
	  }
	
	  @Override
	  protected Void doInBackground(Void... params){
		  return searchAirports(params);
	  }
}
