/*
 * Carries one fare result: price and agent details, and an inbound and an outbound leg, each with
 * departure, arrival, duration, carrier name, carrier image and stop count. It also holds a
 * booking detail URL, origin and destination codes, and a JSONArray of provider info. All fields
 * are public and set once by the constructor. Getters exist only for the price pair, the two stop
 * counts, the booking URL and the provider array.
 */
package com.zallevia.airlines.data;

import org.json.JSONArray;

public class TicketData {

    /**
     * Both price and price_amount are Strings; this class neither relates them nor converts either
     * one to a number.
     */
    public String price,price_amount,agent,agent_img,inbound_departure,inbound_arrival
            ,inbound_duration,inbound_carrier_name,inbound_carrier_img;

    /**
     * Stop counts are ints, unlike the other leg values, so they can be compared directly.
     */
    public int inbound_stops;

    public String outbound_departure,outbound_arrival
            ,outbound_duration,outbound_carrier_name,outbound_carrier_img;

    public int outbound_stops;

    public String booking_detail_url,origin_code,destination_code;

    /**
     * Holds the array reference passed in, so edits made to that JSONArray elsewhere show up here
     * too.
     */
    public JSONArray provider_info;

    /**
     * The twenty parameters follow field declaration order, with all inbound leg values before the
     * outbound ones. Seventeen are Strings, so a positional mix-up still compiles and only shows
     * as wrong data.
     */
    public TicketData(String price, String price_amount, String agent, String agent_img, String inbound_departure, String inbound_arrival,
                      String inbound_duration, String inbound_carrier_name, String inbound_carrier_img, int inbound_stops,
                      String outbound_departure, String outbound_arrival, String outbound_duration, String outbound_carrier_name, String outbound_carrier_img,
                      int outbound_stops, String booking_detail_url, String origin_code, String destination_code, JSONArray provider_info){
        this.price = price;
        this.price_amount = price_amount;
        this.agent = agent;
        this.agent_img = agent_img;
        this.inbound_departure = inbound_departure;
        this.inbound_arrival = inbound_arrival;
        this.inbound_duration = inbound_duration;
        this.inbound_carrier_name = inbound_carrier_name;
        this.inbound_carrier_img = inbound_carrier_img;
        this.inbound_stops = inbound_stops;
        this.outbound_departure = outbound_departure;
        this.outbound_arrival = outbound_arrival;
        this.outbound_duration = outbound_duration;
        this.outbound_carrier_name = outbound_carrier_name;
        this.outbound_carrier_img = outbound_carrier_img;
        this.outbound_stops = outbound_stops;
        this.booking_detail_url = booking_detail_url;
        this.origin_code = origin_code;
        this.destination_code =destination_code;
        this.provider_info = provider_info;
    }

    public String get_price(){
        return price;
    }

    public String get_price_amount(){
        return price_amount;
    }
    public int get_inbound_stops(){
        return inbound_stops;
    }
    public int get_outbound_stops(){
        return outbound_stops;
    }
    /**
     * Returns booking_detail_url despite the shorter method name.
     */
    public String get_booking_detail(){
        return booking_detail_url;
    }
    public JSONArray get_provider_info(){
        return provider_info;
    }
}
