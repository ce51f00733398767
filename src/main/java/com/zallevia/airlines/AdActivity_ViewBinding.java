/*
 * Butter Knife binding for AdActivity: looks up two AdView views and a LinearLayout in source,
 * assigns them to target fields, and unbind clears them. unbind may run only once.
 */
package com.zallevia.airlines;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

public class AdActivity_ViewBinding implements Unbinder {
  private AdActivity target;

  @UiThread
  public AdActivity_ViewBinding(AdActivity target) {
    // The decor view as source means the ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdActivity_ViewBinding(AdActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view is not of the given class.
    target.adView3 = Utils.findRequiredViewAsType(source, R.id.adView3, "field 'adView3'", AdView.class);
    target.adView4 = Utils.findRequiredViewAsType(source, R.id.adView4, "field 'adView4'", AdView.class);
    target.wrapper_native_ad = Utils.findRequiredViewAsType(source, R.id.wrapper_native_ad, "field 'wrapper_native_ad'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdActivity target = this.target;
    // Clearing target first makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adView3 = null;
    target.adView4 = null;
    target.wrapper_native_ad = null;
  }
}
