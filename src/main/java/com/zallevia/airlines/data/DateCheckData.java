/*
 * Mutable per-day cell tying a layout and its text view to a date string and a holiday flag.
 */
package com.zallevia.airlines.data;

import android.widget.LinearLayout;
import android.widget.TextView;

public class DateCheckData {
    public LinearLayout layout_day;
    public TextView text_day;
    public String str_date = "";
    /**
     * Boxed Boolean that starts null, so unboxing it before assignment throws.
     */
    public Boolean is_holiday;
}
