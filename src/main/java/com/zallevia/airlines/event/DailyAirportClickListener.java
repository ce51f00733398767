package com.zallevia.airlines.event;

/**
 * Separate callbacks for the departure and arrival airport choice; each passes name, code and
 * height.
 */
public interface DailyAirportClickListener {
    void DailyFromAirportClickListener(String city_name, String city_code, int height);
    void DailyToAirportClickListener(String city_name, String city_code, int height);
}
