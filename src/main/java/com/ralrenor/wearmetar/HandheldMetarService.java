/*
 * Answers airport search requests that a paired wearable sends as messages. onMessageReceived
 * turns the message bytes into a query, searchAirports chooses either a nearest-airport lookup
 * from the device location or a text search, and sendMessage replies to the sending node with
 * serialized results or an error path. Successful text queries are also moved to the front of a
 * short recent-query list kept under "/recent" through DataItemStore. The apiClient field is built
 * in onCreate and shared by every send and store call, so onCreate must run before any message is
 * handled.
 */
package com.ralrenor.wearmetar;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

import com.ralrenor.wearmetar.common.AirportInfo;
import com.ralrenor.wearmetar.common.DataItemStore;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.WearableListenerService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HandheldMetarService extends WearableListenerService {

    /**
     * Built once in onCreate; sendMessage connects it before each send and disconnects it
     * afterwards.
     */
    private GoogleApiClient apiClient;

    /**
     * Returns the last known location from enabled providers, skipping null fixes and fixes
     * reporting zero accuracy. It returns null when none remain, and picks the first after sorting
     * with LocationAccuracyComparator.
     */
    public static Location getBestLocation(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // With no accuracy requirement and enabledOnly set to true, getProviders returns every
        // currently enabled provider.
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.NO_REQUIREMENT);
        List<String> providers = locationManager.getProviders(criteria, true);
        List<Location> locations = new ArrayList<Location>();
        for (String provider : providers) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && location.getAccuracy() != 0) {
                locations.add(location);
            }
        }
        Collections.sort(locations, new LocationAccuracyComparator());
        if (locations.size() > 0) {
            return locations.get(0);
        }
        return null;
    }

    private ArrayList<AirportInfo> searchAirports(String query) {
        // Stays null when there is no location fix or the search throws IOException; the caller
        // reports that as a connection error, while an empty list means not found.
        ArrayList<AirportInfo> airports = null;

        try {
            // Matching is by substring, so any query containing one of the keywords takes the
            // location path.
            if (isNearbyQuery(query)) {
                Log.d("HandheldMetarService", "Looking up nearest airport");
                Location bestLocation = getBestLocation(getApplicationContext());
                if (bestLocation != null) {
                    airports = AirportSearch.findNearest(bestLocation);
                }

            } else {
                Log.d("HandheldMetarService", "Starting search for: " + query);
                airports = AirportSearch.search(query);
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }

        return airports;
    }

    private void sendMessage(GoogleApiClient googleApiClient, String nodeId, String path, byte[] data) {
        // Connects the shared field but checks the parameter; every call here passes apiClient, so
        // both are the same client. Connecting and awaiting the send each wait up to 5000 ms.
        apiClient.blockingConnect(5000, TimeUnit.MILLISECONDS);
        if (googleApiClient.isConnected()) {
            MessageApi.SendMessageResult result = Wearable.MessageApi.sendMessage(googleApiClient, nodeId, path, data).await(5000, TimeUnit.MILLISECONDS);
            if (result.getStatus().isSuccess()) {
                Log.d("HandheldMetarService", "successfully sent message");
            } else {
                Log.d("HandheldMetarService", "message delivery failed!");
            }
        } else {
            Log.d("HandheldMetarService", "API client not connected!");
        }

        // Runs whatever the send outcome, so each reply opens and closes its own connection.
        apiClient.disconnect();
    }

    private boolean isNearbyQuery(String query) {
        return query.contains("nearest") || query.contains("nearby") || query.contains("closest");
    }

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {

        super.onMessageReceived(messageEvent);

        String path = messageEvent.getPath();
        String sourceNodeId = messageEvent.getSourceNodeId();
        if (path.equals("/search/airport")) {

            // Decoded with the platform default charset.
            String query = new String(messageEvent.getData());

            Log.d("HandheldMetarService", "onMessageReceived(); data = " + query);

            ArrayList<AirportInfo> airports = searchAirports(query);

            // Three outcomes: results are sent to "/get/metar", null goes to the connection error
            // path, and an empty list goes to the not-found path.
            if (airports != null && airports.size() > 0) {
                try {

                    Log.d("HandheldMetarService", "Sending message to wearable");
                    sendMessage(apiClient, sourceNodeId, "/get/metar", AirportInfo.serialize(airports));

                } catch (IOException ioe) {
                    ioe.printStackTrace();
                }

                // Nearby queries are left out of the recents because their results depend on the
                // current location.
                if (!isNearbyQuery(query)) {

                    DataMap dataMap =
                            DataItemStore.getDataMap(apiClient, "/recent");
                    ArrayList<String> recents =
                            dataMap.getStringArrayList("recentStr");
                    if (recents != null) {
                        // see if we already have this airport and remove it
                        int index = recents.indexOf(query);
                        // Removing an earlier copy moves the query to the front instead of
                        // duplicating it: with [A,B,C,D,E] and query C the list becomes
                        // [C,A,B,D,E].
                        if (index >= 0) {
                            recents.remove(index);
                        }
                    } else {
                        recents = new ArrayList<>();
                    }

                    recents.add(0, query);

                    // Keeps at most five entries: with [A,B,C,D,E] and new query F, inserting
                    // gives six and index 5 (E) is dropped, leaving [F,A,B,C,D].
                    while (recents.size() > 5) {
                        recents.remove(5);
                    }

                    dataMap.putStringArrayList("recentStr", recents);

                    Log.d("HandheldMetarService", "Storing recents");
                    DataItemStore.putDataMap(apiClient, "/recent", dataMap);

                }

            } else if (airports == null) {
                // The connection error carries an empty payload.
                sendMessage(apiClient, sourceNodeId, "/display/error/connection", new byte[0]);
                Log.d("HandheldMetarService", "Connection failure");
            } else {
                // The not-found reply carries the query bytes.
                sendMessage(apiClient, sourceNodeId, "/display/error/notfound", query.getBytes());
                Log.d("HandheldMetarService", "Airport not found");
            }
        }
    }

    @Override
    public void onCreate() {
        Log.d("HandheldMetarService", "onCreate()");
        super.onCreate();
        // The client is only built here; it is connected later, inside sendMessage.
        apiClient = new GoogleApiClient.Builder(this).addApi(Wearable.API).build();
    }

    @Override
    public void onDestroy() {
        Log.d("HandheldMetarService", "onDestroy()");
        super.onDestroy();
    }
}
