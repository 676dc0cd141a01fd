/*
 * Shows one airport's current observation as a card page with a "page X of Y" footer. The static
 * factory stores the airport info, the page position and the window insets in plain fields and
 * configures the base card. Later, onCreateContentView reads those fields back to choose round or
 * rectangular margins and layout. It then hands the inflated view to
 * WeatherViewBinder.bindMetarCard to fill. The fields are set only through the factory, so pages
 * should be made with newInstance, and the insets must be non-null by the time the content view is
 * created.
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
import android.widget.TextView;

import com.ralrenor.wearmetar.common.AirportInfo;

public class MetarCardPage extends CardFragment {
    private AirportInfo airportInfo;
    private WindowInsets windowInsets;
    private int pageIndex;
    private int pageCount;

    /**
     * Creates the page and sets every field the content view later reads; pageIndex is zero-based,
     * since the footer adds one to it.
     */
    public static MetarCardPage newInstance(AirportInfo info, int pageIndex, int pageCount, WindowInsets insets) {
        MetarCardPage fragment = new MetarCardPage();

        // Set airport info.
        fragment.setAirportInfo(info);

        // Set page number.
        fragment.setPageIndex(pageIndex);
        fragment.setPageCount(pageCount);

        // Card options of the base card fragment.
        fragment.setCardGravity(Gravity.CENTER_VERTICAL);
        // Lets the card expand downward so that content longer than its collapsed size can still
        // be shown.
        fragment.setExpansionEnabled(true);
        fragment.setExpansionDirection(CardFragment.EXPAND_DOWN);

        fragment.setWindowInsets(insets);

        return fragment;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root;

        final Resources res = getResources();

        // Both the margins and the layout follow this flag, so a null insets object throws here,
        // before anything is inflated.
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
        root = inflater.inflate(isRound ? R.layout.fragment_metar_card_round
                : R.layout.fragment_metar_card_rect, container, false);

        AirportInfo info = getAirportInfo();

        WeatherViewBinder.bindMetarCard(root, info);

        TextView pageText = root.findViewById(R.id.pageTextView);
        // The footer uses the page_of format string with a one-based index; for example, index 2
        // of 5 pages is passed as 3 and 5.
        pageText.setText(String.format(getString(R.string.page_of), getPageIndex() + 1, getPageCount()));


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

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getPageCount() {
        return pageCount;
    }

    public WindowInsets getWindowInsets() {
        return windowInsets;
    }
}
