/*
 * Connects the to-airport adapter's ViewHolder fields to views in its inflated card and clears
 * them on unbind. Its ids and field names are the text_from_airport, card_from_airport and
 * wrapper_from_airport set, the same ones the from-airport card uses. A missing id or a wrong
 * widget type fails during construction.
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

public class DailyToAirportRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DailyToAirportRecyclerViewAdapter.ViewHolder target;

  @UiThread
  public DailyToAirportRecyclerViewAdapter$ViewHolder_ViewBinding(
      DailyToAirportRecyclerViewAdapter.ViewHolder target, View source) {
    this.target = target;

    target.text_from_airport = Utils.findRequiredViewAsType(source, R.id.text_from_airport, "field 'text_from_airport'", TextView.class);
    target.card_from_airport = Utils.findRequiredViewAsType(source, R.id.card_from_airport, "field 'card_from_airport'", CardView.class);
    target.wrapper_from_airport = Utils.findRequiredViewAsType(source, R.id.wrapper_from_airport, "field 'wrapper_from_airport'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyToAirportRecyclerViewAdapter.ViewHolder target = this.target;
    // target is null after the first unbind, so calling unbind again throws rather than clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_from_airport = null;
    target.card_from_airport = null;
    target.wrapper_from_airport = null;
  }
}
