package com.ralrenor.metarparser;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One sky layer, for example "BKN030CB" is broken at 3000 feet with cumulonimbus.
 */
public class Ceiling implements Serializable {
    private static final Pattern PATTERN = Pattern.compile(
            "(CLR|SKC|NSC|NCD|FEW|SCT|BKN|OVC|VV|///)(\\d{3}|///)?(CB|TCU|///)?");
    private final Integer cover, height;
    private final String cloudTypeName;

    private Ceiling(Integer cover, Integer height, String cloudTypeName) {
        this.cover = cover;
        this.height = height;
        this.cloudTypeName = cloudTypeName;
    }

    /**
     * Null when the token is not a layer. Slashes stand for an unknown cover, height or type.
     */
    static Ceiling parse(String token) {
        Matcher m = PATTERN.matcher(token);
        if (!m.matches()) {
            return null;
        }
        // Each code sits four characters apart, so i / 4 is its position: FEW at 16 gives 2 and VV
        // at 32 gives 6. "///" is not in the string and gives -1, meaning unknown; the four clear
        // codes all fall below 16.
        int i = "CLR SKC NSC NCD FEW SCT BKN OVC VV".indexOf(m.group(1));
        String h = m.group(2), type = m.group(3);
        // Height comes in hundreds of feet, so "030" gives 3000.
        return new Ceiling(i < 0 ? 0 : i < 16 ? 1 : i / 4 - 2,
                h == null || h.startsWith("/") ? null : Integer.parseInt(h) * 100,
                type == null || type.startsWith("/") ? null : type);
    }

    /**
     * 0 unknown, 1 clear, 2 FEW, 3 SCT, 4 BKN, 5 OVC, 6 vertical visibility.
     */
    public Integer getCover() {
        return cover;
    }

    /**
     * Feet above ground; null for clear sky or an unknown height.
     */
    public Integer getHeight() {
        return height;
    }

    /**
     * 0 none, 1 cumulonimbus, 2 towering cumulus.
     */
    public int getCloudType() {
        return cloudTypeName == null ? 0 : cloudTypeName.equals("CB") ? 1 : 2;
    }

    /**
     * "CB", "TCU" or null.
     */
    public String getCloudTypeName() {
        return cloudTypeName;
    }
}
