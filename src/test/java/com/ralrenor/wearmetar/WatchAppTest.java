/*
 * Runs the watch app end to end under Robolectric. Each test writes a stations file whose METAR
 * and TAF times come from the current UTC clock, starts a WeatherService on it, and points the app
 * at that server through the wearmetar.weather_url property. It then creates both listener
 * services, drives MainSearchActivity by tapping list entries or handing it activity results, and
 * idles the main looper so posted work finishes. Checks read notifications (id 1 for results, id 0
 * for errors), the "/recent" data item and the card screens. tearDown destroys both services,
 * stops the server and clears the connection-failure switch.
 */
package com.ralrenor.wearmetar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.wearable.activity.ConfirmationActivity;
import android.support.wearable.view.WearableListView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.Wearable;
import com.ralrenor.wearmetar.common.AirportInfo;
import com.ralrenor.wearmetar.common.DataItemStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import weatherservice.WeatherService;

/**
 * The watch app and the phone's listener joined by the in-process data layer, against the
 * weather-service stand-in on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchAppTest {
    /**
     * Gives each test a new directory for stations.txt and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Used only to read and write "/recent" through DataItemStore; storeRecents followed by the
     * main list shows the tests rely on this being the same item the app reads.
     */
    private final GoogleApiClient client = new GoogleApiClient.Builder(context).addApi(Wearable.API).build();
    private WeatherService weather;
    /**
     * Both controllers are kept so tearDown can destroy the services that setUp created.
     */
    private ServiceController<HandheldMetarService> handheld;
    private ServiceController<WearableMetarService> wearable;

    /** A UTC time field, hours from now. */
    public static String utc(String pattern, int hours) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The long literal keeps hours * 3600000 from overflowing int. For example, at 14:30 on
        // the 15th, utc("ddHH", 2) gives "1516" and utc("ddHH", 24) gives "1614".
        return format.format(new Date(System.currentTimeMillis() + hours * 3600000L));
    }

    @Before
    public void setUp() throws Exception {
        File stations = folder.newFile("stations.txt");
        // Each line is code|name|latitude|longitude|METAR|TAF. Every time is stamped from now,
        // which the card's "0 minutes ago" depends on. KSFO's TAF has a TEMPO 2SM BR group two to
        // four hours ahead, KOAK's TAF is NIL and KLAX has an empty TAF field.
        Files.write(stations.toPath(), Arrays.asList(
                "KSFO|San Francisco Intl, CA, US|37.62|-122.37|METAR KSFO " + utc("ddHHmm", 0)
                        + "Z 28015G25KT 10SM R28L/2400FT -RA FEW008 BKN040 18/M02 A2992 RMK AO2|TAF KSFO "
                        + utc("ddHHmm", 0) + "Z " + utc("ddHH", 0) + "/" + utc("ddHH", 24)
                        + " 28010KT P6SM FEW010 TEMPO " + utc("ddHH", 2) + "/" + utc("ddHH", 4) + " 2SM BR",
                "KOAK|Oakland Intl, CA, US|37.72|-122.22|METAR KOAK " + utc("ddHHmm", 0)
                        + "Z 27012KT 3SM BR OVC009 15/13 A2993|TAF KOAK " + utc("ddHHmm", 0) + "Z NIL",
                "KLAX|Los Angeles Intl, CA, US|33.94|-118.41|METAR KLAX " + utc("ddHHmm", 0)
                        + "Z 25008KT 10SM SKC 20/10 A2990|"), StandardCharsets.UTF_8);
        weather = new WeatherService(stations.toPath());
        // start returns the server's base URL, and the app is given it through this system
        // property.
        System.setProperty("wearmetar.weather_url", weather.start());
        handheld = Robolectric.buildService(HandheldMetarService.class).create();
        wearable = Robolectric.buildService(WearableMetarService.class).create();
        // Replaces any "/recent" left by an earlier test with an empty map. Because the map has no
        // "recentStr" key, recents() then returns null.
        DataItemStore.putDataMap(client, "/recent", new DataMap());
        // Runs each AsyncTask inline on the calling thread, so its result is already delivered by
        // the time idle() returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void tearDown() {
        handheld.destroy();
        wearable.destroy();
        weather.stop();
        // This switch is static and is turned on by
        // confirmationFollowsTheRequestAndEndsTheMainScreen, so without this reset it would carry
        // into later tests.
        GoogleApiClient.setConnectionsFail(false);
    }

    private static void idle() {
        // Runs only the main-looper tasks that are due now. Delayed tasks, such as countdowns,
        // need idleFor instead.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainSearchActivity launch() {
        MainSearchActivity main = Robolectric.setupActivity(MainSearchActivity.class);
        // setupActivity takes the activity through create, start and resume. The idle that follows
        // runs the work those steps posted, such as filling the list.
        idle();
        return main;
    }

    private static void click(MainSearchActivity main, int entry) {
        ((WearableListView) main.findViewById(R.id.list)).getChildAt(entry).performClick();
        idle();
    }

    private static ArrayList<String> entries(MainSearchActivity main) {
        WearableListView list = main.findViewById(R.id.list);
        ArrayList<String> names = new ArrayList<>();
        for (int index = 0; index < list.getChildCount(); index++) {
            names.add(((TextView) list.getChildAt(index).findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    /** Searches for a code as the ICAO picker hands it back. */
    private static void search(MainSearchActivity main, String code) {
        click(main, 2);
        // Bypasses IcaoPickerActivity and returns its result intent directly, with the code under
        // the picker's result extra.
        shadowOf(main).receiveResult(new Intent(main, IcaoPickerActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("com.ralrenor.wearmetar.IcaoPickerActivity.result", code));
        idle();
    }

    private void storeRecents(String... queries) {
        DataMap recents = new DataMap();
        recents.putStringArrayList("recentStr", new ArrayList<>(Arrays.asList(queries)));
        DataItemStore.putDataMap(client, "/recent", recents);
    }

    private ArrayList<String> recents() {
        // Returns null when the stored map has no "recentStr" list, which is what setUp leaves
        // behind.
        return DataItemStore.getDataMap(client, "/recent").getStringArrayList("recentStr");
    }

    private Notification notification(int id) {
        // Returns null when no notification with that id has been posted;
        // errorNotificationsOfferRetryThatClearsThem relies on this.
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    private static String text(Notification notification, String key) {
        return notification.extras.getCharSequence(key).toString();
    }

    private static Intent action(Notification notification, String title) {
        // Only the first wearable action is checked. The saved intent is the one its PendingIntent
        // was built from, so it can be inspected or launched.
        Notification.Action action = new Notification.WearableExtender(notification).getActions().get(0);
        assertEquals(title, action.title);
        return shadowOf(action.actionIntent).getSavedIntent();
    }

    @Test
    public void mainListShowsFixedEntriesThenRecentsFetchedOnConnectAndResume() {
        storeRecents("KSFO");
        ActivityController<MainSearchActivity> controller = Robolectric.buildActivity(MainSearchActivity.class).setup();
        idle();
        MainSearchActivity main = controller.get();
        // The three fixed entries always come first, followed by each stored recent.
        assertEquals(Arrays.asList("Voice search", "Nearest airport", "Enter ICAO code", "KSFO"), entries(main));
        WearableListView list = main.findViewById(R.id.list);
        // Fixed entries are blue and recents are green. Each colour is read after
        // onCenterPosition(true), the state of an item in the centre.
        int[] colors = {R.color.wl_blue, R.color.wl_blue, R.color.wl_blue, R.color.wl_green};
        for (int index = 0; index < colors.length; index++) {
            MenuListItemLayout item = (MenuListItemLayout) list.getChildAt(index);
            item.onCenterPosition(true);
            GradientDrawable circle = (GradientDrawable) ((ImageView) item.findViewById(R.id.circle)).getDrawable();
            assertEquals(context.getColor(colors[index]), circle.getColor().getDefaultColor());
        }

        storeRecents("KOAK", "KSFO");
        // The recents are reloaded only on resume, so the new list appears after pause, resume and
        // idle. Indexes 3 and 4 then hold "KOAK" and "KSFO".
        controller.pause().resume();
        idle();
        assertEquals(Arrays.asList("KOAK", "KSFO"), entries(main).subList(3, 5));
    }

    @Test
    public void voiceSearchSendsSpokenQueryWhenCountdownEnds() {
        MainSearchActivity main = launch();
        click(main, 0);
        Intent speech = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("android.speech.action.RECOGNIZE_SPEECH", speech.getAction());
        assertEquals(main.getString(R.string.prompt_search_airport), speech.getStringExtra("android.speech.extra.PROMPT"));

        shadowOf(main).receiveResult(speech, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("android.speech.extra.RESULTS", new ArrayList<>(Arrays.asList("k s f o"))));
        Intent countdown = shadowOf(main).getNextStartedActivityForResult().intent;
        DelayedConfirmationActivity confirmation =
                Robolectric.buildActivity(DelayedConfirmationActivity.class, countdown).setup().get();
        assertEquals("k s f o", confirmation.messageView.getText().toString());
        assertEquals(main.getString(R.string.searching_for_airports), confirmation.titleView.getText().toString());
        // 1500 ms is enough to let the countdown run out, so the confirmation finishes with
        // RESULT_OK.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(confirmation.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(confirmation).getResultCode());

        // The main screen needs only the result code here, so no data intent is passed.
        shadowOf(main).receiveResult(countdown, Activity.RESULT_OK, null);
        idle();
        assertEquals("San Francisco Intl, CA, US", text(notification(1), Notification.EXTRA_TEXT));
    }

    @Test
    public void tapOnCountdownCancelsTheSearch() {
        Intent countdown = new Intent(context, DelayedConfirmationActivity.class)
                .putExtra("com.ralrenor.wearmetar.message_text", "KSFO");
        DelayedConfirmationActivity confirmation =
                Robolectric.buildActivity(DelayedConfirmationActivity.class, countdown).setup().get();
        // A tap before the timer ends makes the countdown return RESULT_CANCELED instead of OK.
        confirmation.timerView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(confirmation).getResultCode());
    }

    @Test
    public void nearestSearchesAroundTheMostAccurateFixAndIsNotStored() {
        LocationManager locations = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location nearOakland = new Location(LocationManager.GPS_PROVIDER);
        nearOakland.setLatitude(37.70);
        nearOakland.setLongitude(-122.25);
        // Two fixes: GPS at 10 m accuracy near Oakland and network at 900 m near Los Angeles. The
        // search follows the 10 m fix, so the list holds KOAK (about 3 km away) then KSFO, and
        // KLAX is not included.
        nearOakland.setAccuracy(10);
        Location nearLosAngeles = new Location(LocationManager.NETWORK_PROVIDER);
        nearLosAngeles.setLatitude(33.90);
        nearLosAngeles.setLongitude(-118.40);
        nearLosAngeles.setAccuracy(900);
        for (Location fix : new Location[] {nearOakland, nearLosAngeles}) {
            shadowOf(locations).setProviderEnabled(fix.getProvider(), true);
            shadowOf(locations).setLastKnownLocation(fix.getProvider(), fix);
        }

        click(launch(), 1);

        Notification result = notification(1);
        // The title reads IFR even though KSFO's report alone is VFR (see the next test); KOAK's
        // report is 3SM with OVC009.
        assertEquals("IFR", text(result, Notification.EXTRA_TITLE));
        assertEquals("2 airports", text(result, Notification.EXTRA_TEXT));
        ArrayList<?> airports = (ArrayList<?>) action(result, "Details").getSerializableExtra("com.ralrenor.wearmetar.airport_list");
        assertEquals("KOAK", ((AirportInfo) airports.get(0)).getCode());
        assertEquals("KSFO", ((AirportInfo) airports.get(1)).getCode());
        // A nearest-airport search adds nothing to "/recent".
        assertNull(recents());
    }

    @Test
    public void icaoPickerSearchesCodesOfThreeOrMoreAndCancelsShorterOnes() {
        MainSearchActivity main = launch();
        click(main, 2);
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        for (String code : new String[] {"KSFO", "K"}) {
            IcaoPickerActivity picker = Robolectric.buildActivity(IcaoPickerActivity.class, pick).setup().get();
            // The first wheel always starts on "K". The loop sets wheels 1 onward, so "KSFO" sets
            // S, F and O, while "K" sets none and is cancelled for being shorter than three.
            assertEquals("K", picker.pickers.get(0).getDisplayedValue());
            for (int index = 1; index < code.length(); index++) {
                picker.pickers.get(index).setDisplayedValue(code.substring(index, index + 1));
            }
            picker.findViewById(R.id.button).performClick();
            if (code.length() >= 3) {
                assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
                shadowOf(main).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
                idle();
            } else {
                assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
            }
        }
        // Only the code that was accepted is stored.
        assertEquals(Arrays.asList("KSFO"), recents());
    }

    @Test
    public void tappedRecentIsSearchedAgainAndMovedFirstKeepingFive() {
        storeRecents("x0", "x1", "x2", "x3", "x4", "KSFO");
        MainSearchActivity main = launch();
        // Entry 8 is the sixth recent (8 - 3 = 5), "KSFO". Tapping it searches again and moves
        // KSFO to the front, and the list is cut to five, so "x4" is dropped.
        click(main, 8);
        assertEquals(Arrays.asList("KSFO", "x0", "x1", "x2", "x3"), recents());
        assertEquals("San Francisco Intl, CA, US", text(notification(1), Notification.EXTRA_TEXT));
    }

    @Test
    public void airportNotificationShowsColouredRulesAndOpensCards() {
        search(launch(), "KSFO");
        Notification result = notification(1);
        Spanned title = (Spanned) result.extras.getCharSequence(Notification.EXTRA_TITLE);
        assertEquals("VFR", title.toString());
        // Characters 0 to 3 cover "VFR", and their span is green for visual rules.
        assertEquals(Color.GREEN, title.getSpans(0, 3, ForegroundColorSpan.class)[0].getForegroundColor());
        Intent details = action(result, "Details");
        assertEquals(MetarCardActivity.class.getName(), details.getComponent().getClassName());
        ArrayList<?> airports = (ArrayList<?>) details.getSerializableExtra("com.ralrenor.wearmetar.airport_list");
        // The second token of the raw METAR is the station code.
        assertEquals("KSFO", ((AirportInfo) airports.get(0)).getMetar().getRawMetar().split(" ")[1]);
    }

    @Test
    public void errorNotificationsOfferRetryThatClearsThem() {
        MainSearchActivity main = launch();
        // ZZZZ is not in the stations file, so error notification 0 shows the query as its text.
        search(main, "ZZZZ");
        Notification error = notification(0);
        assertEquals("Airport not found", text(error, Notification.EXTRA_TITLE));
        assertEquals("ZZZZ", text(error, Notification.EXTRA_TEXT));

        // With the server stopped, the KSFO search fails to connect and replaces notification 0.
        // Neither failed query is stored.
        weather.stop();
        search(main, "KSFO");
        error = notification(0);
        assertEquals("Connection failed", text(error, Notification.EXTRA_TITLE));
        assertEquals("Try again", text(error, Notification.EXTRA_TEXT));
        assertNull(recents());

        Intent retry = action(error, "Retry");
        Robolectric.buildActivity(MainSearchActivity.class, retry).setup();
        // Opening the main screen from the Retry intent cancels error notification 0.
        assertNull(notification(0));
    }

    @Test
    public void confirmationFollowsTheRequestAndEndsTheMainScreen() {
        MainSearchActivity main = launch();
        search(main, "KSFO");
        Intent confirm = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ConfirmationActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("Request sent", confirm.getStringExtra("message"));
        // 1 is SUCCESS_ANIMATION. The main screen finishes only once this confirmation returns OK.
        assertEquals(1, confirm.getIntExtra("animation_type", 0));
        shadowOf(main).receiveResult(confirm, Activity.RESULT_OK, null);
        assertTrue(main.isFinishing());

        GoogleApiClient.setConnectionsFail(true);
        main = launch();
        click(main, 1);
        confirm = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("Request failed", confirm.getStringExtra("message"));
        // 3 is FAILURE_ANIMATION. After a failed request the main screen stays open.
        assertEquals(3, confirm.getIntExtra("animation_type", 0));
        assertFalse(main.isFinishing());
    }

    private MetarCardActivity openCards(String code) {
        search(launch(), code);
        // The cards open from the Details action of result notification 1, just as a tap on it
        // would open them.
        MetarCardActivity cards = Robolectric.buildActivity(MetarCardActivity.class,
                action(notification(1), "Details")).setup().get();
        idle();
        return cards;
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void cardsShowMetarThenTafOnTheRulesBackground() {
        MetarCardActivity cards = openCards("KSFO");
        // Pages are in row and column order: page 0 is the METAR card and page 1 the TAF card.
        List<Fragment> pages = cards.getFragmentManager().getFragments();
        View metar = pages.get(0).getView();
        assertEquals("KSFO", text(metar, R.id.icaoTextView));
        assertEquals("CA, US", text(metar, R.id.cityTextView));
        assertEquals("San Francisco Intl", text(metar, R.id.airportNameTextView));
        // These follow the KSFO METAR in setUp: 28015G25KT gives "280° 15-25 knots", FEW008 gives
        // 800 ft, M02 gives -2°C and A2992 gives 29.92.
        assertEquals("280\u00b0 15-25 knots", text(metar, R.id.windTextView));
        assertEquals("FEW 800ft, BKN 4000ft", text(metar, R.id.skyTextView));
        assertEquals("light rain", text(metar, R.id.weatherTextView));
        assertEquals("10 SM; R28L 2400ft", text(metar, R.id.visTextView));
        assertEquals("AO2", text(metar, R.id.remarksTextView));
        assertEquals("18\u00b0C, dewpoint -2\u00b0C", text(metar, R.id.tempTextView));
        assertEquals("29.92", text(metar, R.id.baroTextView));
        assertEquals("0 minutes ago", text(metar, R.id.lastUpdateTextView));
        assertEquals("VFR", text(metar, R.id.flightRulesTextView));
        assertEquals("Page 1 of 1", text(metar, R.id.pageTextView));

        View taf = pages.get(1).getView();
        LinearLayout blocks = taf.findViewById(R.id.tafContainer);
        // Two blocks: the base forecast, headed "NOW - ", and the TEMPO 2SM BR group, shown as IFR
        // with mist. That IFR also sets the rules shown for the whole TAF card.
        assertEquals(2, blocks.getChildCount());
        assertTrue(text(blocks.getChildAt(0), R.id.blockHeaderTextView).startsWith("NOW - "));
        assertEquals("IFR", text(blocks.getChildAt(1), R.id.flightRulesTextView));
        assertEquals("mist", text(blocks.getChildAt(1), R.id.weatherTextView));
        assertEquals("IFR", text(taf, R.id.flightRulesTextView));

        ViewGroup grid = cards.findViewById(R.id.pager);
        // Child 0 is the first pager row, and its background comes from the VFR sky drawable.
        assertEquals(R.drawable.background_sky_vfr, shadowOf(grid.getChildAt(0).getBackground()).getCreatedFromResId());

        taf = openCards("KOAK").getFragmentManager().getFragments().get(1).getView();
        // KOAK's TAF is NIL, so its card has no forecast blocks.
        assertEquals(0, ((LinearLayout) taf.findViewById(R.id.tafContainer)).getChildCount());
    }

    @Test
    @Config(qualifiers = "round")
    public void roundScreensGetRoundMargins() {
        View metar = openCards("KSFO").getFragmentManager().getFragments().get(0).getView();
        View card = (View) metar.findViewById(R.id.icaoTextView).getParent().getParent();
        // The card is the grandparent of the ICAO text; under the "round" qualifier its left
        // margin takes the round padding dimension.
        assertEquals(context.getResources().getDimensionPixelOffset(R.dimen.page_padding_left_round),
                ((ViewGroup.MarginLayoutParams) card.getLayoutParams()).leftMargin);
    }
}
