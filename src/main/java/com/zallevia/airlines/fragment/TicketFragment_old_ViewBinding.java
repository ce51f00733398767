/*
 * Connects a TicketFragment_old to the views in its layout: each required id is looked up in the
 * root view, cast, and written into the fragment's fields, and nine views get click listeners that
 * all forward to the fragment's onClick(View). The View fields of this class remember which views
 * carry those listeners. unbind() reverses the work, nulling the fragment's fields and removing
 * each listener, and is allowed exactly once per instance.
 */
package com.zallevia.airlines.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallevia.airlines.R;

/**
 * State lives from the constructor until unbind(): the fragment in target and the nine views whose
 * listeners must later be removed.
 */
public class TicketFragment_old_ViewBinding implements Unbinder {
  /**
   * Non-null means bound; unbind() sets it to null and checks it on entry to refuse a repeat call.
   */
  private TicketFragment_old target;

  /**
   * These View fields are read only by unbind(); five of them (the wrapper views and btn_confirm)
   * are never copied into the fragment, so the listener can only be reached through them.
   */
  private View btnSwapView;

  private View btnOneWayView;

  private View btnRoundTripView;

  private View imgAdTicketView;

  private View fromWrapperView;

  private View toWrapperView;

  private View dateRangeWrapperView;

  private View peppleClassWrapperView;

  private View btnConfirmView;

  /**
   * Annotated for the main thread because it reads the view tree and installs listeners.
   */
  @UiThread
  public TicketFragment_old_ViewBinding(final TicketFragment_old target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is not found in source or
    // the view has a different class, naming the field from the description string; fields set on
    // earlier lines stay assigned when a later lookup throws.
    target.btn_from = Utils.findRequiredViewAsType(source, R.id.btn_from, "field 'btn_from'", TextView.class);
    target.btn_to = Utils.findRequiredViewAsType(source, R.id.btn_to, "field 'btn_to'", TextView.class);
    View view;
    // Fetched as a plain View first, then cast, because the one object is both stored in btn_swap
    // and given a listener through btnSwapView.
    view = Utils.findRequiredView(source, R.id.btn_swap, "field 'btn_swap' and method 'onClick'");
    target.btn_swap = Utils.castView(view, R.id.btn_swap, "field 'btn_swap'", LinearLayout.class);
    btnSwapView = view;
    // Every listener forwards to target.onClick(v), so that single method decides what to do from
    // the clicked view, e.g. comparing v.getId() with R.id.btn_one_way. The debouncing wrapper
    // ignores clicks that come in before the previous click has been released, so a rapid double
    // tap becomes one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.btn_from_sub = Utils.findRequiredViewAsType(source, R.id.btn_from_sub, "field 'btn_from_sub'", TextView.class);
    target.btn_to_sub = Utils.findRequiredViewAsType(source, R.id.btn_to_sub, "field 'btn_to_sub'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_one_way, "field 'btn_one_way' and method 'onClick'");
    target.btn_one_way = Utils.castView(view, R.id.btn_one_way, "field 'btn_one_way'", Button.class);
    btnOneWayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_round_trip, "field 'btn_round_trip' and method 'onClick'");
    target.btn_round_trip = Utils.castView(view, R.id.btn_round_trip, "field 'btn_round_trip'", Button.class);
    btnRoundTripView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.text_outbound_date = Utils.findRequiredViewAsType(source, R.id.text_outbound_date, "field 'text_outbound_date'", TextView.class);
    target.text_wave = Utils.findRequiredViewAsType(source, R.id.text_wave, "field 'text_wave'", TextView.class);
    target.text_inbound_date = Utils.findRequiredViewAsType(source, R.id.text_inbound_date, "field 'text_inbound_date'", TextView.class);
    target.text_adults = Utils.findRequiredViewAsType(source, R.id.text_adults, "field 'text_adults'", TextView.class);
    target.text_children = Utils.findRequiredViewAsType(source, R.id.text_children, "field 'text_children'", TextView.class);
    target.text_infants = Utils.findRequiredViewAsType(source, R.id.text_infants, "field 'text_infants'", TextView.class);
    target.text_cabin_class = Utils.findRequiredViewAsType(source, R.id.text_cabin_class, "field 'text_cabin_class'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_ad_ticket, "field 'img_ad_ticket' and method 'onClick'");
    target.img_ad_ticket = Utils.castView(view, R.id.img_ad_ticket, "field 'img_ad_ticket'", ImageView.class);
    imgAdTicketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.card_ad_ticket = Utils.findRequiredViewAsType(source, R.id.card_ad_ticket, "field 'card_ad_ticket'", CardView.class);
    target.recycler_ticket_history = Utils.findRequiredViewAsType(source, R.id.recycler_ticket_history, "field 'recycler_ticket_history'", RecyclerView.class);
    target.text_count = Utils.findRequiredViewAsType(source, R.id.text_count, "field 'text_count'", TextView.class);
    target.ticket_text_wrapper = Utils.findRequiredViewAsType(source, R.id.ticket_text_wrapper, "field 'ticket_text_wrapper'", ConstraintLayout.class);
    // From here on the views are bound for clicks only; the fragment gets no field for them.
    view = Utils.findRequiredView(source, R.id.from_wrapper, "method 'onClick'");
    fromWrapperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_wrapper, "method 'onClick'");
    toWrapperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.date_range_wrapper, "method 'onClick'");
    dateRangeWrapperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pepple_class_wrapper, "method 'onClick'");
    peppleClassWrapperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Marked CallSuper so an override still clears the fields and listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    TicketFragment_old target = this.target;
    // Guards against unbinding twice; the check works because the line after it nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before any other step, so the object counts as unbound even if a later line throws.
    this.target = null;

    // Releases all 19 view references the constructor wrote into the fragment, so none of them
    // survive the layout they came from.
    target.btn_from = null;
    target.btn_to = null;
    target.btn_swap = null;
    target.btn_from_sub = null;
    target.btn_to_sub = null;
    target.btn_one_way = null;
    target.btn_round_trip = null;
    target.text_outbound_date = null;
    target.text_wave = null;
    target.text_inbound_date = null;
    target.text_adults = null;
    target.text_children = null;
    target.text_infants = null;
    target.text_cabin_class = null;
    target.img_ad_ticket = null;
    target.card_ad_ticket = null;
    target.recycler_ticket_history = null;
    target.text_count = null;
    target.ticket_text_wrapper = null;

    // The listeners hold target through their anonymous classes; removing them breaks the path
    // from each view back to the fragment before the view field is dropped.
    btnSwapView.setOnClickListener(null);
    btnSwapView = null;
    btnOneWayView.setOnClickListener(null);
    btnOneWayView = null;
    btnRoundTripView.setOnClickListener(null);
    btnRoundTripView = null;
    imgAdTicketView.setOnClickListener(null);
    imgAdTicketView = null;
    fromWrapperView.setOnClickListener(null);
    fromWrapperView = null;
    toWrapperView.setOnClickListener(null);
    toWrapperView = null;
    dateRangeWrapperView.setOnClickListener(null);
    dateRangeWrapperView = null;
    peppleClassWrapperView.setOnClickListener(null);
    peppleClassWrapperView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
