/*
 * Connects a KayakResultActivity to its layout. The constructor looks up twelve views by ID and
 * stores each one in the activity's field, and it routes clicks on the close-toolbar button to the
 * activity's onViewClicked. unbind later clears those fields and removes the listener. The
 * one-argument constructor searches the window's decor view, so it must run after the activity's
 * content view is set.
 */
package com.zallevia.airlines;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallevia.airlines.widget.NotoTextBoldView;

public class KayakResultActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, which marks the bindings as
   * cleared.
   */
  private KayakResultActivity target;

  /**
   * Kept only so unbind can detach the click listener, because the button has no field on the
   * activity.
   */
  private View btn_close_toolbar_view;

  @UiThread
  public KayakResultActivity_ViewBinding(KayakResultActivity target) {
    // Uses the whole window as the search root, so every ID below must be somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KayakResultActivity_ViewBinding(final KayakResultActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the ID is absent from source or the view
    // has the wrong type, so a layout change fails here rather than as a later null.
    target.recycler_ticket = Utils.findRequiredViewAsType(source, R.id.recycler_ticket, "field 'recycler_ticket'", RecyclerView.class);
    target.bottom_sheet_wrapper = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_wrapper, "field 'bottom_sheet_wrapper'", LinearLayout.class);
    target.bottom_sheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottom_sheet'", NestedScrollView.class);
    target.progress_ticket_result = Utils.findRequiredViewAsType(source, R.id.progress_ticket_result, "field 'progress_ticket_result'", ProgressBar.class);
    target.text_from_airport_kor = Utils.findRequiredViewAsType(source, R.id.text_from_airport_kor, "field 'text_from_airport_kor'", TextView.class);
    target.text_from_airport_eng = Utils.findRequiredViewAsType(source, R.id.text_from_airport_eng, "field 'text_from_airport_eng'", NotoTextBoldView.class);
    target.img_pill_header = Utils.findRequiredViewAsType(source, R.id.img_pill_header, "field 'img_pill_header'", ImageView.class);
    target.text_date = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'text_date'", TextView.class);
    target.text_to_airport_eng = Utils.findRequiredViewAsType(source, R.id.text_to_airport_eng, "field 'text_to_airport_eng'", NotoTextBoldView.class);
    target.text_to_airport_kor = Utils.findRequiredViewAsType(source, R.id.text_to_airport_kor, "field 'text_to_airport_kor'", TextView.class);
    target.scroll_shimmer = Utils.findRequiredViewAsType(source, R.id.scroll_shimmer, "field 'scroll_shimmer'", ScrollView.class);
    target.progress_horizontal = Utils.findRequiredViewAsType(source, R.id.progress_horizontal, "field 'progress_horizontal'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_close_toolbar, "method 'onViewClicked'");
    btn_close_toolbar_view = view;
    // The debouncing listener ignores a second click that arrives before it re-enables, so a quick
    // double tap calls onViewClicked once.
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
    KayakResultActivity target = this.target;
    // A second unbind throws instead of silently doing nothing. target is cleared before the
    // fields so that this check catches any repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_ticket = null;
    target.bottom_sheet_wrapper = null;
    target.bottom_sheet = null;
    target.progress_ticket_result = null;
    target.text_from_airport_kor = null;
    target.text_from_airport_eng = null;
    target.img_pill_header = null;
    target.text_date = null;
    target.text_to_airport_eng = null;
    target.text_to_airport_kor = null;
    target.scroll_shimmer = null;
    target.progress_horizontal = null;

    // Removing the listener drops its captured reference to the activity.
    btn_close_toolbar_view.setOnClickListener(null);
    btn_close_toolbar_view = null;
  }
}
