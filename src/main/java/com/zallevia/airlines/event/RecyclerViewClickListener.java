package com.zallevia.airlines.event;

import android.view.View;

/**
 * Same shape as DailyAirportClickListener, plus the View that was clicked; the int is the
 * airport's position in the list.
 */
public interface RecyclerViewClickListener {
    void from_airport_click(View v, String airport, String airport_kor, int position);
    void to_airport_click(View v, String airport, String airport_kor, int position);
}
