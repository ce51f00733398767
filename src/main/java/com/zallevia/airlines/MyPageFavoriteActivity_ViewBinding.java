/*
 * Wires seven views of a favorites screen's layout into fields of MyPageFavoriteActivity, and
 * clears them again later. The constructor looks up each view by id under a root view and assigns
 * it to the matching field. unbind nulls those fields once, and a second call throws.
 */
package com.zallevia.airlines;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MyPageFavoriteActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; a null value here means the bindings are already
   * cleared.
   */
  private MyPageFavoriteActivity target;

  @UiThread
  public MyPageFavoriteActivity_ViewBinding(MyPageFavoriteActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPageFavoriteActivity_ViewBinding(MyPageFavoriteActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted text names the field in that error.
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.toolbar_border = Utils.findRequiredView(source, R.id.toolbar_border, "field 'toolbar_border'");
    target.recycler_favorite = Utils.findRequiredViewAsType(source, R.id.recycler_favorite, "field 'recycler_favorite'", RecyclerView.class);
    target.wrapper_my_favorite = Utils.findRequiredViewAsType(source, R.id.wrapper_my_favorite, "field 'wrapper_my_favorite'", LinearLayout.class);
    target.nested_my_favorite = Utils.findRequiredViewAsType(source, R.id.nested_my_favorite, "field 'nested_my_favorite'", NestedScrollView.class);
    target.progress_my_favorite = Utils.findRequiredViewAsType(source, R.id.progress_my_favorite, "field 'progress_my_favorite'", ProgressBar.class);
    target.text_big_title = Utils.findRequiredViewAsType(source, R.id.text_big_title, "field 'text_big_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPageFavoriteActivity target = this.target;
    // Clearing this reference before nulling the fields makes any repeated unbind fail here
    // instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_title = null;
    target.toolbar_border = null;
    target.recycler_favorite = null;
    target.wrapper_my_favorite = null;
    target.nested_my_favorite = null;
    target.progress_my_favorite = null;
    target.text_big_title = null;
  }
}
