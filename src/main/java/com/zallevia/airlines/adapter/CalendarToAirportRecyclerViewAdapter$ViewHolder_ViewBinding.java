/*
 * Attaches and detaches the text, card and wrapper fields of a
 * CalendarToAirportRecyclerViewAdapter.ViewHolder. The constructor finds each view by id in the
 * item view and stores it in the holder, and unbind nulls all three fields so the holder no longer
 * keeps the views.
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

public class CalendarToAirportRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CalendarToAirportRecyclerViewAdapter.ViewHolder target;

  @UiThread
  public CalendarToAirportRecyclerViewAdapter$ViewHolder_ViewBinding(
      CalendarToAirportRecyclerViewAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the item view or the view has a different type,
    // and the error message names the field.
    target.text_to_airport = Utils.findRequiredViewAsType(source, R.id.text_to_airport, "field 'text_to_airport'", TextView.class);
    target.card_to_airport = Utils.findRequiredViewAsType(source, R.id.card_to_airport, "field 'card_to_airport'", CardView.class);
    target.wrapper_to_airport = Utils.findRequiredViewAsType(source, R.id.wrapper_to_airport, "field 'wrapper_to_airport'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarToAirportRecyclerViewAdapter.ViewHolder target = this.target;
    // This guard makes a second unbind on the same binding fail, because the first call already
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_to_airport = null;
    target.card_to_airport = null;
    target.wrapper_to_airport = null;
  }
}
