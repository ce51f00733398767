/*
 * Binds the promotion detail screen. Fifty-two views are looked up in the layout and assigned to
 * the activity's fields, and fifteen views get click listeners that all forward to the same
 * onViewClicked(View), which tells them apart by id. unbind nulls every field assigned here, then
 * removes each listener. The local view variable is reused for every clickable lookup, so each
 * clickable view is saved in its own slot before the next lookup overwrites it.
 */
package com.zallevia.airlines;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallevia.airlines.util.FeedRootRecyclerView;
import com.google.android.gms.ads.AdView;

public class PromotionInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. Its null state marks the binding as already
   * cleared.
   */
  private PromotionInfoActivity target;

  /**
   * One slot for each view that receives a listener, whether or not the activity also has a field
   * for it. The close, share and info-wrapper views are reached only for clicks, so these slots
   * are the only references unbind can use to detach their listeners.
   */
  private View viewBtnFavoriteToolbar;
  private View viewSwitchAlarm;
  private View viewBtnFavorite;
  private View viewBtnPriceCalendar;
  private View viewBtnGotoUrl;
  private View viewImgAdInfo;
  private View viewViewEmpty;
  private View viewBtnCloseToolbar;
  private View viewBtnCloseHeader;
  private View viewBtnShareToolbar;
  private View viewBtnShareHeader;
  private View viewWrapperInfo05;
  private View viewWrapperInfo01;
  private View viewWrapperInfo03;
  private View viewWrapperInfo04;

  @UiThread
  public PromotionInfoActivity_ViewBinding(PromotionInfoActivity target) {
    // Uses the window's decor view as the root, so the content view must be set before binding or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PromotionInfoActivity_ViewBinding(final PromotionInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is of another class. The
    // quoted text names the field in that error.
    target.frame_fixed_header = Utils.findRequiredViewAsType(source, R.id.frame_fixed_header, "field 'frame_fixed_header'", FrameLayout.class);
    target.frame_bottom = Utils.findRequiredViewAsType(source, R.id.frame_bottom, "field 'frame_bottom'", FrameLayout.class);
    // A view that is both a field and a click target is found once as a plain View and then cast.
    // The same instance therefore gets the field, the listener and the slot that unbind uses.
    view = Utils.findRequiredView(source, R.id.btn_favorite_toolbar, "field 'btn_favorite_toolbar' and method 'onViewClicked'");
    target.btn_favorite_toolbar = Utils.castView(view, R.id.btn_favorite_toolbar, "field 'btn_favorite_toolbar'", ImageButton.class);
    // Saved before view is reassigned by the next lookup, so unbind can still reach this listener.
    viewBtnFavoriteToolbar = view;
    // Like every listener here, it passes the tapped view on, and onViewClicked branches on its
    // id. The debouncing base class drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    // The switch is handled through a click listener, not a checked-change listener, so user taps
    // reach onViewClicked but programmatic setChecked calls do not.
    view = Utils.findRequiredView(source, R.id.switch_alarm, "field 'switch_alarm' and method 'onViewClicked'");
    // castView needs an android.widget.Switch or a subclass. A SwitchCompat under this id would
    // make it throw, because SwitchCompat does not extend Switch.
    target.switch_alarm = Utils.castView(view, R.id.switch_alarm, "field 'switch_alarm'", Switch.class);
    viewSwitchAlarm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // wrapper_alarm here and wrapper_timer below are typed as ConstraintLayout, so changing either
    // container in the layout means changing the activity's field type too.
    target.wrapper_alarm = Utils.findRequiredViewAsType(source, R.id.wrapper_alarm, "field 'wrapper_alarm'", ConstraintLayout.class);
    target.nested_scoll_view = Utils.findRequiredViewAsType(source, R.id.nested_scoll_view, "field 'nested_scoll_view'", NestedScrollView.class);
    target.img_top = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'img_top'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_favorite, "field 'btn_favorite' and method 'onViewClicked'");
    target.btn_favorite = Utils.castView(view, R.id.btn_favorite, "field 'btn_favorite'", ImageButton.class);
    viewBtnFavorite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.wrapper_timer = Utils.findRequiredViewAsType(source, R.id.wrapper_timer, "field 'wrapper_timer'", ConstraintLayout.class);
    target.text_d_day = Utils.findRequiredViewAsType(source, R.id.text_d_day, "field 'text_d_day'", TextView.class);
    // Assigned without a cast, so the activity's divider_timer field is typed View.
    target.divider_timer = Utils.findRequiredView(source, R.id.divider_timer, "field 'divider_timer'");
    target.layout_timer = Utils.findRequiredViewAsType(source, R.id.layout_timer, "field 'layout_timer'", LinearLayout.class);
    target.text_hour = Utils.findRequiredViewAsType(source, R.id.text_hour, "field 'text_hour'", TextView.class);
    target.text_min = Utils.findRequiredViewAsType(source, R.id.text_min, "field 'text_min'", TextView.class);
    target.text_sec = Utils.findRequiredViewAsType(source, R.id.text_sec, "field 'text_sec'", TextView.class);
    target.text_info = Utils.findRequiredViewAsType(source, R.id.text_info, "field 'text_info'", TextView.class);
    target.top_price = Utils.findRequiredViewAsType(source, R.id.top_price, "field 'top_price'", LinearLayout.class);
    target.layout_price = Utils.findRequiredViewAsType(source, R.id.layout_price, "field 'layout_price'", LinearLayout.class);
    target.wrapper_price_header = Utils.findRequiredViewAsType(source, R.id.wrapper_price_header, "field 'wrapper_price_header'", LinearLayout.class);
    target.wrapper_price_body = Utils.findRequiredViewAsType(source, R.id.wrapper_price_body, "field 'wrapper_price_body'", LinearLayout.class);
    target.period_sales = Utils.findRequiredViewAsType(source, R.id.period_sales, "field 'period_sales'", TextView.class);
    target.period_trip = Utils.findRequiredViewAsType(source, R.id.period_trip, "field 'period_trip'", TextView.class);
    target.text_price_title = Utils.findRequiredViewAsType(source, R.id.text_price_title, "field 'text_price_title'", TextView.class);
    target.text_price_type = Utils.findRequiredViewAsType(source, R.id.text_price_type, "field 'text_price_type'", TextView.class);
    target.text_baggage = Utils.findRequiredViewAsType(source, R.id.text_baggage, "field 'text_baggage'", TextView.class);
    target.layout_cal = Utils.findRequiredViewAsType(source, R.id.layout_cal, "field 'layout_cal'", LinearLayout.class);
    target.wrapper_cal = Utils.findRequiredViewAsType(source, R.id.wrapper_cal, "field 'wrapper_cal'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_price_calendar, "field 'btn_price_calendar' and method 'onViewClicked'");
    // Cast to Button. Any other widget class under this id makes castView throw when the screen
    // opens.
    target.btn_price_calendar = Utils.castView(view, R.id.btn_price_calendar, "field 'btn_price_calendar'", Button.class);
    viewBtnPriceCalendar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.img_calendar = Utils.findRequiredViewAsType(source, R.id.img_calendar, "field 'img_calendar'", ImageView.class);
    target.layout_travel_tip = Utils.findRequiredViewAsType(source, R.id.layout_travel_tip, "field 'layout_travel_tip'", LinearLayout.class);
    target.wrapper_travel_tip = Utils.findRequiredViewAsType(source, R.id.wrapper_travel_tip, "field 'wrapper_travel_tip'", LinearLayout.class);
    target.scroll_travel_tip = Utils.findRequiredViewAsType(source, R.id.scroll_travel_tip, "field 'scroll_travel_tip'", HorizontalScrollView.class);
    target.text_travel_tip_title = Utils.findRequiredViewAsType(source, R.id.text_travel_tip_title, "field 'text_travel_tip_title'", TextView.class);
    target.text_info_01 = Utils.findRequiredViewAsType(source, R.id.text_info_01, "field 'text_info_01'", TextView.class);
    target.text_info_02 = Utils.findRequiredViewAsType(source, R.id.text_info_02, "field 'text_info_02'", TextView.class);
    target.text_info_03 = Utils.findRequiredViewAsType(source, R.id.text_info_03, "field 'text_info_03'", TextView.class);
    target.text_info_04 = Utils.findRequiredViewAsType(source, R.id.text_info_04, "field 'text_info_04'", TextView.class);
    target.text_hotels_header = Utils.findRequiredViewAsType(source, R.id.text_hotels_header, "field 'text_hotels_header'", TextView.class);
    target.webview_price = Utils.findRequiredViewAsType(source, R.id.webview_price, "field 'webview_price'", WebView.class);
    view = Utils.findRequiredView(source, R.id.btn_goto_url, "field 'btn_goto_url' and method 'onViewClicked'");
    target.btn_goto_url = Utils.castView(view, R.id.btn_goto_url, "field 'btn_goto_url'", Button.class);
    viewBtnGotoUrl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.text_search_datetime = Utils.findRequiredViewAsType(source, R.id.text_search_datetime, "field 'text_search_datetime'", TextView.class);
    // Typed as the app's FeedRootRecyclerView, so the layout must use that class for this id and
    // not a plain RecyclerView.
    target.recycler_hotels = Utils.findRequiredViewAsType(source, R.id.recycler_hotels, "field 'recycler_hotels'", FeedRootRecyclerView.class);
    target.ad_view = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'ad_view'", AdView.class);
    target.ad_fan_container = Utils.findRequiredViewAsType(source, R.id.ad_fan_container, "field 'ad_fan_container'", LinearLayout.class);
    target.ad_wrapper = Utils.findRequiredViewAsType(source, R.id.ad_wrapper, "field 'ad_wrapper'", LinearLayout.class);
    // Both a field and a click target, handled the same way as the favourite buttons.
    view = Utils.findRequiredView(source, R.id.img_ad_info, "field 'img_ad_info' and method 'onViewClicked'");
    target.img_ad_info = Utils.castView(view, R.id.img_ad_info, "field 'img_ad_info'", ImageView.class);
    viewImgAdInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scroll_cal = Utils.findRequiredViewAsType(source, R.id.scroll_cal, "field 'scroll_cal'", HorizontalScrollView.class);
    // Needs no cast because the field is a plain View. The same view is still stored both on the
    // activity and in viewViewEmpty.
    view = Utils.findRequiredView(source, R.id.view_empty, "field 'view_empty' and method 'onViewClicked'");
    target.view_empty = view;
    viewViewEmpty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.text_cal_title = Utils.findRequiredViewAsType(source, R.id.text_cal_title, "field 'text_cal_title'", TextView.class);
    // From here on the views are click-only: the activity has no field for them, so only the slots
    // set below can reach them later.
    view = Utils.findRequiredView(source, R.id.btn_close_toolbar, "method 'onViewClicked'");
    viewBtnCloseToolbar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The toolbar and header close buttons, like the two share buttons, call the same handler,
    // which can tell them apart only by the view's id.
    view = Utils.findRequiredView(source, R.id.btn_close_header, "method 'onViewClicked'");
    viewBtnCloseHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_toolbar, "method 'onViewClicked'");
    viewBtnShareToolbar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_header, "method 'onViewClicked'");
    viewBtnShareHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wrapper_info_05, "method 'onViewClicked'");
    viewWrapperInfo05 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wrapper_info_01, "method 'onViewClicked'");
    viewWrapperInfo01 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wrapper_info_03, "method 'onViewClicked'");
    viewWrapperInfo03 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wrapper_info_04, "method 'onViewClicked'");
    viewWrapperInfo04 = view;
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
    // Copying target to a local and clearing the field first means a second unbind hits the check
    // below and throws.
    PromotionInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor assigned, so any activity code that touches these views
    // after unbind sees null.
    target.frame_fixed_header = null;
    target.frame_bottom = null;
    target.btn_favorite_toolbar = null;
    target.toolbar_title = null;
    target.switch_alarm = null;
    target.wrapper_alarm = null;
    target.nested_scoll_view = null;
    target.img_top = null;
    target.btn_favorite = null;
    target.text_title = null;
    target.textView2 = null;
    target.wrapper_timer = null;
    target.text_d_day = null;
    target.divider_timer = null;
    target.layout_timer = null;
    target.text_hour = null;
    target.text_min = null;
    target.text_sec = null;
    target.text_info = null;
    target.top_price = null;
    target.layout_price = null;
    target.wrapper_price_header = null;
    target.wrapper_price_body = null;
    target.period_sales = null;
    target.period_trip = null;
    target.text_price_title = null;
    target.text_price_type = null;
    target.text_baggage = null;
    target.layout_cal = null;
    target.wrapper_cal = null;
    target.btn_price_calendar = null;
    target.img_calendar = null;
    target.layout_travel_tip = null;
    target.wrapper_travel_tip = null;
    target.scroll_travel_tip = null;
    target.text_travel_tip_title = null;
    target.text_info_01 = null;
    target.text_info_02 = null;
    target.text_info_03 = null;
    target.text_info_04 = null;
    target.text_hotels_header = null;
    target.webview_price = null;
    target.btn_goto_url = null;
    target.text_search_datetime = null;
    target.recycler_hotels = null;
    target.ad_view = null;
    target.ad_fan_container = null;
    target.ad_wrapper = null;
    target.img_ad_info = null;
    target.scroll_cal = null;
    target.view_empty = null;
    target.text_cal_title = null;

    // Each saved view loses its listener, which drops that listener's reference to the activity,
    // and then its slot is nulled.
    viewBtnFavoriteToolbar.setOnClickListener(null);
    viewBtnFavoriteToolbar = null;
    viewSwitchAlarm.setOnClickListener(null);
    viewSwitchAlarm = null;
    viewBtnFavorite.setOnClickListener(null);
    viewBtnFavorite = null;
    viewBtnPriceCalendar.setOnClickListener(null);
    viewBtnPriceCalendar = null;
    viewBtnGotoUrl.setOnClickListener(null);
    viewBtnGotoUrl = null;
    viewImgAdInfo.setOnClickListener(null);
    viewImgAdInfo = null;
    viewViewEmpty.setOnClickListener(null);
    viewViewEmpty = null;
    viewBtnCloseToolbar.setOnClickListener(null);
    viewBtnCloseToolbar = null;
    viewBtnCloseHeader.setOnClickListener(null);
    viewBtnCloseHeader = null;
    viewBtnShareToolbar.setOnClickListener(null);
    viewBtnShareToolbar = null;
    viewBtnShareHeader.setOnClickListener(null);
    viewBtnShareHeader = null;
    viewWrapperInfo05.setOnClickListener(null);
    viewWrapperInfo05 = null;
    viewWrapperInfo01.setOnClickListener(null);
    viewWrapperInfo01 = null;
    viewWrapperInfo03.setOnClickListener(null);
    viewWrapperInfo03 = null;
    viewWrapperInfo04.setOnClickListener(null);
    viewWrapperInfo04 = null;
  }
}
