package com.zallevia.airlines.event;

/**
 * Separate callbacks for the departure and arrival airport choice; each passes the airport code,
 * its Korean name and its type.
 */
public interface DailyAirportClickListener {
    void DailyFromAirportClickListener(String airport, String airport_kor, int airport_type);
    void DailyToAirportClickListener(String airport, String airport_kor, int airport_type);
}
