/*
 * Assigns the header holder's two text views from the inflated header card and clears them on
 * unbind. Lookup works the same way as for the fare card: a missing id or a wrong type fails at
 * bind time.
 */
package com.zallevia.airlines.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallevia.airlines.R;

public class DailyPriceRecyclerViewAdapter$ViewHolderHeader_ViewBinding implements Unbinder {
  private DailyPriceRecyclerViewAdapter.ViewHolderHeader target;

  @UiThread
  public DailyPriceRecyclerViewAdapter$ViewHolderHeader_ViewBinding(
      DailyPriceRecyclerViewAdapter.ViewHolderHeader target, View source) {
    this.target = target;

    target.text_week = Utils.findRequiredViewAsType(source, R.id.text_week, "field 'text_week'", TextView.class);
    target.text_period = Utils.findRequiredViewAsType(source, R.id.text_period, "field 'text_period'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyPriceRecyclerViewAdapter.ViewHolderHeader target = this.target;
    // After the first unbind the reference is null, so a repeated unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_week = null;
    target.text_period = null;
  }
}
