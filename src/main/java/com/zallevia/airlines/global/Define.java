/*
 * Holds the app-wide constants: integer codes for ticket kinds, cache kinds, airport groups,
 * request results and card layouts, two parsed colours, tables from three-letter airport codes to
 * Korean and English city names, destination lists per origin group, ad identifier strings, server
 * endpoint strings and a table from Korean airline names to booking pages. Every member is static,
 * so it is built once when the class is first used and shared by every caller. Each map field is
 * created before its static block runs, because static initialisers execute in source order, so
 * the maps are filled before outside code can read them. Two String fields are not final and act
 * as shared mutable state.
 */
package com.zallevia.airlines.global;

import android.graphics.Color;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * All members are static, so callers reach them through the class name; the class still has the
 * default public constructor, though an instance adds nothing.
 */
public class Define {

    /**
     * Not final, so any code can reassign it at run time and every later reader sees the new
     * value; it holds text rather than a boolean, so readers have to compare strings.
     */
    public static String IS_ADMOB_POPUP = "N";

    /**
     * A String constant initialised by a literal is a compile-time constant, so the compiler
     * copies its value into every class that reads it; changing it means those classes must be
     * recompiled too.
     */
    public final static String APP_VERSION = "3.6.3";

    /**
     * The ticket codes resolve to OUTBOUND 0, INBOUND 1, ONE_WAY 1 and ROUND_TRIP 2.
     */
    public static final int TICKET_TYPE_OUTBOUND = 0;
    public static final int TICKET_TYPE_INBOUND  = TICKET_TYPE_OUTBOUND + 1;
    /**
     * ONE_WAY is defined as INBOUND, so both equal 1; Java rejects duplicate case values, so one
     * switch cannot list both as labels, and a test for either value also matches the other.
     */
    public static final int TICKET_TYPE_ONE_WAY = TICKET_TYPE_INBOUND;
    /**
     * Derived from ONE_WAY, so ROUND_TRIP is 2 and always stays one above whatever value INBOUND
     * ends up with.
     */
    public static final int TICKET_TYPE_ROUND_TRIP = TICKET_TYPE_ONE_WAY + 1;

    /**
     * Departure is 0 and arrival 1; because each later code is the previous one plus one, changing
     * the first value shifts the whole chain.
     */
    public static final int CACHE_TYPE_DEPARTURE = 0;
    public static final int CACHE_TYPE_ARRIVAL = CACHE_TYPE_DEPARTURE + 1;

    /**
     * The groups run from INCHEON 0 through PUSAN 1 and GIMPO 2 to OTHERS 3; the first three share
     * names with destination maps further down, while OTHERS has no map in this class.
     */
    public final static int AIRPORT_TYPE_INCHEON = 0;       // 인천공항
    public final static int AIRPORT_TYPE_PUSAN = AIRPORT_TYPE_INCHEON + 1; // 부산공항
    public final static int AIRPORT_TYPE_GIMPO = AIRPORT_TYPE_PUSAN + 1;       // 김포공항
    public final static int AIRPORT_TYPE_OTHERS = AIRPORT_TYPE_GIMPO + 1;       // 기타

    public final static int REQUEST_PROMOTION_FILTER = 0;

    /**
     * Written as plain literals rather than chained like the other groups, so DATE_SELECT_OK stays
     * 3 and CABIN_PASSENGERS_SELECT_OK 4 unless each is edited on its own.
     */
    public final static int DATE_SELECT_OK = 3;
    public final static int CABIN_PASSENGERS_SELECT_OK = 4;

    /**
     * V1 is 3 and V2 is derived from it as 4, keeping the two one apart.
     */
    public static final int REQUEST_TICKET_RESULT_V1 = 3;
    public static final int REQUEST_TICKET_RESULT_V2 = REQUEST_TICKET_RESULT_V1 + 1;

    /**
     * Color.parseColor turns the six-digit hex string into an ARGB int with full alpha; since this
     * is a method call, these fields are not compile-time constants and are computed during class
     * initialisation instead of being copied into callers.
     */
    public static final int COLOR_ENABLE = Color.parseColor("#4286F5");
    public static final int COLOR_DISABLE = Color.parseColor("#7A7A7A");

