package com.zallevia.airlines.event;

/**
 * Card tap callback: the fare, airline, destination, boarding date, its day suffix, the airline's
 * logo and the card's position.
 */
public interface DailyClickListener {
    void daily_card_click(int price, String airlines, String state, String boarding_date, String day, String logo_url, int list_position);
}
