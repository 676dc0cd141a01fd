package com.ralrenor.wearmetar;

import android.graphics.Bitmap;
import android.support.wearable.view.WearableListView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.nio.file.Paths;

import weatherservice.WeatherService;

/**
 * The start: does the host's part under Robolectric. It starts the weather-service stand-in with
 * the stations file given as -Dwearmetar.stations, creates both listener services as the data
 * layer would, launches MainSearchActivity, prints its list and saves its screen as
 * target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    /**
     * Without -Dwearmetar.stations the property is null and Paths.get throws before anything
     * starts.
     */
    @Test
    public void start() throws Exception {
        WeatherService weather = new WeatherService(Paths.get(System.getProperty("wearmetar.stations")));
        // Set before the services and the activity below are created.
        System.setProperty("wearmetar.weather_url", weather.start());
        Robolectric.buildService(HandheldMetarService.class).create();
        Robolectric.buildService(WearableMetarService.class).create();
        MainSearchActivity activity = Robolectric.setupActivity(MainSearchActivity.class);

        WearableListView list = activity.findViewById(R.id.list);
        // Only entries attached as child views are printed, not every adapter item.
        for (int index = 0; index < list.getChildCount(); index++) {
            System.out.println(((TextView) list.getChildAt(index).findViewById(R.id.name)).getText());
        }
        View screen = activity.getWindow().getDecorView();
        // The decor view already has its size here because setupActivity has taken the activity
        // through layout.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // Real pixels come out only under the native graphics mode chosen on the class.
        screen.draw(new android.graphics.Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        weather.stop();
    }
}
