/*
 * Shows the details of one fare and lets the user pick outbound and inbound days on two calendars
 * built from a JSON price list passed in the launching Intent. onCreate parses the "ja_price"
 * extra into per-date price and airline maps, fills the header and body from other extras, then
 * builds the outbound calendar, which builds the inbound one when it finishes. Day taps go through
 * toggle_outbound_focus and toggle_inbound_focus. These keep the highlighted cells, their saved
 * colors and the selected prices in fields, and both end in calc_ticket_info, which redraws the
 * date range and the total. Scrolling shows or hides a fixed header and slides a bottom bar in and
 * out, and the search button packs the chosen days into an Intent for a result activity.
 */
package com.zallevia.airlines;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidquery.AQuery;
import com.bumptech.glide.Glide;
import com.zallevia.airlines.data.DateData;
import com.zallevia.airlines.global.Define;
import com.zallevia.airlines.util.FravelUtils;
import com.zallevia.airlines.widget.NotoTextBoldView;
import com.zallevia.airlines.widget.NotoTextView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnScrollChangedListener so that init_daily_layout can register the activity itself on
 * scroll_daily's ViewTreeObserver.
 */
public class DailyInfoActivity extends AppCompatActivity implements ViewTreeObserver.OnScrollChangedListener {

    /**
     * These views are injected by ButterKnife.bind in onCreate and are null until that call, so no
     * method below may run before it.
     */
    @BindView(R.id.frame_header) FrameLayout frame_header;
    @BindView(R.id.frame_bottom) FrameLayout frame_bottom;
    @BindView(R.id.scroll_daily) ScrollView scroll_daily;
    @BindView(R.id.img_bg) ImageView img_bg;
    @BindView(R.id.img_logo) ImageView img_logo;
    @BindView(R.id.img_low_badge) ImageView img_low_badge;
    @BindView(R.id.text_airlines) TextView text_airlines;

    @BindView(R.id.text_date) TextView text_date;
    @BindView(R.id.text_low_price) TextView text_low_price;
    @BindView(R.id.text_high_price) TextView text_high_price;
    @BindView(R.id.text_price) TextView text_price;
    @BindView(R.id.text_won) TextView textWon;
    @BindView(R.id.text_state) NotoTextView text_state;
    @BindView(R.id.text_pill) TextView text_pill;

    @BindView(R.id.text_from_airport_kor) TextView text_from_airport_kor;
    @BindView(R.id.text_from_airport_eng) NotoTextBoldView text_from_airport_eng;
    @BindView(R.id.text_to_airport_kor) TextView text_to_airport_kor;
    @BindView(R.id.text_to_airport_eng) NotoTextBoldView text_to_airport_eng;
    @BindView(R.id.text_boarding_date) TextView text_boarding_date;
    @BindView(R.id.text_price_sum) TextView text_price_sum;

    @BindView(R.id.img_scroll) ImageView img_scroll;
    @BindView(R.id.img_pill_header) ImageView img_pill_header;
    @BindView(R.id.img_pill_bottom) ImageView img_pill_bottom;
    @BindView(R.id.const_header) ConstraintLayout const_header;
    @BindView(R.id.frame_fixed_header) FrameLayout frame_fixed_header;
    @BindView(R.id.btn_close_header) ImageButton btn_close_header;
    @BindView(R.id.wrapper_toolbar) ConstraintLayout wrapper_toolbar;
    @BindView(R.id.btn_close_toolbar) ImageButton btn_close_toolbar;
    @BindView(R.id.const_goto) ConstraintLayout const_goto;
    @BindView(R.id.ad_view_daily) AdView ad_view_daily;
    @BindView(R.id.layout_daily) ConstraintLayout layout_daily;
    @BindView(R.id.view_status) View view_status;
    @BindView(R.id.text_state_from) TextView text_state_from;
    @BindView(R.id.text_state_to) TextView text_state_to;


    @BindView(R.id.btn_inbound) Button btn_inbound;
    @BindView(R.id.rel_inbound) RelativeLayout rel_inbound;
    @BindView(R.id.wrapper_inbound) LinearLayout wrapper_inbound;
    @BindView(R.id.wrapper_inbound_calendar) LinearLayout wrapper_inbound_calendar;
    @BindView(R.id.text_inbound) TextView text_inbound;

    @BindView(R.id.wrapper_outbound) LinearLayout wrapper_outbound;
    @BindView(R.id.wrapper_outbound_calendar) LinearLayout wrapper_outbound_calendar;


    /**
     * Created in onCreate after hideView and used by both calendar builders and for price
     * formatting; the separate fravel instance below supplies the weekday labels.
     */
    private FravelUtils fravel_utils;
    /**
     * Each element carries a "boarding_date" key plus outbound and inbound prices, airlines and a
     * logo URL; the first and last elements set the span of both calendars.
     */
    private JSONArray ja_price;
    /**
     * Every generated outbound day cell, in date order; filled by create_outbound_calendar and
     * then walked again to bind prices.
     */
    private ArrayList<DateData> list_outbound_date = new ArrayList<>();
    /**
     * Inbound counterpart of list_outbound_date, filled by create_inbound_calendar.
     */
    private ArrayList<DateData> list_inbound_date = new ArrayList<>();

