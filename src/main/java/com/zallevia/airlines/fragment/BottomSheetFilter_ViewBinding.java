/*
 * Connects BottomSheetFilter's fields and buttons to the views of its inflated layout when
 * ButterKnife.bind(this, v) is called from onCreateView. The constructor looks up sixteen views by
 * id into the fragment's fields. It gives ten buttons a listener that forwards each click to
 * onViewClicked, and keeps each button so unbind can later remove that listener. unbind nulls the
 * fragment's fields and its own button references, and it may run only once per instance.
 */
package com.zallevia.airlines.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallevia.airlines.R;

public class BottomSheetFilter_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks this binding as already released.
   */
  private BottomSheetFilter target;

  /**
   * Held only so unbind can detach the listeners set in the constructor.
   */
  private View btn01View;
  private View btn02View;
  private View btn03View;
  private View btn04View;
  private View btn05View;
  private View btn06View;
  private View btn07View;
  private View btnAllView;
  private View btnFilterDismissView;
  private View btnFilterConfirmView;

  @UiThread
  public BottomSheetFilter_ViewBinding(final BottomSheetFilter target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is of another
    // type. The quoted text names the field in that error.
    target.check_all = Utils.findRequiredViewAsType(source, R.id.check_all, "field 'check_all'", ImageView.class);
    target.check_01 = Utils.findRequiredViewAsType(source, R.id.check_01, "field 'check_01'", ImageView.class);
    target.check_02 = Utils.findRequiredViewAsType(source, R.id.check_02, "field 'check_02'", ImageView.class);
    target.check_03 = Utils.findRequiredViewAsType(source, R.id.check_03, "field 'check_03'", ImageView.class);
    target.check_04 = Utils.findRequiredViewAsType(source, R.id.check_04, "field 'check_04'", ImageView.class);
    target.check_05 = Utils.findRequiredViewAsType(source, R.id.check_05, "field 'check_05'", ImageView.class);
    target.check_06 = Utils.findRequiredViewAsType(source, R.id.check_06, "field 'check_06'", ImageView.class);
    target.check_07 = Utils.findRequiredViewAsType(source, R.id.check_07, "field 'check_07'", ImageView.class);
    target.text_filter_all = Utils.findRequiredViewAsType(source, R.id.text_filter_all, "field 'text_filter_all'", TextView.class);
    target.text_filter_01 = Utils.findRequiredViewAsType(source, R.id.text_filter_01, "field 'text_filter_01'", TextView.class);
    target.text_filter_02 = Utils.findRequiredViewAsType(source, R.id.text_filter_02, "field 'text_filter_02'", TextView.class);
    target.text_filter_03 = Utils.findRequiredViewAsType(source, R.id.text_filter_03, "field 'text_filter_03'", TextView.class);
    target.text_filter_04 = Utils.findRequiredViewAsType(source, R.id.text_filter_04, "field 'text_filter_04'", TextView.class);
    target.text_filter_05 = Utils.findRequiredViewAsType(source, R.id.text_filter_05, "field 'text_filter_05'", TextView.class);
    target.text_filter_06 = Utils.findRequiredViewAsType(source, R.id.text_filter_06, "field 'text_filter_06'", TextView.class);
    target.text_filter_07 = Utils.findRequiredViewAsType(source, R.id.text_filter_07, "field 'text_filter_07'", TextView.class);
    // Each button gets a DebouncingOnClickListener, which drops a click that arrives before the
    // previous click's re-enable step has run. A quick double tap therefore reaches onViewClicked
    // only once.
    view = Utils.findRequiredView(source, R.id.btn_01, "method 'onViewClicked'");
    btn01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view on so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_02, "method 'onViewClicked'");
    btn02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_03, "method 'onViewClicked'");
    btn03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_04, "method 'onViewClicked'");
    btn04View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_05, "method 'onViewClicked'");
    btn05View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_06, "method 'onViewClicked'");
    btn06View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_07, "method 'onViewClicked'");
    btn07View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_all, "method 'onViewClicked'");
    btnAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_filter_dismiss, "method 'onViewClicked'");
    btnFilterDismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Confirm and dismiss go through the same handler as the option buttons.
    view = Utils.findRequiredView(source, R.id.btn_filter_confirm, "method 'onViewClicked'");
    btnFilterConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Called from BottomSheetFilter.onDestroyView.
   */
  @Override
  @CallSuper
  public void unbind() {
    BottomSheetFilter target = this.target;
    // A second call finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the cleanup, so only the first call gets past the check above.
    this.target = null;

    // After this, the fragment's view fields are null until the next bind.
    target.check_all = null;
    target.check_01 = null;
    target.check_02 = null;
    target.check_03 = null;
    target.check_04 = null;
    target.check_05 = null;
    target.check_06 = null;
    target.check_07 = null;
    target.text_filter_all = null;
    target.text_filter_01 = null;
    target.text_filter_02 = null;
    target.text_filter_03 = null;
    target.text_filter_04 = null;
    target.text_filter_05 = null;
    target.text_filter_06 = null;
    target.text_filter_07 = null;

    // Removing the listeners stops the released layout's buttons from calling onViewClicked on a
    // fragment whose view fields are now null.
    btn01View.setOnClickListener(null);
    btn01View = null;
    btn02View.setOnClickListener(null);
    btn02View = null;
    btn03View.setOnClickListener(null);
    btn03View = null;
    btn04View.setOnClickListener(null);
    btn04View = null;
    btn05View.setOnClickListener(null);
    btn05View = null;
    btn06View.setOnClickListener(null);
    btn06View = null;
    btn07View.setOnClickListener(null);
    btn07View = null;
    btnAllView.setOnClickListener(null);
    btnAllView = null;
    btnFilterDismissView.setOnClickListener(null);
    btnFilterDismissView = null;
    btnFilterConfirmView.setOnClickListener(null);
    btnFilterConfirmView = null;
  }
}
