/*
 * Binds SuggestionActivity's layout to it. The edit_suggestion field is filled from the layout,
 * and the close and send buttons are routed to onViewClicked through debouncing listeners. The
 * one-argument constructor uses the activity's decor view as the search root. unbind nulls the
 * field, removes both listeners, and drops the stored views. A second call throws because target
 * has already been cleared.
 */
package com.zallevia.airlines;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SuggestionActivity_ViewBinding implements Unbinder {
  private SuggestionActivity target;

  private View viewBtnCloseHeader;
  private View viewBtnSend;

  @UiThread
  public SuggestionActivity_ViewBinding(SuggestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuggestionActivity_ViewBinding(final SuggestionActivity target, View source) {
    this.target = target;

    View view;
    // Throws with a message naming the field if the id is missing or the view is not an EditText.
    target.edit_suggestion = Utils.findRequiredViewAsType(source, R.id.edit_suggestion, "field 'edit_suggestion'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_close_header, "method 'onViewClicked'");
    viewBtnCloseHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'onViewClicked'");
    viewBtnSend = view;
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
    SuggestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_suggestion = null;

    viewBtnCloseHeader.setOnClickListener(null);
    viewBtnCloseHeader = null;
    viewBtnSend.setOnClickListener(null);
    viewBtnSend = null;
  }
}
