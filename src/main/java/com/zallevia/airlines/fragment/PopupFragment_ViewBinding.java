/*
 * Fills PopupFragment's cancel and exit button fields from its inflated view, and throws if either
 * id is missing or not a Button. It sets no listeners, because PopupFragment wires the buttons
 * itself. unbind nulls both fields, and a second call throws because target is cleared first.
 */
package com.zallevia.airlines.fragment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallevia.airlines.R;

public class PopupFragment_ViewBinding implements Unbinder {
  private PopupFragment target;

  @UiThread
  public PopupFragment_ViewBinding(PopupFragment target, View source) {
    this.target = target;

    target.btn_popup_cancel = Utils.findRequiredViewAsType(source, R.id.btn_popup_cancel, "field 'btn_popup_cancel'", Button.class);
    target.btn_popup_exit = Utils.findRequiredViewAsType(source, R.id.btn_popup_exit, "field 'btn_popup_exit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopupFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_popup_cancel = null;
    target.btn_popup_exit = null;
  }
}
