package com.ralrenor.metarparser;

import static com.ralrenor.metarparser.Parsers.MetarParserResult.*;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A METAR, or one TAF forecast block, read group by group. A group the report does not state
 * leaves its value null. The parsers live only while parsing, so the object serializes cleanly.
 */
public class Metar implements Serializable {
    private String rawMetar, remarks;
    private Date observationTime, validFrom, validTo, becomingTime;
    private Integer windDirection, windSpeed, windGust, windVariableFrom, windVariableTo,
            windShearHeight, windShearDirection, windShearSpeed, temperature, dewpoint, probability;
    private boolean windShear;
    private BigDecimal visibility, altimeter;
    private ArrayList<RunwayVisualRange> runwayVisualRanges;
    private ArrayList<Weather> weatherConditions;
    private ArrayList<Ceiling> skyConditions;

    /**
     * Reads a whole report, for example "METAR KSFO 121756Z 28015G25KT 10SM FEW008 18/M02 A2992".
     */
    public Metar(String rawMetar) {
        this.rawMetar = rawMetar;
        parse(true);
    }

    /**
     * A TAF block: only the groups from the wind on, with the times worked out by Taf.
     */
    Metar(String body, Date from, Date to, Date becoming, Integer prob) {
        rawMetar = body;
        validFrom = from;
        validTo = to;
        becomingTime = becoming;
        probability = prob;
        parse(false);
    }

