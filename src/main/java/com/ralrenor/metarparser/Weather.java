package com.ralrenor.metarparser;

import java.io.Serializable;

/**
 * A present weather group in words, for example "+TSRA" is "heavy thunderstorm rain" and "VCSH"
 * is "showers in the vicinity".
 */
public class Weather implements Serializable {
    /**
     * Each entry is a two-letter code followed by its words: descriptors, then phenomena.
     */
    private static final String[] CODES = {"MIshallow", "BCpatches of", "PRpartial",
            "DRlow drifting", "BLblowing", "SHshowers", "TSthunderstorm", "FZfreezing", "DZdrizzle",
            "RArain", "SNsnow", "SGsnow grains", "ICice crystals", "PLice pellets", "GRhail",
            "GSsmall hail", "UPunknown precipitation", "BRmist", "FGfog", "FUsmoke",
            "VAvolcanic ash", "DUdust", "SAsand", "HZhaze", "PYspray", "POdust whirls", "SQsqualls",
            "FCfunnel cloud", "SSsandstorm", "DSduststorm"};
    private final String text;

    private Weather(String text) {
        this.text = text;
    }

    /**
     * Null unless the token is an optional "-", "+" or "VC" followed only by known codes. Showers
     * are named after what falls, so "-SHRA" is "light rain showers".
     */
    static Weather parse(String token) {
        String head = token.startsWith("-") ? "light" : token.startsWith("+") ? "heavy" : "";
        String s = head.isEmpty() ? token : token.substring(1), tail = "", vicinity = "";
        if (s.startsWith("VC")) {
            s = s.substring(2);
            vicinity = " in the vicinity";
        }
        // What is left must be whole two-letter codes; "-" or "VC" alone leaves nothing and is
        // refused.
        if (s.isEmpty() || s.length() % 2 > 0) {
            return null;
        }
        for (int i = 0; i < s.length(); i += 2) {
            String code = s.substring(i, i + 2), words = null;
            for (String entry : CODES) {
                if (entry.startsWith(code)) {
                    words = " " + entry.substring(2);
                }
            }
            // An unknown pair refuses the whole token, which is how sky groups such as FEW008 pass
            // on to Ceiling.
            if (words == null) {
                return null;
            }
            // SH is held back for the end, so "+SHSN" gives "heavy snow showers".
            if (code.equals("SH")) {
                tail = words;
            } else {
                head += words;
            }
        }
        // trim removes the leading space when there was no intensity.
        return new Weather((head + tail).trim() + vicinity);
    }

    @Override
    public String toString() {
        return text;
    }
}
