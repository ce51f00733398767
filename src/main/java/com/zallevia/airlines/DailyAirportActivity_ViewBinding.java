/*
 * Connects DailyAirportActivity's eight view fields to views found by id under a root view, and
 * wires the close button to onViewClicked through a debouncing click listener. The button view is
 * also kept in a field of its own, because unbind must remove that listener after clearing the
 * activity's fields. Construction must run after the layout is set, and unbind may run only once.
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

public class DailyAirportActivity_ViewBinding implements Unbinder {
  private DailyAirportActivity target;

  /**
   * Kept only so unbind can detach the close button's click listener.
   */
  private View view7f090074;

  @UiThread
  public DailyAirportActivity_ViewBinding(DailyAirportActivity target) {
    // Without a root, the activity's decor view is searched, so the activity's layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DailyAirportActivity_ViewBinding(final DailyAirportActivity target, View source) {
    this.target = target;

    View view;
    target.scroll_daily_airport = Utils.findRequiredViewAsType(source, R.id.scroll_daily_airport, "field 'scroll_daily_airport'", NestedScrollView.class);
    target.toolbar_border = Utils.findRequiredView(source, R.id.toolbar_border, "field 'toolbar_border'");
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    // The close button is first looked up as a plain View so the same reference can take the
    // listener, then cast to ImageButton for the field. A missing id or wrong type throws with the
    // quoted description.
    view = Utils.findRequiredView(source, R.id.btn_close_header, "field 'btn_close_header' and method 'onViewClicked'");
    target.btn_close_header = Utils.castView(view, R.id.btn_close_header, "field 'btn_close_header'", ImageButton.class);
    view7f090074 = view;
    // The debouncing listener drops taps that arrive before the previous one has been released, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.wrapper_big_title = Utils.findRequiredViewAsType(source, R.id.wrapper_big_title, "field 'wrapper_big_title'", LinearLayout.class);
    target.recycler_from_airport = Utils.findRequiredViewAsType(source, R.id.recycler_from_airport, "field 'recycler_from_airport'", RecyclerView.class);
    target.recycler_to_airport = Utils.findRequiredViewAsType(source, R.id.recycler_to_airport, "field 'recycler_to_airport'", RecyclerView.class);
    target.text_big_title = Utils.findRequiredViewAsType(source, R.id.text_big_title, "field 'text_big_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyAirportActivity target = this.target;
    // A second unbind throws instead of acting on a cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scroll_daily_airport = null;
    target.toolbar_border = null;
    target.toolbar_title = null;
    target.btn_close_header = null;
    target.wrapper_big_title = null;
    target.recycler_from_airport = null;
    target.recycler_to_airport = null;
    target.text_big_title = null;

    // Removing the listener means a later tap on the button can no longer reach onViewClicked on
    // the unbound activity.
    view7f090074.setOnClickListener(null);
    view7f090074 = null;
  }
}
