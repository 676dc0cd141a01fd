package com.ralrenor.wearmetar;

import android.location.Location;

import java.util.Comparator;

/**
 * Puts the most accurate fix, the one with the smallest accuracy radius, first.
 */
class LocationAccuracyComparator implements Comparator<Location> {
    @Override
    public int compare(Location first, Location second) {
        // Ascending accuracy radius, so sorting puts the best fix at index 0.
        return Float.compare(first.getAccuracy(), second.getAccuracy());
    }
}
