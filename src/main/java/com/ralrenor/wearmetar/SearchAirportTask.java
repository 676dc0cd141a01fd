package com.ralrenor.wearmetar;

import android.os.AsyncTask;

import com.google.android.gms.wearable.o;
import com.google.android.gms.wearable.q;
import com.google.android.gms.wearable.t;

import java.util.List;

class SearchAirportTask extends AsyncTask<Void, Void, Void>
{
	final MainSearchActivity activity;
	
  SearchAirportTask(MainSearchActivity activity) {
	    super();
	    this.activity = activity;
	  }
	  
	  protected Void searchAirports(Void... args)
	  {
	    List<o> nodes = ((q)t.c.b(activity.apiClient).b())
	      .b();
	    for (o node : nodes)
	    {
    		t.b.a(activity.apiClient, node.a(), "/search/airport", activity.query.getBytes())
	      	.a(new SendResultCallback(this));
	    }
	    return null;
	  }
	
	  @Override
	  protected Void doInBackground(Void[] params){
		  return searchAirports(params);
	  }
}