    /**
     * One parser per group, in report order; repeating groups answer EXPECT_MORE.
     */
    private void parse(boolean header) {
        // The list order is the order the groups must appear in: a token is never offered back to
        // a parser that an earlier token has already passed.
        ArrayList<MetarPartParser> p = new ArrayList<>();
        if (header) {
            p.add((t, s) -> t.matches("METAR|SPECI") ? DONE : NOT_MINE);
            p.add((t, s) -> t.matches("[A-Z][A-Z0-9]{3}") ? DONE : NOT_MINE);
            p.add((t, s) -> {
                if (!t.matches("\\d{6}Z")) {
                    return NOT_MINE;
                }
                observationTime = Parsers.parseZuluTime(t);
                return DONE;
            });
            // EXPECT_MORE lets AUTO and COR follow one another; when neither is there, the wind
            // group is refused here and passes on.
            p.add((t, s) -> t.matches("AUTO|COR") ? EXPECT_MORE : NOT_MINE);
        }
        p.add((t, s) -> {
            Matcher m = match("(\\d{3}|VRB)(\\d{2,3})(?:G(\\d{2,3}))?(KT|MPS|KMH)", t);
            if (m == null) {
                return NOT_MINE;
            }
            // Conversion to knots: 10MPS gives 19 and 36KMH gives 19.
            double f = m.group(4).equals("KT") ? 1 : m.group(4).equals("MPS") ? 1.944 : 0.54;
            windDirection = m.group(1).equals("VRB") ? 0 : Integer.parseInt(m.group(1));
            windSpeed = knots(m.group(2), f);
            windGust = knots(m.group(3), f);
            return DONE;
        });
        p.add((t, s) -> {
            Matcher m = match("(\\d{3})V(\\d{3})", t);
            if (m == null) {
                return NOT_MINE;
            }
            windVariableFrom = Integer.valueOf(m.group(1));
            windVariableTo = Integer.valueOf(m.group(2));
            return DONE;
        });
        // A bare whole number such as the 1 of "1 1/2SM" waits for its fraction.
        p.add((t, s) -> {
            Matcher m = match("[MP]?(?:(\\d+)|(\\d+)/(\\d+))SM|(\\d{4})(?:NDV)?|(\\d)|CAVOK", t);
            // On a continued call only a fraction is taken; anything else goes on to the later
            // parsers.
            if (m == null || !s && m.group(2) == null) {
                return NOT_MINE;
            }
            // Group 1 is whole miles, groups 2 and 3 a fraction, group 5 a lone digit and group 4
            // metres; CAVOK falls through as 9999 metres.
            double v = m.group(1) != null ? Integer.parseInt(m.group(1)) : m.group(2) != null
                    ? Integer.parseInt(m.group(2)) / Double.parseDouble(m.group(3))
                    : m.group(5) != null ? Integer.parseInt(m.group(5))
                    : (m.group(4) != null ? Integer.parseInt(m.group(4)) : 9999) / 1609.344;
            // A fraction after a lone digit adds to it: 1 then 1/2SM gives 1.5. Metres convert at
            // 1609.344 per mile, so 9999 gives 6.21.
            BigDecimal b = BigDecimal.valueOf(s ? v : v + visibility.doubleValue())
                    .setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
            // stripTrailingZeros turns 10.00 into 1E+1, so a negative scale is reset to print 10.
            visibility = b.scale() < 0 ? b.setScale(0) : b;
            return m.group(5) != null ? EXPECT_MORE : DONE;
        });
        p.add((t, s) -> {
            RunwayVisualRange r = RunwayVisualRange.parse(t);
            if (r == null) {
                return NOT_MINE;
            }
            runwayVisualRanges = add(runwayVisualRanges, r);
            // Runway ranges, weather and sky layers may repeat, so these parsers stay open; each
            // list is created only by its first entry.
            return EXPECT_MORE;
        });
        p.add((t, s) -> {
            Weather w = Weather.parse(t);
            if (w == null) {
                return NOT_MINE;
            }
            weatherConditions = add(weatherConditions, w);
            return EXPECT_MORE;
        });
        p.add((t, s) -> {
            Ceiling c = Ceiling.parse(t);
            if (c == null) {
                return NOT_MINE;
            }
            skyConditions = add(skyConditions, c);
            return EXPECT_MORE;
        });
        p.add((t, s) -> {
            Matcher m = match("WS(\\d{3})/(\\d{3})(\\d{2,3})KT", t);
            if (m == null) {
                return NOT_MINE;
            }
            windShear = true;
            windShearHeight = Integer.parseInt(m.group(1)) * 100;
            windShearDirection = Integer.valueOf(m.group(2));
            windShearSpeed = Integer.valueOf(m.group(3));
            return DONE;
        });
        p.add((t, s) -> {
            // The dewpoint may be missing, as in "18/", which leaves it null.
            Matcher m = match("(M?\\d\\d)/(M?\\d\\d)?", t);
            if (m == null) {
                return NOT_MINE;
            }
            temperature = celsius(m.group(1));
            dewpoint = celsius(m.group(2));
            return DONE;
        });
        p.add((t, s) -> {
            Matcher m = match("([AQ])(\\d{4})", t);
            if (m == null) {
                return NOT_MINE;
            }
            double v = Integer.parseInt(m.group(2));
            // A2992 is 29.92 inches; Q1013 hectopascals gives 1013 × 0.02953 = 29.91.
            altimeter = BigDecimal.valueOf(m.group(1).equals("A") ? v / 100 : v * 0.02953)
                    .setScale(2, RoundingMode.HALF_UP);
            return DONE;
        });
        // Everything after RMK is kept, joined by single spaces.
        p.add((t, s) -> {
            // RMK opens the section and sets remarks to empty; each later token is appended, and
            // trim drops the first joining space.
            if (s && !t.equals("RMK")) {
                return NOT_MINE;
            }
            remarks = s ? "" : (remarks + " " + t).trim();
            return EXPECT_MORE;
        });
        Parsers.parseReport(rawMetar.trim(), p);
    }

    private static Matcher match(String regex, String token) {
        // The pattern is compiled on every call and must match the whole token.
        Matcher m = Pattern.compile(regex).matcher(token);
        return m.matches() ? m : null;
    }

    private static Integer knots(String value, double factor) {
        return value == null ? null : (int) Math.round(Integer.parseInt(value) * factor);
    }

    private static Integer celsius(String value) {
        // M is the minus sign, so "M02" gives -2.
        return value == null ? null : Integer.valueOf(value.replace('M', '-'));
    }

