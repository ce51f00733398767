/*
 * Attaches and detaches the viewpager field of a ContentAdapter.ViewHolderBanner. The constructor
 * finds the viewpager_auto_height view with id viewpager in the item view and stores it in the
 * holder, and unbind nulls that field again.
 */
package com.zallevia.airlines.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallevia.airlines.R;
import com.zallevia.airlines.util.viewpager_auto_height;

public class ContentAdapter$ViewHolderBanner_ViewBinding implements Unbinder {
  private ContentAdapter.ViewHolderBanner target;

  @UiThread
  public ContentAdapter$ViewHolderBanner_ViewBinding(ContentAdapter.ViewHolderBanner target,
      View source) {
    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", viewpager_auto_height.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentAdapter.ViewHolderBanner target = this.target;
    // A second unbind fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
  }
}
