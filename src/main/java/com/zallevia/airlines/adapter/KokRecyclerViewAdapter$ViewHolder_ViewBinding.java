/*
 * Connects the fifteen view fields of a ticket card (airports, times, date, price and status pill)
 * to views in the card layout, and releases them later. ButterKnife.bind in the holder's
 * constructor finds this class by the holder's binary name with "_ViewBinding" appended and runs
 * its constructor. unbind clears all fields and can run only once.
 */
package com.zallevia.airlines.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallevia.airlines.R;
import com.zallevia.airlines.widget.NotoTextBoldView;
import com.zallevia.airlines.widget.NotoTextView;

public class KokRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private KokRecyclerViewAdapter.ViewHolder target;

  /**
   * Must run on the main thread, since it reads the view tree of the inflated card.
   */
  @UiThread
  public KokRecyclerViewAdapter$ViewHolder_ViewBinding(KokRecyclerViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.img_logo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'img_logo'", ImageView.class);
    // toolbar_border is taken as a plain View, so only its presence is checked. The other lookups
    // also check the type, which must match the holder's declared field types, including the two
    // Noto text view classes.
    target.toolbar_border = Utils.findRequiredView(source, R.id.toolbar_border, "field 'toolbar_border'");
    target.text_from_airport_kor = Utils.findRequiredViewAsType(source, R.id.text_from_airport_kor, "field 'text_from_airport_kor'", TextView.class);
    target.text_to_airport_kor = Utils.findRequiredViewAsType(source, R.id.text_to_airport_kor, "field 'text_to_airport_kor'", TextView.class);
    target.text_from_airport = Utils.findRequiredViewAsType(source, R.id.text_from_airport, "field 'text_from_airport'", NotoTextView.class);
    target.img_arrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'img_arrow'", ImageView.class);
    target.text_to_airport = Utils.findRequiredViewAsType(source, R.id.text_to_airport, "field 'text_to_airport'", NotoTextBoldView.class);
    target.text_from_time = Utils.findRequiredViewAsType(source, R.id.text_from_time, "field 'text_from_time'", TextView.class);
    target.text_period = Utils.findRequiredViewAsType(source, R.id.text_period, "field 'text_period'", TextView.class);
    target.text_to_time = Utils.findRequiredViewAsType(source, R.id.text_to_time, "field 'text_to_time'", TextView.class);
    target.text_pill = Utils.findRequiredViewAsType(source, R.id.text_pill, "field 'text_pill'", TextView.class);
    target.text_boarding_date = Utils.findRequiredViewAsType(source, R.id.text_boarding_date, "field 'text_boarding_date'", TextView.class);
    target.text_airlines = Utils.findRequiredViewAsType(source, R.id.text_airlines, "field 'text_airlines'", TextView.class);
    target.text_won = Utils.findRequiredViewAsType(source, R.id.text_won, "field 'text_won'", TextView.class);
    target.text_price = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'text_price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and nulled before the fields, so a second call throws the stated
    // IllegalStateException instead of clearing again. Subclasses that override unbind must call
    // super.
    KokRecyclerViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field keeps the views from staying reachable through a holder that outlives
    // them.
    target.img_logo = null;
    target.toolbar_border = null;
    target.text_from_airport_kor = null;
    target.text_to_airport_kor = null;
    target.text_from_airport = null;
    target.img_arrow = null;
    target.text_to_airport = null;
    target.text_from_time = null;
    target.text_period = null;
    target.text_to_time = null;
    target.text_pill = null;
    target.text_boarding_date = null;
    target.text_airlines = null;
    target.text_won = null;
    target.text_price = null;
  }
}
