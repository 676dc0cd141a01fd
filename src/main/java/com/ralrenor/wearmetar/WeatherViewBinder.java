/*
 * Turns parsed METAR and TAF data into text and colours on card views. Both card binders fill
 * their header fields from AirportInfo and then call bindMetarConditions for wind, sky, weather
 * and visibility; the forecast binder does this once per unexpired block, inside a newly inflated
 * view. The describe methods build display strings and fall back to "N/A" or an empty string when
 * data is missing. flightRuleColor maps the numeric flight rule to a colour, and throughout the
 * file a larger rule number is treated as worse.
 */
package com.ralrenor.wearmetar;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrenor.metarparser.Ceiling;
import com.ralrenor.metarparser.Metar;
import com.ralrenor.metarparser.RunwayVisualRange;
import com.ralrenor.metarparser.Taf;
import com.ralrenor.metarparser.Weather;
import com.ralrenor.wearmetar.common.AirportInfo;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class WeatherViewBinder {
    /**
     * Returns the METAR with the highest flight-rule number. The list must be non-empty, because
     * the first item seeds the search. With the strict comparison, ties keep the earlier airport;
     * for example, rules 1, 3, 3 give the second item.
     */
    public static Metar findWorstMetar(ArrayList<AirportInfo> info) {
        Metar worstMetar = info.get(0).getMetar();
        int worstFlightRule = worstMetar.getFlightRules();
        for (AirportInfo infoItem : info) {
            worstMetar = infoItem.getMetar().getFlightRules() > worstFlightRule ? infoItem.getMetar() : worstMetar;
            worstFlightRule = worstMetar.getFlightRules();
        }
        return worstMetar;
    }

    /**
     * Builds a wind string of one to three lines. For example, direction 270, speed 15 and gust 25
     * give "270° 15-25 knots"; direction 0 gives "var 15"; speed 0 gives "calm"; a null speed
     * gives "N/A". The variable-range and wind shear lines are appended independently of the first
     * line, so they can follow "N/A".
     */
    public static String describeWind(Metar metar) {
        String result;
        Integer windSpeed = metar.getWindSpeed();
        if (windSpeed != null) {
            if (windSpeed > 0 ) {
                if (metar.getWindDirection() > 0) {
                    // %03d pads a direction such as 50 to 050.
                    result = String.format("%03d", metar.getWindDirection()) + "\u00b0 " + metar.getWindSpeed();
                } else {
                    result = "var " + metar.getWindSpeed();
                }
                result = metar.getWindGust() != null ? result + "-" + metar.getWindGust() : result;
                result += " knots";
            } else {
                result ="calm";
            }
        } else {
            result = "N/A";
        }

        if (metar.getWindVariableFrom() != null && metar.getWindVariableTo() != null) {
            result += "\n" + String.format("varies %03d-%03d\u00b0", metar.getWindVariableFrom(),
                    metar.getWindVariableTo());
        }

        if (metar.isWindShear() && metar.getWindShearHeight() != null) {
            result += "\n" + String.format("wind shear at %dft, %03d\u00b0 %d knots",
                    metar.getWindShearHeight(), metar.getWindShearDirection(), metar.getWindShearSpeed());
        }
        return result;
    }

    /**
     * Fills the header and adds one block view per forecast period that has not yet expired. The
     * header rule is then set to the worst of the blocks that were added, if any.
     */
    public static void bindTafCard(View root, LayoutInflater inflater, AirportInfo info) {
        TextView textView = root.findViewById(R.id.icaoTextView);
        textView.setText(info.getTafIcao());

        textView = root.findViewById(R.id.cityTextView);
        textView.setText(info.getTafCity());

        textView = root.findViewById(R.id.airportNameTextView);
        textView.setText(info.getTafAirportName());

        // Get the overall flight rule, and current and future conditions
        Taf taf = info.getTaf();

        // The formatters use the device's default time zone and the z pattern prints its name, so
        // the times shown depend on the watch's zone setting.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd HH:mm z");
        String issued = taf.getIssueTime() != null ? sdf.format(taf.getIssueTime()) : "N/A";
        textView = root.findViewById(R.id.lastUpdateTextView);
        textView.setText("Issued: " + issued);

        SimpleDateFormat sdfLT = new SimpleDateFormat("HH:mm");
        SimpleDateFormat sdfZ = new SimpleDateFormat("HH:mm z");

        ArrayList<Metar> data = taf.getForecasts();

        LinearLayout tafContainer = root.findViewById(R.id.tafContainer);
        Metar worstMetar = null;
        for (Metar block : data) {
            // The current time is read once per block, so each block is tested against the moment
            // it is reached; blocks whose end time has already passed get no view.
            Date now = new Date();
            if (now.before(block.getValidTo())) {
                // Example: a block from 14:00 to 18:00 with a becoming time of 16:00 reads
                // "NOW~16:00 - 18:00" plus the zone when viewed at 15:00. Viewed at 13:00, the
                // same block reads "14:00~16:00 - 18:00".
                String blockHeaderText = now.after(block.getValidFrom()) ? "NOW" :
                        sdfLT.format(block.getValidFrom());
                if (block.getBecomingTime() != null && block.getBecomingTime().after(now)) {
                    blockHeaderText += "~" + sdfLT.format(block.getBecomingTime());
                }

                blockHeaderText += " - " + sdfZ.format(block.getValidTo());

                // Inflating with no parent means the layout parameters on the block layout's root
                // are ignored, and the container's defaults apply when the view is added.
                View blockView = inflater.inflate(R.layout.view_taf_block, null);
                textView = blockView.findViewById(R.id.blockHeaderTextView);
                textView.setText(blockHeaderText);

                textView = blockView.findViewById(R.id.flightRulesTextView);
                textView.setText(block.getFlightRulesName());
                textView.setBackgroundColor(flightRuleColor(block));

                bindMetarConditions(blockView, block);

                // Without a probability, the text view is cleared rather than hidden.
                String probStr = block.getProbability() != null ? "probability " + block.getProbability() + "%" : "";
                textView = blockView.findViewById(R.id.probabilityTextView);
                textView.setText(probStr);

                tafContainer.addView(blockView);

                // Only blocks still in effect count toward the worst rule. If none remain, the
                // header is left without a rule.
                if (worstMetar == null || block.getFlightRules() > worstMetar.getFlightRules()) {
                    worstMetar = block;
                }
            }
        }
        if (worstMetar == null) {
            return;
        }
        textView = root.findViewById(R.id.flightRulesTextView);
        textView.setText(worstMetar.getFlightRulesName());
        textView.setBackgroundColor(flightRuleColor(worstMetar));
    }

    /**
     * Fills the condition fields shared by the observation card and each forecast block, so both
     * layouts must contain these view ids. The weather row and its label are hidden together when
     * there is no weather to show.
     */
    private static void bindMetarConditions(View root, Metar metar) {
        TextView textView = root.findViewById(R.id.windTextView);
        textView.setText(describeWind(metar));

        textView = root.findViewById(R.id.skyTextView);
        textView.setText(describeSky(metar));

        String weather = describeWeather(metar);
        textView = root.findViewById(R.id.weatherTextView);
        TextView label = root.findViewById(R.id.weatherLabel);
        if (weather != null && weather.length() > 0) {
            label.setVisibility(View.VISIBLE);
            textView.setVisibility(View.VISIBLE);
            textView.setText(weather);
        } else {
            label.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
        }

        textView = root.findViewById(R.id.visTextView);
        // Example: visibility 10 with two runway ranges gives "10 SM; " followed by both ranges
        // joined by ", ", each taken from RunwayVisualRange.toString().
        String visibility = metar.getVisibility() + " SM";
        if (metar.getRunwayVisualRanges() != null ) {
            visibility += "; ";
            boolean first = true;
            for (RunwayVisualRange range : metar.getRunwayVisualRanges()) {
                if (first) {
                    first = false;
                } else {
                    visibility += ", ";
                }
                visibility += range.toString();
            }
        }
        textView.setText(visibility);
    }

    /**
     * Unlike the forecast card, the observation's flight rule goes straight into the header. The
     * remarks row and its label are removed from the layout when there are no remarks.
     */
    public static void bindMetarCard(View root, AirportInfo info) {
        TextView textView = root.findViewById(R.id.icaoTextView);
        textView.setText(info.getMetarIcao());

        textView = root.findViewById(R.id.cityTextView);
        textView.setText(info.getMetarCity());

        textView = root.findViewById(R.id.airportNameTextView);
        textView.setText(info.getMetarAirportName());

        Metar metar = info.getMetar();

        bindMetarConditions(root, metar);

        String remarks = metar.getRemarks();
        textView = root.findViewById(R.id.remarksTextView);
        TextView label = root.findViewById(R.id.remarksLabel);
        if (remarks != null && remarks.length() > 0) {
            label.setVisibility(View.VISIBLE);
            textView.setVisibility(View.VISIBLE);
            textView.setText(remarks);
        } else {
            label.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
        }

        textView = root.findViewById(R.id.tempTextView);
        textView.setText(describeTemperature(metar));

        textView = root.findViewById(R.id.baroTextView);
        textView.setText(describeAltimeter(metar));

        textView = root.findViewById(R.id.lastUpdateTextView);
        // The age is in whole minutes since the observation; for example, 150 seconds shows "2
        // minutes ago".
        textView.setText(minutesSinceUpdate(metar) + " minutes ago");

        textView = root.findViewById(R.id.flightRulesTextView);
        textView.setText(metar.getFlightRulesName());
        textView.setBackgroundColor(flightRuleColor(metar));
    }

    /**
     * Joins sky layers with ", ". For example, cover 2 at 3000 and cover 4 at 8000 give "FEW
     * 3000ft, BKN 8000ft", and a cloud type above zero adds its name in brackets. A null list
     * gives "N/A" and an empty list gives an empty string. A cover value outside 0 to 6 adds no
     * code but still gets a height.
     */
    public static String describeSky(Metar metar) {
        StringBuilder output = new StringBuilder();
        ArrayList<Ceiling> sky = metar.getSkyConditions();
        if (sky != null) {
            boolean first = true;
            for (Ceiling c: sky) {
                if (first) {
                    first = false;
                } else {
                    output.append(", ");
                }

                String coverString = "";
                Integer coverInt = c.getCover();
                switch (coverInt) {
                    case 1:
                        coverString = "CLR";
                        break;
                    case 4:
                        coverString = "BKN";
                        break;
                    case 2:
                        coverString = "FEW";
                        break;
                    case 5:
                        coverString = "OVC";
                        break;
                    case 3:
                        coverString = "SCT";
                        break;
                    case 0:
                        coverString = "UNK";
                        break;
                    case 6:
                        coverString = "VV";
                        break;
                }

                output.append(coverString);

                // Clear and unknown cover have no height.
                if (coverInt != 1 && coverInt != 0) {
                    output.append(" ");
                    output.append(c.getHeight());
                    output.append("ft");
                }

                if (c.getCloudType() > 0) {
                    output.append(" (");
                    output.append(c.getCloudTypeName());
                    output.append(")");
                }
            }
        } else {
            output.append("N/A");
        }
        return output.toString();
    }

    /**
     * Both temperature and dewpoint are needed. For example, 15 and 9 give "15°C, dewpoint 9°C",
     * while a missing dewpoint gives "N/A".
     */
    public static String describeTemperature(Metar metar) {
        String result;
        Integer temp = metar.getTemperature();
        Integer dew = metar.getDewpoint();
        if (temp != null && dew != null) {
            result = temp + "\u00B0C, dewpoint " + dew + "\u00B0C";
        } else {
            result="N/A";
        }
        return result;
    }

    /**
     * Formats to two decimals in the default locale, so 29.9 becomes "29.90", and the decimal mark
     * may be a comma in some locales.
     */
    public static String describeAltimeter(Metar metar) {
        String result;
        BigDecimal baro = metar.getAltimeter();
        if (baro != null) {
            result = String.format("%2.2f", baro);
        } else {
            result = "N/A";
        }
        return result;
    }

    /**
     * Returns an empty string, never null, when there are no weather conditions;
     * bindMetarConditions takes that as the cue to hide the row.
     */
    public static String describeWeather(Metar metar) {
        StringBuilder result = new StringBuilder();
        if (metar.getWeatherConditions() != null) {
            boolean first = true;
            for (Weather w : metar.getWeatherConditions()) {
                if (first) {
                    first = false;
                } else {
                    result.append(", ");
                }
                result.append(w.toString());
            }
        }
        return result.toString();
    }

    /**
     * Integer division truncates, so 150,000 ms gives 2, and an observation time in the future
     * yields a negative count.
     */
    public static long minutesSinceUpdate(Metar metar) {
        long diff = (new Date()).getTime() - metar.getObservationTime().getTime();
        return diff/(60*1000);
    }

    /**
     * Rules 1 to 4 get green, blue, red and magenta; any other value, including 0, gets black.
     */
    public static int flightRuleColor(Metar metar) {
        int color;
        switch (metar.getFlightRules()) {
            case 1:
                color = Color.GREEN;
                break;
            case 2:
                color = Color.BLUE;
                break;
            case 3:
                color = Color.RED;
                break;
            case 4:
                color = Color.MAGENTA;
                break;
            default:
                color = Color.BLACK;
                break;
        }
        return color;
    }
}
