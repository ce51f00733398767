/*
 * Attaches and detaches the card_view field of an AirportRecyclerViewAdapter.ViewHolder. The
 * constructor finds the CardView with id card_view inside the given item view and stores it in the
 * holder, and unbind sets that field back to null.
 */
package com.zallevia.airlines.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallevia.airlines.R;

public class AirportRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AirportRecyclerViewAdapter.ViewHolder target;

  @UiThread
  public AirportRecyclerViewAdapter$ViewHolder_ViewBinding(AirportRecyclerViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.card_view = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'card_view'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AirportRecyclerViewAdapter.ViewHolder target = this.target;
    // The first unbind nulls target, so a second call on the same binding object fails here
    // instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.card_view = null;
  }
}
