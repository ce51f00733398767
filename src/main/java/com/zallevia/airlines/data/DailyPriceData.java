/*
 * Carries one row of daily fare data: a content_type int plus eight display strings (week, period,
 * both route ends, airlines, boarding date, price and logo URL). All are fixed by the constructor
 * and read back through getters. Nothing here parses or validates the strings, so the price stays
 * text exactly as given.
 */
package com.zallevia.airlines.data;

public class DailyPriceData {

    /**
     * Integer tag kept alongside the strings; this class never interprets it, so its meaning lies
     * with whoever builds and reads these rows.
     */
    int content_type;
    String str_week;
    String str_period;
    String str_from_aiport;
    String str_to_airport;
    String str_airlines;
    String str_boarding_date;
    String str_price;
    String str_logo_url;

    /**
     * Nine arguments are stored in order with no checks. The eight adjacent String parameters are
     * easy to swap, and the compiler cannot catch a mix-up such as passing the price where the
     * boarding date belongs.
     */
    public DailyPriceData(int content_type, String str_week, String str_period, String str_from_aiport,
                          String str_to_airport, String str_airlines, String str_boarding_date, String str_price,String str_logo_url){
        this.content_type = content_type;
        this.str_week = str_week;
        this.str_period = str_period;
        this.str_from_aiport = str_from_aiport;
        this.str_to_airport = str_to_airport;
        this.str_airlines = str_airlines;
        this.str_boarding_date = str_boarding_date;
        this.str_price = str_price;
        this.str_logo_url = str_logo_url;
    }

    public int getContent_type() {
        return content_type;
    }

    public String getStr_boarding_date() {
        return str_boarding_date;
    }

    public String getStr_from_aiport() {
        return str_from_aiport;
    }

    public String getStr_airlines() {
        return str_airlines;
    }

    public String getStr_period() {
        return str_period;
    }

    public String getStr_price() {
        return str_price;
    }

    public String getStr_to_airport() {
        return str_to_airport;
    }

    public String getStr_week() {
        return str_week;
    }

    public String getStr_logo_url() {
        return str_logo_url;
    }
}
