/*
 * Fills TicketResultActivity's view fields with views found by id under a given root, the decor
 * view by default, and sends clicks on the close button to onViewClicked through a debouncing
 * listener. unbind reverses this by clearing every bound field and the click listener; a second
 * call throws because target is already null.
 */
package com.zallevia.airlines;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallevia.airlines.widget.NotoTextBoldView;

public class TicketResultActivity_ViewBinding implements Unbinder {
    /**
     * Needed by unbind; null once bindings are cleared.
     */
    private TicketResultActivity target;

    /**
     * Kept only so unbind can remove its click listener.
     */
    private View viewBtnCloseToolbar;

    @UiThread
    public TicketResultActivity_ViewBinding(TicketResultActivity target) {
        // Searches the whole window under the decor view, so setContentView must run before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TicketResultActivity_ViewBinding(final TicketResultActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.recycler_ticket = Utils.findRequiredViewAsType(source, R.id.recycler_ticket, "field 'recycler_ticket'", RecyclerView.class);
        target.bottom_sheet_wrapper = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_wrapper, "field 'bottom_sheet_wrapper'", LinearLayout.class);
        target.bottom_sheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottom_sheet'", NestedScrollView.class);
        target.progress_bg = Utils.findRequiredViewAsType(source, R.id.progress_bg, "field 'progress_bg'", FrameLayout.class);
        target.text_from = Utils.findRequiredViewAsType(source, R.id.text_from, "field 'text_from'", NotoTextBoldView.class);
        target.text_to = Utils.findRequiredViewAsType(source, R.id.text_to, "field 'text_to'", NotoTextBoldView.class);
        target.text_ticket_type = Utils.findRequiredViewAsType(source, R.id.text_ticket_type, "field 'text_ticket_type'", NotoTextBoldView.class);
        target.img_bg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'img_bg'", ImageView.class);
        target.progress_ticket_result = Utils.findRequiredViewAsType(source, R.id.progress_ticket_result, "field 'progress_ticket_result'", ProgressBar.class);
        target.text_from_airport_kor = Utils.findRequiredViewAsType(source, R.id.text_from_airport_kor, "field 'text_from_airport_kor'", TextView.class);
        target.text_from_airport_eng = Utils.findRequiredViewAsType(source, R.id.text_from_airport_eng, "field 'text_from_airport_eng'", NotoTextBoldView.class);
        target.img_pill_header = Utils.findRequiredViewAsType(source, R.id.img_pill_header, "field 'img_pill_header'", ImageView.class);
        target.text_date = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'text_date'", TextView.class);
        target.text_to_airport_eng = Utils.findRequiredViewAsType(source, R.id.text_to_airport_eng, "field 'text_to_airport_eng'", NotoTextBoldView.class);
        target.text_to_airport_kor = Utils.findRequiredViewAsType(source, R.id.text_to_airport_kor, "field 'text_to_airport_kor'", TextView.class);
        // The quoted text names the click method in the error raised when the view is absent.
        view = Utils.findRequiredView(source, R.id.btn_close_toolbar, "method 'onViewClicked'");
        viewBtnCloseToolbar = view;
        // The debouncing listener drops a second click that comes before the first has been
        // released, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TicketResultActivity target = this.target;
        // A second unbind fails here instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler_ticket = null;
        target.bottom_sheet_wrapper = null;
        target.bottom_sheet = null;
        target.progress_bg = null;
        target.text_from = null;
        target.text_to = null;
        target.text_ticket_type = null;
        target.img_bg = null;
        target.progress_ticket_result = null;
        target.text_from_airport_kor = null;
        target.text_from_airport_eng = null;
        target.img_pill_header = null;
        target.text_date = null;
        target.text_to_airport_eng = null;
        target.text_to_airport_kor = null;

        // Removing the listener stops clicks from reaching the activity after unbind.
        viewBtnCloseToolbar.setOnClickListener(null);
        viewBtnCloseToolbar = null;
    }
}
