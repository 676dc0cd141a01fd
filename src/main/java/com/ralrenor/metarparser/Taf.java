package com.ralrenor.metarparser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

/**
 * A TAF as a list of forecast blocks. The main forecast and each FM block last until the next FM
 * or the end of the validity; TEMPO and PROB blocks last over their range, and BECMG blocks from
 * their range to the end of the validity.
 */
public class Taf implements Serializable {
    private Date issueTime;
    private final ArrayList<Metar> forecasts = new ArrayList<>();

    /**
     * Reads the header up to the DDHH/DDHH validity, then cuts the rest at FM, BECMG, TEMPO and
     * PROB groups. A trailing RMK section stays with the last block as its remarks.
     */
    public Taf(String rawTaf) {
        String[] t = rawTaf.trim().split("\\s+");
        Date[] valid = null;
        int i = 0;
        // Tokens are skipped until one reads as a DDHH/DDHH range, keeping any issue time found on
        // the way. Without a range no block is made.
        while (valid == null && i < t.length) {
            if (t[i].matches("\\d{6}Z")) {
                issueTime = Parsers.parseZuluTime(t[i]);
            }
            valid = Parsers.parseRange(t[i++]);
        }
        if (valid == null) {
            return;
        }
        ArrayList<Integer> cuts = new ArrayList<>();
        cuts.add(i);
        // j starts past the range, so t[j - 1] always exists.
        for (int j = i; j < t.length; j++) {
            // The TEMPO of "PROB30 TEMPO" belongs to the PROB block.
            if (t[j].matches("FM\\d{6}|BECMG|TEMPO|PROB\\d\\d") && !t[j - 1].startsWith("PROB")) {
                cuts.add(j);
            }
        }
        cuts.add(t.length);
        // Blocks are built backwards, so each base block knows when the following FM starts.
        Date next = valid[1];
        for (int c = cuts.size() - 2; c >= 0; c--) {
            int a = cuts.get(c), b = cuts.get(c + 1);
            // By default a block runs from the start of validity to the next FM; a TEMPO or BECMG
            // without its own range keeps this.
            Date from = valid[0], to = next, becoming = null;
            Integer prob = null;
            if (c > 0) {
                String k = t[a++];
                if (k.startsWith("FM")) {
                    // An FM block moves next to its own start, so every earlier block ends there.
                    from = next = Parsers.parseDayTime(k.substring(2));
                } else {
                    if (k.startsWith("PROB")) {
                        prob = Integer.valueOf(k.substring(4));
                        a += a < b && t[a].equals("TEMPO") ? 1 : 0;
                    }
                    Date[] r = a < b ? Parsers.parseRange(t[a]) : null;
                    if (r != null) {
                        a++;
                        from = r[0];
                        // BECMG lasts to the end of validity; its range end is when the change
                        // completes.
                        to = k.equals("BECMG") ? valid[1] : r[1];
                        becoming = k.equals("BECMG") ? r[1] : null;
                    }
                }
            } else if (a == b) {
                // no main forecast before the first change group
                continue;
            }
            // Inserting at the front restores report order after the backward loop.
            forecasts.add(0, new Metar(String.join(" ", Arrays.copyOfRange(t, a, b)), from, to,
                    becoming, prob));
        }
    }

    public Date getIssueTime() {
        return issueTime;
    }

    public ArrayList<Metar> getForecasts() {
        return forecasts;
    }
}
