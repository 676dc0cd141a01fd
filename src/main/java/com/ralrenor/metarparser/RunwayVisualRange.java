package com.ralrenor.metarparser;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A runway visual range group in words, for example "R28L/1000V4000FT" is "R28L 1000-4000ft" and
 * "R06/P1500U" is "R06 >1500m rising".
 */
public class RunwayVisualRange implements Serializable {
    /**
     * The slash before the trend is optional, so both "P1500U" and "P1500/U" match.
     */
    private static final Pattern PATTERN =
            Pattern.compile("R(\\d\\d[LCR]?)/([MP]?\\d{4})(?:V([MP]?\\d{4}))?(FT)?/?([UDN])?");
    private final String text;

    private RunwayVisualRange(String text) {
        this.text = text;
    }

    /**
     * Null when the token is not a range. M (below) and P (above) show as "<" and ">".
     */
    static RunwayVisualRange parse(String token) {
        Matcher m = PATTERN.matcher(token);
        if (!m.matches()) {
            return null;
        }
        String s = "R" + m.group(1) + " " + value(m.group(2));
        s += m.group(3) != null ? "-" + value(m.group(3)) : "";
        // Metres unless the group ends in FT.
        s += m.group(4) != null ? "ft" : "m";
        // U, D and N map, in that order, to rising, falling and steady.
        s += m.group(5) == null ? ""
                : new String[] {" rising", " falling", " steady"}["UDN".indexOf(m.group(5))];
        return new RunwayVisualRange(s);
    }

    private static String value(String v) {
        String prefix = v.startsWith("M") ? "<" : v.startsWith("P") ? ">" : "";
        // Leading zeros drop out, so "0600" shows as 600.
        return prefix + Integer.parseInt(v.replaceAll("\\D", ""));
    }

    @Override
    public String toString() {
        return text;
    }
}
