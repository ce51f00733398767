/*
 * Connects TermsActivity's annotated fields to the views of its layout and wires the close button,
 * then undoes all of it in unbind. The one-argument constructor uses the activity's decor view as
 * the root, so it only works after the content view has been set. Each lookup fails with the
 * quoted field description when an id is missing or its view has the wrong type.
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

public class TermsActivity_ViewBinding implements Unbinder {
  private TermsActivity target;

  /**
   * Kept so that unbind can detach the click listener installed below.
   */
  private View closeButtonView;

  @UiThread
  public TermsActivity_ViewBinding(TermsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TermsActivity_ViewBinding(final TermsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_close_header, "field 'btn_close_header' and method 'onViewClicked'");
    target.btn_close_header = Utils.castView(view, R.id.btn_close_header, "field 'btn_close_header'", ImageButton.class);
    closeButtonView = view;
    // The debouncing listener drops clicks that arrive too soon after one already handled, so a
    // double tap calls onViewClicked once.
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
    target.terms_webview = Utils.findRequiredViewAsType(source, R.id.terms_webview, "field 'terms_webview'", WebView.class);
    target.nested_terms = Utils.findRequiredViewAsType(source, R.id.nested_terms, "field 'nested_terms'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TermsActivity target = this.target;
    // A second unbind fails here rather than clearing the activity twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_close_header = null;
    target.toolbar_title = null;
    target.toolbar_border = null;
    target.text_big_title = null;
    target.wrapper_big_title = null;
    target.terms_webview = null;
    target.nested_terms = null;

    // Runs after the fields are cleared; the saved reference still reaches the button.
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
