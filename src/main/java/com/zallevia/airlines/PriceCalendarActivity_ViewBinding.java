/*
 * Connects each annotated view field of PriceCalendarActivity to the view with the matching id,
 * and makes the booking button call onViewClicked. The constructor must run after setContentView
 * so the lookups succeed. The description strings passed to each lookup name the field or method
 * when a required view is absent. unbind reverses every assignment and may be called only once.
 */
package com.zallevia.airlines;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class PriceCalendarActivity_ViewBinding implements Unbinder {
  private PriceCalendarActivity target;

  /**
   * The booking button is held here so unbind can remove its listener without looking the view up
   * again.
   */
  private View btnBookingView;

  @UiThread
  public PriceCalendarActivity_ViewBinding(PriceCalendarActivity target) {
    // The window's decor view serves as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PriceCalendarActivity_ViewBinding(final PriceCalendarActivity target,
      View source) {
    this.target = target;

    View view;
    target.viewpager_calendar = Utils.findRequiredViewAsType(source, R.id.viewpager_calendar, "field 'viewpager_calendar'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_sub_title = Utils.findRequiredViewAsType(source, R.id.toolbar_sub_title, "field 'toolbar_sub_title'", TextView.class);
    target.text_history = Utils.findRequiredViewAsType(source, R.id.text_history, "field 'text_history'", TextView.class);
    // One lookup serves both the field and the click method, so the view is fetched untyped first
    // and cast separately.
    view = Utils.findRequiredView(source, R.id.btn_booking, "field 'btn_booking' and method 'onViewClicked'");
    target.btn_booking = Utils.castView(view, R.id.btn_booking, "field 'btn_booking'", Button.class);
    btnBookingView = view;
    // The debouncing listener suppresses rapid repeat taps, so a quick double tap does not open
    // the booking page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.calendarWrapper = Utils.findRequiredViewAsType(source, R.id.calendar_wrapper, "field 'calendarWrapper'", CoordinatorLayout.class);
    target.frame_calendar_bottom = Utils.findRequiredViewAsType(source, R.id.frame_calendar_bottom, "field 'frame_calendar_bottom'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PriceCalendarActivity target = this.target;
    // Clearing target first makes a second call fail fast instead of nulling fields on an activity
    // that is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager_calendar = null;
    target.tabs = null;
    target.toolbar_title = null;
    target.toolbar = null;
    target.toolbar_sub_title = null;
    target.text_history = null;
    target.btn_booking = null;
    target.calendarWrapper = null;
    target.frame_calendar_bottom = null;

    // Removing the listener drops the button's reference to the activity through the anonymous
    // listener.
    btnBookingView.setOnClickListener(null);
    btnBookingView = null;
  }
}
