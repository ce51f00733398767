/*
 * Connects InquiryActivity's fields and click handler to its layout views and undoes that on
 * unbind. The constructor looks up four views by id, stores the header button and title in the
 * activity's fields, and keeps all four views here. It gives each view a debouncing listener that
 * forwards to onViewClicked. unbind clears the target first, then nulls the activity's fields and
 * detaches each listener, so a second call throws.
 */
package com.zallevia.airlines;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InquiryActivity_ViewBinding implements Unbinder {
    private InquiryActivity target;

    private View btnCloseHeaderView;
    private View toolbarTitleView;
    private View inquiry01View;
    private View inquiry02View;

    @UiThread
    public InquiryActivity_ViewBinding(InquiryActivity target) {
        // Uses the window's decor view as the search root, so the activity's content must be set
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InquiryActivity_ViewBinding(final InquiryActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not in the tree; the description names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.btn_close_header, "field 'btn_close_header' and method 'onViewClicked'");
        // castView checks that the found view is an ImageButton before it is stored in the
        // activity.
        target.btn_close_header = Utils.castView(view, R.id.btn_close_header, "field 'btn_close_header'", ImageButton.class);
        btnCloseHeaderView = view;
        // ButterKnife's debouncing listener drops further clicks until its reset runs on the main
        // thread; this is separate from the activity's one-second check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title' and method 'onViewClicked'");
        target.toolbar_title = Utils.castView(view, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
        toolbarTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Only a listener is wired for this view, since the activity declares no field for it.
        view = Utils.findRequiredView(source, R.id.inquiry_01, "method 'onViewClicked'");
        inquiry01View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.inquiry_02, "method 'onViewClicked'");
        inquiry02View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InquiryActivity target = this.target;
        // A null target marks bindings already released, which makes unbind usable only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn_close_header = null;
        target.toolbar_title = null;

        // Removing each listener drops the anonymous listeners that capture the activity, so the
        // views no longer reach it.
        btnCloseHeaderView.setOnClickListener(null);
        btnCloseHeaderView = null;
        toolbarTitleView.setOnClickListener(null);
        toolbarTitleView = null;
        inquiry01View.setOnClickListener(null);
        inquiry01View = null;
        inquiry02View.setOnClickListener(null);
        inquiry02View = null;
    }
}