    /**
     * Only the field reference is final; the LinkedHashMap itself stays mutable, so any caller can
     * still put or remove entries. LinkedHashMap keeps insertion order, so iteration yields codes
     * in the order of the puts below, starting with ICN.
     */
    public static final Map<String,String> AIRPORT_LIST_KOR = new LinkedHashMap<>();
    static {

        // Each key is a three-letter airport code and each value the Korean city name shown to the
        // user; get with a code not listed here returns null, and putting an existing code again
        // would replace its name without changing its position.
        AIRPORT_LIST_KOR.put("ICN","인천"); // 인천공항
        AIRPORT_LIST_KOR.put("PUS","부산"); // 부산공항
        AIRPORT_LIST_KOR.put("GMP","김포"); // 김포공항
        AIRPORT_LIST_KOR.put("USN","울산"); // 울산공항
        AIRPORT_LIST_KOR.put("CJU","제주"); // 제주공항
        AIRPORT_LIST_KOR.put("CJJ","청주"); // 청주공항
        AIRPORT_LIST_KOR.put("KWJ","광주"); // 광주공항

        //일본
        AIRPORT_LIST_KOR.put("NGO","나고야"); // 나고야
        AIRPORT_LIST_KOR.put("KOJ","가고시마"); // 가고시마
        AIRPORT_LIST_KOR.put("KMI","미야자키"); // 미야자키
        AIRPORT_LIST_KOR.put("NRT","도쿄"); // 동경
        AIRPORT_LIST_KOR.put("MYJ","마쓰야마"); // 마쓰야마
        AIRPORT_LIST_KOR.put("CTS","삿포로"); // 삿포로
        AIRPORT_LIST_KOR.put("KIX","오사카"); // 간사이
        AIRPORT_LIST_KOR.put("OKA","오키나와"); // 오키나와
        AIRPORT_LIST_KOR.put("FUK","후쿠오카"); // 후쿠오카

        //대만
        AIRPORT_LIST_KOR.put("KHH","가오슝"); // 가오슝

        //중국
        AIRPORT_LIST_KOR.put("MFM","마카오"); // 마카오
        AIRPORT_LIST_KOR.put("PEK","베이징"); // 베이징
        AIRPORT_LIST_KOR.put("SJW","스자좡"); // 스자좡
        AIRPORT_LIST_KOR.put("SYX","싼야"); // 싼야
        AIRPORT_LIST_KOR.put("YNT","옌타이"); // 옌타이
        AIRPORT_LIST_KOR.put("WEH","웨이하이"); // 웨이하이
        AIRPORT_LIST_KOR.put("TAO","칭다오"); // 칭다오

        AIRPORT_LIST_KOR.put("TPE","타이베이");
        // TPE and TSA receive distinct Korean names here, the second with a parenthesised suffix,
        // so the two codes stay distinguishable in this table.
        AIRPORT_LIST_KOR.put("TSA","타이베이(송산)");
        AIRPORT_LIST_KOR.put("HKG","홍콩");
        AIRPORT_LIST_KOR.put("CXR","나트랑");
        AIRPORT_LIST_KOR.put("DAD","다낭"); // 다낭
        AIRPORT_LIST_KOR.put("MNL","마닐라"); // 마닐라
        AIRPORT_LIST_KOR.put("BKK","방콕"); // 방콕
        AIRPORT_LIST_KOR.put("VTE","비엔티안"); // 비엔티안
        AIRPORT_LIST_KOR.put("CEB","세부"); // 세부
        AIRPORT_LIST_KOR.put("BKI","코타키나발루");
        AIRPORT_LIST_KOR.put("HAN","하노이");
        AIRPORT_LIST_KOR.put("SGN","호찌민");
        AIRPORT_LIST_KOR.put("GUM","괌");
        AIRPORT_LIST_KOR.put("SPN","사이판");
        AIRPORT_LIST_KOR.put("VVO","블라디보스토크");
        AIRPORT_LIST_KOR.put("KLO","보라카이"); // 보라카이
        AIRPORT_LIST_KOR.put("HKT","푸켓");
        AIRPORT_LIST_KOR.put("SIN","싱가포르");
        AIRPORT_LIST_KOR.put("HNL","호놀룰루");
        AIRPORT_LIST_KOR.put("LHR","런던");
        AIRPORT_LIST_KOR.put("CDG","파리");
        AIRPORT_LIST_KOR.put("FCO","로마");
    }

