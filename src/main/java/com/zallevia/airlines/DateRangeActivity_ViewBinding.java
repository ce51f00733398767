/*
 * Fills DateRangeActivity's toolbar, collapsing layout, calendar, confirm button and title fields
 * from the window, and sends confirm taps to its no-argument onViewClicked().
 * ButterKnife.bind(this) in onCreate creates this binding. unbind() clears the fields and the
 * confirm listener, and throws if called a second time.
 */
package com.zallevia.airlines;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.squareup.timessquare.CalendarPickerView;

public class DateRangeActivity_ViewBinding implements Unbinder {
  private DateRangeActivity target;

  private View viewBtnConfirm;

  @UiThread
  public DateRangeActivity_ViewBinding(DateRangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DateRangeActivity_ViewBinding(final DateRangeActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_layout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbar_layout'", CollapsingToolbarLayout.class);
    target.calendar_view = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendar_view'", CalendarPickerView.class);
    View view;
    // Only the confirm button gets a listener. Its view is kept in viewBtnConfirm so that unbind()
    // can detach it.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'onViewClicked'");
    target.btn_confirm = Utils.castView(view, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is dropped because the handler takes no parameters.
        target.onViewClicked();
      }
    });
    // toolbarTitle is looked up last. A missing id anywhere throws before the remaining fields are
    // set.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DateRangeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbar_layout = null;
    target.calendar_view = null;
    target.btn_confirm = null;
    target.toolbarTitle = null;

    // Removing the listener drops the button's reference to the captured target.
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
  }
}
