package com.zallevia.airlines.data;

import org.json.JSONObject;

public class FavoritesData {

    public JSONObject jo;
    /** Whether the promotion is still a favourite, as the last toggle answered. */
    public boolean is_favorite = true;

    /**
     * Keeps the caller's JSONObject reference, so later changes to it show through here.
     */
    public FavoritesData(JSONObject jo){
        this.jo = jo;
    }

    public JSONObject get_json_data(){
        return jo;
    }
}
