/*
 * Binds WebviewActivity's title TextView and WebView fields, and routes the header close button to
 * the no-argument onViewClicked. Views are found under the decor view or the given source, and
 * each must exist with the expected type. unbind nulls both fields, removes the listener and drops
 * the stored button. It throws on a second call because target is cleared first.
 */
package com.zallevia.airlines;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WebviewActivity_ViewBinding implements Unbinder {
  private WebviewActivity target;

  private View viewBtnCloseHeader;

  @UiThread
  public WebviewActivity_ViewBinding(WebviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebviewActivity_ViewBinding(final WebviewActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.webview_event = Utils.findRequiredViewAsType(source, R.id.webview_event, "field 'webview_event'", WebView.class);
    view = Utils.findRequiredView(source, R.id.btn_close_header, "method 'onViewClicked'");
    viewBtnCloseHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's handler takes no arguments, so the clicked view p0 is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_title = null;
    target.webview_event = null;

    viewBtnCloseHeader.setOnClickListener(null);
    viewBtnCloseHeader = null;
  }
}
