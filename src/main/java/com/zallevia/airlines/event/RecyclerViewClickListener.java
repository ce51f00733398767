package com.zallevia.airlines.event;

import android.view.View;

/**
 * Same shape as DailyAirportClickListener, plus the View that was clicked.
 */
public interface RecyclerViewClickListener {
    void from_airport_click(View v, String city_name, String city_code, int height);
    void to_airport_click(View v, String city_name, String city_code, int height);
}
