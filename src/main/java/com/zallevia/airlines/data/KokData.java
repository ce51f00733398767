/*
 * Holds one flight-offer record: airline, both airports in two forms, departure and arrival times,
 * boarding date, ticket status, an int price, an int idx and a logo URL. The constructor copies
 * every argument into package-access fields, and the getters return them unchanged. Unlike
 * DailyPriceData, the price here is already numeric.
 */
package com.zallevia.airlines.data;

public class KokData {
    String str_airlines;
    String str_from_airport;
    String str_to_airport;
    String str_from_airport_kor;
    String str_to_airport_kor;
    String str_from_time;
    String str_to_time;
    String str_boarding_date;
    String str_ticket_status;
    /**
     * Stored as int, so the caller must parse the price before construction, and a value beyond
     * int range cannot be held.
     */
    int price;
    /**
     * Integer identifier exposed through getIdx; this class places no range or uniqueness rule on
     * it.
     */
    int  idx;

    String str_logo_url;

    /**
     * Arguments run in a different order from the fields: price comes between str_boarding_date
     * and str_ticket_status, and idx precedes str_logo_url. Ten of the twelve are Strings matched
     * only by position.
     */
    public KokData(String str_airlines, String str_from_airport, String str_to_airport,
                   String str_from_airport_kor, String str_to_airport_kor, String str_from_time,
                   String str_to_time,String str_boarding_date, int price, String str_ticket_status,
                   int idx, String str_logo_url){
        this.str_airlines = str_airlines;
        this.str_from_airport = str_from_airport;
        this.str_to_airport = str_to_airport;
        this.str_from_airport_kor = str_from_airport_kor;
        this.str_to_airport_kor = str_to_airport_kor;
        this.str_from_time = str_from_time;
        this.str_to_time = str_to_time;
        this.str_boarding_date = str_boarding_date;
        this.price = price;
        this.str_ticket_status = str_ticket_status;
        this.idx = idx;
        this.str_logo_url = str_logo_url;
    }

    public String getStr_to_time() {
        return str_to_time;
    }

    public String getStr_to_airport_kor() {
        return str_to_airport_kor;
    }

    public String getStr_to_airport() {
        return str_to_airport;
    }

    public String getStr_ticket_status() {
        return str_ticket_status;
    }

    public String getStr_from_time() {
        return str_from_time;
    }

    public String getStr_from_airport_kor() {
        return str_from_airport_kor;
    }

    public String getStr_from_airport() {
        return str_from_airport;
    }

    public String getStr_boarding_date() {
        return str_boarding_date;
    }


    public String getStr_logo_url() {
        return str_logo_url;
    }

    public int getIdx() {
        return idx;
    }

    public int getPrice() {
        return price;
    }

    public String getStr_airlines() {
        return str_airlines;
    }
}
