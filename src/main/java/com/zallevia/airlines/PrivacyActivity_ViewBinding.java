/*
 * Binds PrivacyActivity's annotated view fields to views in a given view tree and sends
 * close-button taps to onViewClicked. The one-argument constructor uses the window decor view.
 * Each lookup is required and type-checked, so a missing or wrongly typed view fails at bind time
 * with a message naming the field. unbind clears every field and the button listener, and a second
 * call throws.
 */
package com.zallevia.airlines;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PrivacyActivity_ViewBinding implements Unbinder {
  private PrivacyActivity target;

  /**
   * Holds the close button so unbind can detach its click listener.
   */
  private View view7f090074;

  @UiThread
  public PrivacyActivity_ViewBinding(PrivacyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyActivity_ViewBinding(final PrivacyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_close_header, "field 'btn_close_header' and method 'onViewClicked'");
    target.btn_close_header = Utils.castView(view, R.id.btn_close_header, "field 'btn_close_header'", ImageButton.class);
    view7f090074 = view;
    // The debouncing listener filters rapid repeat taps, so onViewClicked and finish are not
    // called twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.toolbar_border = Utils.findRequiredView(source, R.id.toolbar_border, "field 'toolbar_border'");
    target.text_big_title = Utils.findRequiredViewAsType(source, R.id.text_big_title, "field 'text_big_title'", TextView.class);
    target.wrapper_big_title = Utils.findRequiredViewAsType(source, R.id.wrapper_big_title, "field 'wrapper_big_title'", LinearLayout.class);
    target.privacy_webview = Utils.findRequiredViewAsType(source, R.id.privacy_webview, "field 'privacy_webview'", WebView.class);
    target.nested_privacy = Utils.findRequiredViewAsType(source, R.id.nested_privacy, "field 'nested_privacy'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyActivity target = this.target;
    // target is set to null on the first call, so the check rejects any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_close_header = null;
    target.toolbar_title = null;
    target.toolbar_border = null;
    target.text_big_title = null;
    target.wrapper_big_title = null;
    target.privacy_webview = null;
    target.nested_privacy = null;

    // Removing the listener drops the button's reference to the activity.
    view7f090074.setOnClickListener(null);
    view7f090074 = null;
  }
}
