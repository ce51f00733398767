package com.zallevia.airlines.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The app's regular text view; the system typeface stands in for Noto.
 */
public class NotoTextView extends AppCompatTextView {

    public NotoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
