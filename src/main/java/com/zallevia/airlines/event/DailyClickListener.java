package com.zallevia.airlines.event;

/**
 * Card tap callback; dates, month, price and flight are passed as strings.
 */
public interface DailyClickListener {
    void daily_card_click(int view_type, String start_date, String end_date, String month, String price, String flight, int check_count);
}
