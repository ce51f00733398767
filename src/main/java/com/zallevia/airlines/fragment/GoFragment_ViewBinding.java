/*
 * ButterKnife.bind in GoFragment uses this class to assign GoFragment.recyclerGo from the inflated
 * layout, and unbind clears it. A second unbind throws IllegalStateException because target is
 * already null.
 */
package com.zallevia.airlines.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallevia.airlines.R;

public class GoFragment_ViewBinding implements Unbinder {
    private GoFragment target;

    @UiThread
    public GoFragment_ViewBinding(GoFragment target, View source) {
        this.target = target;

        // Throws if recycler_go is missing from the layout or is not a RecyclerView.
        target.recyclerGo = Utils.findRequiredViewAsType(source, R.id.recycler_go, "field 'recyclerGo'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerGo = null;
    }
}
