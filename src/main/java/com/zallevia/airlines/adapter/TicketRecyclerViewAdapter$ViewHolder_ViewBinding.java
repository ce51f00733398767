/*
 * Fills a TicketRecyclerViewAdapter.ViewHolder's view fields from an inflated card and later
 * clears them. The constructor looks up each view by id under the given source view and assigns it
 * to the matching holder field. unbind nulls those same fields and can succeed only once per
 * binding.
 */
package com.zallevia.airlines.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallevia.airlines.R;

/**
 * Unbinder is the ButterKnife interface whose unbind releases the view references set up here.
 */
public class TicketRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder whose fields get filled. unbind sets it to null, and that null also serves
   * as the marker that the bindings are already cleared.
   */
  private TicketRecyclerViewAdapter.ViewHolder target;

  /**
   * Must run on the UI thread. Each lookup requires the view to exist under source and to be of
   * the given class, or ButterKnife throws with the quoted field name in its message. So a change
   * to the card_ticket layout that drops or retypes one of these ids fails here, when the holder
   * is created.
   */
  @UiThread
  public TicketRecyclerViewAdapter$ViewHolder_ViewBinding(TicketRecyclerViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.card_view = Utils.findRequiredViewAsType(source, R.id.card_ticket, "field 'card_view'", LinearLayout.class);
    target.txt_price = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txt_price'", TextView.class);
    target.txt_outbound_period = Utils.findRequiredViewAsType(source, R.id.txt_outbound_period, "field 'txt_outbound_period'", TextView.class);
    target.txt_outbound_stop = Utils.findRequiredViewAsType(source, R.id.txt_outbound_stop, "field 'txt_outbound_stop'", TextView.class);
    target.txt_outbound_time_from = Utils.findRequiredViewAsType(source, R.id.txt_outbound_time_from, "field 'txt_outbound_time_from'", TextView.class);
    target.txt_outbound_time_to = Utils.findRequiredViewAsType(source, R.id.txt_outbound_time_to, "field 'txt_outbound_time_to'", TextView.class);
    target.txt_outbound_from = Utils.findRequiredViewAsType(source, R.id.txt_outbound_from, "field 'txt_outbound_from'", TextView.class);
    target.txt_outbound_to = Utils.findRequiredViewAsType(source, R.id.txt_outbound_to, "field 'txt_outbound_to'", TextView.class);
    target.img_outbound_carrier = Utils.findRequiredViewAsType(source, R.id.img_outbound_carrier, "field 'img_outbound_carrier'", ImageView.class);
    // The inbound container is bound as a LinearLayout because the adapter shows or hides the
    // whole inbound leg through this one view.
    target.inbound_wrapper = Utils.findRequiredViewAsType(source, R.id.inbound_wrapper, "field 'inbound_wrapper'", LinearLayout.class);
    target.txt_inbound_period = Utils.findRequiredViewAsType(source, R.id.txt_inbound_period, "field 'txt_inbound_period'", TextView.class);
    target.txt_inbound_stop = Utils.findRequiredViewAsType(source, R.id.txt_inbound_stop, "field 'txt_inbound_stop'", TextView.class);
    target.txt_inbound_time_from = Utils.findRequiredViewAsType(source, R.id.txt_inbound_time_from, "field 'txt_inbound_time_from'", TextView.class);
    target.txt_inbound_time_to = Utils.findRequiredViewAsType(source, R.id.txt_inbound_time_to, "field 'txt_inbound_time_to'", TextView.class);
    target.txt_inbound_from = Utils.findRequiredViewAsType(source, R.id.txt_inbound_from, "field 'txt_inbound_from'", TextView.class);
    target.txt_inbound_to = Utils.findRequiredViewAsType(source, R.id.txt_inbound_to, "field 'txt_inbound_to'", TextView.class);
    target.text_agent_count = Utils.findRequiredViewAsType(source, R.id.text_agent_count, "field 'text_agent_count'", TextView.class);
    target.img_inbound_carrier = Utils.findRequiredViewAsType(source, R.id.img_inbound_carrier, "field 'img_inbound_carrier'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketRecyclerViewAdapter.ViewHolder target = this.target;
    // A second unbind throws IllegalStateException because target is already null, rather than
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the card's views, so the holder must
    // not touch them after this.
    target.card_view = null;
    target.txt_price = null;
    target.txt_outbound_period = null;
    target.txt_outbound_stop = null;
    target.txt_outbound_time_from = null;
    target.txt_outbound_time_to = null;
    target.txt_outbound_from = null;
    target.txt_outbound_to = null;
    target.img_outbound_carrier = null;
    target.inbound_wrapper = null;
    target.txt_inbound_period = null;
    target.txt_inbound_stop = null;
    target.txt_inbound_time_from = null;
    target.txt_inbound_time_to = null;
    target.txt_inbound_from = null;
    target.txt_inbound_to = null;
    target.text_agent_count = null;
    target.img_inbound_carrier = null;
  }
}
