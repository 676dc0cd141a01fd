/*
 * Runs the report parsers end to end: a full METAR, a TAF with every kind of change group, the
 * token hand-off in Parsers.parseReport, flight-rule limits and day-time parsing. Report times are
 * built around the current UTC hour, so the parsed Dates can be compared with hour().
 */
package com.ralrenor.metarparser;

import static com.ralrenor.wearmetar.WatchAppTest.utc;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class ReportTest {
    private static final long HOUR = 3600000L;

    /** The start of the hour that is hours from now, in seconds; the parsers leave milliseconds. */
    private static long hour(int hours) {
        // At 10:37:12 UTC with hours 2, the integer division floors to the 10:00 hour, adding 2
        // gives 12:00, and dividing by 1000 gives seconds.
        return (System.currentTimeMillis() / HOUR + hours) * HOUR / 1000;
    }

    private static long seconds(Date date) {
        return date.getTime() / 1000;
    }

    @Test
    public void metarGroupsComeOutOfTheModel() {
        // "1 1/2SM" uses the visibility parser's continuation: "1" answers EXPECT_MORE, and
        // "1/2SM" adds 0.5 to give 1.5.
        Metar metar = new Metar("METAR KSFO " + utc("ddHH", 0) + "00Z 28015G25KT 250V310 1 1/2SM"
                + " R28L/2400FT +TSRA BR FEW008 BKN030CB WS020/24045KT 18/M02 A2992 RMK AO2 SLP132");
        assertEquals(hour(0), seconds(metar.getObservationTime()));
        assertEquals(Arrays.asList(280, 15, 25, 250, 310), Arrays.asList(metar.getWindDirection(),
                metar.getWindSpeed(), metar.getWindGust(), metar.getWindVariableFrom(), metar.getWindVariableTo()));
        assertTrue(metar.isWindShear());
        assertEquals(Arrays.asList(2000, 240, 45), Arrays.asList(metar.getWindShearHeight(),
                metar.getWindShearDirection(), metar.getWindShearSpeed()));
        assertEquals("1.5", metar.getVisibility().toString());
        assertEquals("[R28L 2400ft]", metar.getRunwayVisualRanges().toString());
        assertEquals("[heavy thunderstorm rain, mist]", metar.getWeatherConditions().toString());
        Ceiling broken = metar.getSkyConditions().get(1);
        assertEquals(Arrays.asList(4, 3000, 1), Arrays.asList(broken.getCover(), broken.getHeight(), broken.getCloudType()));
        assertEquals("CB", broken.getCloudTypeName());
        assertEquals(Arrays.asList(18, -2), Arrays.asList(metar.getTemperature(), metar.getDewpoint()));
        assertEquals(new BigDecimal("29.92"), metar.getAltimeter());
        assertEquals("AO2 SLP132", metar.getRemarks());
        // Visibility 1.5 is under 3, giving IFR (3). The lowest BKN layer at 3000 gives MVFR (2),
        // and FEW008 is not a ceiling. The worse of the two is IFR.
        assertEquals("IFR", metar.getFlightRulesName());

        metar = new Metar("METAR EGLL 121750Z VRB03KT 9999 SCT020 M05/M10 Q1013");
        assertEquals(Arrays.asList(0, 3), Arrays.asList(metar.getWindDirection(), metar.getWindSpeed()));
        // 9999 metres divided by 1609.344 is 6.2137, which rounds to 6.21.
        assertEquals("6.21", metar.getVisibility().toString());
        // 1013 times 0.02953 is 29.914, which rounds to 29.91.
        assertEquals(new BigDecimal("29.91"), metar.getAltimeter());
        assertEquals(-5, (int) metar.getTemperature());
        // With no R group the list stays null rather than empty.
        assertNull(metar.getRunwayVisualRanges());
    }

    @Test
    public void tafBlocksFollowItsChangeGroups() {
        Taf taf = new Taf("TAF AMD KSFO " + utc("ddHH", 0) + "00Z " + utc("ddHH", 0) + "/" + utc("ddHH", 24)
                + " 28010KT P6SM FEW010 FM" + utc("ddHH", 6) + "00 30015KT P6SM SKC BECMG " + utc("ddHH", 8)
                + "/" + utc("ddHH", 10) + " 3SM BR TEMPO " + utc("ddHH", 12) + "/" + utc("ddHH", 14)
                + " 1SM -RA OVC005 PROB30 TEMPO " + utc("ddHH", 16) + "/" + utc("ddHH", 18) + " 1/2SM FG");
        assertEquals(hour(0), seconds(taf.getIssueTime()));
        // The main block runs to the FM at hour 6. The FM block runs to the end of validity, since
        // no later FM follows. The BECMG block runs from 8 to the end, with its change complete at
        // 10. PROB30 TEMPO forms a single block from 16 to 18.
        long[][] periods = {{0, 6}, {6, 24}, {8, 24}, {12, 14}, {16, 18}};
        // P6SM gives VFR twice. 3SM is MVFR because 3 is not below 3. In the TEMPO block, 1SM and
        // OVC005 are each IFR. 1/2SM is LIFR.
        int[] rules = {1, 1, 2, 3, 4};
        ArrayList<Metar> blocks = taf.getForecasts();
        assertEquals(periods.length, blocks.size());
        for (int index = 0; index < periods.length; index++) {
            assertEquals(hour((int) periods[index][0]), seconds(blocks.get(index).getValidFrom()));
            assertEquals(hour((int) periods[index][1]), seconds(blocks.get(index).getValidTo()));
            assertEquals(rules[index], blocks.get(index).getFlightRules());
        }
        assertEquals(hour(10), seconds(blocks.get(2).getBecomingTime()));
        assertEquals(30, (int) blocks.get(4).getProbability());
        assertNull(blocks.get(3).getProbability());
    }

    @Test
    public void parseReportHandsTokensOnAsItsCommentsSay() {
        ArrayList<String> seen = new ArrayList<>();
        ArrayList<MetarPartParser> parsers = new ArrayList<>();
        String[] claims = {"a", "b", "d"};
        Parsers.MetarParserResult[] answers = {Parsers.MetarParserResult.EXPECT_MORE,
                Parsers.MetarParserResult.DONE, Parsers.MetarParserResult.DONE};
        for (int index = 0; index < claims.length; index++) {
            int parser = index;
            parsers.add((token, start) -> {
                seen.add(parser + token + (start ? "+" : "-"));
                return token.equals(claims[parser]) ? answers[parser] : Parsers.MetarParserResult.NOT_MINE;
            });
        }
        Parsers.parseReport("y a a b x d e", parsers);
        // Unclaimed "y" goes to all three parsers, and "a" then starts again at parser 0. The
        // second "a" and the "b" reach parser 0 with start false, and "b" falls through to parser
        // 1. "x" goes only to parser 2. "e" is never offered because every parser is done.
        assertEquals(Arrays.asList("0y+", "1y+", "2y+", "0a+", "0a-", "0b-", "1b+", "2x+", "2d+"), seen);
    }

    @Test
    public void flightRulesAtTheirLimits() {
        // BKN031 at 3100 feet is above 3000, while BKN030 is not. FEW004 is no ceiling. "RMK AO2"
        // leaves both visibility and sky null, giving 0.
        String[][] cases = {{"10SM FEW004", "1"}, {"10SM BKN031", "1"}, {"10SM BKN030", "2"},
                {"10SM OVC010", "2"}, {"10SM OVC009", "3"}, {"10SM BKN005", "3"}, {"10SM VV004", "4"},
                {"6SM SKC", "1"}, {"5SM SKC", "2"}, {"3SM SKC", "2"}, {"2SM SKC", "3"}, {"1SM SKC", "3"},
                {"3/4SM SKC", "4"}, {"2SM OVC004", "4"}, {"RMK AO2", "0"}};
        for (String[] c : cases) {
            // The calm wind group lets each case's groups follow the wind parser, and c[0] names
            // the failing case.
            assertEquals(c[0], Integer.parseInt(c[1]), new Metar("METAR KSFO 00000KT " + c[0]).getFlightRules());
        }
    }

    @Test
    public void dayTimesFromTodayLandInTheRightMonth() {
        assertEquals(hour(24), seconds(Parsers.parseDayTime(utc("ddHH", 24) + "00")));
        assertEquals(hour(-24), seconds(Parsers.parseZuluTime(utc("ddHH", -24) + "00Z")));
        Calendar first = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // Day 1 lies in the next month unless today is already the 1st; the milliseconds left in
        // the Calendar are dropped by the division.
        if (first.get(Calendar.DAY_OF_MONTH) > 1) {
            first.add(Calendar.MONTH, 1);
        }
        first.set(first.get(Calendar.YEAR), first.get(Calendar.MONTH), 1, 0, 0, 0);
        assertEquals(first.getTimeInMillis() / 1000, seconds(Parsers.parseDayTime("010000")));
    }
}