    /**
     * English counterpart of the table above, filled the same way and iterated in insertion order;
     * it contains TAE and MWX, which the Korean table lacks, so looking either code up in
     * AIRPORT_LIST_KOR returns null.
     */
    public static final Map<String,String> AIRPORT_LIST_ENG = new LinkedHashMap<>();
    static {


        //한국
        AIRPORT_LIST_ENG.put("ICN","INCHEON");
        AIRPORT_LIST_ENG.put("PUS","BUSAN");
        AIRPORT_LIST_ENG.put("TAE","DAEGU");
        AIRPORT_LIST_ENG.put("MWX","MUAN");
        AIRPORT_LIST_ENG.put("GMP","GIMPO");
        AIRPORT_LIST_ENG.put("USN","ULSAN");
        AIRPORT_LIST_ENG.put("CJU","JEJU");
        AIRPORT_LIST_ENG.put("CJJ","CHEONGJU"); // 청주공항
        AIRPORT_LIST_ENG.put("KWJ","GWANGJU"); // 광주공항

        //일본
        AIRPORT_LIST_ENG.put("NGO","NAGOYA"); // 나고야
        AIRPORT_LIST_ENG.put("KOJ","KAGOSHIMA"); // 가고시마
        AIRPORT_LIST_ENG.put("KMI","MIYAZAKI"); // 미야자키
        AIRPORT_LIST_ENG.put("NRT","TOKYO"); // 동경
        AIRPORT_LIST_ENG.put("MYJ","MATSUYAMA"); // 마쓰야마
        AIRPORT_LIST_ENG.put("CTS","SAPPORO"); // 삿포로
        AIRPORT_LIST_ENG.put("KIX","OSAKA"); // 간사이
        AIRPORT_LIST_ENG.put("OKA","OKINAWA"); // 오키나와
        AIRPORT_LIST_ENG.put("FUK","FUKUOKA"); // 후쿠오카

        //대만
        AIRPORT_LIST_ENG.put("KHH","KAOHSIUNG");

        //중국
        AIRPORT_LIST_ENG.put("MFM","MACAU");
        AIRPORT_LIST_ENG.put("PEK","BEIJING");
        AIRPORT_LIST_ENG.put("SJW","SHIJIAZHUANG");
        AIRPORT_LIST_ENG.put("SYX","SANYA");
        AIRPORT_LIST_ENG.put("YNT","YANTAI");
        AIRPORT_LIST_ENG.put("WEH","WEIHAI");
        AIRPORT_LIST_ENG.put("TAO","QINGDAO");

        //대만, 홍콩
        AIRPORT_LIST_ENG.put("TPE","TAIPEI");
        // Both TPE and TSA map to TAIPEI, so searching from a name back to its code finds two
        // keys, and which one is found first depends on iteration order, which here puts TPE
        // first.
        AIRPORT_LIST_ENG.put("TSA","TAIPEI");
        AIRPORT_LIST_ENG.put("HKG","HONGKONG");

        // 베트남
        AIRPORT_LIST_ENG.put("CXR","NHATRANG");
        AIRPORT_LIST_ENG.put("DAD","DANANG");

        // 필리핀, 태국
        AIRPORT_LIST_ENG.put("MNL","MANILA");
        AIRPORT_LIST_ENG.put("BKK","BANGKOK");

        // 라오스
        AIRPORT_LIST_ENG.put("VTE","VIENTIANE"); // 비엔티안

        AIRPORT_LIST_ENG.put("CEB","CEBU"); // 세부
        AIRPORT_LIST_ENG.put("BKI","KOTAKINABALU");

        AIRPORT_LIST_ENG.put("HAN","HANOI");
        AIRPORT_LIST_ENG.put("SGN","HOCHIMINH");

        //미국
        AIRPORT_LIST_ENG.put("GUM","GUAM");
        AIRPORT_LIST_ENG.put("SPN","SAIPAN");

        //러시아
        AIRPORT_LIST_ENG.put("VVO","VLADIVOSTOK");

        // 기타
        AIRPORT_LIST_ENG.put("KLO","BORACAY");
        AIRPORT_LIST_ENG.put("HKT","PHUKET");

        AIRPORT_LIST_ENG.put("SIN","SINGAPORE");
        AIRPORT_LIST_ENG.put("HNL","HONOLULU");

        //유럽
        AIRPORT_LIST_ENG.put("LHR","LONDON"); /* LHR - 런던 */
        AIRPORT_LIST_ENG.put("CDG","PARIS"); /* CDG - 파리 */
        AIRPORT_LIST_ENG.put("FCO","ROME"); /* FCO - 로마 */

    }

