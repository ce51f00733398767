/*
 * Attaches and detaches the recycler_promotion field of a ContentAdapter.ViewHolderPromotion. The
 * constructor finds the RecyclerView with id recycler_promotion in the item view and stores it in
 * the holder, and unbind nulls that field again.
 */
package com.zallevia.airlines.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallevia.airlines.R;

public class ContentAdapter$ViewHolderPromotion_ViewBinding implements Unbinder {
  private ContentAdapter.ViewHolderPromotion target;

  @UiThread
  public ContentAdapter$ViewHolderPromotion_ViewBinding(ContentAdapter.ViewHolderPromotion target,
      View source) {
    this.target = target;

    target.recycler_promotion = Utils.findRequiredViewAsType(source, R.id.recycler_promotion, "field 'recycler_promotion'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentAdapter.ViewHolderPromotion target = this.target;
    // A second unbind fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_promotion = null;
  }
}
