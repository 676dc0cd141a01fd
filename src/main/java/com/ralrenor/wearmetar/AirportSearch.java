/*
 * Fetches station records as JSON from a web service and turns each into an AirportInfo holding a
 * parsed Metar and, when the record has one, a Taf. search and findNearest each build one query
 * selection; fetch reads the whole response and splits the JSON array into objects; toAirports
 * maps those objects in order. findNearest also sorts by distance from the fix before keeping
 * three. No state is shared between calls, and each call blocks on one connection on the calling
 * thread.
 */
package com.ralrenor.wearmetar;

import android.location.Location;

import com.ralrenor.metarparser.Metar;
import com.ralrenor.metarparser.Taf;
import com.ralrenor.wearmetar.common.AirportInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Looks airports up in the aviation weather data service, whose base address is the system
 * property wearmetar.weather_url. A failed connection throws IOException; no station gives an
 * empty list.
 */
public class AirportSearch {

    /**
     * The query's letters and digits, upper-cased, are the station id, so "k s f o" finds KSFO.
     */
    public static ArrayList<AirportInfo> search(String query) throws IOException {
        // Locale.US keeps upper-casing the same on every device locale. A query with no letters or
        // digits sends an empty ids value.
        return toAirports(fetch("ids=" + query.replaceAll("[^A-Za-z0-9]", "").toUpperCase(Locale.US)));
    }

    /**
     * At most three stations within half a degree each way of the fix, nearest first.
     */
    public static ArrayList<AirportInfo> findNearest(final Location location) throws IOException {
        double lat = location.getLatitude();
        double lon = location.getLongitude();
        // The order is min latitude, min longitude, max latitude, max longitude. A fix at 37.6190,
        // -122.3750 gives "bbox=37.1190,-122.8750,38.1190,-121.8750"; Locale.US keeps the decimal
        // point from becoming a comma.
        ArrayList<JSONObject> stations = fetch(String.format(Locale.US, "bbox=%.4f,%.4f,%.4f,%.4f",
                lat - 0.5, lon - 0.5, lat + 0.5, lon + 0.5));
        Collections.sort(stations, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject first, JSONObject second) {
                // Distances are worked out afresh on each comparison, in metres, as returned in
                // result[0].
                return Float.compare(distance(location, first), distance(location, second));
            }
        });
        // With fewer than three stations all are kept, and an empty response gives an empty list.
        return toAirports(stations.subList(0, Math.min(3, stations.size())));
    }

    private static float distance(Location location, JSONObject station) {
        float[] result = new float[1];
        Location.distanceBetween(location.getLatitude(), location.getLongitude(),
                station.optDouble("lat"), station.optDouble("lon"), result);
        return result[0];
    }

    private static ArrayList<JSONObject> fetch(String selection) throws IOException {
        // With the property unset, the built-in default base is used.
        String base = System.getProperty("wearmetar.weather_url", "https://aviationweather.gov");
        // taf=true asks for the forecast with each station, which toAirports reads from rawTaf.
        URL url = new URL(base + "/api/data/metar?" + selection + "&format=json&taf=true");
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = url.openStream()) {
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
        }
        try {
            JSONArray array = new JSONArray(body.toString("UTF-8"));
            ArrayList<JSONObject> stations = new ArrayList<>();
            for (int index = 0; index < array.length(); index++) {
                stations.add(array.getJSONObject(index));
            }
            return stations;
        } catch (JSONException e) {
            // A body that is not a JSON array of objects is reported as IOException, so callers
            // handle a single failure type.
            throw new IOException(e);
        }
    }

    private static ArrayList<AirportInfo> toAirports(List<JSONObject> stations) {
        ArrayList<AirportInfo> airports = new ArrayList<>();
        for (JSONObject station : stations) {
            // optString gives an empty string for a missing key, so a station without a forecast
            // gets a null Taf.
            String rawTaf = station.optString("rawTaf");
            airports.add(new AirportInfo(station.optString("icaoId"), station.optString("name"),
                    new Metar(station.optString("rawOb")), rawTaf.isEmpty() ? null : new Taf(rawTaf)));
        }
        return airports;
    }
}
