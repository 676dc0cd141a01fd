package com.ralrenor.metarparser;

/**
 * Result a parser gives for one token; parseReport uses it to decide which parser sees the next
 * token.
 */
public enum Parsers$MetarParserResult {
    NOT_MINE, // parser doesn't recognize the token
    DONE, // parser recognized the token and done parsing
    EXPECT_MORE // parser recognized the token and expects more tokens of this type
}
