/*
 * Assigns the notice detail's title and content TextViews and wires the header close button to
 * onViewClicked. unbind nulls the fields and removes the listener.
 */
package com.zallevia.airlines;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NoticeViewActivity_ViewBinding implements Unbinder {
  private NoticeViewActivity target;

  /**
   * Held only here, so unbind can remove the close button's listener.
   */
  private View viewBtnCloseHeader;

  @UiThread
  public NoticeViewActivity_ViewBinding(NoticeViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeViewActivity_ViewBinding(final NoticeViewActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the layout lacks the id or the view has a different class. The quoted
    // text names the member in that error message.
    target.text_notice_title = Utils.findRequiredViewAsType(source, R.id.text_notice_title, "field 'text_notice_title'", TextView.class);
    target.text_notice_content = Utils.findRequiredViewAsType(source, R.id.text_notice_content, "field 'text_notice_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_close_header, "method 'onViewClicked'");
    viewBtnCloseHeader = view;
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
    NoticeViewActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_notice_title = null;
    target.text_notice_content = null;

    viewBtnCloseHeader.setOnClickListener(null);
    viewBtnCloseHeader = null;
  }
}
