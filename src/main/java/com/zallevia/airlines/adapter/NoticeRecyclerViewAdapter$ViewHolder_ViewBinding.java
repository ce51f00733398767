/*
 * Binds the three view fields of a notice row holder to the row's title, date and container views.
 * unbind clears them again and fails if called a second time.
 */
package com.zallevia.airlines.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallevia.airlines.R;

public class NoticeRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
    private NoticeRecyclerViewAdapter.ViewHolder target;

    @UiThread
    public NoticeRecyclerViewAdapter$ViewHolder_ViewBinding(NoticeRecyclerViewAdapter.ViewHolder target, View source) {
        this.target = target;

        // Throws when an id is missing from source or its view is not of the requested class.
        target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
        target.text_date = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'text_date'", TextView.class);
        target.card_notice = Utils.findRequiredViewAsType(source, R.id.card_notice, "field 'card_notice'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NoticeRecyclerViewAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a repeated unbind hit the check above.
        this.target = null;

        target.text_title = null;
        target.text_date = null;
        target.card_notice = null;
    }
}
