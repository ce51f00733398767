/*
 * Pairs two strings, from_airport and from_airport_kor, stored by the constructor without checks
 * and returned unchanged by the two getters.
 */
package com.zallevia.airlines.data;

public class CalendarFromAirportData {
    String from_airport,from_airport_kor;
    public CalendarFromAirportData(String from_airport, String from_airport_kor){
        this.from_airport = from_airport;
        this.from_airport_kor =from_airport_kor;
    }
    public String getFrom_airport() {
        return from_airport;
    }


    public String getFrom_airport_kor() {
        return from_airport_kor;
    }
}
