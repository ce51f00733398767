package com.zallevia.airlines.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The app's bold text view; the system typeface, in bold, stands in for Noto Bold.
 */
public class NotoTextBoldView extends AppCompatTextView {

    public NotoTextBoldView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(getTypeface(), Typeface.BOLD);
    }
}
