package com.ralrenor.metarparser;

/**
 * Reads one kind of report group; Parsers.parseReport hands it tokens in report order.
 */
public interface MetarPartParser {
    /**
     * The start flag is true when the parser starts fresh and false while it continues its own
     * sequence after answering EXPECT_MORE.
     */
    Parsers.MetarParserResult parse(String token, boolean start);
}
