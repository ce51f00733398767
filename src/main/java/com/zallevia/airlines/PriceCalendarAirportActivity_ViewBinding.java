/*
 * Binds PriceCalendarAirportActivity's annotated view fields to views in a given view tree and
 * sends taps on the close button to onViewClicked. The one-argument constructor uses the
 * activity's window decor view as that tree. Every lookup is required, so a missing id or a view
 * of the wrong type fails at bind time with a message naming the field. unbind reverses each
 * assignment, detaches the click listener, and may run only once.
 */
package com.zallevia.airlines;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PriceCalendarAirportActivity_ViewBinding implements Unbinder {
  private PriceCalendarAirportActivity target;

  /**
   * Holds the close button so unbind can remove the click listener it was given.
   */
  private View view7f090074;

  @UiThread
  public PriceCalendarAirportActivity_ViewBinding(PriceCalendarAirportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PriceCalendarAirportActivity_ViewBinding(final PriceCalendarAirportActivity target,
      View source) {
    this.target = target;

    View view;
    target.recycler_from = Utils.findRequiredViewAsType(source, R.id.recycler_from, "field 'recycler_from'", RecyclerView.class);
    target.recycler_to = Utils.findRequiredViewAsType(source, R.id.recycler_to, "field 'recycler_to'", RecyclerView.class);
    target.nested_option = Utils.findRequiredViewAsType(source, R.id.nested_option, "field 'nested_option'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.btn_close_header, "field 'btn_close_header' and method 'onViewClicked'");
    target.btn_close_header = Utils.castView(view, R.id.btn_close_header, "field 'btn_close_header'", ImageButton.class);
    view7f090074 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, so a quick
    // double tap does not call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    // toolbar_border is a plain View, so no type check or cast is needed.
    target.toolbar_border = Utils.findRequiredView(source, R.id.toolbar_border, "field 'toolbar_border'");
    target.wrapper_big_title = Utils.findRequiredViewAsType(source, R.id.wrapper_big_title, "field 'wrapper_big_title'", LinearLayout.class);
    target.text_sub_title = Utils.findRequiredViewAsType(source, R.id.text_sub_title, "field 'text_sub_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PriceCalendarAirportActivity target = this.target;
    // A second call throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_from = null;
    target.recycler_to = null;
    target.nested_option = null;
    target.btn_close_header = null;
    target.toolbar_title = null;
    target.toolbar_border = null;
    target.wrapper_big_title = null;
    target.text_sub_title = null;

    // Detaching the listener drops its reference to the activity held by the button.
    view7f090074.setOnClickListener(null);
    view7f090074 = null;
  }
}
