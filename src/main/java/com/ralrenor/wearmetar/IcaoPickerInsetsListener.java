/*
 * On round screens, stores a positive bottom system inset as the view's tag so
 * IcaoPickerLayoutListener can raise the button by that amount, then lets the view apply the
 * insets as usual.
 */
package com.ralrenor.wearmetar;

import android.view.View;
import android.view.WindowInsets;

class IcaoPickerInsetsListener
  implements View.OnApplyWindowInsetsListener
{
  IcaoPickerInsetsListener(IcaoPickerActivity icaoPickerActivity)
  {
    activity = icaoPickerActivity;
  }
  
  final IcaoPickerActivity activity;

  @Override
  public WindowInsets onApplyWindowInsets(View view, WindowInsets insets)
  {
    if (insets.isRound())
    {
      int bottomInset = insets.getSystemWindowInsetBottom();
      if (bottomInset > 0) {
        view.setTag(bottomInset);
      }
    }
    return view.onApplyWindowInsets(insets);
  }
}
