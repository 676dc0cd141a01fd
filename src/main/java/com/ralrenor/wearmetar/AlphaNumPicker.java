package com.ralrenor.wearmetar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.Arrays;

/**
 * A picker for one character of an ICAO code: a blank, A to Z, then 0 to 9.
 */
public class AlphaNumPicker extends NumberPicker {
    /**
     * Splitting on the empty string yields one entry per character, so the picker value is the
     * index into VALUES, with 0 blank.
     */
    private static final String[] VALUES = " ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".split("");

    public AlphaNumPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinValue(0);
        setMaxValue(VALUES.length - 1);
        setDisplayedValues(VALUES);
    }

    public String getDisplayedValue() {
        return VALUES[getValue()];
    }

    public void setDisplayedValue(String value) {
        setValue(Arrays.asList(VALUES).indexOf(value));
    }
}
