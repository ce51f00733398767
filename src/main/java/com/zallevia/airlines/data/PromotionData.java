/*
 * Holds one promotion card: fifteen public strings for its subject, URLs, airlines, period,
 * thumbnail, type, idx, view count, content and size values, plus an int card_type and an untyped
 * ad_type. Everything is set by the constructor, and only four members have getters.
 */
package com.zallevia.airlines.data;

public class PromotionData {
    /**
     * Even the is-prefixed flags and the strW and strH values are Strings, so callers compare or
     * parse text rather than booleans or numbers.
     */
    public String isCalendar,isFavorite,strSubject,strEventUrl,strAirlines
            ,strAirlinesOrig,strPeriod,strThumbnail,strEventType,strIdx,strViewCnt
            ,strContent,strBlank,strW,strH;
    public int card_type;
    /**
     * Declared as Object, so readers must cast it or check its runtime type before use.
     */
    public Object ad_type;
    /**
     * Parameters follow the field declaration order exactly: fifteen Strings, then card_type, then
     * ad_type.
     */
    public PromotionData(String isCalendar, String isFavorite, String strSubject, String strEventUrl, String strAirlines, String strAirlinesOrig, String strPeriod, String strThumbnail, String strEventType, String strIdx, String strViewCnt, String strContent, String strBlank, String strW, String strH, int card_type, Object ad_type){
        this.isCalendar = isCalendar;
        this.isFavorite = isFavorite;
        this.strSubject = strSubject;
        this.strEventUrl = strEventUrl;
        this.strAirlines = strAirlines;
        this.strAirlinesOrig = strAirlinesOrig;
        this.strPeriod = strPeriod;
        this.strThumbnail = strThumbnail;
        this.strEventType = strEventType;
        this.strIdx = strIdx;
        this.strViewCnt = strViewCnt;
        this.strContent = strContent;
        this.strBlank = strBlank;
        this.strW = strW;
        this.strH = strH;
        this.card_type = card_type;
        this.ad_type = ad_type;
    }

    public int getCard_type() {
        return card_type;
    }

    public String getStrThumbnail() {
        return strThumbnail;
    }

    public String getStrEventUrl() {
        return strEventUrl;
    }

    public Object getAd_type() {
        return ad_type;
    }
}
