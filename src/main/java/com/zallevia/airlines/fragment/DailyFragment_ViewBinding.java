/*
 * ButterKnife.bind(this, v) in DailyFragment uses this class to fill the fragment's annotated view
 * fields from the inflated layout. It also routes taps on the ad card and the airport menu to
 * onViewClicked. unbind reverses both, and a second call fails.
 */
package com.zallevia.airlines.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallevia.airlines.R;
import com.zallevia.airlines.widget.NotoTextBoldView;

public class DailyFragment_ViewBinding implements Unbinder {
    private DailyFragment target;

    /**
     * The two click views are kept so that unbind can remove their listeners.
     */
    private View view_card_ad_daily;

    private View view_menu_daily_airport;

    @UiThread
    public DailyFragment_ViewBinding(final DailyFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the layout or the view has a different
        // type, so the layout must define every bound view.
        target.recycler_daily = Utils.findRequiredViewAsType(source, R.id.recycler_daily, "field 'recycler_daily'", RecyclerView.class);
        target.text_from_airport_kor = Utils.findRequiredViewAsType(source, R.id.text_from_airport_kor, "field 'text_from_airport_kor'", TextView.class);
        target.text_from_airport = Utils.findRequiredViewAsType(source, R.id.text_from_airport, "field 'text_from_airport'", NotoTextBoldView.class);
        target.text_to_airport_kor = Utils.findRequiredViewAsType(source, R.id.text_to_airport_kor, "field 'text_to_airport_kor'", TextView.class);
        target.text_to_airport = Utils.findRequiredViewAsType(source, R.id.text_to_airport, "field 'text_to_airport'", NotoTextBoldView.class);
        target.nested_daily = Utils.findRequiredViewAsType(source, R.id.nested_daily, "field 'nested_daily'", NestedScrollView.class);
        target.progress_daily = Utils.findRequiredViewAsType(source, R.id.progress_daily, "field 'progress_daily'", ProgressBar.class);
        target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
        target.toolbar_border = Utils.findRequiredView(source, R.id.toolbar_border, "field 'toolbar_border'");
        target.text_big_title = Utils.findRequiredViewAsType(source, R.id.text_big_title, "field 'text_big_title'", TextView.class);
        target.text_sub_title = Utils.findRequiredViewAsType(source, R.id.text_sub_title, "field 'text_sub_title'", TextView.class);
        target.wrapper_big_title = Utils.findRequiredViewAsType(source, R.id.wrapper_big_title, "field 'wrapper_big_title'", LinearLayout.class);
        target.img_ad_daily = Utils.findRequiredViewAsType(source, R.id.img_ad_daily, "field 'img_ad_daily'", ImageView.class);
        // The ad card is looked up once and serves both as the card_ad_daily field and as the
        // click source.
        view = Utils.findRequiredView(source, R.id.card_ad_daily, "field 'card_ad_daily' and method 'onViewClicked'");
        target.card_ad_daily = Utils.castView(view, R.id.card_ad_daily, "field 'card_ad_daily'", CardView.class);
        view_card_ad_daily = view;
        // Debouncing drops a rapid repeat tap before it reaches onViewClicked, in addition to the
        // fragment's own 1000 ms check for the menu.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.layout_airport = Utils.findRequiredViewAsType(source, R.id.layout_airport, "field 'layout_airport'", LinearLayout.class);
        target.text_message = Utils.findRequiredViewAsType(source, R.id.text_message, "field 'text_message'", TextView.class);
        // menu_daily_airport has no field; it is bound only for its click.
        view = Utils.findRequiredView(source, R.id.menu_daily_airport, "method 'onViewClicked'");
        view_menu_daily_airport = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * Nulls every bound field so the fragment no longer holds the views, then detaches both click
     * listeners. Clearing target first makes a second call throw IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        DailyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler_daily = null;
        target.text_from_airport_kor = null;
        target.text_from_airport = null;
        target.text_to_airport_kor = null;
        target.text_to_airport = null;
        target.nested_daily = null;
        target.progress_daily = null;
        target.toolbar_title = null;
        target.toolbar_border = null;
        target.text_big_title = null;
        target.text_sub_title = null;
        target.wrapper_big_title = null;
        target.img_ad_daily = null;
        target.card_ad_daily = null;
        target.layout_airport = null;
        target.text_message = null;

        view_card_ad_daily.setOnClickListener(null);
        view_card_ad_daily = null;
        view_menu_daily_airport.setOnClickListener(null);
        view_menu_daily_airport = null;
    }
}
