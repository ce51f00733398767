/*
 * Wraps a JSONObject and hands back the same reference through get_json_data; the field is also
 * public.
 */
package com.zallevia.airlines.data;

import org.json.JSONObject;

public class TicketHistoryData {

    public JSONObject jo;

    public TicketHistoryData(JSONObject jo){
        this.jo = jo;
    }

    public JSONObject get_json_data(){
        return jo;
    }
}
