/*
 * Connects a hotel card's view fields to the views inside its inflated layout, and releases them
 * later. ButterKnife.bind in the holder's constructor finds this class by the holder's binary name
 * plus "_ViewBinding" and runs the constructor, which fills every field at once. unbind must come
 * after that, and only once.
 */
package com.zallevia.airlines.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallevia.airlines.R;

public class HotelsRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HotelsRecyclerViewAdapter.ViewHolder target;

  @UiThread
  public HotelsRecyclerViewAdapter$ViewHolder_ViewBinding(HotelsRecyclerViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the field from the quoted text, if the id
    // is absent from the card layout or the view has another type.
    target.layout_hotels = Utils.findRequiredViewAsType(source, R.id.layout_hotels, "field 'layout_hotels'", LinearLayout.class);
    target.img_hotels = Utils.findRequiredViewAsType(source, R.id.img_hotels, "field 'img_hotels'", ImageView.class);
    target.text_hotel_name = Utils.findRequiredViewAsType(source, R.id.text_hotel_name, "field 'text_hotel_name'", TextView.class);
    target.text_state = Utils.findRequiredViewAsType(source, R.id.text_state, "field 'text_state'", TextView.class);
    target.text_rating = Utils.findRequiredViewAsType(source, R.id.text_rating, "field 'text_rating'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelsRecyclerViewAdapter.ViewHolder target = this.target;
    // Reading and nulling target before the fields makes a second call fail with this message
    // instead of clearing an already released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_hotels = null;
    target.img_hotels = null;
    target.text_hotel_name = null;
    target.text_state = null;
    target.text_rating = null;
  }
}