    /**
     * Destination list for the INCHEON group, keyed by code with Korean names; it holds no
     * domestic codes and begins with the Japanese cities.
     */
    public static final Map<String,String> AIRPORT_LIST_INCHEON = new LinkedHashMap<>();
    static {

        AIRPORT_LIST_INCHEON.put("NRT","도쿄"); // 동경
        AIRPORT_LIST_INCHEON.put("KIX","오사카"); // 간사이
        AIRPORT_LIST_INCHEON.put("FUK","후쿠오카"); // 후쿠오카
        AIRPORT_LIST_INCHEON.put("OKA","오키나와"); // 오키나와
        AIRPORT_LIST_INCHEON.put("CTS","삿포로"); // 삿포로

        AIRPORT_LIST_INCHEON.put("HKG","홍콩");
        AIRPORT_LIST_INCHEON.put("TPE","타이베이");
        AIRPORT_LIST_INCHEON.put("SIN","싱가포르");
        AIRPORT_LIST_INCHEON.put("BKK","방콕");
        AIRPORT_LIST_INCHEON.put("CEB","세부");
        AIRPORT_LIST_INCHEON.put("KLO","보라카이");
        AIRPORT_LIST_INCHEON.put("MNL","마닐라");
        AIRPORT_LIST_INCHEON.put("DAD","다낭");
        AIRPORT_LIST_INCHEON.put("HAN","하노이");
        AIRPORT_LIST_INCHEON.put("GUM","괌");
        AIRPORT_LIST_INCHEON.put("HNL","호놀룰루");
        AIRPORT_LIST_INCHEON.put("LHR","런던");
        AIRPORT_LIST_INCHEON.put("CDG","파리");
        AIRPORT_LIST_INCHEON.put("FCO","로마");
    }

    /**
     * Same destinations in the same order as the INCHEON list, except that CJU is inserted first,
     * so iteration offers CJU before the international codes.
     */
    public static final Map<String,String> AIRPORT_LIST_PUSAN = new LinkedHashMap<>();
    static {

        AIRPORT_LIST_PUSAN.put("CJU","제주"); // 제주공항

        AIRPORT_LIST_PUSAN.put("NRT","도쿄"); // 동경
        AIRPORT_LIST_PUSAN.put("KIX","오사카"); // 간사이
        AIRPORT_LIST_PUSAN.put("FUK","후쿠오카"); // 후쿠오카
        AIRPORT_LIST_PUSAN.put("OKA","오키나와"); // 오키나와
        AIRPORT_LIST_PUSAN.put("CTS","삿포로"); // 삿포로

        AIRPORT_LIST_PUSAN.put("HKG","홍콩");
        AIRPORT_LIST_PUSAN.put("TPE","타이베이");
        AIRPORT_LIST_PUSAN.put("SIN","싱가포르");
        AIRPORT_LIST_PUSAN.put("BKK","방콕");
        AIRPORT_LIST_PUSAN.put("CEB","세부");
        AIRPORT_LIST_PUSAN.put("KLO","보라카이");
        AIRPORT_LIST_PUSAN.put("MNL","마닐라");
        AIRPORT_LIST_PUSAN.put("DAD","다낭");
        AIRPORT_LIST_PUSAN.put("HAN","하노이");
        AIRPORT_LIST_PUSAN.put("GUM","괌");
        AIRPORT_LIST_PUSAN.put("HNL","호놀룰루");
        AIRPORT_LIST_PUSAN.put("LHR","런던");
        AIRPORT_LIST_PUSAN.put("CDG","파리");
        AIRPORT_LIST_PUSAN.put("FCO","로마");

    }

    /**
     * The shortest list, holding only two domestic codes, CJU followed by PUS.
     */
    public static final Map<String,String> AIRPORT_LIST_GIMPO = new LinkedHashMap<>();
    static {

        // 국내선
        AIRPORT_LIST_GIMPO.put("CJU","제주"); // 제주공항
        AIRPORT_LIST_GIMPO.put("PUS","부산"); // 부산공항
    }

    /**
     * Card kinds run from CARD_BANNER 0 to CARD_AD_FAN 5, each one above the last, so inserting a
     * new kind in the middle renumbers every kind after it.
     */
    public final static int CARD_BANNER = 0;
    public final static int CARD_PROMOTION = CARD_BANNER + 1;
    public final static int CARD_AD = CARD_PROMOTION + 1;
    public final static int CARD_AD_INSTALL  = CARD_AD + 1;
    public final static int CARD_AD_CONTENT = CARD_AD_INSTALL + 1;
    public final static int CARD_AD_FAN = CARD_AD_CONTENT + 1;

