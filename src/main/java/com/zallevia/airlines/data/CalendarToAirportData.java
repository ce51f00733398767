/*
 * Destination-side counterpart of CalendarFromAirportData: to_airport and to_airport_kor are
 * stored as passed and exposed only through getters.
 */
package com.zallevia.airlines.data;

public class CalendarToAirportData {
    String to_airport;
    String to_airport_kor;
    public CalendarToAirportData(String to_airport, String to_airport_kor){
        this.to_airport = to_airport;
        this.to_airport_kor = to_airport_kor;
    }

    public String getTo_airport() {
        return to_airport;
    }


    public String getTo_airport_kor() {
        return to_airport_kor;
    }
}
