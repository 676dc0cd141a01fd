package com.ralrenor.metarparser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Parsers {
    /**
     * Result a parser gives for one token; parseReport uses it to decide which parser sees the next
     * token.
     */
    public enum MetarParserResult {
        NOT_MINE, // parser doesn't recognize the token
        DONE, // parser recognized the token and done parsing
        EXPECT_MORE // parser recognized the token and expects more tokens of this type
    }

    /**
     * Matches DDHH/DDHH, for example "1512/1618" gives day 15 hour 12 to day 16 hour 18; the whole
     * string must match.
     */
    private static final Pattern rangePattern = Pattern.compile("(\\d{2})(\\d{2})/(\\d{2})(\\d{2})");
    /**
     * Matches DDHHMM with no suffix, for example "151230" is day 15, 12:30.
     */
    private static final Pattern timePattern = Pattern.compile("(\\d{2})(\\d{2})(\\d{2})");

    /**
     * Minutes and seconds are always set to zero.
     */
    protected static Date dayAndHourToDate(int day, int hour) {
        return dayHourMinuteToDate(day, hour, 0);
    }

    /**
     * Builds a UTC date in the current month from a day-of-month field, moving the month back or
     * forward by one when the day crosses a month boundary. For example, on the 1st a day after the
     * 2nd falls in the previous month, and on the 20th a day of 1 falls in the next month.
     */
    protected static Date dayHourMinuteToDate(int day, int hour, int minute) {
        Calendar metarDate = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        int currentDay = metarDate.get(Calendar.DAY_OF_MONTH);
        int month = metarDate.get(Calendar.MONTH);
        // shift the month when the day lies across a month boundary from today
        if (currentDay == 1 && currentDay + 1 < day) {
            if (month == Calendar.JANUARY) {
                metarDate.set(Calendar.MONTH, Calendar.DECEMBER);
                metarDate.set(Calendar.YEAR, metarDate.get(Calendar.YEAR) - 1);
            } else {
                metarDate.set(Calendar.MONTH, month - 1);
            }
        } else if (day == 1 && day < currentDay) {
            if (month == Calendar.DECEMBER) {
                metarDate.set(Calendar.MONTH, Calendar.JANUARY);
                metarDate.set(Calendar.YEAR, metarDate.get(Calendar.YEAR) + 1);
            } else {
                metarDate.set(Calendar.MONTH, month + 1);
            }
        }
        // The day is set after the month is chosen, so it is read within the shifted month.
        // Calendar is lenient by default, so a day past the month's end rolls forward.
        metarDate.set(Calendar.DAY_OF_MONTH, day);
        metarDate.set(Calendar.HOUR_OF_DAY, hour);
        metarDate.set(Calendar.MINUTE, minute);
        metarDate.set(Calendar.SECOND, 0);
        return metarDate.getTime();
    }

    /**
     * Reads a DDHHMMZ token such as "151230Z". It returns null for tokens not ending in Z or with
     * non-digit fields. A token shorter than six characters throws
     * StringIndexOutOfBoundsException, which is not caught here.
     */
    public static Date parseZuluTime(String token) {
        if (token.endsWith("Z")) {
            Calendar metarDate = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            try {
                int day = Integer.parseInt(token.substring(0, 2));
                int hour = Integer.parseInt(token.substring(2, 4));
                int minute = Integer.parseInt(token.substring(4, 6));
                int currentDay = metarDate.get(Calendar.DAY_OF_MONTH);
                int month = metarDate.get(Calendar.MONTH);
                // Only the backward shift is applied here, unlike dayHourMinuteToDate, so a day of
                // 1 seen late in a month stays in the current month.
                if (currentDay == 1 && currentDay < day) {
                    if (month == Calendar.JANUARY) {
                        metarDate.set(Calendar.MONTH, Calendar.DECEMBER);
                        metarDate.set(Calendar.YEAR, metarDate.get(Calendar.YEAR) - 1);
                    } else {
                        metarDate.set(Calendar.MONTH, month - 1);
                    }
                }
                metarDate.set(Calendar.DAY_OF_MONTH, day);
                metarDate.set(Calendar.HOUR_OF_DAY, hour);
                metarDate.set(Calendar.MINUTE, minute);
                metarDate.set(Calendar.SECOND, 0);
                return metarDate.getTime();
            } catch(NumberFormatException nfe) {
                // not a valid time token, fall through to null
            }
        }
        return null;
    }

    /**
     * Feeds whitespace-separated tokens to the parsers in list order. Each parser gets a token
     * with a flag that is true when it is starting fresh and false while it is continuing its own
     * sequence. Tokens no parser claims are skipped. Parsing stops once the last parser reports
     * DONE.
     */
    public static void parseReport(String rawReport, ArrayList<MetarPartParser> parsers) {

        String[] tokens = rawReport.split("\\s+");

        int lastParser = parsers.size() - 1;

        boolean startNextParser = true;
        MetarPartParser currentParser = null;
        int currentParserIndex = 0, nextParserIndex = 0;


        for (String token : tokens) {
            // A token always starts at the parser chosen by the previous token, so parsers before
            // it are never revisited.
            currentParserIndex = nextParserIndex;
            boolean tokenProcessed = false;
            while (!tokenProcessed) {
                currentParser = parsers.get(currentParserIndex);
                MetarParserResult parserResult = currentParser.parse(token, startNextParser);
                if (parserResult == MetarParserResult.NOT_MINE) {
                    // parser did not find its kind
                    if (!startNextParser) {
                        // parser expected more tokens but got another kind: move on to the next parser
                        if (currentParserIndex < lastParser) {
                            // The parser was mid-sequence and saw a foreign token, so the same
                            // token is retried on the next parser. nextParserIndex moves too, so
                            // later tokens skip the finished parser.
                            currentParserIndex++;
                            startNextParser = true;
                            nextParserIndex = currentParserIndex;
                            continue;
                        }
                        // A foreign token while the last parser expects more ends parsing
                        // entirely.
                        return;
                    }

                    // currentParserIndex moves on for this token only; nextParserIndex stays, so
                    // the next token starts from the same parser again.
                    if (currentParserIndex < lastParser) {
                        // continue with next parser
                        currentParserIndex++;
                        startNextParser = true;
                    } else {
                        // we ran out of parsers. Well, then ignore the token if it did not match anything.
                        tokenProcessed = true;
                    }
                } else if (parserResult == MetarParserResult.EXPECT_MORE) {
                    // parser recognized the token and expects more tokens
                    tokenProcessed = true;
                    // The next token goes to this parser with the flag false, marking a
                    // continuation.
                    startNextParser = false;
                    // parser expects to see more tokens of the same type
                    nextParserIndex = currentParserIndex;
                } else if (parserResult == MetarParserResult.DONE) {
                    // parser recognized that it is done parsing and no more tokens expected. It can start consuming tokens again
                    tokenProcessed = true;
                    // DONE from the last parser ends parsing, and any remaining tokens are
                    // ignored.
                    if (currentParserIndex >= lastParser) {
                        // everything is done
                        return;
                    } else {
                        // continue with next parser
                        nextParserIndex = currentParserIndex + 1;
                        startNextParser = true;
                    }
                }
            }
        }

    }

    public static Date[] parseRange(String rawRange) {
        Matcher matcher = rangePattern.matcher(rawRange);
        if (matcher.matches()) {
            return new Date[]{
                    dayAndHourToDate(Integer.parseInt(matcher.group(1)), Integer.parseInt(matcher.group(2))),
                    dayAndHourToDate(Integer.parseInt(matcher.group(3)), Integer.parseInt(matcher.group(4)))
            };
        } else {
            return null;
        }
    }

    public static Date parseDayTime(String rawTime) {
        Matcher matcher = timePattern.matcher(rawTime);
        if (matcher.matches()) {
            return dayHourMinuteToDate(
                    Integer.parseInt(matcher.group(1)),
                    Integer.parseInt(matcher.group(2)),
                    Integer.parseInt(matcher.group(3))
            );
        } else {
            return null;
        }
    }
}