    /**
     * A separate numbering where CONTENT_BANNER is 0 and CONTENT_PROMOTION 1; the values coincide
     * with CARD_BANNER and CARD_PROMOTION but come from their own chain.
     */
    public final static int CONTENT_BANNER = 0;
    public final static int CONTENT_PROMOTION = CONTENT_BANNER + 1;

    public final static int HOTELS_THUMBNAIL_COUNT = 2;

    /**
     * Numbered independently of the CARD_ chain, so these values 1 and 2 are the same integers as
     * CARD_PROMOTION and CARD_AD.
     */
    public final static int NATIVE_APP_INSTALL_AD_VIEW_TYPE = 1;
    public final static int NATIVE_CONTENT_AD_VIEW_TYPE = 2;
    /**
     * Not final, so like IS_ADMOB_POPUP it is shared writable state and every reader sees the most
     * recent assignment.
     */
    public static String ADMOB_NATIVE_TITLE = "";

    public final static String ADMOB_CARD_VIEW_ID = "ca-app-pub-0000000000000000/0000000000";

    public final static String ADMOB_APP_ID = "ca-app-pub-0000000000000000~0000000000";
    public final static String ADMOB_POPUP_ID = "ca-app-pub-0000000000000000/0000000000";

    public final static String ADMOB_TEST_ID = "ca-app-pub-3940256099942544/2247696110"; //테스트


    public final static String KAKAO_IMG_URL = "http://app-server.example/_airlines/img/link_app.jpg";

    /**
     * The endpoint constants below are each written out in full rather than built from a shared
     * base, so moving a server means editing every string that names that host; most use plain
     * http.
     */
    public final static String URL_AIRPORT_LIST = "http://app-server.example/_airlines/list_airport.php";
    public final static String URL_AIRPORT_FAV = "http://app-server.example/_airlines/list_airport_fav.php";

    public final static String URL_HOTELS = "http://app-server.example/_airlines/list_hotels.php";

    public final static String URL_TOP_BANNER_LIST = "http://app-server.example/_airlines/list_top_banner.php";

    /**
     * Unlike its neighbours, the daily price list sits on the second web host.
     */
    public final static String URL_DAILY_PRICE = "http://travel-web.example/_app/daily/daily_price_list.php";

    public final static String URL_PROMOTION = "http://app-server.example/_airlines/list_content_v3.php";
    public final static String URL_PROMOTION_INFO = "http://app-server.example/_airlines/promotion_info_test.php";

    public final static String URL_LOG_PROMOTION_COUNT = "http://app-server.example/_airlines/update_view_count.php";
    public final static String URL_LOG_PROMOTION_CLICK = "http://app-server.example/_airlines/log/promotion_click_update.php";

    public final static String URL_PRICE_INFO = "http://app-server.example/_airlines/html/price_info.php";

    public final static String URL_LOG_DEEP_LINK = "http://app-server.example/_airlines/log/deep_link_update.php";
    public final static String URL_LOG_HOTEL_CLICK = "http://app-server.example/_airlines/log/hotels_update.php";

    public final static String URL_LOG_AD_TICKET = "http://app-server.example/_airlines/log/ad_ticket_update.php";
    /**
     * One declaration defines two constants, URL_AD_TICKET and URL_AD_INFO, and both are public
     * static final Strings.
     */
    public final static String URL_AD_TICKET = "http://app-server.example/_airlines/list_ad_ticket.php",
                    URL_AD_INFO = "http://app-server.example/_airlines/list_ad_info.php";

    public final static String URL_AD_DAILY = "http://app-server.example/_airlines/list_ad_daily.php";
    public final static String URL_LOG_AD_DAILY = "http://app-server.example/_airlines/log/ad_daily_update.php";

    public final static String URL_LOG_AD_INFO = "http://app-server.example/_airlines/log/ad_info_update.php";

    public final static String URL_LOG_TAB    = "http://app-server.example/_airlines/log/tab_update.php";
    public final static String URL_LOG_TICKET_RESULT    = "http://app-server.example/_airlines/log/ticket_result_update.php";
    public final static String URL_LOG_TICKET_SEARCH    = "http://app-server.example/_airlines/log/ticket_search_update.php";

