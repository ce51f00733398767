/*
 * Connects a KokActivity to its layout. The constructor finds the close button, toolbar views,
 * title views, list, scroll container and spinner by ID, stores them in the activity's fields, and
 * routes close-button clicks to onViewClicked; unbind reverses all of this. The one-argument
 * constructor searches the window's decor view, so the content view must already be set.
 */
package com.zallevia.airlines;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class KokActivity_ViewBinding implements Unbinder {
  private KokActivity target;

  /**
   * Held only so unbind can remove the click listener from the same view.
   */
  private View btn_close_header_view;

  @UiThread
  public KokActivity_ViewBinding(KokActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KokActivity_ViewBinding(final KokActivity target, View source) {
    this.target = target;

    View view;
    // The close button is both a field and the click target, so it is looked up once and then
    // cast. A missing view or wrong type throws an exception naming both uses.
    view = Utils.findRequiredView(source, R.id.btn_close_header, "field 'btn_close_header' and method 'onViewClicked'");
    target.btn_close_header = Utils.castView(view, R.id.btn_close_header, "field 'btn_close_header'", ImageButton.class);
    btn_close_header_view = view;
    // Debounced, so a rapid second tap does not call onViewClicked again before the listener
    // re-enables.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    // toolbar_border is stored as a plain View, so no type check is made.
    target.toolbar_border = Utils.findRequiredView(source, R.id.toolbar_border, "field 'toolbar_border'");
    target.text_big_title = Utils.findRequiredViewAsType(source, R.id.text_big_title, "field 'text_big_title'", TextView.class);
    target.text_sub_title = Utils.findRequiredViewAsType(source, R.id.text_sub_title, "field 'text_sub_title'", TextView.class);
    target.wrapper_big_title = Utils.findRequiredViewAsType(source, R.id.wrapper_big_title, "field 'wrapper_big_title'", LinearLayout.class);
    target.recycler_kok = Utils.findRequiredViewAsType(source, R.id.recycler_kok, "field 'recycler_kok'", RecyclerView.class);
    target.nested_kok = Utils.findRequiredViewAsType(source, R.id.nested_kok, "field 'nested_kok'", NestedScrollView.class);
    target.progress_kok = Utils.findRequiredViewAsType(source, R.id.progress_kok, "field 'progress_kok'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KokActivity target = this.target;
    // Calling unbind twice throws. target is cleared first so that the check catches a repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_close_header = null;
    target.toolbar_title = null;
    target.toolbar_border = null;
    target.text_big_title = null;
    target.text_sub_title = null;
    target.wrapper_big_title = null;
    target.recycler_kok = null;
    target.nested_kok = null;
    target.progress_kok = null;

    // Detaching the listener drops its captured reference to the activity.
    btn_close_header_view.setOnClickListener(null);
    btn_close_header_view = null;
  }
}
