/*
 * Assigns the ten view fields of the fare card holder. Each id is looked up under the inflated
 * card and cast to the field's declared widget type; unbind clears the fields again. The holder
 * reference is kept only so unbind can reach the same fields, and once it is nulled the binding is
 * used up.
 */
package com.zallevia.airlines.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallevia.airlines.R;

public class DailyPriceRecyclerViewAdapter$ViewHolderContent_ViewBinding implements Unbinder {
  private DailyPriceRecyclerViewAdapter.ViewHolderContent target;

  @UiThread
  public DailyPriceRecyclerViewAdapter$ViewHolderContent_ViewBinding(
      DailyPriceRecyclerViewAdapter.ViewHolderContent target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception that names the field when the id is absent or the
    // view is of another type. The card layout must therefore contain all ten ids with matching
    // widget classes.
    target.img_airport = Utils.findRequiredViewAsType(source, R.id.img_airport, "field 'img_airport'", ImageView.class);
    target.img_airlines = Utils.findRequiredViewAsType(source, R.id.img_airlines, "field 'img_airlines'", ImageView.class);
    target.img_low_badge = Utils.findRequiredViewAsType(source, R.id.img_low_badge, "field 'img_low_badge'", ImageView.class);
    target.text_date = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'text_date'", TextView.class);
    target.text_won = Utils.findRequiredViewAsType(source, R.id.text_won, "field 'text_won'", TextView.class);
    target.text_price = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'text_price'", TextView.class);
    target.text_state_eng = Utils.findRequiredViewAsType(source, R.id.text_state_eng, "field 'text_state_eng'", TextView.class);
    target.text_state_kor = Utils.findRequiredViewAsType(source, R.id.text_state_kor, "field 'text_state_kor'", TextView.class);
    target.wrapper_to_airport = Utils.findRequiredViewAsType(source, R.id.wrapper_to_airport, "field 'wrapper_to_airport'", LinearLayout.class);
    target.card_to_airport = Utils.findRequiredViewAsType(source, R.id.card_to_airport, "field 'card_to_airport'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyPriceRecyclerViewAdapter.ViewHolderContent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so a second call fails the check above and
    // throws.
    this.target = null;

    target.img_airport = null;
    target.img_airlines = null;
    target.img_low_badge = null;
    target.text_date = null;
    target.text_won = null;
    target.text_price = null;
    target.text_state_eng = null;
    target.text_state_kor = null;
    target.wrapper_to_airport = null;
    target.card_to_airport = null;
  }
}
