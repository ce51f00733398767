/*
 * Connects DailyInfoActivity's view fields to the views of its layout and sends taps on six of
 * those views to its single onViewClicked(View) handler. The constructor looks up each view by id,
 * casts it to the field's type and stores it on the activity. It also keeps a private reference to
 * each clickable view so that its listener can be removed later. unbind() reverses all of this: it
 * nulls every assigned field, detaches the six listeners and makes the binding unusable, so it can
 * run only once.
 */
package com.zallevia.airlines;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallevia.airlines.widget.NotoTextBoldView;
import com.zallevia.airlines.widget.NotoTextView;
import com.google.android.gms.ads.AdView;

public class DailyInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind() sets this to null, which is how a second unbind()
   * call is detected.
   */
  private DailyInfoActivity target;

  /**
   * These six fields hold the views that received click listeners. They exist only so unbind() can
   * detach those listeners, because the activity fields do not include the search button.
   */
  private View viewImgBg;
  private View viewBtnCloseHeader;
  private View viewBtnCloseToolbar;
  private View viewBtnInbound;
  private View viewImgScroll;
  private View viewBtnSearch;

  @UiThread
  public DailyInfoActivity_ViewBinding(DailyInfoActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // window. The activity's content view must already be set, or the first lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DailyInfoActivity_ViewBinding(final DailyInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the description string when the id
    // is absent under source. A layout missing any of these views therefore fails here instead of
    // leaving a null field.
    view = Utils.findRequiredView(source, R.id.img_bg, "field 'img_bg' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView. The same untyped view is then reused
    // below for the listener and the saved reference.
    target.img_bg = Utils.castView(view, R.id.img_bg, "field 'img_bg'", ImageView.class);
    viewImgBg = view;
    // Each listener captures the final target and passes the tapped view on, so onViewClicked must
    // tell the six sources apart from its argument. The debouncing base class drops taps that
    // repeat in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in one call. A wrong type or a missing
    // id throws at this point.
    target.frame_header = Utils.findRequiredViewAsType(source, R.id.frame_header, "field 'frame_header'", FrameLayout.class);
    target.scroll_daily = Utils.findRequiredViewAsType(source, R.id.scroll_daily, "field 'scroll_daily'", ScrollView.class);
    // view_status is stored as a plain View, so no cast check applies to it.
    target.view_status = Utils.findRequiredView(source, R.id.view_status, "field 'view_status'");
    view = Utils.findRequiredView(source, R.id.btn_close_header, "field 'btn_close_header' and method 'onViewClicked'");
    target.btn_close_header = Utils.castView(view, R.id.btn_close_header, "field 'btn_close_header'", ImageButton.class);
    viewBtnCloseHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close_toolbar, "field 'btn_close_toolbar' and method 'onViewClicked'");
    target.btn_close_toolbar = Utils.castView(view, R.id.btn_close_toolbar, "field 'btn_close_toolbar'", ImageButton.class);
    viewBtnCloseToolbar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.text_state = Utils.findRequiredViewAsType(source, R.id.text_state, "field 'text_state'", NotoTextView.class);
    target.text_boarding_date = Utils.findRequiredViewAsType(source, R.id.text_boarding_date, "field 'text_boarding_date'", TextView.class);
    target.text_price = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'text_price'", TextView.class);
    target.text_low_price = Utils.findRequiredViewAsType(source, R.id.text_low_price, "field 'text_low_price'", TextView.class);
    target.text_high_price = Utils.findRequiredViewAsType(source, R.id.text_high_price, "field 'text_high_price'", TextView.class);
    target.text_airlines = Utils.findRequiredViewAsType(source, R.id.text_airlines, "field 'text_airlines'", TextView.class);
    // Field names and ids are paired explicitly here, as with textWon and text_won. Renaming
    // either one means editing both this line and unbind().
    target.textWon = Utils.findRequiredViewAsType(source, R.id.text_won, "field 'textWon'", TextView.class);
    target.img_logo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'img_logo'", ImageView.class);
    target.img_low_badge = Utils.findRequiredViewAsType(source, R.id.img_low_badge, "field 'img_low_badge'", ImageView.class);
    target.wrapper_outbound_calendar = Utils.findRequiredViewAsType(source, R.id.wrapper_outbound_calendar, "field 'wrapper_outbound_calendar'", LinearLayout.class);
    target.frame_fixed_header = Utils.findRequiredViewAsType(source, R.id.frame_fixed_header, "field 'frame_fixed_header'", FrameLayout.class);
    target.text_from_airport_kor = Utils.findRequiredViewAsType(source, R.id.text_from_airport_kor, "field 'text_from_airport_kor'", TextView.class);
    target.text_from_airport_eng = Utils.findRequiredViewAsType(source, R.id.text_from_airport_eng, "field 'text_from_airport_eng'", NotoTextBoldView.class);
    target.text_to_airport_kor = Utils.findRequiredViewAsType(source, R.id.text_to_airport_kor, "field 'text_to_airport_kor'", TextView.class);
    target.text_to_airport_eng = Utils.findRequiredViewAsType(source, R.id.text_to_airport_eng, "field 'text_to_airport_eng'", NotoTextBoldView.class);
    target.const_header = Utils.findRequiredViewAsType(source, R.id.const_header, "field 'const_header'", ConstraintLayout.class);
    target.wrapper_toolbar = Utils.findRequiredViewAsType(source, R.id.wrapper_toolbar, "field 'wrapper_toolbar'", ConstraintLayout.class);
    target.ad_view_daily = Utils.findRequiredViewAsType(source, R.id.ad_view_daily, "field 'ad_view_daily'", AdView.class);
    view = Utils.findRequiredView(source, R.id.btn_inbound, "field 'btn_inbound' and method 'onViewClicked'");
    target.btn_inbound = Utils.castView(view, R.id.btn_inbound, "field 'btn_inbound'", Button.class);
    viewBtnInbound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wrapper_inbound_calendar = Utils.findRequiredViewAsType(source, R.id.wrapper_inbound_calendar, "field 'wrapper_inbound_calendar'", LinearLayout.class);
    target.wrapper_inbound = Utils.findRequiredViewAsType(source, R.id.wrapper_inbound, "field 'wrapper_inbound'", LinearLayout.class);
    target.layout_daily = Utils.findRequiredViewAsType(source, R.id.layout_daily, "field 'layout_daily'", ConstraintLayout.class);
    target.frame_bottom = Utils.findRequiredViewAsType(source, R.id.frame_bottom, "field 'frame_bottom'", FrameLayout.class);
    target.text_pill = Utils.findRequiredViewAsType(source, R.id.text_pill, "field 'text_pill'", TextView.class);
    target.text_state_from = Utils.findRequiredViewAsType(source, R.id.text_state_from, "field 'text_state_from'", TextView.class);
    target.text_state_to = Utils.findRequiredViewAsType(source, R.id.text_state_to, "field 'text_state_to'", TextView.class);
    target.text_price_sum = Utils.findRequiredViewAsType(source, R.id.text_price_sum, "field 'text_price_sum'", TextView.class);
    target.const_goto = Utils.findRequiredViewAsType(source, R.id.const_goto, "field 'const_goto'", ConstraintLayout.class);
    target.img_pill_header = Utils.findRequiredViewAsType(source, R.id.img_pill_header, "field 'img_pill_header'", ImageView.class);
    target.img_pill_bottom = Utils.findRequiredViewAsType(source, R.id.img_pill_bottom, "field 'img_pill_bottom'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_scroll, "field 'img_scroll' and method 'onViewClicked'");
    target.img_scroll = Utils.castView(view, R.id.img_scroll, "field 'img_scroll'", ImageView.class);
    viewImgScroll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.text_inbound = Utils.findRequiredViewAsType(source, R.id.text_inbound, "field 'text_inbound'", TextView.class);
    target.rel_inbound = Utils.findRequiredViewAsType(source, R.id.rel_inbound, "field 'rel_inbound'", RelativeLayout.class);
    target.text_date = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'text_date'", TextView.class);
    target.wrapper_outbound = Utils.findRequiredViewAsType(source, R.id.wrapper_outbound, "field 'wrapper_outbound'", LinearLayout.class);
    // btn_search has no activity field, so its description names only the method. Its view is kept
    // solely in viewBtnSearch for unbind().
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
    viewBtnSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyInfoActivity target = this.target;
    // Reading target into a local and then clearing it makes a second unbind() call throw instead
    // of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field assigned in the constructor lets the activity drop its view references.
    // A field added to the constructor needs a matching line here.
    target.img_bg = null;
    target.frame_header = null;
    target.scroll_daily = null;
    target.view_status = null;
    target.btn_close_header = null;
    target.btn_close_toolbar = null;
    target.text_state = null;
    target.text_boarding_date = null;
    target.text_price = null;
    target.text_low_price = null;
    target.text_high_price = null;
    target.text_airlines = null;
    target.textWon = null;
    target.img_logo = null;
    target.img_low_badge = null;
    target.wrapper_outbound_calendar = null;
    target.frame_fixed_header = null;
    target.text_from_airport_kor = null;
    target.text_from_airport_eng = null;
    target.text_to_airport_kor = null;
    target.text_to_airport_eng = null;
    target.const_header = null;
    target.wrapper_toolbar = null;
    target.ad_view_daily = null;
    target.btn_inbound = null;
    target.wrapper_inbound_calendar = null;
    target.wrapper_inbound = null;
    target.layout_daily = null;
    target.frame_bottom = null;
    target.text_pill = null;
    target.text_state_from = null;
    target.text_state_to = null;
    target.text_price_sum = null;
    target.const_goto = null;
    target.img_pill_header = null;
    target.img_pill_bottom = null;
    target.img_scroll = null;
    target.text_inbound = null;
    target.rel_inbound = null;
    target.text_date = null;
    target.wrapper_outbound = null;

    // The listeners reach the activity through the captured target, so removing them stops the
    // views from keeping it reachable. None of these six fields is null here, because the
    // constructor either set all of them or threw.
    viewImgBg.setOnClickListener(null);
    viewImgBg = null;
    viewBtnCloseHeader.setOnClickListener(null);
    viewBtnCloseHeader = null;
    viewBtnCloseToolbar.setOnClickListener(null);
    viewBtnCloseToolbar = null;
    viewBtnInbound.setOnClickListener(null);
    viewBtnInbound = null;
    viewImgScroll.setOnClickListener(null);
    viewImgScroll = null;
    viewBtnSearch.setOnClickListener(null);
    viewBtnSearch = null;
  }
}
