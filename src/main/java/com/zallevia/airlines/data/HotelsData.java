/*
 * Describes one hotel entry with nine strings: name, state, nation, rating, image URL, link URL,
 * link type and two idx values. All are public, so callers may read the fields directly or through
 * the matching getters.
 */
package com.zallevia.airlines.data;

public class HotelsData {
    /**
     * Rating and both idx values are kept as strings, so any numeric use needs parsing by the
     * caller.
     */
    public String str_hotel_name,str_state,str_nation,str_rating,str_img_url,str_h_idx,str_a_idx,str_link_url,str_link_type;
    /**
     * Parameter order differs from the field declaration: after str_img_url come str_link_url and
     * str_link_type, then str_a_idx before str_h_idx. Positional calls must follow this signature,
     * not the field list.
     */
    public HotelsData(String str_hotel_name, String str_state, String str_nation, String str_rating, String str_img_url, String str_link_url, String str_link_type, String str_a_idx,String str_h_idx){
        this.str_hotel_name = str_hotel_name;
        this.str_state = str_state;
        this.str_nation = str_nation;
        this.str_rating = str_rating;
        this.str_img_url = str_img_url;
        this.str_link_url = str_link_url;
        this.str_link_type = str_link_type;
        this.str_a_idx = str_a_idx;
        this.str_h_idx = str_h_idx;
    }

    public String get_str_hotel_name(){
        return str_hotel_name;
    }
    public String get_str_img_url(){
        return str_img_url;
    }

    public String get_str_state(){
        return str_state;
    }
    public String get_str_nation(){
        return str_nation;
    }
    public String get_str_rating(){
        return str_rating;
    }

    public String get_str_link_url(){
        return str_link_url;
    }
    public String get_str_link_type(){
        return str_link_type;
    }
    public String get_str_a_idx(){
        return str_a_idx;
    }
    public String get_str_h_idx(){
        return str_h_idx;
    }
}
