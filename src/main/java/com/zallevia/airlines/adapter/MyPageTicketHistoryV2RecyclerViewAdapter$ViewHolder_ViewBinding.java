/*
 * Binds each view field of a ticket-history row holder to its view in the row layout, and later
 * clears those references. The constructor looks up all eleven views by id in the given source
 * view and casts each one to the field's type. It fails if a view is absent or of another type.
 * unbind drops the holder reference and nulls every field, and it may run only once per binding.
 */
package com.zallevia.airlines.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallevia.airlines.R;
import com.zallevia.airlines.widget.NotoTextBoldView;
import com.zallevia.airlines.widget.NotoTextView;

public class MyPageTicketHistoryV2RecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled. unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private MyPageTicketHistoryV2RecyclerViewAdapter.ViewHolder target;

    @UiThread
    public MyPageTicketHistoryV2RecyclerViewAdapter$ViewHolder_ViewBinding(MyPageTicketHistoryV2RecyclerViewAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view is not of the given
        // class. The quoted text names the field in that error.
        target.card_ticket_history = Utils.findRequiredViewAsType(source, R.id.card_ticket_history, "field 'card_ticket_history'", ConstraintLayout.class);
        target.text_from_airport_kor = Utils.findRequiredViewAsType(source, R.id.text_from_airport_kor, "field 'text_from_airport_kor'", TextView.class);
        target.text_update = Utils.findRequiredViewAsType(source, R.id.text_update, "field 'text_update'", TextView.class);
        target.text_from_airport = Utils.findRequiredViewAsType(source, R.id.text_from_airport, "field 'text_from_airport'", NotoTextView.class);
        target.img_trip_type = Utils.findRequiredViewAsType(source, R.id.img_trip_type, "field 'img_trip_type'", ImageView.class);
        target.text_period = Utils.findRequiredViewAsType(source, R.id.text_period, "field 'text_period'", TextView.class);
        target.text_to_airport_kor = Utils.findRequiredViewAsType(source, R.id.text_to_airport_kor, "field 'text_to_airport_kor'", TextView.class);
        target.text_to_airport = Utils.findRequiredViewAsType(source, R.id.text_to_airport, "field 'text_to_airport'", NotoTextBoldView.class);
        target.img_logo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'img_logo'", ImageView.class);
        target.text_price = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'text_price'", TextView.class);
        target.btn_delete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btn_delete'", ImageButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyPageTicketHistoryV2RecyclerViewAdapter.ViewHolder target = this.target;
        // A second unbind finds target already null and fails instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field means the holder no longer references the row's views, so they can
        // be collected once nothing else holds them.
        target.card_ticket_history = null;
        target.text_from_airport_kor = null;
        target.text_update = null;
        target.text_from_airport = null;
        target.img_trip_type = null;
        target.text_period = null;
        target.text_to_airport_kor = null;
        target.text_to_airport = null;
        target.img_logo = null;
        target.text_price = null;
        target.btn_delete = null;
    }
}
