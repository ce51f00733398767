/*
 * Wraps a list of PromotionData together with an int contents_type, both fixed at construction.
 */
package com.zallevia.airlines.data;

import java.util.ArrayList;

public class Main_Contents {

    private int contents_type;
    private ArrayList<PromotionData> main_data;

    public Main_Contents(ArrayList<PromotionData> main_data, int contents_type){
        this.main_data = main_data;
        this.contents_type = contents_type;
    }

    public int get_contents_type(){
        return contents_type;
    }

    /**
     * Returns the same list it was given, not a copy, so changes made through it affect this
     * object.
     */
    public ArrayList<PromotionData> get_main_data(){
        return main_data;
    }

}