    private Intent intent;
    /**
     * Keyed by the "yyyy-MM-dd" boarding date, with the price kept as the raw JSON string; a
     * missing key, an empty string or a value of 0 or less leaves the day without a fare and
     * without a click listener.
     */
    private HashMap<String, String> map_outbound_price = new HashMap<>();
    private HashMap<String, String> map_inbound_price = new HashMap<>();
    /**
     * Values are stored as "airlines|logo_url|", so splitting on the pipe gives the name first and
     * the URL second.
     */
    private HashMap<String, String> map_outbound_airlines = new HashMap<>();
    private HashMap<String, String> map_inbound_airlines = new HashMap<>();
    /**
     * Boarding dates of the first and last JSON entries. If parsing fails they keep their initial
     * value, the date parse in each calendar builder then throws a ParseException that is caught,
     * and the calendars stay empty.
     */
    private String start_date = "";
    private String end_date = "";
    /**
     * True while the bottom bar's hide animation runs; onScrollChanged checks it so it does not
     * start a second hide, and the show animation's cancel handler checks it before hiding again.
     */
    private boolean mIsHiding;
    /**
     * Display density. hideView multiplies 70 by it to get the pixel offset, so a density of 3.0
     * slides the bar down 210 px.
     */
    private float dp;
    /**
     * True while the show animation runs; it plays the same role for showView that mIsHiding plays
     * for hideView.
     */
    private boolean mIsShowing;
    /**
     * One interpolator shared by the bottom bar animations and the animated scrolls in
     * onViewClicked.
     */
    private static final Interpolator INTERPOLATOR = new FastOutSlowInInterpolator();
    /**
     * The outbound cell that is currently highlighted as chosen. It is set during the outbound
     * build to the cell matching the "boarding_date" extra, and both toggle methods and
     * calc_ticket_info read it.
     */
    private DateData prev_outbound_date_data;
    /**
     * The chosen inbound cell. It starts as the last inbound cell without being highlighted, so
     * the toggle methods always have a cell whose colors they can restore.
     */
    private DateData prev_inbound_date_data;

    /**
     * Text colors a cell had before it was turned white. They are restored when the selection
     * moves away, so red low-price marks come back.
     */
    private int prev_outbound_day_color = 0;
    private int prev_outbound_price_color = 0;
    private int prev_inbound_day_color = 0;
    private int prev_inbound_price_color = 0;
    /**
     * Fares of the selected legs in won. calc_ticket_info shows their sum, and inbound_price is 0
     * whenever the trip is one-way.
     */
    private int outbound_price = 0;
    private int inbound_price = 0;

    /**
     * Used by the toggle methods to compare selected days; the calendar builders declare a local
     * formatter with the same pattern.
     */
    private SimpleDateFormat date_format = new SimpleDateFormat("yyyy-MM-dd");
    private FravelUtils fravel = new FravelUtils();