    public final static String URL_LOG_SHARE    = "http://app-server.example/_airlines/log/share_update.php";

    public final static String URL_LOG_ADMOB_CLICK = "http://app-server.example/_airlines/log/admob_update.php";

    public final static String URL_NOTICE_LIST = "http://app-server.example/_airlines/list_notice.php";
    public final static String URL_POPUP_COUNT = "http://app-server.example/_airlines/update_popup_count.php";
    public final static String URL_POPUP_CLICK_COUNT = "http://app-server.example/_airlines/update_popup_click_count.php";
    public final static String URL_NOTICE = "http://app-server.example/_airlines/notice.php";

    public final static String URL_TIPS = "http://app-server.example/_airlines/list_tips.php";

    /**
     * The three ticket request paths end in a slash, unlike the php endpoints elsewhere in this
     * class.
     */
    public final static String URL_TICKET_REQUEST = "http://travel-web.example/ticket/";
    public final static String URL_KAYAK_REQUEST = "http://travel-web.example/ticket/kayak/";
    public final static String URL_KAYAK_POLLING = "http://travel-web.example/ticket/kayak/polling/";

    public final static String URL_MY_TICKET_LIST = "http://app-server.example/_airlines/user/ticket_search_list.php";
    public final static String URL_MY_TICKET_DELETE = "http://app-server.example/_airlines/user/ticket_delete.php";

    public final static String URL_ALARM_CHECK = "http://app-server.example/_airlines/user/alarm_check.php";
    public final static String URL_ALARM_TOGGLE = "http://app-server.example/_airlines/user/alarm_toggle.php";

    public final static String URL_FAVORITE_CHECK = "http://app-server.example/_airlines/user/favorite_check.php";
    public final static String URL_FAVORITE_TOGGLE = "http://app-server.example/_airlines/user/favorite_toggle.php";
    public final static String URL_FAVORITE_LIST = "http://app-server.example/_airlines/user/favorite_list.php";

    /**
     * Holds the same string as URL_FAVORITE_LIST, so both names reach one endpoint, and editing
     * only one of them makes them diverge.
     */
    public final static String URL_MY_FAVORITES = "http://app-server.example/_airlines/user/favorite_list.php";


    public final static String URL_ABOUT = "http://travel-web.example/html/about.html";
    /**
     * Uses the market scheme, which the platform resolves to its app store listing for the given
     * package id rather than to a web page.
     */
    public final static String URL_STORE = "market://details?id=com.zallevia.airlines";

    public final static String URL_PRIVACY = "http://travel-web.example/privacy.html";
    public final static String URL_TERMS = "http://travel-web.example/terms.html";

    public final static String URL_SUGGESTION = "http://app-server.example/_airlines/contact_input.php";
    public final static String URL_FACEBOOK = "https://www.facebook.com/exampletravel";

    public final static String URL_FCM_UPDATE = "http://app-server.example/_airlines/fcm_update_android.php";
    public final static String URL_SETTINGS = "http://app-server.example/_airlines/settings_android.php";

    public final static String URL_PRICE_CALENDAR_AIRPORT = "http://app-server.example/_airlines/calendar/price_calendar_airport.php";
    public final static String URL_PRICE_CALENDAR_LIST = "http://app-server.example/_airlines/calendar/price_calendar_list.php";
    public final static String URL_PRICE_CALENDAR_LIST_SINGLE = "http://app-server.example/_airlines/calendar/price_calendar_list_single.php";

    public final static String URL_KOK_LIST = "http://travel-web.example/_app/kok/kok_list.php";
    /**
     * Ends in a query key followed by an equals sign, so the string is only a prefix until a value
     * is appended.
     */
    public final static String URL_KOK_TICKET = "http://travel-web.example/page/ticket.html?i=";

    public final static String URL_LOG_KOK_CLICK = "http://travel-web.example/_app/log/kok_update.php";

    public final static String URL_HOTELS_COMBINED = "https://www.hotelscombined.co.kr/?a_aid=YOUR_AFFILIATE_ID";

