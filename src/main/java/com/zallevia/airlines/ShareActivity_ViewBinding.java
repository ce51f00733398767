/*
 * Connects four views of the ShareActivity layout to the activity's onViewClicked, and undoes that
 * on unbind. The one-argument constructor searches the activity's decor view. The two-argument
 * constructor looks up each id with Utils.findRequiredView, which throws if the view is absent. It
 * keeps each view in a field and gives it a DebouncingOnClickListener that passes the clicked view
 * on. unbind clears target first, so only the first call succeeds; it then removes every listener
 * so the views stop calling into the activity.
 */
package com.zallevia.airlines;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  /**
   * Kept only so unbind can remove the listener later; the background and the three buttons all
   * share one handler, which gets the clicked view to tell them apart.
   */
  private View viewViewShareBg;
  private View viewBtnShareKakao;
  private View viewBtnShareEtc;
  private View viewBtnShareClose;

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.view_share_bg, "method 'onViewClicked'");
    viewViewShareBg = view;
    // ButterKnife's debouncing listener drops a click that lands while an earlier one is still
    // being handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_kakao, "method 'onViewClicked'");
    viewBtnShareKakao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_etc, "method 'onViewClicked'");
    viewBtnShareEtc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_close, "method 'onViewClicked'");
    viewBtnShareClose = view;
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
    ShareActivity target = this.target;
    // Reading target and then nulling it makes a repeated unbind fail here rather than touch
    // fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewViewShareBg.setOnClickListener(null);
    viewViewShareBg = null;
    viewBtnShareKakao.setOnClickListener(null);
    viewBtnShareKakao = null;
    viewBtnShareEtc.setOnClickListener(null);
    viewBtnShareEtc = null;
    viewBtnShareClose.setOnClickListener(null);
    viewBtnShareClose = null;
  }
}
