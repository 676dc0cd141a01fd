/*
 * Shows one airport's terminal forecast as a card page, built the same way as the observation
 * card. The factory stores the airport info, the page position and the insets in fields and
 * configures downward expansion. onCreateContentView then reads the insets to pick round or
 * rectangular margins and layout, and WeatherViewBinder.bindTafCard fills the result. The insets
 * must be set through the factory before the view is created, because nothing else assigns them.
 */
package com.ralrenor.wearmetar;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.wearable.view.CardFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import com.ralrenor.wearmetar.common.AirportInfo;

public class TafCardPage extends CardFragment {

    private AirportInfo airportInfo;
    private WindowInsets windowInsets;
    private int pageIndex;
    private int pageCount;

    /**
     * Creates the page and sets each field that onCreateContentView relies on; the caller supplies
     * the insets because the fragment reads them before it has any view of its own.
     */
    public static TafCardPage newInstance(AirportInfo info, int pageIndex, int pageCount, WindowInsets insets) {
        TafCardPage fragment = new TafCardPage();

        // Set airport info
        fragment.setAirportInfo(info);

        fragment.setPageIndex(pageIndex);
        fragment.setPageCount(pageCount);

        // Card options of the base card fragment.
        fragment.setCardGravity(Gravity.CENTER_VERTICAL);
        // A forecast card can hold many blocks, so downward expansion lets the extra content be
        // reached.
        fragment.setExpansionEnabled(true);
        fragment.setExpansionDirection(CardFragment.EXPAND_DOWN);

        fragment.setWindowInsets(insets);

        return fragment;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root;
        final Resources res = getResources();

        // A null insets object fails here, before margins or layout are chosen.
        boolean isRound = getWindowInsets().isRound();

        // Set margins depending on whether the device is round or not.
        int margin_l = isRound ? res.getDimensionPixelOffset(R.dimen.page_padding_left_round)
                : res.getDimensionPixelOffset(R.dimen.page_padding_left_rect);
        int margin_t = isRound ? res.getDimensionPixelOffset(R.dimen.page_padding_top_round)
                : res.getDimensionPixelOffset(R.dimen.page_padding_top_rect);
        int margin_r = isRound ? res.getDimensionPixelOffset(R.dimen.page_padding_right_round)
                : res.getDimensionPixelOffset(R.dimen.page_padding_right_rect);
        int margin_b = isRound ? res.getDimensionPixelOffset(R.dimen.page_padding_bottom_round)
                : res.getDimensionPixelOffset(R.dimen.page_padding_bottom_rect);

        setCardMargins(margin_l, margin_t, margin_r, margin_b);

        // Inflate the layout for this fragment
        root = inflater.inflate(isRound ? R.layout.fragment_taf_card_round
                : R.layout.fragment_taf_card_rect, container, false);

        // Binding also inflates one view per forecast block, which is why the inflater is passed
        // along with the root.
        AirportInfo info = getAirportInfo();
        // The info must hold a TAF; the header shows the worst unexpired forecast block, if any.
        WeatherViewBinder.bindTafCard(root, inflater, info);

        return root;
    }

    public void setWindowInsets(WindowInsets windowInsets) {
        this.windowInsets = windowInsets;
    }

    public void setAirportInfo(AirportInfo airportInfo) {
        this.airportInfo = airportInfo;
    }

    public AirportInfo getAirportInfo() {
        return airportInfo;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public WindowInsets getWindowInsets() {
        return windowInsets;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
}
