/*
 * Connects the three view fields of the from-airport adapter's ViewHolder to views inside an
 * inflated card, and later clears them. The constructor finds each id under the source view and
 * assigns it to the holder. unbind drops the holder reference and then the fields, so it can
 * succeed only once per binding.
 */
package com.zallevia.airlines.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallevia.airlines.R;

public class DailyFromAirportRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DailyFromAirportRecyclerViewAdapter.ViewHolder target;

  @UiThread
  public DailyFromAirportRecyclerViewAdapter$ViewHolder_ViewBinding(
      DailyFromAirportRecyclerViewAdapter.ViewHolder target, View source) {
    this.target = target;

    target.text_from_airport = Utils.findRequiredViewAsType(source, R.id.text_from_airport, "field 'text_from_airport'", TextView.class);
    target.card_from_airport = Utils.findRequiredViewAsType(source, R.id.card_from_airport, "field 'card_from_airport'", CardView.class);
    target.wrapper_from_airport = Utils.findRequiredViewAsType(source, R.id.wrapper_from_airport, "field 'wrapper_from_airport'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyFromAirportRecyclerViewAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_from_airport = null;
    target.card_from_airport = null;
    target.wrapper_from_airport = null;
  }
}
