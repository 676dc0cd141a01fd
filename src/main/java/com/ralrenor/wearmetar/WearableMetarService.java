/*
 * Receives wearable messages and turns them into notifications. onMessageReceived dispatches on
 * the message path. "/get/metar" carries a serialized airport list, which becomes a flight-rules
 * notification with a Details action that opens MetarCardActivity. The two error paths become
 * red-titled notifications with a Retry action that opens MainSearchActivity. Airport
 * notifications use id 1 and error notifications use id 0, so each kind replaces its own previous
 * one.
 */
package com.ralrenor.wearmetar;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import com.ralrenor.metarparser.Metar;
import com.ralrenor.wearmetar.common.AirportInfo;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.WearableListenerService;

import java.io.IOException;
import java.util.ArrayList;

public class WearableMetarService extends WearableListenerService {
	
	/**
	 * Appends the text, then applies every span over just the appended range: "IFR" added to an
	 * empty builder is spanned 0 to 3, and added after 5 characters it is spanned 5 to 8.
	 */
	private void appendSpans(SpannableStringBuilder ssb, String text, Object... spans) {
		ssb.append(text);
		for(Object span: spans) {
			ssb.setSpan(span, ssb.length() - text.length(), ssb.length(), 0);
		}
	}
	
	private void showErrorNotification(String title, String shortDescription) {
		Log.d("WearableMetarService", "Error message received, displaying");
	
		Intent intent = new Intent(this, MainSearchActivity.class);
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		NotificationCompat.Action action = new NotificationCompat.Action.Builder(R.drawable.ic_action_replay, "Retry", pendingIntent).build();
		
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		appendSpans(ssb, title, new ForegroundColorSpan(Color.RED));
		// setContentAction(0) makes the single added action, Retry, the card's own tap action. The
		// vibrate pattern waits 0 ms and then buzzes for 50 ms.
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
			.setSmallIcon(R.drawable.ic_launcher)
		    .setContentTitle(ssb)
		    .setContentText(shortDescription)
		    .setAutoCancel(true)
		    .setVibrate(new long[] {0,50})
		    .extend(new NotificationCompat.WearableExtender().setBackground(
		    	BitmapFactory.decodeResource(getResources(), R.drawable.background_sky))
		    	.addAction(action)
		    	.setContentAction(0));
		    
		Notification notification = builder.build();

		// Id 0 is the id that MainSearchActivity cancels in onCreate.
		NotificationManagerCompat.from(this).notify(0, notification);
	}
	
	private void showAirportNotification(ArrayList<AirportInfo> airports) {
	    Log.d("WearableMetarService", "Creating a notification");
	    
	    Intent intent = new Intent(this, MetarCardActivity.class);
	    intent.putExtra("com.ralrenor.wearmetar.airport_list", airports);
	    // FLAG_UPDATE_CURRENT updates the extras of an existing matching pending intent, so
	    // Details opens the newest airport list.
	    PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	    NotificationCompat.Action action = new NotificationCompat.Action.Builder(R.drawable.ic_action_forward, "Details", pendingIntent).build();
	    
	    SpannableStringBuilder ssb = new SpannableStringBuilder();
	    String shortText;
	    Metar mainMetar;
	    
	    // With several airports, the text is the count and the METAR comes from
	    // WeatherViewBinder.findWorstMetar; a single airport supplies its own name and METAR.
	    if(airports.size() > 1) {
	    	shortText = String.format(getString(R.string.num_airports), airports.size());
	    	mainMetar = WeatherViewBinder.findWorstMetar(airports);
	    }
	    else {
	    	AirportInfo airport = airports.get(0);
		    shortText = airport.getName();	    	
		    mainMetar = airport.getMetar();
	    }
	    
	    // The title is the chosen METAR's flight-rules name, coloured by
	    // WeatherViewBinder.flightRuleColor.
	    appendSpans(ssb, mainMetar.getFlightRulesName(), new ForegroundColorSpan(WeatherViewBinder.flightRuleColor(mainMetar)));

	    NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
		    .setSmallIcon(R.drawable.ic_launcher)
		    .setContentTitle(ssb)
		    .setContentText(shortText)
		    .setAutoCancel(true)
		    .setVibrate(new long[] {0,50})
		    .extend(new NotificationCompat.WearableExtender().setBackground(
		        BitmapFactory.decodeResource(getResources(), R.drawable.background_sky))
		    	.addAction(action)
		    	.setContentAction(0));
		    
	    Notification notification = builder.build();

	    NotificationManagerCompat.from(this).notify(1, notification);
	}

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        super.onMessageReceived(messageEvent);
        Log.d("WearableMetarService", "onMessageReceived()");
        String path = messageEvent.getPath();
        // Messages on any other path are ignored.
        if(path.equals("/get/metar")) {
        
	        byte[] data = messageEvent.getData();
		    
	    	try {
	    		// If deserialization fails, only the stack trace is printed and no notification is
	    		// shown.
	    		ArrayList<AirportInfo> airports = AirportInfo.fromBytes(data);
	    		for(AirportInfo info: airports) {
	    			Log.d("WearableMetarService", info.getCode() + ": " + info.getMetar().getRawMetar());
	    		}
	    		showAirportNotification(airports);
	    	} catch (IOException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
        }
        else if(path.equals("/display/error/connection")) {
        	showErrorNotification(getString(R.string.error_connection), getString(R.string.try_again));
        }
        else if(path.equals("/display/error/notfound")) {
        	// The payload is decoded with the platform's default charset and shown as the
        	// notification text.
        	String text = new String(messageEvent.getData());
        	
        	showErrorNotification(getString(R.string.airport_not_found), text);        	
        }
    }
}
