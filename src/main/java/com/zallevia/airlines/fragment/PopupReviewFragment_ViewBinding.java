/*
 * Fills the four view fields of PopupReviewFragment from the inflated layout by id when
 * constructed, and clears them on unbind. Utils.findRequiredViewAsType fails when an id is absent
 * or the view has another type, and its message names the field.
 */
package com.zallevia.airlines.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallevia.airlines.R;

public class PopupReviewFragment_ViewBinding implements Unbinder {
  private PopupReviewFragment target;

  @UiThread
  public PopupReviewFragment_ViewBinding(PopupReviewFragment target, View source) {
    this.target = target;

    target.img_popup_review = Utils.findRequiredViewAsType(source, R.id.img_popup_review, "field 'img_popup_review'", ImageView.class);
    target.btn_popup_later = Utils.findRequiredViewAsType(source, R.id.btn_popup_later, "field 'btn_popup_later'", Button.class);
    target.btn_popup_cancel = Utils.findRequiredViewAsType(source, R.id.btn_popup_cancel, "field 'btn_popup_cancel'", Button.class);
    target.btn_popup_confirm = Utils.findRequiredViewAsType(source, R.id.btn_popup_confirm, "field 'btn_popup_confirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopupReviewFragment target = this.target;
    // A null target means unbind already ran, so a repeated call is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above catches any later call.
    this.target = null;

    target.img_popup_review = null;
    target.btn_popup_later = null;
    target.btn_popup_cancel = null;
    target.btn_popup_confirm = null;
  }
}
