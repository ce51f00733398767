// Stand-in for the AHBottomNavigation library (not served for androidx): a bottom bar of items (icon and title), the selected one in the accent colour.
package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * This stub is a LinearLayout that lays the items out in one row of equal weights, while the
 * library's bar is a FrameLayout.
 */
public class AHBottomNavigation extends LinearLayout {

    public enum TitleState {
        ALWAYS_SHOW
    }

    public interface OnTabSelectedListener {
        boolean onTabSelected(int position, boolean wasSelected);
    }

    private final ArrayList<LinearLayout> itemViews = new ArrayList<>();
    private OnTabSelectedListener listener;
    private int currentItem = 0;
    private int accentColor = Color.BLACK;
    private int inactiveColor = Color.GRAY;

    public AHBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addItem(AHBottomNavigationItem item) {
        final int position = itemViews.size();
        float dp = getResources().getDisplayMetrics().density;

        LinearLayout view = new LinearLayout(getContext());
        view.setOrientation(VERTICAL);
        view.setGravity(Gravity.CENTER);
        view.setClickable(true);
        view.setOnClickListener(v -> setCurrentItem(position));

        ImageView icon = new ImageView(getContext());
        icon.setImageResource(item.drawableRes);
        view.addView(icon, new LayoutParams((int) (24 * dp), (int) (24 * dp)));

        TextView title = new TextView(getContext());
        title.setText(item.title);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        title.setGravity(Gravity.CENTER);
        view.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        itemViews.add(view);
        addView(view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        refresh();
    }

    public void setDefaultBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    /** Titles always show in this bar. */
    public void setTitleState(TitleState titleState) {
    }

    /** This bar never hides on scroll. */
    public void setBehaviorTranslationEnabled(boolean enabled) {
    }

    public void setAccentColor(int color) {
        accentColor = color;
        refresh();
    }

    public void setInactiveColor(int color) {
        inactiveColor = color;
        refresh();
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    /** Selects the item and tells the listener; a listener answering false keeps the old selection. */
    public void setCurrentItem(int position) {
        boolean wasSelected = position == currentItem;
        if (listener == null || listener.onTabSelected(position, wasSelected)) {
            currentItem = position;
            refresh();
        }
    }

    private void refresh() {
        for (int i = 0; i < itemViews.size(); i++) {
            int color = i == currentItem ? accentColor : inactiveColor;
            LinearLayout view = itemViews.get(i);
            view.setSelected(i == currentItem);
            ((ImageView) view.getChildAt(0)).setColorFilter(color);
            ((TextView) view.getChildAt(1)).setTextColor(color);
        }
    }
}
