/*
 * Connects the ticket-history card's ViewHolder fields to the views in an inflated item layout.
 * The constructor looks up each of the seven ids and stores the view, cast to its expected class,
 * in the holder, and unbind() sets them back to null. The two airport-code fields use the app's
 * Noto text view classes, so the layout must use exactly those view types.
 */
package com.zallevia.airlines.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallevia.airlines.R;
import com.zallevia.airlines.widget.NotoTextBoldView;
import com.zallevia.airlines.widget.NotoTextView;

public class MyPageTicketHistoryV1RecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind() sets it to null, which lets a repeated unbind be detected.
   */
  private MyPageTicketHistoryV1RecyclerViewAdapter.ViewHolder target;

  @UiThread
  public MyPageTicketHistoryV1RecyclerViewAdapter$ViewHolder_ViewBinding(
      MyPageTicketHistoryV1RecyclerViewAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another class makes findRequiredViewAsType throw with the field
    // name in the message, stopping ViewHolder construction.
    target.card_ticket_history = Utils.findRequiredViewAsType(source, R.id.card_ticket_history, "field 'card_ticket_history'", ConstraintLayout.class);
    target.text_from_airport_kor = Utils.findRequiredViewAsType(source, R.id.text_from_airport_kor, "field 'text_from_airport_kor'", TextView.class);
    target.text_from_airport = Utils.findRequiredViewAsType(source, R.id.text_from_airport, "field 'text_from_airport'", NotoTextView.class);
    target.img_trip_type = Utils.findRequiredViewAsType(source, R.id.img_trip_type, "field 'img_trip_type'", ImageView.class);
    target.text_period = Utils.findRequiredViewAsType(source, R.id.text_period, "field 'text_period'", TextView.class);
    target.text_to_airport_kor = Utils.findRequiredViewAsType(source, R.id.text_to_airport_kor, "field 'text_to_airport_kor'", TextView.class);
    target.text_to_airport = Utils.findRequiredViewAsType(source, R.id.text_to_airport, "field 'text_to_airport'", NotoTextBoldView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPageTicketHistoryV1RecyclerViewAdapter.ViewHolder target = this.target;
    // Calling unbind() twice throws on the second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.card_ticket_history = null;
    target.text_from_airport_kor = null;
    target.text_from_airport = null;
    target.img_trip_type = null;
    target.text_period = null;
    target.text_to_airport_kor = null;
    target.text_to_airport = null;
  }
}