    private static <T> ArrayList<T> add(ArrayList<T> list, T item) {
        list = list == null ? new ArrayList<>() : list;
        list.add(item);
        return list;
    }

    public String getRawMetar() {
        return rawMetar;
    }

    public Date getObservationTime() {
        return observationTime;
    }

    /**
     * Degrees true; 0 for variable (VRB).
     */
    public Integer getWindDirection() {
        return windDirection;
    }

    /**
     * Knots; 0 is calm and null means no wind group.
     */
    public Integer getWindSpeed() {
        return windSpeed;
    }

    public Integer getWindGust() {
        return windGust;
    }

    public Integer getWindVariableFrom() {
        return windVariableFrom;
    }

    public Integer getWindVariableTo() {
        return windVariableTo;
    }

    public boolean isWindShear() {
        return windShear;
    }

    /**
     * Feet; WS020/24045KT gives 2000.
     */
    public Integer getWindShearHeight() {
        return windShearHeight;
    }

    public Integer getWindShearDirection() {
        return windShearDirection;
    }

    public Integer getWindShearSpeed() {
        return windShearSpeed;
    }

    /**
     * Statute miles, with metres converted and rounded to 2 decimals; "1 1/2SM" gives 1.5.
     */
    public BigDecimal getVisibility() {
        return visibility;
    }

    public ArrayList<RunwayVisualRange> getRunwayVisualRanges() {
        return runwayVisualRanges;
    }

    public ArrayList<Weather> getWeatherConditions() {
        return weatherConditions;
    }

    public ArrayList<Ceiling> getSkyConditions() {
        return skyConditions;
    }

    /**
     * Whole degrees Celsius.
     */
    public Integer getTemperature() {
        return temperature;
    }

    public Integer getDewpoint() {
        return dewpoint;
    }

    /**
     * Inches of mercury; a Q group in hectopascals is converted.
     */
    public BigDecimal getAltimeter() {
        return altimeter;
    }

    public String getRemarks() {
        return remarks;
    }

    /**
     * 1 VFR, 2 MVFR, 3 IFR, 4 LIFR, or 0 when neither visibility nor sky is known. The ceiling is
     * the lowest BKN, OVC or VV layer, and the worse of ceiling and visibility decides.
     */
    public int getFlightRules() {
        int rules = 0;
        if (visibility != null) {
            double v = visibility.doubleValue();
            // Below 1 mile is LIFR, below 3 IFR, up to 5 MVFR, and above that VFR.
            rules = v < 1 ? 4 : v < 3 ? 3 : v <= 5 ? 2 : 1;
        }
        if (skyConditions != null) {
            // With no BKN, OVC or VV layer of known height, c stays at MAX_VALUE and the sky
            // counts as VFR.
            int c = Integer.MAX_VALUE;
            for (Ceiling layer : skyConditions) {
                // Cover 4 and up means BKN, OVC or VV; FEW and SCT layers never form a ceiling.
                if (layer.getCover() >= 4 && layer.getHeight() != null) {
                    c = Math.min(c, layer.getHeight());
                }
            }
            // Higher numbers are worse, so max keeps the worse rule: 1.5SM with BKN030 gives 3,
            // IFR, over 2, MVFR.
            rules = Math.max(rules, c < 500 ? 4 : c < 1000 ? 3 : c <= 3000 ? 2 : 1);
        }
        return rules;
    }

    /**
     * "VFR", "MVFR", "IFR", "LIFR" or "N/A".
     */
    public String getFlightRulesName() {
        // The array follows the numbering of getFlightRules.
        return new String[] {"N/A", "VFR", "MVFR", "IFR", "LIFR"}[getFlightRules()];
    }

    /**
     * The start of a TAF block; null for a METAR.
     */
    public Date getValidFrom() {
        return validFrom;
    }

    public Date getValidTo() {
        return validTo;
    }

    /**
     * For a BECMG block, when the change is complete.
     */
    public Date getBecomingTime() {
        return becomingTime;
    }

    /**
     * Percent, from a PROB group.
     */
    public Integer getProbability() {
        return probability;
    }
}
