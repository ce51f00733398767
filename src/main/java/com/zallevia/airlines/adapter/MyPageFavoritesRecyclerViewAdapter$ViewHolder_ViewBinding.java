/*
 * Connects the favorites card's ViewHolder fields to the views in an inflated item layout. The
 * constructor finds each view by id and type and stores it in the holder, and unbind() clears
 * those fields again. The binder must be unbound at most once.
 */
package com.zallevia.airlines.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallevia.airlines.R;

public class MyPageFavoritesRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binder fills; it is set to null by unbind(), and that null marks the
   * bindings as already cleared.
   */
  private MyPageFavoritesRecyclerViewAdapter.ViewHolder target;

  @UiThread
  public MyPageFavoritesRecyclerViewAdapter$ViewHolder_ViewBinding(MyPageFavoritesRecyclerViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception that names the field if the id is not in the
    // layout or the view has a different class, so the layout must contain all seven ids with
    // these view types.
    target.img_promotion = Utils.findRequiredViewAsType(source, R.id.img_promotion, "field 'img_promotion'", ImageView.class);
    target.img_favorite = Utils.findRequiredViewAsType(source, R.id.img_favorite, "field 'img_favorite'", ImageView.class);
    target.text_promotion_title = Utils.findRequiredViewAsType(source, R.id.text_promotion_title, "field 'text_promotion_title'", TextView.class);
    target.text_period_trip = Utils.findRequiredViewAsType(source, R.id.text_period_trip, "field 'text_period_trip'", TextView.class);
    target.text_filter = Utils.findRequiredViewAsType(source, R.id.text_filter, "field 'text_filter'", TextView.class);
    target.text_airlines = Utils.findRequiredViewAsType(source, R.id.text_airlines, "field 'text_airlines'", TextView.class);
    target.card_my_favorite = Utils.findRequiredViewAsType(source, R.id.card_my_favorite, "field 'card_my_favorite'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPageFavoritesRecyclerViewAdapter.ViewHolder target = this.target;
    // A second unbind() finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_promotion = null;
    target.img_favorite = null;
    target.text_promotion_title = null;
    target.text_period_trip = null;
    target.text_filter = null;
    target.text_airlines = null;
    target.card_my_favorite = null;
  }
}
