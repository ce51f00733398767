/*
 * Like DateCheckData but with a price TextView and a low-price flag; str_date defaults to an empty
 * string, while both Boolean flags start null.
 */
package com.zallevia.airlines.data;

import android.widget.LinearLayout;
import android.widget.TextView;

public class DateData {
    public LinearLayout layout_day;
    public TextView text_day;
    public String str_date = "";
    public TextView text_price;
    public Boolean is_low_price;
    public Boolean is_holiday;
}