    /**
     * Keys are airline display names in Korean and must match exactly, including entries that
     * begin with Latin letters; get with a name not listed returns null, and iteration follows the
     * insertion order below.
     */
    public final static Map<String,String> URL_LIST_BOOKING = new LinkedHashMap<>();
    static {
        URL_LIST_BOOKING.put("제주항공", "http://www.jejuair.net/jejuair/kr/mobile/main.do");
        URL_LIST_BOOKING.put("티웨이항공", "https://m.twayair.com/main.do");
        URL_LIST_BOOKING.put("에어부산", "https://m.airbusan.com/m/individual/booking/international");
        URL_LIST_BOOKING.put("이스타항공", "https://www.eastarjet.com/newstar/PGWBA00001");
        URL_LIST_BOOKING.put("에어서울", "https://m.flyairseoul.com/I/KO/viewBooking.do");
        URL_LIST_BOOKING.put("진에어", "https://www.jinair.com/booking/index");
        URL_LIST_BOOKING.put("홍콩익스프레스", "https://booking.hkexpress.com/ko-kr/search");

        URL_LIST_BOOKING.put("아시아나항공", "https://m.flyasiana.com/I/KR/KO/RevenueRegistTravel.do");
        URL_LIST_BOOKING.put("에어아시아", "https://www.airasia.com/kr/ko/home.page");
        URL_LIST_BOOKING.put("세부퍼시픽", "https://www.cebupacificair.com/ko-kr");
        URL_LIST_BOOKING.put("스쿠트항공", "https://www.flyscoot.com/ko");

        URL_LIST_BOOKING.put("루프트한자", "https://www.lufthansa.com/kr/ko/Homepage");
        URL_LIST_BOOKING.put("비엣젯항공", "https://www.vietjetair.com/Sites/Web/ko-KR/Home");

        URL_LIST_BOOKING.put("에어프랑스", "https://mobile.airfrance.co.kr/KR/ko/local/process/standardbooking/SearchAction.do?");
        URL_LIST_BOOKING.put("알이탈리아항공", "https://www.alitalia.com/ko_kr");
        URL_LIST_BOOKING.put("KLM네덜란드항공", "https://www.klm.com/travel/kr_ko/plan_and_book/booking/book_a_flight/index.htm");
        URL_LIST_BOOKING.put("LOT항공", "https://m.lot.com/kr/ko/buy-ticket");
        URL_LIST_BOOKING.put("가루다항공", "https://www.garuda-indonesia.com/kr/ko/index.page?");
        URL_LIST_BOOKING.put("남방항공", "https://book.csair.com/new/kr/ko/search");
        URL_LIST_BOOKING.put("에미레이트항공", "https://mobile1.emirates.com/ui/kr/korean/index.xhtml#/search/fromhome");
        URL_LIST_BOOKING.put("에티하드항공", "https://mbooking.etihad.com/SSW2010/EYM0/#webqtrip/e1s1?lang=ko_KR");

        URL_LIST_BOOKING.put("카타르항공", "https://www.qatarairways.com/ko-kr/book.html");
        URL_LIST_BOOKING.put("캐세이퍼시픽", "https://www.cathaypacific.com/cx/ko_KR.html#panel=flights");
        URL_LIST_BOOKING.put("필리핀항공", "http://mfly.philippineair.co.kr/mobile/fr/airSearchMobile.lts");

        URL_LIST_BOOKING.put("동방항공", "https://kr.ceair.com/ko/booking.html");
        URL_LIST_BOOKING.put("피치항공", "https://mbook.flypeach.com/sp/index.php?langculture=ko-kr");

        URL_LIST_BOOKING.put("핀에어", "https://www.finnair.com/kr/ko/");
        URL_LIST_BOOKING.put("타이거에어", "https://www.tigerairtw.com/kr/");

        URL_LIST_BOOKING.put("에바항공", "https://www.evaair.com/ko-kr/index.html");
        URL_LIST_BOOKING.put("타이항공", "https://www.thaiairways.com/ko_KR/book_my_flights/flights/book_flights.page?section=booking");
        URL_LIST_BOOKING.put("하와이안항공", "https://www.hawaiianairlines.co.kr/book");
        URL_LIST_BOOKING.put("중화항공", "https://www.china-airlines.com/kr/ko/booking/book-flights/flight-search");
        URL_LIST_BOOKING.put("싱가포르항공", "http://www.singaporeair.com/ko_KR/kr/home");
        URL_LIST_BOOKING.put("에어차이나", "https://www.airchina.kr/KR/KO/Search");
        URL_LIST_BOOKING.put("베트남항공", "https://www.vietnamairlines.com/kr/ko/home");
    }
}
