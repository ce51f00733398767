/*
 * Connects a PromotionFragment to its inflated layout. The constructor looks up nine views by id
 * in source, casts them to the expected widget types and stores them in the fragment's fields. It
 * also makes taps on the filter button call the fragment's onViewClicked. unbind reverses this by
 * clearing those fields and detaching the button's listener, and it may run only once per
 * instance.
 */
package com.zallevia.airlines.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallevia.airlines.R;

public class PromotionFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is what marks the bindings as
   * already cleared.
   */
  private PromotionFragment target;

  /**
   * Kept only so unbind can remove the listener from the filter button, which has no field on the
   * fragment.
   */
  private View view7f09007c;

  @UiThread
  public PromotionFragment_ViewBinding(final PromotionFragment target, View source) {
    this.target = target;

    View view;
    // The quoted text names the binding and appears in the exception raised when the id is absent
    // from source or the view has a different type.
    target.promotion_recycler_view = Utils.findRequiredViewAsType(source, R.id.promotion_recycler_view, "field 'promotion_recycler_view'", RecyclerView.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.text_big_title = Utils.findRequiredViewAsType(source, R.id.text_big_title, "field 'text_big_title'", TextView.class);
    target.wrapper_big_title = Utils.findRequiredViewAsType(source, R.id.wrapper_big_title, "field 'wrapper_big_title'", LinearLayout.class);
    target.nested_promotion = Utils.findRequiredViewAsType(source, R.id.nested_promotion, "field 'nested_promotion'", NestedScrollView.class);
    target.toolbar_border = Utils.findRequiredView(source, R.id.toolbar_border, "field 'toolbar_border'");
    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
    target.text_filter_list = Utils.findRequiredViewAsType(source, R.id.text_filter_list, "field 'text_filter_list'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_filter, "method 'onViewClicked'");
    view7f09007c = view;
    // The debouncing listener drops taps that follow a handled tap too quickly, so a double tap
    // does not call onViewClicked twice.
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
    PromotionFragment target = this.target;
    // A second unbind on the same instance fails here instead of touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.promotion_recycler_view = null;
    target.progress_bar = null;
    target.toolbar_title = null;
    target.text_big_title = null;
    target.wrapper_big_title = null;
    target.nested_promotion = null;
    target.toolbar_border = null;
    target.swipe_refresh = null;
    target.text_filter_list = null;

    // The anonymous listener captures the fragment, so it is removed before the reference is
    // dropped.
    view7f09007c.setOnClickListener(null);
    view7f09007c = null;
  }
}
