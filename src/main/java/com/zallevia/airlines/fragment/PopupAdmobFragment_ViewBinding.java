/*
 * Fills PopupAdmobFragment's ad wrapper and the two button fields it inherits from PopupFragment,
 * each required to exist with the right type. No listeners are set here because PopupFragment
 * wires its buttons itself. unbind nulls all three fields and throws on a second call, since
 * target is cleared first.
 */
package com.zallevia.airlines.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallevia.airlines.R;

public class PopupAdmobFragment_ViewBinding implements Unbinder {
  private PopupAdmobFragment target;

  @UiThread
  public PopupAdmobFragment_ViewBinding(PopupAdmobFragment target, View source) {
    this.target = target;

    target.wrapper_popup_ad = Utils.findRequiredViewAsType(source, R.id.wrapper_popup_ad, "field 'wrapper_popup_ad'", LinearLayout.class);
    target.btn_popup_cancel = Utils.findRequiredViewAsType(source, R.id.btn_popup_cancel, "field 'btn_popup_cancel'", Button.class);
    target.btn_popup_exit = Utils.findRequiredViewAsType(source, R.id.btn_popup_exit, "field 'btn_popup_exit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopupAdmobFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wrapper_popup_ad = null;
    target.btn_popup_cancel = null;
    target.btn_popup_exit = null;
  }
}