    /**
     * elapsedRealtime of the last search click that was accepted, used by the one-second guard in
     * onViewClicked.
     */
    private long last_click_time = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_info);
        ButterKnife.bind(this);
        // The Mobile Ads SDK is initialised here, before load_admob can request a banner.
        MobileAds.initialize(getApplicationContext(), Define.ADMOB_APP_ID);
        intent = getIntent();


        try {
            // The extra holds the whole price list as a JSON string.
            ja_price = new JSONArray(intent.getStringExtra("ja_price"));
            Log.w("60일", "ja_price" + ja_price);

            // Each entry fills all four maps under its boarding date, so a later entry with the
            // same date overwrites an earlier one.
            for (int i = 0; i < ja_price.length(); i++) {
                JSONObject jo_price = ja_price.getJSONObject(i);

                map_outbound_price.put(jo_price.getString("boarding_date"), jo_price.getString("outbound_price"));
                map_inbound_price.put(jo_price.getString("boarding_date"), jo_price.getString("inbound_price"));
                map_outbound_airlines.put(jo_price.getString("boarding_date"), jo_price.getString("outbound_airlines") + "|" + jo_price.getString("outbound_logo_url")+"|");
                map_inbound_airlines.put(jo_price.getString("boarding_date"), jo_price.getString("inbound_airlines") + "|" + jo_price.getString("outbound_logo_url")+"|");
            }

            // The array is taken to be sorted by date: index 0 gives the first calendar day and
            // the last index gives the final one. On an empty array, getJSONObject(0) throws a
            // JSONException, which the catch below logs.
            start_date = ja_price.getJSONObject(0).getString("boarding_date");
            end_date = ja_price.getJSONObject(ja_price.length()-1).getString("boarding_date");

            Log.w("60일", "시작일 : " + start_date);
            Log.w("60일", "종료일 : " + end_date);


        } catch (JSONException e) {
            // After a failure the maps keep whatever entries were added before the bad element.
            e.printStackTrace();
        }

        // Blinking animation on the scroll hint image, which scrolls to the calendars when tapped.
        Animation anim_fade = AnimationUtils.loadAnimation(getBaseContext(), R.anim.blinking);
        img_scroll.startAnimation(anim_fade);

        // dp must be set before hideView, because hideView uses it to compute how far the bar
        // slides.
        dp = getResources().getDisplayMetrics().density;
        // The bottom bar starts hidden: it slides down 70dp and becomes GONE when the animation
        // ends. onScrollChanged brings it back after the user scrolls past 700 px.
        hideView(frame_bottom);
        fravel_utils = new FravelUtils();

        // Runs before the calendars because set_body_info seeds outbound_price from the "price"
        // extra, and the header text it sets is what calc_ticket_info later replaces.
        init_daily_layout();
        // Builds both grids, since create_outbound_calendar calls create_inbound_calendar as its
        // last step.
        create_outbound_calendar();

        // The view has not been through a layout pass yet during onCreate, so getHeight typically
        // reports 0 here.
        Log.w("60일", "frame bottom " + frame_bottom.getHeight());

    }

    /**
     * Requests a banner for ad_view_daily; the listener attached afterwards only logs each ad
     * event.
     */
    private void load_admob() {
        AdRequest adRequest = new AdRequest.Builder().build();
        ad_view_daily.loadAd(adRequest);
        ad_view_daily.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.w("애드몹", "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.w("애드몹", "에러코드 : " + errorCode);
            }

            @Override
            public void onAdOpened() {
                Log.w("애드몹", "onAdOpened");
            }

            @Override
            public void onAdLeftApplication() {
                Log.w("애드몹", "onAdLeftApplication");
            }

            @Override
            public void onAdClosed() {
                Log.w("애드몹", "onAdClosed");

            }
        });


    }

    /**
     * Redraws text_date and text_price_sum from the current selection. The one-way branch runs
     * when the inbound section is hidden or the pill already reads "편도". It clears the highlight
     * on prev_inbound_date_data, zeroes inbound_price, forces the pill and both icons to one-way,
     * and shows only the outbound day. A "yyyy-MM-dd" value splits into three parts, and parts 1
     * and 2 (month and day) are joined with a dash before the weekday from calc_day.
     */
    private void calc_ticket_info() {

        if (wrapper_inbound.getVisibility() == View.GONE || text_pill.getText().toString().equals("편도")) {
            prev_inbound_date_data.text_day.setTextColor(prev_inbound_day_color);
            prev_inbound_date_data.text_price.setTextColor(prev_inbound_price_color);
            // Resource id 0 removes the rounded selection background.
            prev_inbound_date_data.layout_day.setBackgroundResource(0);

            inbound_price = 0;
            text_pill.setText("편도");
            img_pill_header.setImageResource(R.drawable.ic_one_way);
            img_pill_bottom.setImageResource(R.drawable.ic_one_way);
            String[] outbound_date = prev_outbound_date_data.str_date.split("-");
            text_date.setText(outbound_date[1] + "-" + outbound_date[2] + " " + fravel.calc_day(prev_outbound_date_data.str_date));
        } else {

            // The round-trip branch shows both days as "MM-dd weekday ~ MM-dd weekday".
            String[] outbound_date = prev_outbound_date_data.str_date.split("-");
            String[] inbound_date = prev_inbound_date_data.str_date.split("-");

            text_date.setText(outbound_date[1] + "-" + outbound_date[2] + " " + fravel.calc_day(prev_outbound_date_data.str_date)
            + " ~ "
            + inbound_date[1] + "-" + inbound_date[2] + " " + fravel.calc_day(prev_inbound_date_data.str_date));
        }

        // In the one-way branch inbound_price was just set to 0, so the total equals the outbound
        // fare; in the round-trip branch 120000 + 95000 shows as 215000 formatted by price_to_won.
        text_price_sum.setText(fravel_utils.price_to_won(outbound_price + inbound_price));
    }

    /**
     * Builds the inbound month grid into wrapper_inbound_calendar: a month header, then week rows
     * of seven equally weighted cells, with blank filler cells before the first day and after the
     * last day of each month. A second pass over list_inbound_date then binds prices, click
     * listeners and the red low-price mark.
     */
    private void create_inbound_calendar() {
        // The loop below creates one day cell per unit of this count, starting at start_date.
        int date_length = fravel_utils.cal_date_diff_a(start_date, end_date);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Calendar mCal = Calendar.getInstance();
        SimpleDateFormat date_format = new SimpleDateFormat("yyyy-MM-dd");

        try {
            // The walk starts on the first boarding date; mCal moves forward one day per
            // iteration.
            mCal.setTime(date_format.parse(start_date));
            int prev_year = mCal.get(Calendar.YEAR);
            int prev_month = mCal.get(Calendar.MONTH) + 1;

            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so first_day_weekday - 1
            // blanks fill the row up to the first day. A Wednesday start (4) gets 3 blanks.
            int first_day_weekday = mCal.get(Calendar.DAY_OF_WEEK);

            LinearLayout layout_month = (LinearLayout) inflater.inflate(R.layout.layout_month, null);
            TextView text_month = layout_month.findViewById(R.id.text_month);
            // The first month header shows only the month; a year is added only when a later month
            // crosses into a new year.
            text_month.setText(prev_month + "월");
            wrapper_inbound_calendar.addView(layout_month);

            LinearLayout layout_week = null;

            for (int i = 0; i < date_length; i++) { // 편차만큼 반복

                Log.w("캘린더", "" + i);

                int current_day = mCal.get(Calendar.DAY_OF_MONTH);
                int day_of_week = mCal.get(Calendar.DAY_OF_WEEK);

                if (i == 0 || day_of_week == Calendar.SUNDAY) { // 첫날 또는 일요일마다 새로운 Week 레이아웃 생성

                    layout_week = (LinearLayout) inflater.inflate(R.layout.layout_week, null);
                    wrapper_inbound_calendar.addView(layout_week);

                    if (i == 0) {
                        // Only the very first row is left-padded here; rows that begin on a Sunday
                        // need no padding.
                        for (int j = 0; j < first_day_weekday - 1; j++) {
                            LinearLayout layout_empty = (LinearLayout) inflater.inflate(R.layout.layout_day, null);
                            // MATCH_PARENT with weight 1.0f makes every cell, blank or real, take
                            // an equal share of the row, which keeps the seven columns aligned.
                            layout_empty.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
                            layout_week.addView(layout_empty);
                        }
                    }
                }

                LinearLayout layout_day = (LinearLayout) inflater.inflate(R.layout.layout_day, null);
                layout_day.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));


                final TextView text_day = layout_day.findViewById(R.id.text_day);
                text_day.setText("" + current_day);
                final TextView text_price = layout_day.findViewById(R.id.text_price);

                // DateData links the date string to its views so the binding pass and later taps
                // can recolor that cell.
                final DateData date_data = new DateData();
                date_data.str_date = date_format.format(mCal.getTime());
                date_data.text_day = text_day;
                date_data.text_price = text_price;
                date_data.layout_day = layout_day;

                list_inbound_date.add(date_data);

                layout_week.addView(layout_day);

                // After this step mCal points at the next day, and the month-change and last-day
                // checks below test that next day.
                mCal.add(Calendar.DATE, 1);

                // When the next day falls in a new month, the current row is padded with 7 -
                // (weekday - 1) blanks. For example, a month starting on Thursday (5) adds 3
                // blanks for Thursday to Saturday of the old row, while a Sunday start needs none
                // because the row is already full. The check is skipped on the last iteration,
                // which the end-padding block handles instead.
                if (mCal.get(Calendar.MONTH) + 1 != prev_month && i != date_length - 1) { // 년월 변경

                    Log.w("캘린더", "월 변경");

                    if (mCal.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {

                        for (int j = 0; j < 7 - (mCal.get(Calendar.DAY_OF_WEEK) - 1); j++) {
                            LinearLayout layout_empty = (LinearLayout) inflater.inflate(R.layout.layout_day, null);
                            layout_empty.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
                            layout_week.addView(layout_empty);
                        }
                    }

                    layout_week = (LinearLayout) inflater.inflate(R.layout.layout_week, null);
                    wrapper_inbound_calendar.addView(layout_week);

                    prev_month = mCal.get(Calendar.MONTH) + 1;

                    layout_month = (LinearLayout) inflater.inflate(R.layout.layout_month, null);
                    text_month = layout_month.findViewById(R.id.text_month);
                    text_month.setText(prev_month + "월");

                    // The year is shown only when it differs from the previous header, so crossing
                    // into January shows the year and month while other months show the month
                    // alone.
                    if (prev_year != mCal.get(Calendar.YEAR)) {
                        prev_year = mCal.get(Calendar.YEAR);
                        text_month.setText(prev_year + "년 " + prev_month + "월");
                    } else {
                        text_month.setText(prev_month + "월");
                    }


                    wrapper_inbound_calendar.addView(layout_month);

                    // The new month's first row gets weekday - 1 leading blanks, the same rule as
                    // the first month.
                    layout_week = (LinearLayout) inflater.inflate(R.layout.layout_week, null);
                    wrapper_inbound_calendar.addView(layout_week);

                    for (int j = 0; j < mCal.get(Calendar.DAY_OF_WEEK) - 1; j++) {
                        LinearLayout layout_empty = (LinearLayout) inflater.inflate(R.layout.layout_day, null);
                        layout_empty.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
                        layout_week.addView(layout_empty);
                    }
                }

                // After the last day mCal holds the day after it, and the same formula fills out
                // the final row so its cells keep their width.
                if(i == date_length-1) {
                    if (mCal.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {

                        for (int j = 0; j < 7 - (mCal.get(Calendar.DAY_OF_WEEK) - 1); j++) {
                            LinearLayout layout_empty = (LinearLayout) inflater.inflate(R.layout.layout_day, null);
                            layout_empty.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
                            layout_week.addView(layout_empty);
                        }
                    }
                }

            }

        } catch (ParseException e) {
            e.printStackTrace();
        }


        Iterator<DateData> iterator = list_inbound_date.iterator();
        // The int extra is turned into a string so it can be compared with the string map values.
        // 89000 becomes "89000", and without the extra the default 0 gives "0".
        String low_price_str = intent.getIntExtra("inbound_low_price", 0) + "";
        while (iterator.hasNext()) { //각 날짜 순회하면서
            final DateData inbound_date_data = iterator.next();
            Log.w("캘린더", "날짜 : " + inbound_date_data.str_date);
            // 날짜의 최저운임 구하기

            if(map_inbound_price.get(inbound_date_data.str_date) != null && !map_inbound_price.get(inbound_date_data.str_date).equalsIgnoreCase("")) {
                // Integer.parseInt throws NumberFormatException for a value that is not a plain
                // integer, and nothing here catches it.
                int inbound_price = Integer.parseInt(map_inbound_price.get(inbound_date_data.str_date).toString());

                // 최저운임 바인딩
                if(inbound_price > 0) {
                    // Only days with a positive fare get a label and a click listener; the others
                    // show "-" and cannot be selected.
                    String price_per_day = fravel_utils.price_to_won_v2(inbound_price);
                    inbound_date_data.text_price.setText(price_per_day);
                    inbound_date_data.layout_day.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            toggle_inbound_focus(inbound_date_data);

                        }
                    });

                } else {
                    inbound_date_data.text_price.setText("-");
                }
            } else {
                inbound_date_data.text_price.setText("-");
            }




            //최저가 설정
            if( map_inbound_price.get(inbound_date_data.str_date) != null && map_inbound_price.get(inbound_date_data.str_date).toString().equalsIgnoreCase(low_price_str)) {
                // Red is applied after the label, so it is part of the colors saved later and
                // restored when the selection moves.
                inbound_date_data.text_price.setTextColor(ContextCompat.getColor(this, R.color.red));
            }


            // The last cell becomes the starting inbound selection without being highlighted; its
            // colors are saved after any red mark so that restoring keeps that mark.
            if(!iterator.hasNext()) {
                Log.w("60일특가", "마지막");
                prev_inbound_date_data = inbound_date_data;
                prev_inbound_day_color = inbound_date_data.text_day.getCurrentTextColor();
                prev_inbound_price_color = inbound_date_data.text_price.getCurrentTextColor();

            }
        }

    }

    /**
     * Accepts a tapped inbound day only if it is strictly after the selected outbound day; a day
     * on or before it only shows a Toast. When accepted, the pill switches to round trip, the
     * previous inbound cell gets back its saved colors and loses its background, the tapped cell
     * is saved and highlighted, its fare goes into inbound_price, and calc_ticket_info redraws the
     * summary.
     */
    private void toggle_inbound_focus(DateData inbound_date_data) {
        Log.w("60일특가", "출발일 : " + prev_outbound_date_data.str_date + ", 도착일 : " + inbound_date_data.str_date);
        Date dStart = null; // 출발일
        Date dEnd = null; // 도착일

        try {
            dStart = date_format.parse(prev_outbound_date_data.str_date);
            dEnd = date_format.parse(inbound_date_data.str_date);

            // compareTo is negative only when the outbound day comes first, so picking the same
            // day as the outbound is rejected.
            if (dStart.compareTo(dEnd) < 0) {

                text_pill.setText("왕복");
                img_pill_header.setImageResource(R.drawable.ic_round_trip);
                img_pill_bottom.setImageResource(R.drawable.ic_round_trip);

                prev_inbound_date_data.text_day.setTextColor(prev_inbound_day_color);
                prev_inbound_date_data.text_price.setTextColor(prev_inbound_price_color);
                prev_inbound_date_data.layout_day.setBackgroundResource(0);

                prev_inbound_date_data = inbound_date_data;
                // Colors are read before the cell turns white; reversing these steps would save
                // white and make the restore do nothing.
                prev_inbound_day_color = inbound_date_data.text_day.getCurrentTextColor();
                prev_inbound_price_color = inbound_date_data.text_price.getCurrentTextColor();

                inbound_date_data.text_price.setTextColor(ContextCompat.getColor(DailyInfoActivity.this, R.color.white));
                inbound_date_data.text_day.setTextColor(ContextCompat.getColor(DailyInfoActivity.this, R.color.white));
                inbound_date_data.layout_day.setBackgroundResource(R.drawable.rounded_corner_calendar);
                // The map value is a positive integer here, because click listeners are attached
                // only to cells with such a fare.
                inbound_price = Integer.parseInt(map_inbound_price.get(inbound_date_data.str_date).toString());

                map_inbound_airlines.get(inbound_date_data.str_date).split("\\|");

                // The inbound section is visible when a cell is tapped and the pill no longer
                // reads "편도", so calc_ticket_info takes its round-trip branch.
                calc_ticket_info();
            } else {
                String[] outbound_date = prev_outbound_date_data.str_date.split("-");
                // Parts 1 and 2 of the outbound date are its month and day, used in the message.
                Toast.makeText(DailyInfoActivity.this, outbound_date[1] + "월 "+ outbound_date[2] +"일 이후의 날짜를 선택해주세요", Toast.LENGTH_SHORT).show();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the outbound grid into wrapper_outbound_calendar with the same month, week and
     * padding rules as create_inbound_calendar, then binds outbound fares. It preselects the cell
     * matching the "boarding_date" extra and finally builds the inbound calendar.
     */
    private void create_outbound_calendar() {
        int date_length = fravel_utils.cal_date_diff_a(start_date, end_date);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Calendar mCal = Calendar.getInstance();
        SimpleDateFormat date_format = new SimpleDateFormat("yyyy-MM-dd");

        try {
            mCal.setTime(date_format.parse(start_date));
            int prev_year = mCal.get(Calendar.YEAR);
            int prev_month = mCal.get(Calendar.MONTH) + 1;

            int first_day_weekday = mCal.get(Calendar.DAY_OF_WEEK);

            LinearLayout layout_month = (LinearLayout) inflater.inflate(R.layout.layout_month, null);
            TextView text_month = layout_month.findViewById(R.id.text_month);
            text_month.setText(prev_month + "월");
            wrapper_outbound_calendar.addView(layout_month);

            LinearLayout layout_week = null;

            // Each iteration adds one day cell and advances mCal; the month-change and last-day
            // blocks below pad rows exactly as in the inbound builder.
            for (int i = 0; i < date_length; i++) { // 편차만큼 반복

                Log.w("캘린더", "" + i);

                int current_day = mCal.get(Calendar.DAY_OF_MONTH);
                int day_of_week = mCal.get(Calendar.DAY_OF_WEEK);

                if (i == 0 || day_of_week == Calendar.SUNDAY) { // 첫날 또는 일요일마다 새로운 Week 레이아웃 생성

                    layout_week = (LinearLayout) inflater.inflate(R.layout.layout_week, null);
                    wrapper_outbound_calendar.addView(layout_week);

                    if (i == 0) {
                        for (int j = 0; j < first_day_weekday - 1; j++) {
                            LinearLayout layout_empty = (LinearLayout) inflater.inflate(R.layout.layout_day, null);
                            layout_empty.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
                            layout_week.addView(layout_empty);
                        }
                    }
                }

                LinearLayout layout_day = (LinearLayout) inflater.inflate(R.layout.layout_day, null);
                layout_day.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));


                final TextView text_day = layout_day.findViewById(R.id.text_day);
                text_day.setText("" + current_day);
                final TextView text_price = layout_day.findViewById(R.id.text_price);

                final DateData date_data = new DateData();
                date_data.str_date = date_format.format(mCal.getTime());
                date_data.text_day = text_day;
                date_data.text_price = text_price;
                date_data.layout_day = layout_day;

                list_outbound_date.add(date_data);

                layout_week.addView(layout_day);

                mCal.add(Calendar.DATE, 1);

                if (mCal.get(Calendar.MONTH) + 1 != prev_month && i != date_length - 1) { // 년월 변경

                    Log.w("캘린더", "월 변경");

                    if (mCal.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {

                        for (int j = 0; j < 7 - (mCal.get(Calendar.DAY_OF_WEEK) - 1); j++) {
                            LinearLayout layout_empty = (LinearLayout) inflater.inflate(R.layout.layout_day, null);
                            layout_empty.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
                            layout_week.addView(layout_empty);
                        }
                    }

                    layout_week = (LinearLayout) inflater.inflate(R.layout.layout_week, null);
                    wrapper_outbound_calendar.addView(layout_week);

                    prev_month = mCal.get(Calendar.MONTH) + 1;

                    layout_month = (LinearLayout) inflater.inflate(R.layout.layout_month, null);
                    text_month = layout_month.findViewById(R.id.text_month);
                    text_month.setText(prev_month + "월");

                    if (prev_year != mCal.get(Calendar.YEAR)) {
                        prev_year = mCal.get(Calendar.YEAR);
                        text_month.setText(prev_year + "년 " + prev_month + "월");
                    } else {
                        text_month.setText(prev_month + "월");
                    }


                    wrapper_outbound_calendar.addView(layout_month);

                    layout_week = (LinearLayout) inflater.inflate(R.layout.layout_week, null);
                    wrapper_outbound_calendar.addView(layout_week);

                    for (int j = 0; j < mCal.get(Calendar.DAY_OF_WEEK) - 1; j++) {
                        LinearLayout layout_empty = (LinearLayout) inflater.inflate(R.layout.layout_day, null);
                        layout_empty.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
                        layout_week.addView(layout_empty);
                    }
                }

                if(i == date_length-1) {
                    if (mCal.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {

                        for (int j = 0; j < 7 - (mCal.get(Calendar.DAY_OF_WEEK) - 1); j++) {
                            LinearLayout layout_empty = (LinearLayout) inflater.inflate(R.layout.layout_day, null);
                            layout_empty.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
                            layout_week.addView(layout_empty);
                        }
                    }
                }

            }

        } catch (ParseException e) {
            e.printStackTrace();
        }


        final Iterator<DateData> iterator = list_outbound_date.iterator();
        // Outbound cells are compared with the "outbound_low_price" extra, the same value
        // set_header_info shows as the lowest price.
        String low_price_str = intent.getIntExtra("outbound_low_price", 0) + "";
        while (iterator.hasNext()) { //각 날짜 순회하면서
            final DateData outbound_date_data = iterator.next();
            Log.w("캘린더", "날짜 : " + outbound_date_data.str_date);
            // 날짜의 최저운임 구하기

            if(map_outbound_price.get(outbound_date_data.str_date) != null && !map_outbound_price.get(outbound_date_data.str_date).equalsIgnoreCase("")) {
                // This local shadows the outbound_price field; the field keeps the "price" extra
                // until the user taps a day.
                int outbound_price = Integer.parseInt(map_outbound_price.get(outbound_date_data.str_date).toString());

                // 최저운임 바인딩
                if(outbound_price > 0) {
                    String price_per_day = fravel_utils.price_to_won_v2(outbound_price);
                    outbound_date_data.text_price.setText(price_per_day);
                    outbound_date_data.layout_day.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            toggle_outbound_focus(outbound_date_data);

                        }
                    });

                } else {
                    outbound_date_data.text_price.setText("-");
                }
            } else {
                outbound_date_data.text_price.setText("-");
            }




            //최저가 설정
            if( map_outbound_price.get(outbound_date_data.str_date) != null && map_outbound_price.get(outbound_date_data.str_date).toString().equalsIgnoreCase(low_price_str)) {
                outbound_date_data.text_price.setTextColor(ContextCompat.getColor(this, R.color.red));
            }


            // The "boarding_date" extra has to match one generated day, because that cell becomes
            // prev_outbound_date_data, which toggle_outbound_focus, calc_ticket_info and
            // parse_and_search all read.
            if(intent.getStringExtra("boarding_date").equalsIgnoreCase(outbound_date_data.str_date)) {
                prev_outbound_date_data = outbound_date_data;
                // The original colors are saved before the cell turns white, so the first tap
                // elsewhere restores them.
                prev_outbound_day_color = outbound_date_data.text_day.getCurrentTextColor();
                prev_outbound_price_color = outbound_date_data.text_price.getCurrentTextColor();

                outbound_date_data.text_price.setTextColor(ContextCompat.getColor(this, R.color.white));
                outbound_date_data.text_day.setTextColor(ContextCompat.getColor(this, R.color.white));
                outbound_date_data.layout_day.setBackgroundResource(R.drawable.rounded_corner_calendar);
            }
        }


        // The only call that builds the inbound grid, so both calendars exist once onCreate
        // returns.
        create_inbound_calendar();

    }

    /**
     * Moves the outbound selection to the tapped day. If that day is on or after the current
     * inbound day, the trip first falls back to one-way: inbound_price is zeroed, the pill turns
     * one-way and the inbound highlight is cleared. The highlight then moves, outbound_price takes
     * the new fare, and calc_ticket_info redraws with the new day.
     */
    private void toggle_outbound_focus(DateData outbound_date_data) {
        // 출발일이 왕복 도착일보다 이전이여야 함. 그렇지 않은 경우는 왕복 도착일을 다시 잡아줘야 함
        Date dStart = null; // 출발일
        Date dEnd = null; // 도착일

        try {
            dStart = date_format.parse(outbound_date_data.str_date);
            dEnd = date_format.parse(prev_inbound_date_data.str_date);

            if (dStart.compareTo(dEnd) >= 0) { // 바로 전에 선택한 출발일이 왕복 도착일보다 같거나 크다면

                inbound_price = 0;
                text_pill.setText("편도");
                img_pill_header.setImageResource(R.drawable.ic_one_way);
                img_pill_bottom.setImageResource(R.drawable.ic_one_way);
                prev_inbound_date_data.text_day.setTextColor(prev_inbound_day_color);
                prev_inbound_date_data.text_price.setTextColor(prev_inbound_price_color);
                prev_inbound_date_data.layout_day.setBackgroundResource(0);
                // This call still sees the old outbound cell; the call at the end of the method
                // redraws with the new one.
                calc_ticket_info();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Restoring before saving also covers a tap on the already selected cell: its original
        // colors come back first, so those, not white, are saved again.
        prev_outbound_date_data.text_day.setTextColor(prev_outbound_day_color);
        prev_outbound_date_data.text_price.setTextColor(prev_outbound_price_color);
        prev_outbound_date_data.layout_day.setBackgroundResource(0);

        prev_outbound_date_data = outbound_date_data;
        prev_outbound_day_color = outbound_date_data.text_day.getCurrentTextColor();
        prev_outbound_price_color = outbound_date_data.text_price.getCurrentTextColor();

        outbound_date_data.text_price.setTextColor(ContextCompat.getColor(this, R.color.white));
        outbound_date_data.text_day.setTextColor(ContextCompat.getColor(this, R.color.white));
        outbound_date_data.layout_day.setBackgroundResource(R.drawable.rounded_corner_calendar);

        // The listener exists only for cells with a positive integer fare, so the parse matches
        // what the cell displays.
        outbound_price = Integer.parseInt(map_outbound_price.get(outbound_date_data.str_date).toString());
        calc_ticket_info();

    }

    /**
     * Makes the status bar see-through and draws the layout under it. API 19 and 20 use the
     * translucent-status flag, API 21 and up clear that flag and set a transparent color. It then
     * sizes the header, hooks up scroll tracking, loads the background image and fills the text
     * views.
     */
    private void init_daily_layout() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            setWindowFlag(DailyInfoActivity.this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        //make fully Android Transparent Status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setWindowFlag(DailyInfoActivity.this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        // The full display height in pixels, so the header with its background image fills the
        // first screen.
        int imgHeight = getApplicationContext().getResources().getDisplayMetrics().heightPixels;
        Log.w("60일 특가", "화면크기 " + imgHeight);

        frame_header.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imgHeight));

        // From here on onScrollChanged runs on every scroll of scroll_daily.
        scroll_daily.getViewTreeObserver().addOnScrollChangedListener(this);

        AQuery aq = new AQuery(this);
        // AQuery loads the background URL with memory and file caching and a fade-in.
        aq.id(img_bg).image(intent.getStringExtra("bg_url"), true, true, 0, 0, null, AQuery.FADE_IN);

        // Both helpers only read Intent extras, so their order does not matter; they must run
        // after intent is assigned in onCreate.
        set_header_info();
        set_body_info();

    }

    /**
     * Fills the route section: airport codes go into the *_eng views and Korean names come from
     * Define.AIRPORT_LIST_KOR. The total starts at the "price" fare, and outbound_price is seeded
     * with the same value so that calc_ticket_info adds to it correctly before any tap.
     */
    private void set_body_info() {

        text_price_sum.setText(fravel_utils.price_to_won(intent.getIntExtra("price", 0)));
        outbound_price = intent.getIntExtra("price", 0);

        text_from_airport_kor.setText(Define.AIRPORT_LIST_KOR.get(intent.getStringExtra("from_airport")));
        text_to_airport_eng.setText(intent.getStringExtra("to_airport"));
        text_to_airport_kor.setText(Define.AIRPORT_LIST_KOR.get(intent.getStringExtra("to_airport")));
        text_from_airport_eng.setText(intent.getStringExtra("from_airport"));
        text_state_from.setText(Define.AIRPORT_LIST_KOR.get(intent.getStringExtra("from_airport")));
        text_state_to.setText(Define.AIRPORT_LIST_KOR.get(intent.getStringExtra("to_airport")));

    }

    /**
     * Fills the header from extras: state, airline, price, logo via Glide, the boarding date, and
     * the route's low and high prices.
     */
    private void set_header_info() {
        text_state.setText(intent.getStringExtra("state"));
        text_airlines.setText(intent.getStringExtra("airlines"));

        text_price.setText(fravel_utils.price_to_won(intent.getIntExtra("price", 0)));

        Glide.with(this)
                .load(intent.getStringExtra("outbound_logo_url"))
                .crossFade()
                .into(img_logo);

        // "boarding_date" is expected as "yyyy-MM-dd", so the three parts are year, month and day;
        // the "day" extra is appended as given.
        String[] date_arr = intent.getStringExtra("boarding_date").split("-");
        String date_str = date_arr[0] + "년 " + date_arr[1] + "월 " + date_arr[2] + "일" + intent.getStringExtra("day");
        text_boarding_date.setText(date_str);

        // "%,d" adds thousands separators, so 1234567 becomes "1,234,567".
        String low_price = String.format("%,d", intent.getIntExtra("outbound_low_price", 0));
        String high_price = String.format("%,d", intent.getIntExtra("outbound_high_price", 0));

        // Same format that calc_ticket_info uses for a one-way trip, so the summary line keeps its
        // form after the first tap.
        text_date.setText(date_arr[1] + "-" + date_arr[2] + " " + intent.getStringExtra("day"));
        text_low_price.setText("최저가격 " + low_price);
        text_high_price.setText("최고가격 " + high_price);

        // The badge is shown only when this fare equals the route's lowest outbound price, and
        // nothing here hides it again.
        if (intent.getIntExtra("price", 0) == intent.getIntExtra("outbound_low_price", 0)) {
            img_low_badge.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Past the background image's height the fixed header appears and the translucent-status flag
     * is set; above it the header is hidden and the flag cleared. The bottom bar hides only at
     * scrollY 0 and shows only past 700 px, so anywhere from 1 to 700 px it stays as it was.
     */
    @Override
    public void onScrollChanged() {

        int scrollViewTop = scroll_daily.getScrollY();


        if (scrollViewTop > img_bg.getHeight()) {
            setWindowFlag(DailyInfoActivity.this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, true);
            frame_fixed_header.setVisibility(View.VISIBLE);

        } else {
            setWindowFlag(DailyInfoActivity.this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
            frame_fixed_header.setVisibility(View.GONE);

        }

        // The bar stays VISIBLE until its hide animation ends, so mIsHiding stops every scroll
        // event at the top from starting another hide.
        if (scrollViewTop == 0 && frame_bottom.getVisibility() == View.VISIBLE && !mIsHiding) {
            hideView(frame_bottom);

        } else {
            if (scrollViewTop > 700 && frame_bottom.getVisibility() == View.GONE && !mIsShowing) {
                showView(frame_bottom);

            }
        }
    }

    /**
     * Sets or clears the given bits in the window's layout flags and writes the attributes back,
     * since a change to the returned LayoutParams takes effect only through setAttributes.
     */
    public static void setWindowFlag(Activity activity, final int bits, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Slides the view 70dp down over 200 ms and marks it GONE only when the animation ends, so it
     * stays visible while it moves. If cancelled, it clears mIsHiding and starts showView unless a
     * show is already under way.
     */
    private void hideView(final View view) {
        Log.w("60일 특가", "Bottom hidden" + view.getHeight());

        mIsHiding = true;

        ViewPropertyAnimator animator = view.animate()
                .translationY(70 * dp)
                .setInterpolator(INTERPOLATOR)
                .setDuration(200);

        animator.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                mIsHiding = false;
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                mIsHiding = false;
                if (!mIsShowing) {
                    showView(view);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        animator.start();
    }

    /**
     * Makes the view VISIBLE as the animation starts and slides it back to its resting translation
     * of 0 over 200 ms. A cancel clears mIsShowing and hides the view again unless a hide is
     * already under way.
     */
    private void showView(final View view) {
        mIsShowing = true;

        ViewPropertyAnimator animator = view.animate()
                .translationY(0)
                .setInterpolator(INTERPOLATOR)
                .setDuration(200);

        animator.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                mIsShowing = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                mIsShowing = false;
                if (!mIsHiding) {
                    hideView(view);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        animator.start();
    }

    /**
     * Gathers the route and the chosen days into an Intent for the result activity; airports are
     * sent both as codes and as Korean names from Define.AIRPORT_LIST_KOR.
     */
    private void parse_and_search() {
        String from_airport = intent.getStringExtra("from_airport");
        String to_airport = intent.getStringExtra("to_airport");
        // The outbound day comes from the highlighted cell, not from the original "boarding_date"
        // extra.
        String outbound_date = prev_outbound_date_data.str_date;

        Log.w("60일 특가", "from_airport : " + from_airport);
        Log.w("60일 특가", "to_airport : " + to_airport);
        Log.w("60일 특가", "outbound_date : " + outbound_date);
        Log.w("60일 특가", "inbound_date : " + "");

        Intent intent_result = new Intent(this, KayakResultActivity.class);
        intent_result.putExtra("from_airport_sub", Define.AIRPORT_LIST_KOR.get(from_airport));
        intent_result.putExtra("to_airport_sub", Define.AIRPORT_LIST_KOR.get(to_airport));

        intent_result.putExtra("from_airport", from_airport);
        intent_result.putExtra("to_airport", to_airport);

        String inbound_date = "";

        // Trip type follows the pill text. "편도" sends a one-way ticket_type and leaves inbound_date
        // blank; anything else sends a round trip with the selected inbound day. The text must match the one set in
        // calc_ticket_info and toggle_outbound_focus.
        if(text_pill.getText().toString().equals("편도")) {
            intent_result.putExtra("ticket_type", Define.TICKET_TYPE_ONE_WAY);

        } else {
            intent_result.putExtra("ticket_type", Define.TICKET_TYPE_ROUND_TRIP);
            inbound_date = prev_inbound_date_data.str_date;
        }

        intent_result.putExtra("outbound_date", outbound_date);
        intent_result.putExtra("inbound_date", inbound_date);
        // The summary line is passed exactly as displayed, so the next screen shows the same range
        // text.
        intent_result.putExtra("text_date", text_date.getText().toString());

        // The passenger mix is fixed: one adult, no children or infants, economy cabin.
        intent_result.putExtra("adults", 1);
        intent_result.putExtra("children", 0);
        intent_result.putExtra("infants", 0);
        intent_result.putExtra("cabin_class", "economy");

        startActivity(intent_result);
        Log.w("asdf", "" + intent_result);
        // Enter animation for the result screen; finish below plays the matching exit pair.
        overridePendingTransition(R.anim.slide_in_left, R.anim.fade_out_back);
    }

    /**
     * Overridden so that the close buttons, which both call finish, play the back transition.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.fade_in_back, R.anim.slide_out_left);
    }

    /**
     * ButterKnife sends clicks from the listed ids here; the switch picks the action by view id.
     */
    @OnClick({R.id.btn_close_header, R.id.img_scroll, R.id.btn_close_toolbar, R.id.btn_search, R.id.btn_inbound, R.id.img_bg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_scroll:

                Log.w("스크롤", "클릭");
                // Animates the ScrollView's scrollY to one pixel past the top of the outbound
                // section.
                ObjectAnimator anim = ObjectAnimator.ofInt(scroll_daily,
                        "scrollY", wrapper_outbound.getTop() + 1);

                anim.setInterpolator(INTERPOLATOR);
                anim.setDuration(400).start();
                break;

            case R.id.btn_inbound:
                // Hiding the section calls calc_ticket_info, which takes the one-way branch
                // because the wrapper is now GONE, dropping the inbound fare and highlight.
                // Showing it changes nothing until an inbound day is tapped.
                if(wrapper_inbound.getVisibility() == View.GONE) {

                    wrapper_inbound.setVisibility(View.VISIBLE);
                    btn_inbound.setText("도착편 숨김");


                } else {
                    wrapper_inbound.setVisibility(View.GONE);
                    btn_inbound.setText("도착편 보기");


                    calc_ticket_info();
                }

                // Posted so the scroll target is read after the layout pass that applies the
                // visibility change. The target is rel_inbound's top minus the fixed header's
                // height.
                scroll_daily.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.w("60일특가", wrapper_inbound.getTop() + " : " + text_inbound.getTop());
                        ObjectAnimator anim = ObjectAnimator.ofInt(scroll_daily,
                                "scrollY", rel_inbound.getTop() - frame_fixed_header.getHeight());

                        anim.setInterpolator(INTERPOLATOR);
                        anim.setDuration(400).start();
                    }
                });

                break;
            case R.id.btn_close_header:
                finish();
                break;
            case R.id.btn_close_toolbar:
                finish();
                break;
            case R.id.btn_search:
                // Clicks within 1000 ms of the last accepted one are ignored: with the last at
                // 5000 ms, a click at 5600 ms is dropped and one at 6100 ms goes through.
                if (SystemClock.elapsedRealtime() - last_click_time < 1000){
                    return;
                }

                last_click_time = SystemClock.elapsedRealtime();
                parse_and_search();
                break;
        }
    }
}
