/*
 * Tells the overscroll library when a NestedScrollView sits at an edge. canScrollVertically(-1)
 * being false means the top is reached, and canScrollVertically(1) being false means the bottom is
 * reached.
 */
package com.zallevia.airlines.util;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import me.everything.android.ui.overscroll.adapters.IOverScrollDecoratorAdapter;

/**
 * Lets the overscroll bounce decorators work on a NestedScrollView.
 */
public class NestedScrollViewOverScrollDecorAdapter implements IOverScrollDecoratorAdapter {

    protected final NestedScrollView mView;

    public NestedScrollViewOverScrollDecorAdapter(NestedScrollView view) {
        mView = view;
    }

    @Override
    public View getView() {
        return mView;
    }

    @Override
    public boolean isInAbsoluteStart() {
        return !mView.canScrollVertically(-1);
    }

    @Override
    public boolean isInAbsoluteEnd() {
        return !mView.canScrollVertically(1);
    }
}
