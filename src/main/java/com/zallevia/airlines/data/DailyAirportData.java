/*
 * Holds an airport string, its airport_kor form and an int airport_type, all read back through
 * getters.
 */
package com.zallevia.airlines.data;

public class DailyAirportData {
    int airport_type;
    String airport;
    String airport_kor;


    /**
     * The constructor takes the two strings first and airport_type last, unlike the field order,
     * so the int goes third.
     */
    public DailyAirportData(String airport, String airport_kor, int airport_type){
        this.airport = airport;
        this.airport_kor = airport_kor;
        this.airport_type = airport_type;
    }

    public int getAirport_type() {
        return airport_type;
    }

    public String getAirport() {
        return airport;
    }


    public String getAirport_kor() {
        return airport_kor;
    }
}
