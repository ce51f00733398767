/*
 * Fills calendar_wrapper and nested_calendar of PriceCaledarFragment from the inflated layout by
 * id, failing if either is absent or of another type, and nulls both on unbind.
 */
package com.zallevia.airlines.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallevia.airlines.R;

public class PriceCaledarFragment_ViewBinding implements Unbinder {
  private PriceCaledarFragment target;

  @UiThread
  public PriceCaledarFragment_ViewBinding(PriceCaledarFragment target, View source) {
    this.target = target;

    target.calendar_wrapper = Utils.findRequiredViewAsType(source, R.id.calendar_wrapper, "field 'calendar_wrapper'", LinearLayout.class);
    target.nested_calendar = Utils.findRequiredViewAsType(source, R.id.nested_calendar, "field 'nested_calendar'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PriceCaledarFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendar_wrapper = null;
    target.nested_calendar = null;
  }
}
