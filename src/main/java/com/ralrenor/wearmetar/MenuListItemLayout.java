package com.ralrenor.wearmetar;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.wearable.view.WearableListView;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * List row that highlights itself when the WearableListView centres it. The centred row shows
 * fully opaque text and its chosen circle colour; other rows dim the text to 40% and turn the
 * circle gray. The chosen colour starts as blue, MainListAdapter replaces it for each row, and the
 * change shows at the next centre callback.
 */
public class MenuListItemLayout extends LinearLayout implements WearableListView.OnCenterProximityListener {
	private final float dimmedAlpha = 0.4f;
	private final int grayColor;
	private int chosenColor;
	private TextView nameView;
	private ImageView circleView;

	public MenuListItemLayout(Context context) {
		this(context, null);
	}

	public MenuListItemLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MenuListItemLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		grayColor = getResources().getColor(R.color.wl_gray);
		chosenColor = getResources().getColor(R.color.wl_blue);
	}

	@Override
	public void onCenterPosition(boolean animate) {
		nameView.setAlpha(1f);
		((GradientDrawable) circleView.getDrawable()).setColor(chosenColor);
	}

	@Override
	public void onNonCenterPosition(boolean animate) {
		((GradientDrawable) circleView.getDrawable()).setColor(grayColor);
		nameView.setAlpha(dimmedAlpha);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Both views must be found here before any proximity callback, which casts the circle's
		// drawable to GradientDrawable.
		circleView = findViewById(R.id.circle);
		nameView = findViewById(R.id.name);
	}

	public void setChosenCircleColor(int color) {
		chosenColor = color;
	}
}
