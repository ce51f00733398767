/*
 * Draws a vertical, month-by-month calendar whose day cells show either a fare or an availability
 * mark for one flight direction, built from a JSON array of per-date records. create() packs the
 * dates, ticket type, calendar type and array into the arguments, and onCreate unpacks them and
 * reparses the array. onCreateView binds the views, adds a bounce overscroll effect and picks the
 * fare or the availability path. Each path first maps boarding_date to the outbound or inbound
 * value. It then lays out week rows of seven cells with blank padding and a header per month,
 * records the cells from today onward in list_date, and finally decorates those cells from the
 * map.
 */
package com.zallevia.airlines.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallevia.airlines.R;
import com.zallevia.airlines.data.DateData;
import com.zallevia.airlines.global.Define;
import com.zallevia.airlines.util.FravelUtils;
import com.zallevia.airlines.util.NestedScrollViewOverScrollDecorAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import me.everything.android.ui.overscroll.VerticalOverScrollBounceEffectDecorator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PriceCaledarFragment extends Fragment {


    @BindView(R.id.calendar_wrapper)
    LinearLayout calendar_wrapper;

    @BindView(R.id.nested_calendar)
    NestedScrollView nested_calendar;

    /**
     * Set from the arguments in onCreate; start_date must be in yyyy-MM-dd form, because the grid
     * parses it with that pattern.
     */
    private String start_date = "";
    private String end_date = "";
    /**
     * Compared with Define.TICKET_TYPE_OUTBOUND; any other value selects the inbound keys.
     */
    private int ticket_type = 0;
    /**
     * "price" in any letter case selects the fare view; every other value, including the empty
     * default, selects the availability view.
     */
    private String calendar_type = "";
    /**
     * Rebuilt in onCreate from the string that create() stored, since the Bundle carries it as
     * text.
     */
    private JSONArray ja;

    /**
     * Cells for today and later days, in calendar order, collected while the grid is drawn and
     * decorated afterward; it is a field, so onCreateView clears it when the view is rebuilt.
     */
    ArrayList<DateData> list_date = new ArrayList<>();


    /**
     * Maps boarding_date to a fare string, and a repeated date keeps the last entry; only keys
     * written as yyyy-MM-dd can match a cell, because cells are looked up by df.format.
     */
    private HashMap<String, String> map_price = new HashMap<>();
    /**
     * Maps boarding_date to an availability flag; it is filled and matched the same way as
     * map_price.
     */
    private HashMap<String, String> map_check = new HashMap<>();


    /**
     * Packs everything into the arguments Bundle so the values survive fragment recreation; the
     * JSON array goes in as its string form.
     */
    public static PriceCaledarFragment create(String start_date,  String end_date, JSONArray ja, int ticket_type, String calendar_type) {
        PriceCaledarFragment fragment = new PriceCaledarFragment();
        Log.w("캘린더", "프래그먼트 : "+ja);
        Bundle args = new Bundle();
        args.putString("start_date", start_date);
        args.putString("end_date", end_date);
        args.putInt("ticket_type", ticket_type);
        args.putString("calendar_type", calendar_type);
        args.putString("ja", ja.toString());
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_price_calendar, container, false);
        ButterKnife.bind(this,view);
        // The fragment object can outlive its view, so entries from an earlier view are dropped
        // before new cells are collected.
        list_date.clear();

        // The decorator hooks the bounce effect onto nested_calendar when it is constructed, so
        // the reference is not kept.
        VerticalOverScrollBounceEffectDecorator decorator = new VerticalOverScrollBounceEffectDecorator(new NestedScrollViewOverScrollDecorAdapter(nested_calendar));

        if(calendar_type.equalsIgnoreCase("price")){
            load_calendar_price();
        }
        else{
            load_calendar_check();
        }

        return view;
    }

    private void load_calendar_check() {

        // Each element needs boarding_date plus the outbound_check or inbound_check key; an
        // element missing either throws JSONException before the put, is printed and adds nothing,
        // and the loop goes on.
        for(int i=0; i!=ja.length(); i++) {
            try {
                JSONObject jo = ja.getJSONObject(i);
                if (ticket_type == Define.TICKET_TYPE_OUTBOUND) {
                    //가는날
                    map_check.put(jo.getString("boarding_date"), jo.getString("outbound_check"));
                } else {
                    //오는날
                    map_check.put(jo.getString("boarding_date"), jo.getString("inbound_check"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        FravelUtils fravelUtils = new FravelUtils();
        // create_calendar_check places this many days, counting from the 1st of start_date's month
        // rather than from start_date itself.
        int Day_Count = fravelUtils.cal_date_diff_b(start_date, end_date);

        // 총 달력 그리기
        create_calendar_check(start_date, Day_Count);

    }

    private void create_calendar_check(String start_date ,int dayCount) {

        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        Calendar mCalendar = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // If start_date does not parse, ParseException reaches the outer catch before any view
            // is added, and list_date stays empty.
            mCalendar.setTime(df.parse(start_date));
            //이번달 1일 부터
            mCalendar.set(Calendar.DAY_OF_MONTH, 1);

            // 현재 년, 현재 월, 1일 구하기
            int currentYear = mCalendar.get(Calendar.YEAR);
            int currentMonth = mCalendar.get(Calendar.MONTH) + 1;
            // Calendar.SUNDAY is 1 and SATURDAY is 7, so currentDay - 1 is the number of blank
            // cells before the 1st: a month starting on a Wednesday (4) gets 3.
            int currentDay = mCalendar.get(Calendar.DAY_OF_WEEK);

            //첫 달력 그리기
            LinearLayout layout_month = (LinearLayout) layoutInflater.inflate(R.layout.layout_month, null);
            TextView tv_month = layout_month.findViewById(R.id.text_month);
            tv_month.setText(currentMonth + "월");
            calendar_wrapper.addView(layout_month);

            Calendar today = Calendar.getInstance();

            // Always assigned on the first pass (i == 0) before any cell is added to it.
            LinearLayout layout_week = null;

            float screenWidth = getResources().getDisplayMetrics().widthPixels;
            float scale = getResources().getDisplayMetrics().density;
            float padding = 20 * scale; //좌우
            int day_width = 0;
            for(int i=0; i<dayCount; i++) {

                int day = mCalendar.get(Calendar.DAY_OF_MONTH);
                int dayOfWeek = mCalendar.get(Calendar.DAY_OF_WEEK);

                // A new row opens on the first day and on each Sunday, so rows run Sunday to
                // Saturday.
                if (i == 0 || dayOfWeek == Calendar.SUNDAY) {

                    layout_week = (LinearLayout) layoutInflater.inflate(R.layout.layout_week, null);
                    calendar_wrapper.addView(layout_week);

                    if(i == 0){
                        for(int s2=0; s2!=currentDay -1 ; s2++){
                            LinearLayout layout_day = (LinearLayout) layoutInflater.inflate(R.layout.layout_day_check, null);
                            layout_day.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                            layout_week.addView(layout_day);
                        }
                    }
                }

                LinearLayout layout_day = (LinearLayout) layoutInflater.inflate(R.layout.layout_day_check, null);
                layout_day.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                TextView text_day = layout_day.findViewById(R.id.text_day);

                text_day.setTextColor(ContextCompat.getColor(getContext(),R.color.ligtht_gray));

                LinearLayout.LayoutParams t_params = (LinearLayout.LayoutParams)text_day.getLayoutParams();

                // Square cell side from the screen width: with 1080 px and density 3, padding is
                // 60, tp = (1080 - 60) / 7 = 145, and day_width = 145 - 45 = 100 px.
                int tp = (int)((screenWidth - padding) / 7f);
                day_width = (int)(tp - (15 * scale));
                Log.w("체크캘린더", "day_width"+day_width);
                t_params.width = day_width;
                t_params.height = day_width;
                t_params.weight = 1;
                text_day.setLayoutParams(t_params);

                text_day.setText(day + "");

                try {
                    // Formatting and reparsing both dates drops the time of day, so the comparison
                    // is by calendar date only.
                    Date tod = df.parse(df.format(today.getTime()));

                    Date mCal = df.parse(df.format(mCalendar.getTime()));

                    // Today and later days turn dark gray and are recorded for decoration; earlier
                    // days stay light gray and stay out of list_date.
                    if (tod.compareTo(mCal) <= 0) {
                        text_day.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_gray));

                        DateData dd = new DateData();
                        dd.str_date = df.format(mCalendar.getTime());
                        dd.text_day = text_day ;
                        dd.layout_day = layout_day;
                        list_date.add(dd);
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                    Log.w("비교", e + "");
                }

                layout_week.addView(layout_day);

                // Advanced before the checks below, so those checks test the day after the one
                // just placed.
                mCalendar.add(Calendar.DATE, 1); //다음날

                //월 바뀜
                if(mCalendar.get(Calendar.MONTH)+1 != currentMonth && i != (dayCount-1)){

                    Log.w("캘린더", "월 변경");

                    if(mCalendar.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY){
                        // Pads the current row to seven cells: if the next day is a Thursday (5),
                        // 7 - 4 = 3 blanks are added. A Sunday means the row is already full,
                        // hence the guard.
                        for(int si=0; si!=7-(mCalendar.get(Calendar.DAY_OF_WEEK) -1) ; si++){
                            LinearLayout layout_dd = (LinearLayout) layoutInflater.inflate(R.layout.layout_day_check, null);
                            layout_dd.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                            layout_week.addView(layout_dd);
                        }
                    }

                    layout_week = (LinearLayout) layoutInflater.inflate(R.layout.layout_week, null);
                    calendar_wrapper.addView(layout_week);

                    currentMonth = (mCalendar.get(Calendar.MONTH)+1);
                    //월 추가
                    LinearLayout layout_maonth2 = (LinearLayout) layoutInflater.inflate(R.layout.layout_month, null);
                    TextView tv_month2 = (TextView) layout_maonth2.findViewById(R.id.text_month);
                    tv_month2.setText(currentMonth + "월");

                    // The year is prefixed only when it changes, as when December is followed by
                    // January; otherwise only the month is shown.
                    if(currentYear != mCalendar.get(Calendar.YEAR)){
                        currentYear = mCalendar.get(Calendar.YEAR);
                        tv_month2.setText(currentYear + "년 " + (currentMonth)+ "월");
                    }
                    else{
                        tv_month2.setText((currentMonth)+ "월");
                    }
                    calendar_wrapper.addView(layout_maonth2);

                    layout_week = (LinearLayout) layoutInflater.inflate(R.layout.layout_week, null);
                    calendar_wrapper.addView(layout_week);

                    // Leading blanks for the new month's first week, one for each weekday before
                    // its first day.
                    for(int ss = 0; ss != mCalendar.get(Calendar.DAY_OF_WEEK) -1 ; ss++){
                        //첫주
                        LinearLayout layout_day2 = (LinearLayout) layoutInflater.inflate(R.layout.layout_day_check, null);
                        layout_day2.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                        layout_week.addView(layout_day2);
                    }
                }

                // After the last day, the final row is padded to seven cells with the same count
                // as at a month change; if the last day is a Saturday, the next day is a Sunday
                // and nothing is added.
                if(i == (dayCount-1) && mCalendar.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
                    //끝일때
                    for(int si=0; si!=7-(mCalendar.get(Calendar.DAY_OF_WEEK) -1) ; si++){

                        LinearLayout layout_dd = (LinearLayout) layoutInflater.inflate(R.layout.layout_day_check, null);
                        layout_dd.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                        layout_week.addView(layout_dd);
                    }
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }


        // Only recorded cells are decorated. A value of Y in any case gets the circle background
        // and the highlight color; any other value, or a date absent from the map, leaves the cell
        // as drawn.
        for(DateData dd : list_date){
            Log.w("체크캘린더", "날짜 : "+dd.str_date);
            // 내역 설정

            if(map_check.get(dd.str_date) != null){
                if(map_check.get(dd.str_date).equalsIgnoreCase("Y")){
                    // 가능 날짜
                    dd.text_day.setBackgroundResource(R.drawable.circle_day);
                    dd.text_day.setTextColor(ContextCompat.getColor(getContext(), R.color.button_on));
                }
            }

        }
    }

    private void load_calendar_price() {

        //가격 Data
        for(int i =0; i!= ja.length(); i++){
            try {
                JSONObject jo = ja.getJSONObject(i);

                // Picks outbound_price for outbound tickets and inbound_price otherwise; an
                // element missing a key is skipped, as in load_calendar_check.
                if(ticket_type == Define.TICKET_TYPE_OUTBOUND){
                    //가는날
                    map_price.put(jo.getString("boarding_date"), jo.getString("outbound_price"));
                }
                else{
                    //오는날
                    map_price.put(jo.getString("boarding_date"), jo.getString("inbound_price"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        FravelUtils fravelUtils = new FravelUtils();
        // Same day count as the availability path, again consumed from the 1st of start_date's
        // month.
        int Day_Count = fravelUtils.cal_date_diff_b(start_date, end_date);

        // 총 달력 그리기
        create_calendar_price(start_date, Day_Count);
    }

    /**
     * Builds the grid exactly as create_calendar_check does, including padding and month headers,
     * but uses the fare cell layout, sets no computed cell size, and keeps the price TextView in
     * each recorded DateData.
     */
    private void create_calendar_price(String start_date, int dayCount) {

        // 총 달력 그리기
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        Calendar mCalendar = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            mCalendar.setTime(df.parse(start_date));
            //이번달 1일 부터
            mCalendar.set(Calendar.DAY_OF_MONTH, 1);

            // 현재 년, 현재 월, 1일 구하기
            int currentYear = mCalendar.get(Calendar.YEAR);
            int currentMonth = mCalendar.get(Calendar.MONTH) + 1;
            int currentDay = mCalendar.get(Calendar.DAY_OF_WEEK);

            //첫 달력 그리기
            LinearLayout layout_month = (LinearLayout) layoutInflater.inflate(R.layout.layout_month, null);
            TextView tv_month = layout_month.findViewById(R.id.text_month);
            tv_month.setText(currentMonth + "월");
            calendar_wrapper.addView(layout_month);

            Calendar today = Calendar.getInstance();

            LinearLayout layout_week = null;

            for(int i=0; i<dayCount; i++){

                int day = mCalendar.get(Calendar.DAY_OF_MONTH);
                int dayOfWeek = mCalendar.get(Calendar.DAY_OF_WEEK);

                if(i == 0 || dayOfWeek == Calendar.SUNDAY ){

                    layout_week = (LinearLayout) layoutInflater.inflate(R.layout.layout_week, null);
                    calendar_wrapper.addView(layout_week);

                    if(i == 0){
                        for(int s2=0; s2!=currentDay -1 ; s2++){
                            LinearLayout layout_day = (LinearLayout) layoutInflater.inflate(R.layout.layout_day, null);
                            layout_day.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                            layout_week.addView(layout_day);
                        }
                    }
                }

                LinearLayout layout_day = (LinearLayout) layoutInflater.inflate(R.layout.layout_day, null);
                layout_day.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                TextView text_day = layout_day.findViewById(R.id.text_day);
                text_day.setText(day +"");

                TextView text_price = layout_day.findViewById(R.id.text_price);

                text_day.setTextColor(ContextCompat.getColor(getContext(),R.color.ligtht_gray));

                try {
                    Date tod = df.parse(df.format(today.getTime()));

                    Date mCal = df.parse(df.format(mCalendar.getTime()));

                    if (tod.compareTo(mCal) <= 0) {
                        text_day.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_gray));

                        DateData dd = new DateData();
                        dd.str_date = df.format(mCalendar.getTime());
                        dd.text_day = text_day ;
                        dd.text_price = text_price;
                        dd.layout_day = layout_day;
                        list_date.add(dd);
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                    Log.w("비교", e + "");
                }

                layout_week.addView(layout_day);

                mCalendar.add(Calendar.DATE, 1); //다음날

                //월 바뀜
                if(mCalendar.get(Calendar.MONTH)+1 != currentMonth && i != (dayCount-1)){

                    Log.w("캘린더", "월 변경");

                    if(mCalendar.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY){
                        for(int si=0; si!=7-(mCalendar.get(Calendar.DAY_OF_WEEK) -1) ; si++){
                            LinearLayout layout_dd = (LinearLayout) layoutInflater.inflate(R.layout.layout_day, null);
                            layout_dd.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                            layout_week.addView(layout_dd);
                        }
                    }

                    layout_week = (LinearLayout) layoutInflater.inflate(R.layout.layout_week, null);
                    calendar_wrapper.addView(layout_week);

                    currentMonth = (mCalendar.get(Calendar.MONTH)+1);
                    //월 추가
                    LinearLayout layout_maonth2 = (LinearLayout) layoutInflater.inflate(R.layout.layout_month, null);
                    TextView tv_month2 = (TextView) layout_maonth2.findViewById(R.id.text_month);
                    tv_month2.setText(currentMonth + "월");

                    if(currentYear != mCalendar.get(Calendar.YEAR)){
                        currentYear = mCalendar.get(Calendar.YEAR);
                        tv_month2.setText(currentYear + "년 " + (currentMonth)+ "월");
                    }
                    else{
                        tv_month2.setText((currentMonth)+ "월");
                    }
                    calendar_wrapper.addView(layout_maonth2);

                    layout_week = (LinearLayout) layoutInflater.inflate(R.layout.layout_week, null);
                    calendar_wrapper.addView(layout_week);

                    for(int ss = 0; ss != mCalendar.get(Calendar.DAY_OF_WEEK) -1 ; ss++){
                        //첫주
                        LinearLayout layout_day2 = (LinearLayout) layoutInflater.inflate(R.layout.layout_day, null);
                        layout_day2.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                        layout_week.addView(layout_day2);
                    }
                }

                if(i == (dayCount-1) && mCalendar.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
                    //끝일때
                    for(int si=0; si!=7-(mCalendar.get(Calendar.DAY_OF_WEEK) -1) ; si++){

                        LinearLayout layout_dd = (LinearLayout) layoutInflater.inflate(R.layout.layout_day, null);
                        layout_dd.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                        layout_week.addView(layout_dd);
                    }
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        for(DateData dd : list_date){
            Log.w("캘린더", "날짜 : "+dd.str_date);
            // A date with no fare, or an empty fare, shows "-".
            if(map_price.get(dd.str_date) == null || map_price.get(dd.str_date).equalsIgnoreCase("")){
                dd.text_price.setText("-");
            }
            else{
                // parseInt requires a plain integer string. A positive value is grouped by the
                // default locale (125000 shows as 125,000 where the separator is a comma), while
                // zero or a negative value shows "-".
                int price = Integer.parseInt(map_price.get(dd.str_date).toString());
                if(price > 0)
                    dd.text_price.setText(String.format("%,d", price));
                else
                    dd.text_price.setText("-");
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Expects the Bundle built by create(); the strings and the ticket type come back exactly
        // as given there.
        Bundle bundle = getArguments();
        start_date = bundle.getString("start_date");
        end_date = bundle.getString("end_date");
        ticket_type = bundle.getInt("ticket_type");
        calendar_type = bundle.getString("calendar_type");

        try {
            // A string that is not a JSON array is printed here, and ja is not assigned.
            ja = new JSONArray(bundle.getString("ja"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
