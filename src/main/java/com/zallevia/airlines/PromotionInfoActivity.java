/*
 * Shows one airline promotion in detail, filling the screen from independent asynchronous POST
 * requests started in onCreate: the promotion body, the ad slot, recommended hotels, and the
 * signed-in user's favorite and alarm state. The body response goes through init_page into
 * page_proc, which fills the header, the per-departure price tables, the info badges and a
 * countdown, and stores the values that sharing and the price-calendar screen read later. When the
 * promotion has a calendar, page_proc calls init_cal to build the mini calendar. init_cal records
 * every cell from today onward in list_date, and change_calendar later recolors those same cells
 * from map_cal when a route row is tapped. Responses arrive in any order, so every action that
 * reads jo_info or the stored strings sees null or empty values until the body request has
 * succeeded.
 */
package com.zallevia.airlines;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Interpolator;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidquery.AQuery;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.zallevia.airlines.adapter.HotelsRecyclerViewAdapter;
import com.zallevia.airlines.data.DateCheckData;
import com.zallevia.airlines.data.HotelsData;
import com.zallevia.airlines.util.FeedRootRecyclerView;
import com.zallevia.airlines.util.FravelUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.iid.FirebaseInstanceId;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PromotionInfoActivity extends AppCompatActivity implements ViewTreeObserver.OnScrollChangedListener {

    /**
     * Screen density in pixels per dp, read once in onCreate; every dp size below is a
     * multiplication by it, so at density 3.0 a 20dp margin becomes 60 pixels.
     */
    private float                               dp;

    /**
     * Sticky header toggled by onScrollChanged; its height is also subtracted from the scroll
     * target in change_from_airport so the price section lands just below it.
     */
    @BindView(R.id.frame_fixed_header)          FrameLayout             frame_fixed_header;
    @BindView(R.id.frame_bottom)                FrameLayout             frame_bottom;
    @BindView(R.id.btn_favorite_toolbar)        ImageButton             btn_favorite_toolbar;
    @BindView(R.id.toolbar_title)               TextView                toolbar_title;
    /**
     * Whole promotion body as parsed from the server; it stays null until init_page's request
     * succeeds, which is why share_content returns early on null, and it is passed whole to the
     * share screen as a string.
     */
    private JSONObject                  jo_info                         ;
    /**
     * Created only when the promotion's d_day lies in the future; it drives the once-per-second
     * countdown, and onDestroy clears its queue.
     */
    private Handler                     handler                         ;

    @BindView(R.id.switch_alarm)                Switch                  switch_alarm            ;
    @BindView(R.id.wrapper_alarm)               ConstraintLayout        wrapper_alarm           ;

    @BindView(R.id.nested_scoll_view)           NestedScrollView        nested_scoll_view       ;

    // 상단 헤더
    @BindView(R.id.img_top)                     ImageView               img_top                 ;
    @BindView(R.id.btn_favorite)                ImageButton             btn_favorite            ;
    @BindView(R.id.text_title)                  TextView                text_title              ;
    @BindView(R.id.textView2)                   TextView                textView2               ;
    /**
     * Intent that opened this screen; its idx extra identifies the promotion in most server
     * requests, title fills both headers, and event_url is the link opened by btn_goto_url.
     */
    private Intent                      parent_intent                   ;
    private Menu                        menu                            ;

    // 상단 타이머
    @BindView(R.id.wrapper_timer)               ConstraintLayout        wrapper_timer           ;
    @BindView(R.id.text_d_day)                  TextView                text_d_day              ;
    @BindView(R.id.divider_timer)               View                    divider_timer           ;
    @BindView(R.id.layout_timer)                LinearLayout            layout_timer            ;
    @BindView(R.id.text_hour)                   TextView                text_hour               ;
    @BindView(R.id.text_min)                    TextView                text_min                ;
    @BindView(R.id.text_sec)                    TextView                text_sec                ;

    // 기본 정보
    @BindView(R.id.text_info)                   TextView                text_info               ;
    @BindView(R.id.top_price)                   LinearLayout            top_price               ;

    // 가격
    @BindView(R.id.layout_price)                LinearLayout            layout_price            ;
    @BindView(R.id.wrapper_price_header)        LinearLayout            wrapper_price_header    ;
    @BindView(R.id.wrapper_price_body)          LinearLayout            wrapper_price_body      ;
    @BindView(R.id.period_sales)                TextView                period_sales            ;
    @BindView(R.id.period_trip)                 TextView                period_trip             ;
    @BindView(R.id.text_price_title)            TextView                text_price_title        ;
    @BindView(R.id.text_price_type)             TextView                text_price_type         ;
    @BindView(R.id.text_baggage)                TextView                text_baggage            ;

    // 미니 캘린더
    @BindView(R.id.layout_cal)                  LinearLayout            layout_cal              ;
    @BindView(R.id.wrapper_cal)                 LinearLayout            wrapper_cal             ;
    @BindView(R.id.btn_price_calendar)          Button                  btn_price_calendar      ;

    /**
     * Set only when the ad response carries an image; img_ad_info's click handler treats an empty
     * ad_url as no link, and then neither opens anything nor logs a click.
     */
    private String                      ad_url                  = ""                            ;
    private String                      ad_idx                  = ""                            ;

    /**
     * Sharing values copied from the body response in page_proc; they stay empty strings until it
     * runs, and both share paths pass them unchanged as extras.
     */
    private String                      card_url                = ""                            ;
    private String                      w_card                  = ""                            ;
    private String                      h_card                  = ""                            ;
    private String                      a_idx                   = ""                            ;
    private String                      airlines                = ""                            ;
    private String                      tags                    = ""                            ;
    private String                      price_type              = ""                            ;
    private String                      promotion_title         = ""                            ;
    /**
     * Filled only when the server value is neither empty nor the text null, so goto_baggage and
     * the phone tap only need to test for emptiness.
     */
    private String                      baggage_url             = ""                            ;
    private String                      tel_cs                  = ""                            ;
    /**
     * Passed to the price calendar screen; page_proc substitutes check when the server sends an
     * empty string.
     */
    private String                      calendar_type           = ""                            ;
    private String                      calendar_comment        = ""                            ;
    private String                      search_datetime         = ""                            ;

    @BindView(R.id.img_calendar)                ImageView               img_calendar            ;
    @BindView(R.id.layout_travel_tip)           LinearLayout            layout_travel_tip       ;
    @BindView(R.id.wrapper_travel_tip)          LinearLayout            wrapper_travel_tip      ;
    @BindView(R.id.scroll_travel_tip)           HorizontalScrollView    scroll_travel_tip       ;


    @BindView(R.id.text_travel_tip_title)       TextView                text_travel_tip_title   ;
    @BindView(R.id.text_info_01)                TextView                text_info_01            ;
    @BindView(R.id.text_info_02)                TextView                text_info_02            ;
    @BindView(R.id.text_info_03)                TextView                text_info_03            ;
    @BindView(R.id.text_info_04)                TextView                text_info_04            ;

    @BindView(R.id.text_hotels_header)          TextView                text_hotels_header      ;

    @BindView(R.id.webview_price)               WebView                 webview_price           ;
    @BindView(R.id.btn_goto_url)                Button                  btn_goto_url            ;
    @BindView(R.id.text_search_datetime)        TextView                text_search_datetime    ;

    /**
     * Filled by the hotels response and handed to the adapter once; nothing else adds to it.
     */
    private ArrayList<HotelsData> list_hotels = new ArrayList<>();
    @BindView(R.id.recycler_hotels)             FeedRootRecyclerView    recycler_hotels;

    // 구글 애드몹
    @BindView(R.id.ad_view)                     AdView                  ad_view;

    // 페이스북 광고
    @BindView(R.id.ad_fan_container)            LinearLayout            ad_fan_container;

    // 배너 광고
    @BindView(R.id.ad_wrapper)                  LinearLayout            ad_wrapper;
    @BindView(R.id.img_ad_info)                 ImageView               img_ad_info;

    @BindView(R.id.scroll_cal)                  HorizontalScrollView    scroll_cal;

    /**
     * Year-month strings spanning start_date to end_date, as produced by fravel.cal_date_to_month;
     * init_cal splits each on a dash, taking part 0 as the year and part 1 as a one-based month.
     */
    private ArrayList<String> list_month  = new ArrayList<>();
    private FravelUtils       fravel      = new FravelUtils();

    /**
     * Day-precision format; init_cal formats and reparses dates through it to drop the time of
     * day, so today and a cell compare as whole days. It is built without an explicit locale, so
     * it follows the device default.
     */
    private SimpleDateFormat date_format = new SimpleDateFormat("yyyy-MM-dd" );

    /**
     * Bounds of the promotion's date range, set by page_proc before init_cal reads them and also
     * forwarded to the price calendar screen.
     */
    private String start_date    = ""   ;
    private String end_date      = ""   ;

    /**
     * Shared easing for both animated scrolls, change_from_airport and move_to_bottom.
     */
    private static final Interpolator INTERPOLATOR = new FastOutSlowInInterpolator();

    /**
     * elapsedRealtime of the last accepted price calendar tap, used for a one-second debounce.
     */
    private long   last_click_time = 0 ;

    private boolean is_alarm = false;
    private FirebaseAuth fb_auth;

    @BindView(R.id.view_empty)                  View                    view_empty;

    @BindView(R.id.text_cal_title)              TextView                text_cal_title;

    /**
     * One entry per mini-calendar cell dated today or later, each holding the cell's date string,
     * text view and layout; init_cal and change_calendar color only these cells, so past days are
     * never marked.
     */
    ArrayList<DateCheckData> list_date = new ArrayList<>();
    /**
     * Maps boarding_date to outbound_check for the route on show; a day counts as marked when its
     * value exists and is not empty. A repeated boarding_date keeps the last value put.
     */
    private HashMap<String, String> map_cal = new HashMap<>();
    /**
     * Route pill currently highlighted. page_proc points it at the first calendar-enabled row, and
     * only such rows get click listeners, so it is already set before change_calendar, which
     * dereferences it, can run.
     */
    private TextView prev_text_calendar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_promotion_info);

        ButterKnife.bind(this);

        dp = getResources().getDisplayMetrics().density;

        parent_intent = getIntent();

        fb_auth = FirebaseAuth.getInstance();
        // The listener is registered on the scroll view's tree observer, so it is called for
        // scroll changes anywhere in the window's view tree; onScrollChanged therefore reads
        // nested_scoll_view's own offset.
        nested_scoll_view.getViewTreeObserver().addOnScrollChangedListener(this);

        // These calls only start requests and return; their responses fill separate parts of the
        // screen in whatever order they arrive, and none of them relies on another having
        // finished.
        init_page();
        load_ad_info();

        init_hotels();
        // Both checks send a request only for a signed-in user; otherwise the favorite icons and
        // the alarm row keep whatever state the layout gives them.
        check_favorite();
        check_alarm();
    }

    @Override
    public void onScrollChanged() {
        // The header appears once the content scrolls past a threshold. Without a timer the
        // threshold is the top image height, e.g. 600 px; with a timer it adds the timer height
        // and 40dp, e.g. 600 + 150 + 120 = 870 px at density 3.0. A GONE top image measures 0, so
        // the header then shows on any downward scroll.
        int scrollY = nested_scoll_view.getScrollY();

        Log.w("프로모션", "frame bottom " + frame_bottom.getHeight());


        // 여기서 스크롤을 읽는다.

        // 타이머가 없는 경우
        if (wrapper_timer.getVisibility() == View.GONE) {

            if (scrollY > img_top.getHeight()) {
                frame_fixed_header.setVisibility(View.VISIBLE);

            } else {
                frame_fixed_header.setVisibility(View.GONE);
            }

        } else {

            if (scrollY > img_top.getHeight() + wrapper_timer.getHeight() + (40 * dp)) {

                frame_fixed_header.setVisibility(View.VISIBLE);

            } else {
                frame_fixed_header.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // removeCallbacksAndMessages(null) drops every pending Runnable, including the
            // countdown that reposts itself each second and would otherwise keep running after the
            // activity is gone.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Builds one small month grid per entry in list_month inside wrapper_cal, each column half the
     * screen wide minus 20dp, with rows of seven day cells padded by blank cells before the first
     * and after the last day, then marks the cells for the route in cal_data. It must run after
     * start_date and end_date are set, and it appends to wrapper_cal and list_date.
     */
    private void init_cal(final JSONObject _jo_info) {

        list_month = fravel.cal_date_to_month(start_date, end_date);

        OverScrollDecoratorHelper.setUpOverScroll(scroll_cal);

        Log.w("캘린더", "" + list_month);

        Calendar today = Calendar.getInstance();

        // Gap between month columns and the left inset of the first one, e.g. 60 px at density
        // 3.0.
        int margin_dp = (int) (20 * dp);

        // 한달이 들어가는 컨테이너 시작
        float screen_width = getResources().getDisplayMetrics().widthPixels;

        // 월별로 돌면서 달력 만들기
        for (int i = 0; i < list_month.size(); i++) {

            Calendar cal = Calendar.getInstance();
            // Year and month are set before the day is forced to 1, so getActualMaximum below
            // reads the length of this month; a month part of 03 becomes Calendar.MONTH 2 after
            // the minus one.
            cal.set(Calendar.YEAR, Integer.parseInt(list_month.get(i).split("-")[0]));
            cal.set(Calendar.MONTH, Integer.parseInt(list_month.get(i).split("-")[1]) - 1);

            // 해당 날짜를 1일로 설정
            cal.set(Calendar.DAY_OF_MONTH, 1);
            // last_day is the month's length, 28 to 31, and the loop below makes exactly that many
            // day cells. The weekday of day 1 (1 for Sunday up to 7 for Saturday) sets how many
            // blanks start the first week: a month starting on Wednesday, value 4, gets three.
            int last_day = cal.getActualMaximum(Calendar.DAY_OF_MONTH);

            Log.w("캘린더", Integer.parseInt(list_month.get(i).split("-")[1]) + "월");

            //************* 여기서 달 자식으로 달 생성

            LayoutInflater layout_inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            LinearLayout layout_mother = null;
            LinearLayout layout_child = null;

            // 1일의 요일
            int start_day = cal.get(Calendar.DAY_OF_WEEK);

            layout_mother = new LinearLayout(this);
            layout_mother.setOrientation(LinearLayout.VERTICAL);

            LinearLayout layout_month = (LinearLayout) layout_inflater.inflate(R.layout.layout_month_s, null);
            String str_month = cal.get(Calendar.MONTH) + 1 + "월";
            TextView text_month = layout_month.findViewById(R.id.text_month);
            text_month.setText(str_month);
            layout_mother.addView(layout_month);

            Log.w("캘린더", "" + screen_width);
            Log.w("캘린더", "" + (screen_width / dp));

            // Column width is half the screen minus 20dp; 1080 px at density 3.0 gives 540 − 60 =
            // 480 px, so about two months fit side by side in scroll_cal.
            LinearLayout.LayoutParams l_params = new LinearLayout.LayoutParams((int) ((screen_width / 2) - (dp * 20)), ViewGroup.LayoutParams.WRAP_CONTENT);
            // Only the first column also gets a left margin, so the strip is inset at its start
            // while later columns are spaced by their right margins alone.
            if (i == 0) {

                l_params.setMargins(margin_dp, 0, margin_dp, 0);
            } else {
                l_params.setMargins(0, 0, margin_dp, 0);
            }
            layout_mother.setLayoutParams(l_params);

            // cal starts on day 1 and is advanced one day at the bottom of each pass, so day and
            // weekday here always describe the j-th day of the month.
            for (int j = 0; j < last_day; j++) {

                int day = cal.get(Calendar.DAY_OF_MONTH);
                int st_day = cal.get(Calendar.DAY_OF_WEEK);

                // 첫날이거나 일요일이면 새로운 주 생성
                if (j == 0 || st_day == Calendar.SUNDAY) {
                    // A fresh week row opens on the first day and on each Sunday, so every row
                    // runs Sunday through Saturday.
                    layout_child = (LinearLayout) layout_inflater.inflate(R.layout.layout_week, null);
                    layout_mother.addView(layout_child);

                    // Blank cells use the same day layout with weight 1, so they take the same
                    // width as real days and keep the weekday columns aligned.
                    if (j == 0) {
                        // 첫 주의 1일 이전 빈 날짜 채우기
                        for (int k = 1; k < start_day; k++) {

                            LinearLayout empty_layout = null;
                            empty_layout = (LinearLayout) layout_inflater.inflate(R.layout.layout_day_s, null);

                            LinearLayout.LayoutParams empty_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                            empty_layout.setLayoutParams(empty_params);
                            layout_child.addView(empty_layout);
                        }
                    }
                }

                LinearLayout layout_real_day = null;
                layout_real_day = (LinearLayout) layout_inflater.inflate(R.layout.layout_day_s, null);

                LinearLayout.LayoutParams day_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);

                layout_real_day.setLayoutParams(day_params);

                TextView text_day = layout_real_day.findViewById(R.id.text_day);

                // 날짜 칸 크기 설정
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) text_day.getLayoutParams();

                // Cell side from the column width: 480 / 7 = 68.57 truncates to 68 before 2dp (6
                // px) is subtracted, giving 62 px; height copies width so the cells are square.
                int day_width = (int) ((int) (((screen_width / 2) - (dp * 20)) / 7) - (dp * 2));
                Log.w("미니캘린더", "day_width" + day_width);

                params.width = day_width;
                params.height = params.width;
                params.weight = 1;

                text_day.setLayoutParams(params);
                text_day.setText(day + "");

                // Both dates pass through the day-only format, so a cell dated today compares
                // equal and is kept; only kept cells get the darker text and a list_date entry,
                // while earlier days stay unregistered with the layout's own color.
                try {
                    // 오늘 이후의 날짜만 체크 대상으로 등록
                    if (date_format.parse(date_format.format(today.getTime())).compareTo(date_format.parse(date_format.format(cal.getTime())))<= 0) {
                        text_day.setTextColor(ContextCompat.getColor(this, R.color.dark_gray));
                        DateCheckData date_check_data = new DateCheckData();
                        date_check_data.str_date = date_format.format(cal.getTime());
                        date_check_data.text_day = text_day;
                        date_check_data.layout_day = layout_real_day;
                        list_date.add(date_check_data);
                    }

                } catch (ParseException pe){
                    pe.printStackTrace();
                    Log.w("비교", "" + pe);

                }

                layout_child.addView(layout_real_day);

                // 마지막 날이면 남은 요일만큼 빈 날짜 채우기
                if (j == last_day - 1) {
                    // After the last day, blanks fill the row up to Saturday: 7 minus its weekday,
                    // so a month ending on Thursday, value 5, gets two, and one ending on Saturday
                    // gets none.
                    if (cal.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY) {
                        for (int k = 0; k < (7 - cal.get(Calendar.DAY_OF_WEEK)); k++) {
                            LinearLayout empty_layout = null;
                            empty_layout = (LinearLayout) layout_inflater.inflate(R.layout.layout_day_s, null);

                            LinearLayout.LayoutParams empty_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                            empty_layout.setLayoutParams(empty_params);
                            layout_child.addView(empty_layout);
                        }
                    }
                }

                // Moving the calendar forward keeps day and weekday correct for the next pass;
                // after the last pass it points into the next month and is not read again.
                cal.add(Calendar.DATE, +1);
            }

            // Columns are added in list_month order, so the strip reads chronologically from left
            // to right.
            wrapper_cal.addView(layout_mother);

        }

        try {
            // cal_data arrives as a JSON string inside the body object, so it is read with
            // getString and parsed again; a missing key or bad text lands in the catch, leaving
            // the grid built but unmarked.
            JSONArray ja_cal_data = new JSONArray(_jo_info.getString("cal_data"));
            Log.w("미니캘린더", "" + _jo_info.getString("cal_data"));


            // 기본 값으로 한번 가격 달력 적용하기
            for (int i = 0; i < ja_cal_data.length(); i++) {
                JSONObject jo_each_date = ja_cal_data.getJSONObject(i);

                map_cal.put(jo_each_date.getString("boarding_date"), jo_each_date.getString("outbound_check"));

                Log.w("미니캘린더", "" + jo_each_date.getString("boarding_date"));
            }

            // Only cells in list_date can be marked, so dates in cal_data that are past or outside
            // the built months are ignored.
            for (DateCheckData data : list_date) {
                if (map_cal.get(data.str_date) != null && !map_cal.get(data.str_date).equalsIgnoreCase("")) {
                    data.text_day.setBackgroundResource(R.drawable.circle_day);
                    data.text_day.setTextColor(ContextCompat.getColor(this, R.color.button_on));
                }
            }

        } catch (JSONException je) {
            je.printStackTrace();
            Log.w("미니캘린더", "" + je);
        }

    }

    /**
     * Configures the horizontal hotel list before requesting it, so the adapter attached in the
     * response drops into a ready layout manager with overscroll already set up.
     */
    private void init_hotels () {

        // NestedScrollView 안에서 스크롤이 자연스럽도록 중첩 스크롤 해제
        recycler_hotels.setNestedScrollingEnabled(false);

        // RecyclerView 초기화
        recycler_hotels.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // 스크롤 끝 효과
        OverScrollDecoratorHelper.setUpOverScroll(recycler_hotels, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);

        //**서버에서 호텔 리스트 받아오기
        AsyncHttpClient hotel_client = new AsyncHttpClient();
        RequestParams hotel_param = new RequestParams();

        // The promotion's idx extra is sent as a_idx; the same value is copied into each
        // HotelsData below.
        hotel_param.put("a_idx", parent_intent.getStringExtra("idx"));
        hotel_param.put("device_type", "android");

        String server_url = "http://promo-api.example/_airlines/list_hotels.php";

        hotel_client.post(server_url, hotel_param, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {

                    // The body is a bare JSON array; when it is empty the section header is hidden
                    // and an empty adapter is still attached below.
                    JSONArray ja_data_list = new JSONArray(new String(responseBody));

                    if (ja_data_list.length() == 0) {
                        text_hotels_header.setVisibility(View.GONE);
                    } else {
                        text_hotels_header.setText("추천 호텔");
                    }

                    Log.w("고고씽 호텔", "" + ja_data_list);

                    for (int i = 0; i < ja_data_list.length(); i++) {
                        JSONObject jo = ja_data_list.getJSONObject(i);

                        String h_title = jo.getString("h_title");
                        String h_state = jo.getString("h_state");
                        String h_nation = jo.getString("h_nation");
                        String h_rating = jo.getString("rating");
                        String img_hotel = jo.getString("img_hotel");
                        String link_url = jo.getString("link_url");
                        String link_type = jo.getString("link_type");

                        String a_idx = parent_intent.getStringExtra("idx");
                        String h_idx = jo.getString("h_idx");

                        list_hotels.add(new HotelsData(h_title, h_state, h_nation, h_rating, img_hotel, link_url, link_type, a_idx, h_idx));
                    }
                } catch (JSONException je) {
                    // A malformed entry stops the loop here, but hotels already added stay in
                    // list_hotels and the adapter below still shows them.
                    je.printStackTrace();
                    Log.w("고고씽 컨텐츠", "로드 오류-" + je);
                }

                // The adapter is attached after the try block, so it is set both on full success
                // and after a parse error; a network failure leaves the recycler without one.
                HotelsRecyclerViewAdapter hotels_recycler_view_adapter = new HotelsRecyclerViewAdapter(PromotionInfoActivity.this, list_hotels);
                recycler_hotels.setAdapter(hotels_recycler_view_adapter);

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }

    /**
     * Asks the server which ad to show: an image ad with its own link, or a network banner chosen
     * by ad_type.
     */
    private void load_ad_info () {

        // 광고 정보 불러오기
        AsyncHttpClient client = new AsyncHttpClient();
        // Five-second timeout in milliseconds; after it onFailure runs and none of the ad setup
        // happens.
        client.setTimeout(5000);
        RequestParams param = new RequestParams();
        param.put("device_type", "android");

        String server_url = "http://promo-api.example/_airlines/list_ad_info.php";

        client.post(server_url, param, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {

                    JSONObject jo_ad_info = new JSONObject(new String(responseBody));

                    Log.w("광고 정보", "" + jo_ad_info);

                    // An empty img_url selects a network banner and a non-empty one selects the
                    // image ad. getString throws on a missing key, landing in the catch with no ad
                    // set up.
                    if (jo_ad_info.getString("img_url").equalsIgnoreCase("")) {
                        img_ad_info.setVisibility(View.GONE);

                        ad_wrapper.setVisibility(View.VISIBLE);

                        // json에서 ad_type 받아오기 --> 애드몹, 페이스북(FAN) 두가지로 나뉨
                        if (jo_ad_info.getString("ad_type").equalsIgnoreCase("FAN")) {
                            // ad_type is compared ignoring case, so FAN or fan loads the Facebook
                            // Audience Network banner, and any other value, including an empty
                            // one, loads AdMob.
                            load_fan();
                        } else {
                            load_admob ();
                        }

                    } else {
                        // 광고 이미지 exist
                        AQuery aq = new AQuery(PromotionInfoActivity.this);
                        // AQuery loads the image with memory and file caching on, a target width
                        // of 0 and no fallback image, fading it in and keeping its aspect ratio.
                        aq.id(img_ad_info).image(jo_ad_info.getString("img_url"), true, true, 0, 0, null, AQuery.FADE_IN, AQuery.RATIO_PRESERVE);

                        ad_url = jo_ad_info.getString("ad_url");
                        // ai_idx is kept as ad_idx so the click handler can report which ad was
                        // tapped.
                        ad_idx = jo_ad_info.getString("ai_idx");

                        Log.w("광고 정보", "광고 로드 : " + jo_ad_info.getString("img_url"));
                    }
                } catch (JSONException je) {

                    je.printStackTrace();
                    Log.w("광고 정보", "" + je);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }

    /**
     * Shows a Facebook Audience Network banner in ad_fan_container, hiding the AdMob view so only
     * one ad slot is visible, and falls back to AdMob on a load error.
     */
    private void load_fan () {

        if (ad_view.getVisibility() == View.VISIBLE) {
            ad_view.setVisibility(View.GONE);
        }

        if (ad_fan_container.getVisibility() == View.GONE) {
            ad_fan_container.setVisibility(View.VISIBLE);
        }

        com.facebook.ads.AdView fan_ad_view;
        fan_ad_view = new com.facebook.ads.AdView(this, "YOUR_FAN_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

        // Each call adds a new banner view to the container; the error fallback hides the
        // container rather than removing the view.
        ad_fan_container.addView(fan_ad_view);

        AdListener fan_ad_listener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // fan ad 로드 실패하면 Admob 호출
                Log.w("광고", "페이스북 로드 실패");
                // load_admob hides ad_fan_container and shows ad_view, so a failed Audience
                // Network banner is replaced in the same spot by AdMob.
                load_admob();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
                Log.w("광고", "페이스북 로드 성공");

            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.w("광고", "페이스북 클릭");

                // Reports the click to the server with a click_type label; the result is only
                // logged, and the failure branch checks for a null body before building a string
                // from it.
                AsyncHttpClient client_admob = new AsyncHttpClient();
                client_admob.setUserAgent("android/3.6.3");

                RequestParams param = new RequestParams();
                param.add("device_type", "android");
                param.add("click_type", "페이스북 배너");

                String server_url = "http://promo-api.example/_airlines/log/admob_update.php";

                client_admob.post(server_url, param, new AsyncHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                        Log.w("광고", "페이스북 Log Success" + new String(responseBody));

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                        Log.w("광고", "페이스북 Log Failed" + (responseBody != null ? new String(responseBody) : ""));
                    }
                });

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.w("광고", "페이스북 onLoggingImpression");

            }
        };

        // The listener is attached before loadAd, so load errors reach onError.
        fan_ad_view.setAdListener(fan_ad_listener);

        fan_ad_view.loadAd();
    }

    /**
     * Shows the AdMob banner in place of the Audience Network container and logs clicks that leave
     * the app.
     */
    private void load_admob () {

        if (ad_fan_container.getVisibility() == View.VISIBLE) {
            ad_fan_container.setVisibility(View.GONE);
        }

        if (ad_view.getVisibility() == View.GONE) {
            ad_view.setVisibility(View.VISIBLE);
        }
        Log.w("광고", "애드몹 호출");

        //구글 애드몹
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();
        // A default AdRequest with no targeting; the listener is attached right after the request
        // is started.
        ad_view.loadAd(adRequest);
        ad_view.setAdListener(new com.google.android.gms.ads.AdListener() {

            @Override
            public void onAdLoaded() {
                Log.w("광고", "애드몹 onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The error code is only logged; no retry or further fallback happens here.
                Log.w("광고", "애드몹 에러코드 : " + errorCode);
            }

            @Override
            public void onAdOpened() {
                Log.w("광고", "애드몹 onAdOpened");
            }

            @Override
            public void onAdLeftApplication() {
                Log.w("광고", "애드몹 onAdLeftApplication");

                // Leaving the application after an ad tap is treated as the AdMob click and logged
                // to the same endpoint as the Audience Network click, told apart by click_type.
                AsyncHttpClient client_admob = new AsyncHttpClient();
                client_admob.setUserAgent("android/3.6.3");

                RequestParams param = new RequestParams();
                param.add("device_type", "android");
                param.add("click_type", "애드몹 배너");

                String server_url = "http://promo-api.example/_airlines/log/admob_update.php";

                client_admob.post(server_url, param, new AsyncHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                        Log.w("광고", "애드몹 Log Success" + new String(responseBody));

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                        Log.w("광고", "애드몹 Log Failed" + (responseBody != null ? new String(responseBody) : ""));
                    }
                });
            }

            @Override
            public void onAdClosed() {
                Log.w("광고", "애드몹 onAdClosed");
            }
        });
    }

    /**
     * Sets the title from the intent and requests the promotion body; a successful parse hands the
     * object to page_proc, and any JSON failure collapses the screen to the link-only layout.
     */
    private void init_page () {
        // 헤더 제목 설정
        text_title.setText(parent_intent.getStringExtra("title"));
        toolbar_title.setText(parent_intent.getStringExtra("title"));

        // Titles over 25 characters drop to 20sp; the title extra is required, since length is
        // called on it directly.
        if (parent_intent.getStringExtra("title").length() > 25) {
            text_title.setTextSize(20);
        }
        // 본문 정보 요청 및 설정하기
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(5000);    // 5초 동안 응답 없으면 에러 처리
        RequestParams param = new RequestParams();

        param.put("idx", parent_intent.getStringExtra("idx"));
        param.put("device_type", "android");

        String server_url = "http://promo-api.example/_airlines/promotion_info_test.php";

        client.post(server_url, param, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {

                    // jo_info is assigned before page_proc runs, so share_content works even if
                    // page_proc later throws partway.
                    jo_info = new JSONObject(new String(responseBody));

                    page_proc(jo_info);

                } catch (JSONException je) {
                    Log.w("프로모션", "에러 :" + je);
                    je.printStackTrace();

                    // Reached for an unparseable body or for any missing key in page_proc. The
                    // price-calendar button and mini calendar are hidden and btn_goto_url spans
                    // the full width with zero margins; views page_proc already built stay on
                    // screen.
                    btn_price_calendar.setVisibility(View.GONE);
                    btn_goto_url.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0, 0, 0, 0);
                    btn_goto_url.setLayoutParams(layoutParams);
                    layout_cal.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // A network failure only shows a toast; jo_info stays null, so share_content does
                // nothing.
                Toast.makeText(PromotionInfoActivity.this, "프로모션 정보를 불러오지 못하였습니다. 잠시 후 다시 시도해주세요", Toast.LENGTH_SHORT).show();
            }
        });
    }

    // 출발지 탭 전환 처리 부분
    private void change_from_airport (int b_index) {


        // 스크롤 애니매이션
        nested_scoll_view.post(new Runnable() {
            @Override
            public void run() {
                // Posted to the scroll view so the positions are read after layout. The target
                // puts top_price just under the sticky header, 23dp lower: with top 2000, header
                // 168 and density 3.0 it is 2000 − 168 + 69 = 1901 px.
                int add_px = (int) (23 * dp);

                ObjectAnimator objectAnimator = ObjectAnimator.ofInt(nested_scoll_view, "scrollY",

                        top_price.getTop() - frame_fixed_header.getHeight() + add_px);

                objectAnimator.setInterpolator(INTERPOLATOR);
                objectAnimator.setDuration(400).start();
            }
        });
        Log.w("스크롤", "" + frame_fixed_header.getTop());
        Log.w("스크롤", "" + frame_fixed_header.getHeight());
        Log.w("스크롤", "" + frame_fixed_header.getBottom());


        // Header tab i and price body i were added in the same order by page_proc, so index i
        // pairs them; only body b_index is shown and its tab made bold, while the others are
        // hidden and greyed. The count comes from wrapper_price_body, so the header must hold at
        // least as many children.
        for (int i = 0; i < wrapper_price_body.getChildCount(); i++) {

            // 색상 적용을 위한 객체
            LinearLayout temp_price_each_header = (LinearLayout) wrapper_price_header.getChildAt(i);
            TextView text_from = temp_price_each_header.findViewById(R.id.text_from);

            if (b_index == i) {
                // 타겟이면, 출력, 색상 변경
                wrapper_price_body.getChildAt(i).setVisibility(View.VISIBLE);
                text_from.setTextColor(ContextCompat.getColor(this, R.color.button_off));
                text_from.setTypeface(null, Typeface.BOLD);
            } else {
                // 타겟이 아니면 가리고, 색상 변경
                wrapper_price_body.getChildAt(i).setVisibility(View.GONE);
                text_from.setTextColor(ContextCompat.getColor(this, R.color.gray));
                text_from.setTypeface(null, Typeface.NORMAL);
            }
        }
    }

    /**
     * Fills the whole detail screen from the body object. Every getString throws JSONException for
     * a missing key, which propagates to init_page's catch, so the order of steps below decides
     * how much of the screen is filled before a bad field stops it.
     */
    private void page_proc(JSONObject jo_info) throws JSONException {
        Log.w("프로모션 정보", "" + jo_info);

        //***** info
        // 노선정보를 html 형식으로 받아서 처리함.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // API 24 and later pass the legacy HTML mode flag; older devices use the one-argument
            // form.
            text_info.setText(Html.fromHtml(jo_info.getString("info"), Html.FROM_HTML_MODE_LEGACY));
        } else {
            text_info.setText(Html.fromHtml(jo_info.getString("info")));
        }
        // LinkMovementMethod makes links in the HTML tappable, and the link color set next
        // overrides the theme's.
        text_info.setMovementMethod(LinkMovementMethod.getInstance());
        text_info.setLinkTextColor(Color.parseColor("#00a3e0"));

        //***** img_top
        // 이미지가 없을 수도 있으므로, 만약 없으면 이미지뷰를 GONE 처리을 해 주었다.
        if (TextUtils.isEmpty(jo_info.getString("img_top"))) {
            // An empty img_top hides the image, which also makes its height 0 in onScrollChanged's
            // threshold.
            img_top.setVisibility(View.GONE);
        } else {
            AQuery aq = new AQuery(this);
            aq.id(img_top).image(jo_info.getString("img_top"), true, true, 0, 0, null, AQuery.FADE_IN, AQuery.RATIO_PRESERVE);
        }

        // 공유 정보
        card_url = jo_info.getString("card_url");

        w_card = jo_info.getString("w_card");
        h_card = jo_info.getString("h_card");
        a_idx = jo_info.getString("a_idx");
        airlines = jo_info.getString("airlines_orig");
        promotion_title = jo_info.getString("title");


        tags = jo_info.getString("tags");

        // start_date and end_date must be stored here, before init_cal at the end of this method
        // reads them.
        start_date = jo_info.getString("start_date");
        end_date   = jo_info.getString("end_date");


        // date sales, 여행 기간 정보
        period_sales.setText(jo_info.getString("period_sales"));
        period_trip .setText(jo_info.getString("period_trip"));

        //***** price_list
        // 가격 없어서 가격표 링크 처리할 경우 여기서 처리

        JSONArray ja_price_list = new JSONArray(jo_info.getString("price_list"));

        if (ja_price_list.length() == 0) {
            // 가격이 없는 경우, 웹뷰로 가격표 표시

            webview_price.setVisibility(View.VISIBLE);

            // Setting a WebViewClient keeps links opening inside webview_price instead of handing
            // them to another app; both overrides only call super.
            webview_price.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageFinished(WebView wv, String url) {

                    super.onPageFinished(wv, url);

                }

                @Override
                public void onPageStarted(WebView wv, String url, Bitmap favicon) {

                    super.onPageStarted(wv, url, favicon);
                }

            });


            // Returning true consumes long presses, so the page shows no selection or context
            // menu.
            webview_price.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View v) {
                    return true;
                }
            });

            WebSettings webSettings = webview_price.getSettings();
            // JavaScript is on, and overview mode with a wide viewport scales the page to the
            // view's width; zoom controls stay off.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setBuiltInZoomControls(false);

            // a_idx was set from the body a few lines above, so the page matches this promotion.
            webview_price.loadUrl("http://promo-api.example/_airlines/html/price_info.php?idx=" + a_idx);

        } else {
            webview_price.setVisibility(View.GONE);
            layout_price.setVisibility(View.VISIBLE);

            // 가격 관련 해서 연산이 필요한 부분
            // price_type, baggage_text, is_calendar

            text_price_type.setText(jo_info.getString("price_type"));

            // The server may send the literal text null instead of an empty string, so both count
            // as absent here and in the badge checks below.
            if (!jo_info.getString("baggage_text").equalsIgnoreCase("") && !jo_info.getString("baggage_text").equalsIgnoreCase("null")) {
                text_baggage.setText(jo_info.getString("baggage_text"));
                text_baggage.setVisibility(View.VISIBLE);
            }

            // 출발지에 따른 전체 가격 리스트 생성
            LayoutInflater layout_inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

            float dp = getResources().getDisplayMetrics().density;
            int margin_dp   = 0;

            LinearLayout temp_price_each_header = null;
            TextView text_from = null;

            LinearLayout temp_price_each_body = null;

            // 캘린더 제목용 첫 출발지(str_cal_from)와 첫 캘린더 목적지(str_cal_to)
            String str_cal_from = "";
            String str_cal_to = "";
            // Stays 0 until the first calendar-enabled row across all departures is seen, then
            // becomes 1, so at most one pill starts highlighted.
            int click_first_calendar = 0;

            for (int i = 0; i < ja_price_list.length(); i++) {

                final JSONObject jo_price_list = ja_price_list.getJSONObject(i);

                Log.w("가격테이블", "" + jo_price_list);

                // 상단 바 +1 추가
                temp_price_each_header = (LinearLayout) layout_inflater.inflate(R.layout.layout_price_header, null);
                text_from = temp_price_each_header.findViewById(R.id.text_from);

                margin_dp = (int) (10 * dp);
                // A final copy of i for the click listener, which calls change_from_airport with
                // this tab's index.
                final int index = i;

                //*** 이벤트 리스너 처리
                temp_price_each_header.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        change_from_airport(index);
                    }
                });

                // 첫번재 라인만 margin + 색 세팅
                LinearLayout.LayoutParams price_layout_params = (LinearLayout.LayoutParams) text_from.getLayoutParams();
                // The first tab gets no left margin and starts bold in the selected color,
                // matching body 0, the only body left visible.
                if (i == 0) {
                    price_layout_params.setMargins(0, 0, margin_dp, margin_dp);
                    text_from.setTextColor(ContextCompat.getColor(this, R.color.button_off));
                    text_from.setTypeface(null, Typeface.BOLD);
                } else if (i == ja_price_list.length() - 1) {
                    price_layout_params.setMargins(margin_dp, 0, margin_dp, margin_dp);
                } else {
                    price_layout_params.setMargins(margin_dp, 0, margin_dp, margin_dp);
                }

                // The calendar title pairs the first departure's name with the first
                // calendar-enabled destination found in any departure.
                if (i == 0) {
                    str_cal_from = jo_price_list.getString("from_airport_kor");
                }

                text_from.setText(jo_price_list.getString("from_airport_kor"));
                wrapper_price_header.addView(temp_price_each_header);

                // price_list 새로운 배열로 처리
                temp_price_each_body = new LinearLayout(this);
                temp_price_each_body.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                temp_price_each_body.setOrientation(LinearLayout.VERTICAL);


                // Each departure's price_info is another nested JSON string, parsed into that
                // departure's rows.
                JSONArray ja_price_info = new JSONArray(jo_price_list.getString("price_info"));

                for (int j = 0; j < ja_price_info.length(); j++) {
                    JSONObject jo_each_info = ja_price_info.getJSONObject(j);

                    ConstraintLayout temp_price_each_child = null;
                    temp_price_each_child = (ConstraintLayout) layout_inflater.inflate(R.layout.layout_price_row, null);

                    TextView text_to = temp_price_each_child.findViewById(R.id.text_to_airport);
                    TextView text_price = temp_price_each_child.findViewById(R.id.text_price);

                    final TextView text_calendar = temp_price_each_child.findViewById(R.id.text_calendar);


                    text_to.setText(jo_each_info.getString("to_airport_kor"));
                    // The price string is parsed as an int and formatted by fravel.price_to_won
                    // before the suffix is appended.
                    text_price.setText(fravel.price_to_won(Integer.parseInt(jo_each_info.getString("price"))) + "원~");


                    // Three cases: this row has a calendar, so its pill shows and the row is
                    // clickable; the promotion has a calendar on another row, so the pill is
                    // INVISIBLE but keeps its space and the columns stay aligned; or no calendar
                    // at all, so the pill is GONE.
                    if (jo_each_info.getString("is_calendar").equalsIgnoreCase("Y")) {
                        // 가격 달력이 있다면 text_calendar에 내용 넣고 클릭 리스너 처리하기
                        text_calendar.setVisibility(View.VISIBLE);

                        if (TextUtils.isEmpty(str_cal_to)) {
                            str_cal_to = jo_each_info.getString("to_airport_kor");
                        }
                        // 첫 캘린더 항목을 선택 상태로 표시
                        if (click_first_calendar == 0) {
                            // This becomes prev_text_calendar, the pill change_calendar
                            // un-highlights on the first tap.
                            prev_text_calendar = text_calendar;
                            text_calendar.setBackgroundResource(R.drawable.rounded_pill_border_on);
                            text_calendar.setTextColor(ContextCompat.getColor(this, R.color.white));
                            click_first_calendar = 1;
                        }

                        // A tap reveals the mini calendar if hidden, loads this route's marks
                        // through change_calendar using from_airport and to_airport rather than
                        // the _kor display names, and rewrites the calendar title with the display
                        // names.
                        temp_price_each_child.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                try {
                                    if (layout_cal.getVisibility() == View.GONE) {
                                        layout_cal.setVisibility(View.VISIBLE);
                                    }

                                    // param 1: 출발지, param 2: 목적지
                                    change_calendar(jo_price_list.getString("from_airport"), jo_each_info.getString("to_airport"), text_calendar);

                                    text_cal_title.setText(jo_price_list.getString("from_airport_kor") + "~" + jo_each_info.getString("to_airport_kor") + " 노선 특가/할인 캘린더");

                                } catch (JSONException je)  {
                                    je.printStackTrace();
                                }
                            }
                        });

                    } else if (jo_info.getString("is_calendar").equalsIgnoreCase("Y")) {
                        // 가격 달력은 없지만 다른 항공권에 가격 달력이 있다면, invisible 처리
                        text_calendar.setVisibility(View.INVISIBLE);
                    } else {
                        // 가격 달력 자체가 없는 경우
                        text_calendar.setVisibility(View.GONE);
                    }

                    temp_price_each_body.addView(temp_price_each_child);
                }

                // Bodies are added in the same order as header tabs, which is what lets
                // change_from_airport pair them by index.
                wrapper_price_body.addView(temp_price_each_body);

                // Only the first departure's rows start visible.
                if (i != 0) {
                    // 첫 출발지 외의 가격 목록은 가리기
                    temp_price_each_body.setVisibility(View.GONE);
                }

            }

            // Set once after the loop; when no row has a calendar, str_cal_to is still empty and
            // only the departure fills the title.
            text_cal_title.setText(str_cal_from + "~" + str_cal_to + " 노선 특가/할인 캘린더");
        }

        // calendar_info fills the first badge; only one exact text switches it to the selected
        // color and icon, and the wrapper_info_01 click compares against that same text.
        if (!jo_info.getString("calendar_info").equalsIgnoreCase("") && !jo_info.getString("calendar_info").equalsIgnoreCase("null")) {
            text_info_01.setText(jo_info.getString("calendar_info"));
            if (jo_info.getString("calendar_info").equalsIgnoreCase("캘린더 제공")) {
                text_info_01.setTextColor(ContextCompat.getColor(this, R.color.button_off));
                img_calendar.setImageResource(R.drawable.ic_info_01_on);
            }
        } else {
            text_info_01.setText("캘린더 미제공");
        }

        if (!jo_info.getString("price_type").equalsIgnoreCase("") && !jo_info.getString("price_type").equalsIgnoreCase("null")) {
            text_info_02.setText(jo_info.getString("price_type"));
        }

        if (!jo_info.getString("baggage_carry").equalsIgnoreCase("") && !jo_info.getString("baggage_carry").equalsIgnoreCase("null")) {
            text_info_03.setText(jo_info.getString("baggage_carry"));
        }

        if (!jo_info.getString("baggage_checked").equalsIgnoreCase("") && !jo_info.getString("baggage_checked").equalsIgnoreCase("null")) {
            text_info_04.setText(jo_info.getString("baggage_checked"));
        }

        if (!jo_info.getString("baggage_url").equalsIgnoreCase("") && !jo_info.getString("baggage_url").equalsIgnoreCase("null")) {
            baggage_url = jo_info.getString("baggage_url");
        }

        if (!jo_info.getString("tel").equalsIgnoreCase("") && !jo_info.getString("tel").equalsIgnoreCase("null")) {
            tel_cs = jo_info.getString("tel");
        }

        // Unlike the fields above, only an empty value falls back to check; the text null is
        // stored as it comes.
        if (!jo_info.getString("calendar_type").equalsIgnoreCase("")) {
            // 서버에서 설정되어 있다면, 값 처리
            calendar_type = jo_info.getString("calendar_type");
        } else {
            // 서버에서 빈 값으로 내려온다면 기본 값 처리
            calendar_type = "check";
        }

        // price_type is kept for sharing only when it is not empty.
        if (!jo_info.getString("price_type").equalsIgnoreCase("")) {
            price_type = jo_info.getString("price_type");

        }

        if (!jo_info.getString("calendar_comment").equalsIgnoreCase("")) {
            calendar_comment = jo_info.getString("calendar_comment");
        }

        // search_datetime is shown here and later forwarded to the price calendar screen.
        if (!TextUtils.isEmpty(jo_info.getString("search_datetime"))) {
            Log.w("프로모션", "search time 있음");
            search_datetime = jo_info.getString("search_datetime");
            text_search_datetime.setText(search_datetime);
        }


        //***** d-day 타이머 기능

        if (!TextUtils.isEmpty(jo_info.getString("d_day"))) {
            // d_day is parsed with seconds precision in the device's time zone; an unparseable
            // value is caught below and gets the same fixed status label as a missing or past one.
            final String d_day = jo_info.getString("d_day");
            // 타이머 설정하기
            final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            try {

                Date d_obj = dateFormat.parse(d_day);
                Date current_time = new Date();

                // Milliseconds until d_day; a positive value starts the countdown, zero or
                // negative shows the fixed status label.
                Long dif_date = d_obj.getTime() - current_time.getTime();

                if (dif_date > 0) {

                    text_d_day.setVisibility(View.GONE);

                    layout_timer.setVisibility(View.VISIBLE);

                    // A no-argument Handler binds to the current thread's looper, so the Runnable
                    // updates views on the thread this response callback runs on.
                    handler = new Handler();

                    // 1초마다 남은 시간 갱신
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            // The next tick is queued before any work, so a parse error still
                            // keeps the timer alive; removeCallbacks below cancels that queued
                            // tick once the deadline passes.
                            handler.postDelayed(this, 1000);
                            try {
                                // d_day is reparsed each tick, so the remaining time is measured
                                // against the current clock rather than counted down from the
                                // first value.
                                Date d_obj = dateFormat.parse(d_day);
                                Date current_time = new Date();

                                Long dif_date = d_obj.getTime() - current_time.getTime();

                                Log.w("타이머","" + d_obj);


                                // At the deadline the timer row swaps once for the NOW label; the
                                // visibility check keeps the swap from repeating.
                                if (dif_date <= 0) {

                                    if (wrapper_timer.getVisibility() == View.VISIBLE) {
                                        wrapper_timer.setVisibility(View.GONE);
                                        divider_timer.setVisibility(View.GONE);
                                        text_d_day.setVisibility(View.VISIBLE);
                                        text_d_day.setText("NOW");
                                    }
                                    handler.removeCallbacks(this);
                                    return;
                                }
                                // Reshows the timer row if it is hidden, which also restores the
                                // larger scroll threshold in onScrollChanged.
                                if (wrapper_timer.getVisibility() == View.GONE) {
                                    wrapper_timer.setVisibility(View.VISIBLE);
                                    divider_timer.setVisibility(View.VISIBLE);
                                }
                                // Hours are not wrapped at 24: 3,725,000 ms gives 1 hour,
                                // (3,725,000 − 3,600,000) / 60,000 = 2 minutes and (125,000 −
                                // 120,000) / 1,000 = 5 seconds, shown as 01, 02, 05; two days left
                                // shows 48 hours.
                                Long hour     = dif_date / 3600000;
                                Long min = (dif_date - (hour * 3600000)) / 60000;
                                Long sec     = ((dif_date - (hour * 3600000)) - (min * 60000)) / 1000;

                                // Values under 10 get a leading zero; larger values are shown as
                                // they are.
                                text_hour.setText(hour    < 10 ? "0" + hour  : hour  + "");
                                text_min.setText (min < 10 ? "0" + min : min + "");
                                text_sec.setText (sec < 10 ? "0" + sec   : sec + "");

                            } catch (ParseException pe) {
                                pe.printStackTrace();
                                Log.w("타이머", "타이머 에러" + pe);

                            }
                        }
                    }, 0);

                } else {
                    // 이미 진행 중인 프로모션, 타이머 미표시 처리
                    wrapper_timer.setVisibility(View.GONE);
                    divider_timer.setVisibility(View.GONE);
                    text_d_day.setVisibility(View.VISIBLE);
                    text_d_day.setText("진행 중");
                }


            } catch (ParseException pe) {
                pe.printStackTrace();
                Log.w("타이머", "에러" + pe);

                wrapper_timer.setVisibility(View.GONE);
                divider_timer.setVisibility(View.GONE);
                text_d_day.setVisibility(View.VISIBLE);
                text_d_day.setText("진행 중");
            }
        } else {

            wrapper_timer.setVisibility(View.GONE);
            divider_timer.setVisibility(View.GONE);
            text_d_day.setVisibility(View.VISIBLE);
            text_d_day.setText("진행 중");
        }


        // When is_calendar is Y, both buttons and the mini calendar show and init_cal builds the
        // calendar; otherwise btn_goto_url alone takes the full width.
        if (jo_info.getString("is_calendar").equalsIgnoreCase("Y")) {

            btn_price_calendar.setVisibility(View.VISIBLE);
            btn_goto_url.setVisibility(View.VISIBLE);
            layout_cal.setVisibility(View.VISIBLE);

            init_cal(jo_info);

        } else {

            btn_price_calendar.setVisibility(View.GONE);
            btn_goto_url.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, 0, 0);
            btn_goto_url.setLayoutParams(layoutParams);

            layout_cal.setVisibility(View.GONE);
        }

    }

    // 캘린더에 맞게 변경
    private void change_calendar (String _from_airport, String _to_airport, TextView cur_text_calendar) {

        // Moves the highlight from the previous route pill to the tapped one before the request,
        // then replaces map_cal with that route's marks and recolors every registered cell.
        prev_text_calendar.setBackgroundResource(R.drawable.rounded_pill_border);
        prev_text_calendar.setTextColor(ContextCompat.getColor(this, R.color.dark_gray));
        cur_text_calendar.setBackgroundResource(R.drawable.rounded_pill_border_on);
        cur_text_calendar.setTextColor(ContextCompat.getColor(this, R.color.white));

        // The tapped pill becomes the one to clear on the next tap; the calendar strip is then
        // scrolled back to its first month.
        prev_text_calendar = cur_text_calendar;
        //캘린더 좌측으로 넘기기
        scroll_cal.fullScroll(View.FOCUS_LEFT);

        AsyncHttpClient client_cal = new AsyncHttpClient();
        RequestParams param = new RequestParams();

        // a_idx from the body, not the intent's idx, identifies the promotion in this request.
        param.add("idx", a_idx); // PK로
        param.add("from_airport", _from_airport);
        param.add("to_airport", _to_airport);
        param.add("device_type", "android");

        String server_url = "http://promo-api.example/_airlines/calendar/price_calendar_list_single.php";

        client_cal.post(server_url, param, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Log.w("미니캘린더", " " + new String(responseBody));

                try {
                    JSONArray ja_cal_data = new JSONArray(new String(responseBody));

                    // Cleared so marks from the previous route do not survive; a response with no
                    // dates leaves every cell unmarked.
                    map_cal.clear();

                    // 우선 모든 데이터를 map에 담았다. 보여지는 캘린더만 for문 돌리자.
                    for (int i = 0; i < ja_cal_data.length(); i++) {
                        JSONObject jo_each_date = ja_cal_data.getJSONObject(i);

                        map_cal.put(jo_each_date.getString("boarding_date"), jo_each_date.getString("outbound_check"));

                        Log.w("미니캘린더", "" + jo_each_date.getString("boarding_date"));
                    }

                    // Each cell is reset to no background and the darker text before marking, so a
                    // cell marked for the old route but not the new one returns to plain.
                    // load_travel_tip, and with it the scroll, runs only after a successful parse.
                    for (DateCheckData data : list_date) {
                        data.text_day.setBackgroundResource(0);
                        data.text_day.setTextColor(ContextCompat.getColor(PromotionInfoActivity.this, R.color.dark_gray));
                        if (map_cal.get(data.str_date) != null && !map_cal.get(data.str_date).equalsIgnoreCase("")) {
                            data.text_day.setBackgroundResource(R.drawable.circle_day);
                            data.text_day.setTextColor(ContextCompat.getColor(PromotionInfoActivity.this, R.color.button_on));
                        }
                    }

                    //***** load_travel_tip
                    load_travel_tip(_from_airport, _to_airport);

                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.w("미니캘린더", "" + e);
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Toast.makeText(PromotionInfoActivity.this, "캘린더 정보를 불러오지 못하였습니다.", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Ignores its airport arguments and only scrolls to the calendar.
     */
    private void load_travel_tip (String from_airport, String to_airport) {

        move_to_bottom();

    }

    private void move_to_bottom () {
        nested_scoll_view.post(new Runnable() {
            @Override
            public void run() {

                // Posted so the positions are read after layout; the target is layout_cal's top
                // minus its own height, e.g. 3000 − 900 = 2100 px, animated over 400 ms.
                ObjectAnimator objectAnimator = ObjectAnimator.ofInt(nested_scoll_view, "scrollY",

                        layout_cal .getTop() - layout_cal .getHeight());

                objectAnimator.setInterpolator(INTERPOLATOR);
                objectAnimator.setDuration(400).start();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Log.w("메뉴아이템", "" + item.getItemId());
        // Builds the same share intent as share_content and calls toString on jo_info, so the body
        // must have loaded first.
        if (item.getItemId() == R.id.action_share ) {

            Intent intent_social_sheet = new Intent(this, ShareActivity.class);
            intent_social_sheet.putExtra("a_idx", a_idx);
            intent_social_sheet.putExtra("card_url", card_url);
            intent_social_sheet.putExtra("w_card", w_card);
            intent_social_sheet.putExtra("h_card", h_card);
            intent_social_sheet.putExtra("airlines", airlines);
            intent_social_sheet.putExtra("tags", tags);

            intent_social_sheet.putExtra("price_type", price_type);

            intent_social_sheet.putExtra("promotion_title", promotion_title);
            intent_social_sheet.putExtra("jo_info", jo_info.toString());


            startActivity(intent_social_sheet);

            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void finish(){
        super.finish();
        // Overriding the transition after super.finish gives every exit path, including both close
        // buttons, the same back animation.
        overridePendingTransition(R.anim.fade_in_back, R.anim.slide_out_left);
    }

    //***** 이벤트 모음
    @OnClick({R.id.btn_close_toolbar, R.id.btn_close_header, R.id.btn_share_toolbar, R.id.btn_share_header, R.id.wrapper_info_05,
            R.id.wrapper_info_01, R.id.img_ad_info, R.id.btn_goto_url, R.id.btn_price_calendar,
            R.id.btn_favorite_toolbar, R.id.btn_favorite, R.id.switch_alarm,
            R.id.wrapper_info_03, R.id.wrapper_info_04, R.id.view_empty})

    public void onViewClicked(View view) {
        // ButterKnife routes taps from every listed view here; view_empty is listed so its taps
        // are consumed and do nothing.
        switch (view.getId()) {

            case R.id.view_empty:
                break;

            case R.id.switch_alarm:
                toggle_switch();
                break;

            case R.id.btn_favorite_toolbar:
                toggle_favorite ();
                break;

            case R.id.btn_favorite:
                toggle_favorite ();
                break;

            case R.id.wrapper_info_01:
                // 캘린더 제공 중이면 아래 캘린더로 스크롤
                if (text_info_01.getText().toString().equalsIgnoreCase("캘린더 제공")) {
                    // Scrolls to the calendar only when the badge holds the exact text page_proc
                    // highlights.
                    move_to_bottom();
                }

                break;

            case R.id.wrapper_info_03:
                goto_baggage();
                break;

            case R.id.wrapper_info_04:
                goto_baggage();
                break;

            case R.id.wrapper_info_05:
                // ACTION_DIAL opens the dialer with the number filled in and places no call; the
                // catch keeps the screen alive if no app handles it.
                if (!TextUtils.isEmpty(tel_cs)) {
                    Intent intent_tel = null;

                    try {
                        intent_tel = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel_cs));
                        startActivity(intent_tel);
                    } catch (Exception e) {
                        Log.w("고객센터 에러발생", "" + e);
                    }
                }

                break;

            // 가격 달력 있는 가격 현황
            case R.id.btn_price_calendar:

                // 1초 이내 중복 클릭 방지
                long clickTime = SystemClock.elapsedRealtime();

                // elapsedRealtime is monotonic, so clock changes do not affect it: a tap 600 ms
                // after the last accepted one returns here, and one 1000 ms or more later opens
                // the screen.
                if (clickTime - last_click_time < 1000)
                    return;

                last_click_time = SystemClock.elapsedRealtime();

                // The price calendar screen gets the promotion idx from the intent plus the date
                // range and calendar settings page_proc stored.
                Intent intent_price = new Intent(PromotionInfoActivity.this, PriceCalendarAirportActivity.class);

                intent_price.putExtra("idx", parent_intent.getStringExtra("idx"));
                intent_price.putExtra("title", promotion_title);


                intent_price.putExtra("airlines", airlines);

                intent_price.putExtra("start_date", start_date);
                intent_price.putExtra("end_date", end_date);

                intent_price.putExtra("calendar_type", calendar_type);
                intent_price.putExtra("calendar_comment", calendar_comment);
                intent_price.putExtra("search_datetime", search_datetime);

                startActivity(intent_price);
                overridePendingTransition(R.anim.slide_in_left, R.anim.fade_out_back);

                break;

            // 이벤트 페이지로 이동
            case R.id.btn_goto_url:
                String url_from_class = parent_intent.getStringExtra("event_url");

                // Opens the intent's event_url in whatever app handles it, then logs the click;
                // the log result changes nothing on screen.
                Intent link_intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url_from_class));
                startActivity(link_intent);

                // 클릭 로그
                AsyncHttpClient client = new AsyncHttpClient();
                client.setTimeout(5000);    // 5초 동안 응답 없으면 에러 처리
                RequestParams param = new RequestParams();

                param.put("idx", parent_intent.getStringExtra("idx"));
                param.put("device_type", "android");

                String server_url = "http://promo-api.example/_airlines/log/promotion_click_update.php";

                client.post(server_url, param, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                        // 성공하든 실패하든 실행에 영향이 없으니, 상황에 따른 처리는 필요 없다.
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                    }
                });

                break;

            case R.id.btn_close_toolbar:
                finish();
                break;

            case R.id.btn_close_header:
                finish();
                break;

            case R.id.img_ad_info:
                // An empty ad_url means no image ad was loaded, so the tap neither opens anything
                // nor logs a click.
                if (ad_url.equalsIgnoreCase("")) {
                    // 아무 처리도 하지 않는다.
                    break;
                }

                try {
                    // Opening and logging are independent: a failure to start the viewer is caught
                    // and the click is still logged.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ad_url)));
                } catch (Exception e) {
                    // error
                    Log.w("광고 에러발생", "" + e);
                }

                // AsyncHttp 클릭이 발생했다는 정보 POST
                AsyncHttpClient client2 = new AsyncHttpClient();
                client2.setTimeout(5000);    // 5초 동안 응답 없으면 에러 처리
                RequestParams param2 = new RequestParams();

                param2.put("idx", ad_idx);
                param2.put("device_type", "android");

                String server_url2 = "http://promo-api.example/_airlines/log/ad_info_update.php";

                client2.post(server_url2, param2, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                        // 성공하든 실패하든 실행에 영향이 없으니, 상황에 따른 처리는 필요 없다.
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                    }
                });
                break;

            case R.id.btn_share_toolbar:
                share_content();
                break;

            case R.id.btn_share_header:
                share_content();
                break;
        }

    }

    /**
     * For a signed-in user, asks the server whether this promotion is a favorite; a reply of true,
     * ignoring case, fills both heart icons, and any other reply leaves them as they are.
     */
    private void check_favorite () {

        if (fb_auth.getUid() != null) {

            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams param = new RequestParams();
            param.add("p_idx", parent_intent.getStringExtra("idx"));
            param.add("uid", fb_auth.getCurrentUser().getUid());
            param.add("device_type", "android");

            client.setUserAgent("android/3.6.3");

            String server_url = "https://promo-api.example/_airlines/user/favorite_check.php";

            client.post(server_url, param, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    if (new String(responseBody).equalsIgnoreCase("true")) {
                        // exist
                        btn_favorite.setImageResource(R.drawable.ic_favorite);
                        btn_favorite_toolbar.setImageResource(R.drawable.ic_favorite);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                }
            });

        }
    }

    /**
     * For a signed-in user, asks whether an alarm can be set and whether it is on; the switch row
     * appears only when is_alarm is Y, and the switch is turned on only when is_check is also Y.
     */
    private void check_alarm () {
        if (fb_auth.getUid() != null) {

            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams param = new RequestParams();
            param.add("p_idx", parent_intent.getStringExtra("idx"));
            param.add("uid", fb_auth.getCurrentUser().getUid());
            param.add("device_type", "android");

            String server_url = "https://promo-api.example/_airlines/user/alarm_check.php";


            client.post(server_url, param, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                    try {

                        JSONObject jo = new JSONObject(new String(responseBody));

                        Log.w("프로모션", "알림" + jo);
                        if (jo.getString("is_alarm").equalsIgnoreCase("Y")) {
                            // 알림 조건이 되면 switch 를 노출시킴
                            wrapper_alarm.setVisibility(View.VISIBLE);

                            if (jo.getString("is_check").equalsIgnoreCase("Y")) {
                                // is_check에 따른 toggle switch 처리
                                switch_alarm.setChecked(true);
                            }
                        }

                    } catch (JSONException je) {
                        je.printStackTrace();
                        Log.w("프로모션", "알림 에러" + je);

                    }

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                }
            });

        }
    }

    /**
     * The server flips the favorite state and answers add when it is now a favorite; both icons
     * follow that answer, any other reply showing the outline icons, so the client keeps no
     * favorite state of its own.
     */
    private void toggle_favorite () {
        if (fb_auth.getUid() != null) {

            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams param = new RequestParams();
            param.add("p_idx", parent_intent.getStringExtra("idx"));
            param.add("uid", fb_auth.getCurrentUser().getUid());
            param.add("device_type", "android");

            client.setUserAgent("android/3.6.3");

            String server_url = "https://promo-api.example/_airlines/user/favorite_toggle.php";

            client.post(server_url, param, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    if (new String(responseBody).equalsIgnoreCase("add")) {
                        // 기존에 찜상태가 아니어서 찜 추가
                        btn_favorite.setImageResource(R.drawable.ic_favorite);
                        btn_favorite_toolbar.setImageResource(R.drawable.ic_favorite);
                    } else {
                        btn_favorite.setImageResource(R.drawable.ic_favorite_border_white);
                        btn_favorite_toolbar.setImageResource(R.drawable.ic_favorite_border);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                }
            });

        }
    }

    /**
     * Sends the device's FCM registration token with the toggle so the server can address alarms
     * to this device, then sets the switch to the server's answer: on for add, off for anything
     * else.
     */
    private void toggle_switch() {
        if (fb_auth.getUid() != null) {

            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams param = new RequestParams();
            param.add("p_idx", parent_intent.getStringExtra("idx"));
            param.add("uid", fb_auth.getCurrentUser().getUid());

            param.add("device_type", "android");
            String token = FirebaseInstanceId.getInstance().getToken();
            param.add("fcm_id", token);

            client.setUserAgent("android/3.6.3");

            String server_url = "https://promo-api.example/_airlines/user/alarm_toggle.php";

            client.post(server_url, param, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String res = new String(responseBody);
                    Log.w("프로모션", "alarm : " + res);
                    if (res.equalsIgnoreCase("add")) {
                        // 알림 추가됨
                        switch_alarm.setChecked(true);
                    } else {
                        switch_alarm.setChecked(false);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    // The tap has already flipped the switch before this request, so a failure
                    // flips it back: off, tapped to on, failed, back to off.
                    switch_alarm.setChecked(!switch_alarm.isChecked());
                }
            });

        }
    }

    private void share_content () {
        // Returns without sharing until the body has loaded, since the share screen receives
        // jo_info.
        if (jo_info == null) {
            return;
        }
        Intent intent_social_sheet = new Intent(this, ShareActivity.class);
        intent_social_sheet.putExtra("a_idx", a_idx);
        intent_social_sheet.putExtra("card_url", card_url);
        intent_social_sheet.putExtra("w_card", w_card);
        intent_social_sheet.putExtra("h_card", h_card);
        intent_social_sheet.putExtra("airlines", airlines);
        intent_social_sheet.putExtra("tags", tags);

        intent_social_sheet.putExtra("price_type", price_type);

        intent_social_sheet.putExtra("promotion_title", promotion_title);
        intent_social_sheet.putExtra("jo_info", jo_info.toString());


        startActivity(intent_social_sheet);

        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    private void goto_baggage () {
        // Opens the baggage link only when page_proc stored one; the catch keeps the screen alive
        // if no app can open it.
        if (!baggage_url.equalsIgnoreCase("")) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(baggage_url)));
            } catch (Exception e) {
                // error
                Log.w("수하물 에러발생", "" + e);
            }
        }
    }
}
