/*
 * Assigns the notice list's RecyclerView and progress bar to the activity's fields and routes taps
 * on the header close button to onViewClicked. unbind reverses both steps.
 */
package com.zallevia.airlines;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NoticeActivity_ViewBinding implements Unbinder {
  private NoticeActivity target;

  /**
   * The activity keeps no field for the close button, so this reference is what lets unbind remove
   * its listener.
   */
  private View viewBtnCloseHeader;

  @UiThread
  public NoticeActivity_ViewBinding(NoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeActivity_ViewBinding(final NoticeActivity target, View source) {
    this.target = target;

    View view;
    target.recycler_notice = Utils.findRequiredViewAsType(source, R.id.recycler_notice, "field 'recycler_notice'", RecyclerView.class);
    target.progress_notice = Utils.findRequiredViewAsType(source, R.id.progress_notice, "field 'progress_notice'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_close_header, "method 'onViewClicked'");
    viewBtnCloseHeader = view;
    // The debouncing listener swallows rapid repeat taps, so a quick double tap calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_notice = null;
    target.progress_notice = null;

    // The listener captures the activity, so removing it drops that reference from a view that may
    // outlive the binding.
    viewBtnCloseHeader.setOnClickListener(null);
    viewBtnCloseHeader = null;
  }
}
