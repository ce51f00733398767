/*
 * Holds four strings for a place (name, country, id and str_airport) set by the constructor and
 * read back through getters. The fields have package access, so other classes in this package can
 * still change them.
 */
package com.zallevia.airlines.data;

public class AirportData {
    String PlaceName;
    String CountryName;
    String PlaceId;
    String str_airport;

    /**
     * Arguments are stored as given, with no null or empty check, so any getter can return null.
     */
    public AirportData(String placeName, String CountryName, String placeId, String str_airport){
        PlaceName = placeName;
        this.CountryName  = CountryName;
        PlaceId = placeId;
        this.str_airport = str_airport;
    }

    public String get_place_name(){
        return PlaceName;
    }
    public String get_place_id(){
        return PlaceId;
    }
    public String get_str_airport(){
        return str_airport;
    }
    public String get_country_name(){
        return CountryName;
    }



}
