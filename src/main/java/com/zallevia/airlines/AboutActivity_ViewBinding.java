/*
 * Binds AboutActivity's views for Butter Knife: the constructor looks up three views in source,
 * assigns them to target fields, and routes btn_close_header clicks to target.onViewClicked
 * through a DebouncingOnClickListener. unbind undoes all of this once, clearing the fields and the
 * click listener.
 */
package com.zallevia.airlines;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View btnCloseHeaderView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Uses the window's decor view as the source, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing, and the quoted text names the field in that
    // failure message.
    target.toolbar_border = Utils.findRequiredView(source, R.id.toolbar_border, "field 'toolbar_border'");
    target.about_webview = Utils.findRequiredViewAsType(source, R.id.about_webview, "field 'about_webview'", WebView.class);
    target.progress_daily = Utils.findRequiredViewAsType(source, R.id.progress_daily, "field 'progress_daily'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_close_header, "method 'onViewClicked'");
    // Kept so that unbind can detach the listener from this same view.
    btnCloseHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_border = null;
    target.about_webview = null;
    target.progress_daily = null;

    // Removing the listener stops the button from holding a reference to the activity after
    // unbind.
    btnCloseHeaderView.setOnClickListener(null);
    btnCloseHeaderView = null;
  }
}
