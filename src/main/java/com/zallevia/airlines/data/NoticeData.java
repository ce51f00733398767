/*
 * Holds a notice's subject, datetime and idx as public strings, set by the constructor and also
 * readable through getters.
 */
package com.zallevia.airlines.data;

public class NoticeData {

    /**
     * The datetime is kept as raw text; nothing here parses or checks its format.
     */
    public String str_subject,str_datetime,str_idx;
    public NoticeData(String str_subject, String str_datetime, String str_idx){
        this.str_subject = str_subject;
        this.str_datetime = str_datetime;
        this.str_idx = str_idx;
    }

    public String getStr_idx() {
        return str_idx;
    }

    public String getStr_subject() {
        return str_subject;
    }

    public String getStr_datetime() {
        return str_datetime;
    }
}
