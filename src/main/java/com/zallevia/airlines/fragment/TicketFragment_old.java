/*
 * Runs a flight search form. init restores the trip type, airports, dates, cabin class and
 * passenger counts from the "pref" SharedPreferences into the bound views. Each picker screen is
 * started for a result; onActivityResult copies the returned values into the fields and
 * update_pref saves them. The confirm button sends those same fields to the result screen as
 * extras. Network callbacks fill the ad card and the horizontal search-history strip
 * asynchronously, and check_ticket_history reloads the strip whenever it is called.
 */
package com.zallevia.airlines.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidquery.AQuery;
import com.zallevia.airlines.AirportActivity;
import com.zallevia.airlines.DateRangeActivity;
import com.zallevia.airlines.R;
import com.zallevia.airlines.TicketOptionActivity;
import com.zallevia.airlines.TicketResultActivity;
import com.zallevia.airlines.adapter.MyPageTicketHistoryV1RecyclerViewAdapter;
import com.zallevia.airlines.data.TicketHistoryData;
import com.zallevia.airlines.global.Define;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.everything.android.ui.overscroll.HorizontalOverScrollBounceEffectDecorator;
import me.everything.android.ui.overscroll.adapters.RecyclerViewOverScrollDecorAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TicketFragment_old extends Fragment {

    @BindView(R.id.btn_swap) LinearLayout btn_swap;

    @BindView(R.id.text_outbound_date) TextView text_outbound_date;
    @BindView(R.id.text_inbound_date) TextView text_inbound_date;

    @BindView(R.id.btn_from) TextView btn_from;
    @BindView(R.id.btn_to) TextView btn_to;

    @BindView(R.id.btn_from_sub) TextView btn_from_sub;
    @BindView(R.id.btn_to_sub) TextView btn_to_sub;

    @BindView(R.id.text_count) TextView text_count;
    @BindView(R.id.text_cabin_class) TextView text_cabin_class;

    @BindView(R.id.text_adults) TextView text_adults;
    @BindView(R.id.text_children) TextView text_children;
    @BindView(R.id.text_infants) TextView text_infants;

    //왕복/편도
    @BindView(R.id.btn_one_way) Button btn_one_way;
    @BindView(R.id.btn_round_trip) Button btn_round_trip;

    @BindView(R.id.img_ad_ticket) ImageView img_ad_ticket;
    @BindView(R.id.card_ad_ticket) CardView card_ad_ticket;
    @BindView(R.id.ticket_text_wrapper) ConstraintLayout ticket_text_wrapper;
    @BindView(R.id.text_wave) TextView text_wave;

    /**
     * The airport fields hold the stored codes including their "-sky" suffix, which is stripped
     * only when shown. The matching *_sub fields hold the "place, country" line shown under each
     * code.
     */
    private String from_airport = "";
    private String from_airport_sub = "";
    private String to_airport = "";
    private String to_airport_sub = "";

    /**
     * Both dates are kept as strings in the "yyyy-MM-dd (E)" form that calc_date writes, and they
     * are saved and sent in that form; empty means nothing has been chosen yet.
     */
    private String inbound_date = "" ;

    private String outbound_date = "";

    private CharSequence[] values = {"1","2","3","4","5","6","7","8"};

    /**
     * Saved under "ticket_type"; it decides whether the inbound date and its separator are shown
     * and whether the confirm intent builds a one-day or a two-day text_date.
     */
    private int ticket_type = Define.TICKET_TYPE_ROUND_TRIP;        //항공권 구분(one_way = 1, round_trip = 2)
    /**
     * load_cabin_passengsers maps these keys to display labels, and the raw key is what the
     * confirm intent sends.
     */
    private String cabin_class =  "economy";  //좌석 등급 (economy, premiumeconomy, business, first)
    private int adults = 1;             //성인
    private int children = 0;           //아동
    private int infants = 0;            //유아

    /**
     * Filled by load_ad_ticket. An empty ad_url makes a tap on the ad image do nothing; ad_idx is
     * posted back when the ad is opened.
     */
    private String ad_url = "";           //광고 url
    private String ad_idx = "";           //광고 idx

    /**
     * This list is handed to each new history adapter. check_ticket_history clears it before every
     * reload, otherwise each reload would append the server entries a second time.
     */
    private ArrayList<TicketHistoryData> list_ticket_history = new ArrayList<>();

    private RecyclerView.Adapter adapter_ticket;

    private int mYear, mMonth, mDay, mHour, mMinute;

    @BindView(R.id.recycler_ticket_history) RecyclerView recycler_ticket_history;

    private SharedPreferences pref;

    /**
     * One timestamp is shared by every debounced button. A tap on any of them within 1000 ms of
     * the last accepted tap on another is also ignored.
     */
    private long last_click_time = 0 ;
    private List<String> lastSearches;

    private AlertDialog dialog;

    public TicketFragment_old() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must run before init, because init and the methods it calls write straight into
        // the bound views.
        View view =  inflater.inflate(R.layout.frag_ticket_v2, container, false);
        ButterKnife.bind(this, view);

        init(view);

        load_ad_ticket();

        // The strip scrolls horizontally, and the PagerSnapHelper settles it on one card at a
        // time. This lets the scroll listener in load_search_history read the first completely
        // visible position as the current page.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recycler_ticket_history.setLayoutManager(linearLayoutManager);
        HorizontalOverScrollBounceEffectDecorator decorator = new HorizontalOverScrollBounceEffectDecorator(new RecyclerViewOverScrollDecorAdapter(recycler_ticket_history));
        // Turned off so the strip does not take part in nested scrolling with an enclosing
        // scrolling parent.
        recycler_ticket_history.setNestedScrollingEnabled(false);

        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(recycler_ticket_history);

        return view;
    }

    /**
     * Reloads the history strip so that it always fades in from alpha 0. With entries already
     * shown, the list is cleared and the strip fades out over 200 ms before the reload starts.
     * With nothing shown, the strip is made transparent at once and the reload starts immediately.
     */
    public void check_ticket_history(){

        if(list_ticket_history.size()>0) {

            list_ticket_history.clear();

            recycler_ticket_history.animate().alpha(0f).setDuration(200).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    load_search_history();
                }
            });
        }else{
            recycler_ticket_history.setAlpha(0f);
            load_search_history();
        }
    }

    /**
     * Runs only when FirebaseAuth reports a signed-in uid. It posts the uid, device type and a
     * fixed ref, expects a JSON array and turns each element into a TicketHistoryData. onFailure
     * does nothing, so after a failed request the strip keeps the alpha of 0 that
     * check_ticket_history set.
     */
    private void load_search_history(){

        FirebaseAuth mAuth = FirebaseAuth.getInstance();

        if (mAuth.getUid() != null) {
            AsyncHttpClient client = new AsyncHttpClient();
            client.setUserAgent("android/3.6.3");
            RequestParams params = new RequestParams();
            params.add("uid", mAuth.getCurrentUser().getUid());
            params.add("device_type", "android");
            params.add("ref", "ticket");

            client.post("https://api.example/_airlines/user/ticket_search_list.php", params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                    try {
                        // A body that is not a JSON array throws JSONException, and the catch
                        // below hides both the counter and the strip.
                        JSONArray json = new JSONArray(new String(responseBody));

                        Log.w("항공권","ja count1 : "+json.length());
                        // An empty array hides the counter and the strip. Otherwise the counter
                        // starts at the first page: with 3 entries it reads "1/3".
                        if (json.length() < 1) {
                            ticket_text_wrapper.setVisibility(View.GONE);
                            recycler_ticket_history.setVisibility(View.GONE);
                        } else {
                            String pager_index_text = 1 + "/" + json.length();
                            ticket_text_wrapper.setVisibility(View.VISIBLE);
                            recycler_ticket_history.setVisibility(View.VISIBLE);
                            text_count.setText(pager_index_text);
                        }

                        Log.w("마이페이지", "json : " + json);

                        for (int i = 0; i < json.length(); i++) {
                            JSONObject jsonObject = json.getJSONObject(i);
                            list_ticket_history.add(new TicketHistoryData(jsonObject));
                        }

                        // getActivity() returns null once the fragment is detached. In that case
                        // the list is already filled, but no adapter is set and the strip is not
                        // faded in.
                        if (getActivity() != null) {
                            Log.w("항공권","ja count2 : "+json.length());

                            // When scrolling stops, the counter is set to the 1-based position of
                            // the fully visible card over the item count; index 2 of 5 items shows
                            // "3/5". NO_POSITION, which means no card is fully visible mid-snap,
                            // and an empty adapter both leave the counter as it was.
                            recycler_ticket_history.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                @Override
                                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                    super.onScrollStateChanged(recyclerView, newState);

                                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                        // Calculating Our View Pager Position
                                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                                        int pager_index = layoutManager.findFirstCompletelyVisibleItemPosition();
                                        Log.w("항공권","" + pager_index);
                                        int pager_count = recyclerView.getAdapter().getItemCount();
                                        if (pager_count <= 0) {

                                        } else if (pager_index == RecyclerView.NO_POSITION){

                                        } else {
                                            pager_index = pager_index + 1;
                                            String pager_index_text = pager_index + "/" + pager_count;
                                            ticket_text_wrapper.setVisibility(View.VISIBLE);
                                            text_count.setText(pager_index_text);
                                        }
                                    }
                                }
                            });

                            // Fades the strip back to full opacity over 500 ms, undoing the alpha
                            // 0 set by check_ticket_history.
                            recycler_ticket_history.animate().alpha(1f).setDuration(500).setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                }
                            });

                            // A new adapter is created on every load, over the same list object
                            // that check_ticket_history clears.
                            recycler_ticket_history.setAdapter(new MyPageTicketHistoryV1RecyclerViewAdapter(getContext(), list_ticket_history));

                        } else {
                            Log.w("항공권", "액티비티 null");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.w("항공권", "에러 : " + e);
                        ticket_text_wrapper.setVisibility(View.GONE);
                        recycler_ticket_history.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                }
            });
        }
    }

    /**
     * Requests the current ticket ad with a 5-second timeout. The response must be a JSON object
     * with img_url, ad_url and at_idx. An empty img_url hides the ad card; otherwise the image is
     * loaded and the link and index are kept for the click handler. A missing key or bad JSON is
     * only logged, and the ad views keep their layout visibility.
     */
    private void load_ad_ticket(){
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(5000);
        RequestParams params = new RequestParams();
        params.put("device_type", "android");
        client.post("https://api.example/_airlines/list_ad_ticket.php", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] responseBody) {
                // The response can arrive after the view is destroyed; returning here avoids
                // writing into views that are gone.
                if (getView() == null) {
                    return;
                }
                try {
                    JSONObject json = new JSONObject(new String(responseBody));

                    Log.w("광고 정보",""+json);

                    if(json.getString("img_url").equalsIgnoreCase("")){
                        img_ad_ticket.setVisibility(View.GONE);
                        card_ad_ticket.setVisibility(View.GONE);
                    }else{
                        img_ad_ticket.setVisibility(View.VISIBLE);
                        card_ad_ticket.setVisibility(View.VISIBLE);
                        AQuery aq = new AQuery(getActivity().getApplicationContext());
                        // Loads the image with memory and file caching on, a fade-in animation,
                        // and its aspect ratio preserved.
                        aq.id(img_ad_ticket).image(json.getString("img_url"), true, true, 0, 0, null, AQuery.FADE_IN, AQuery.RATIO_PRESERVE);

                        ad_url = json.getString("ad_url");
                        ad_idx = json.getString("at_idx");

                        Log.w("광고 정보", "광고 로드 : " + json.getString("img_url"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.w("광고 정보", "" + e);
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

            }
        });
    }

    /**
     * Restores the saved form into the views. Only the fields are changed here; nothing is written
     * back to "pref" until an update_pref call. calc_date runs before load_cabin_passengsers, and
     * both depend on pref having been assigned on the first line.
     */
    private void init(View view) {

        pref = getActivity().getSharedPreferences("pref", Context.MODE_PRIVATE);
        // Round trip is the default when no trip type has been saved yet.
        ticket_type = pref.getInt("ticket_type", Define.TICKET_TYPE_ROUND_TRIP);

        // One-way hides the inbound date and the text_wave separator, and highlights the one-way
        // button with white text. The onClick handlers for the two buttons apply the same styling.
        if (ticket_type == Define.TICKET_TYPE_ONE_WAY){
            text_wave.setVisibility(View.GONE);
            text_inbound_date.setVisibility(View.GONE);
            btn_one_way.setBackgroundResource(R.drawable.borderess_box_on);
            btn_round_trip.setBackgroundResource(R.drawable.borderess_box);
            btn_one_way.setTextColor(Color.parseColor("#ffffff"));
            btn_round_trip.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_gray));
        }else{
            text_inbound_date.setVisibility(View.VISIBLE);
            text_wave.setVisibility(View.VISIBLE);
            btn_one_way.setBackgroundResource(R.drawable.borderess_box);
            btn_round_trip.setBackgroundResource(R.drawable.borderess_box_on);
            btn_one_way.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_gray));
            btn_round_trip.setTextColor(Color.parseColor("#ffffff"));
        }

        // These defaults apply on first run. The "-sky" suffix is removed only for display, so
        // "ICN-sky" is shown as "ICN" while the field keeps the full code.
        from_airport = pref.getString("from_airport", "ICN-sky");
        from_airport_sub = pref.getString("from_airport_sub","서울/인천, 대한민국");
        btn_from.setText(from_airport.replace("-sky","").toString());
        btn_from_sub.setText(from_airport_sub.toString());
        to_airport = pref.getString("to_airport", "KIX-sky");
        to_airport_sub = pref.getString("to_airport_sub","오사카/간사이, 일본");
        btn_to.setText(to_airport.replace("-sky","").toString());
        btn_to_sub.setText(to_airport_sub.toString());
        calc_date();
        load_cabin_passengsers();
    }

    /**
     * Rereads the passenger counts and cabin class, defaulting to 1 adult, 0 children, 0 infants
     * and economy. update_pref never writes the passenger keys, so these values change only
     * through whatever else writes them to "pref". onActivityResult calls this for any result code
     * that is neither RESULT_OK nor DATE_SELECT_OK.
     */
    private void load_cabin_passengsers(){
        adults = pref.getInt("adults", 1);
        children = pref.getInt("children", 0);
        infants = pref.getInt("infants", 0);
        cabin_class = pref.getString("cabin_class", "economy");

        // 인원 갱신
        text_adults.setText(String.valueOf(adults));
        text_children.setText(String.valueOf(children));
        text_infants.setText(String.valueOf(infants));

        //좌석 탑승 등급 갱신
        switch (cabin_class){
            case "economy":
                text_cabin_class.setText("이코노미");
                break;
            case "premiumeconomy":
                text_cabin_class.setText("프리미엄 이코노미");
                break;
            case "business":
                text_cabin_class.setText("비즈니스");
                break;
            case "first":
                text_cabin_class.setText("일등석");
                break;
            default:
                text_cabin_class.setText("일등석");
                break;
        }
    }

    /**
     * Normalises the saved dates. An empty outbound date becomes today, and an outbound date
     * before today is replaced by today. An empty inbound date, or one earlier than the outbound
     * date, becomes the day after the outbound date. The inbound date is kept valid even for
     * one-way trips, so a later switch to round trip has a usable date.
     */
    private void calc_date(){
        // Reads the same "pref" file that init and update_pref use.
        SharedPreferences preferences = getActivity().getSharedPreferences("pref", Context.MODE_PRIVATE);

        outbound_date = preferences.getString("outbound_date", "");
        inbound_date = preferences.getString("inbound_date", "") ;

        // The E pattern gives the day name in the default locale, and parsing uses the same
        // formatter. On a ParseException the field and its view keep their previous values,
        // because the exception is only printed.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd (E)");
        Log.w("티켓 출발일",""+outbound_date);
        if(outbound_date.equalsIgnoreCase("")){
            Calendar c = Calendar.getInstance();
            text_outbound_date.setText(df.format(c.getTime()));
            outbound_date = df.format(c.getTime());
        }else {
            try {
                // 저장된 출발일이 오늘보다 이전이면 오늘로 교체
                Calendar c = Calendar.getInstance();
                // Today is formatted and parsed back to drop the time of day, so the comparison
                // below works on whole days.
                String today_text = df.format(c.getTime());
                Date today = df.parse(today_text.toString());
                Date stored_outbound = df.parse(this.outbound_date.toString());
                // compareTo gives 1 only when today is after the stored day, so a saved date of
                // today or later is kept as it is.
                if (today.compareTo(stored_outbound) == 1) {
                    text_outbound_date.setText(df.format(c.getTime()));
                    this.outbound_date = df.format(c.getTime());
                } else {
                    text_outbound_date.setText(this.outbound_date);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if(inbound_date.equalsIgnoreCase("")){
            try {
                // The inbound date is derived from the outbound date, which may already have been
                // moved to today just above.
                Date outbound = df.parse(this.outbound_date.toString());
                Calendar c = Calendar.getInstance();
                c.setTime(outbound);
                c.add(Calendar.DATE, 1);
                inbound_date = df.format(c.getTime());

                text_inbound_date.setText(df.format(c.getTime()));
            } catch (ParseException e) {
                Log.w("도착일 에러", "" + e);
                e.printStackTrace();
            }
        }else{
            try {
                Date outbound = df.parse(this.outbound_date.toString());
                Date inbound = df.parse(this.inbound_date.toString());

                Calendar c = Calendar.getInstance();
                c.setTime(outbound);

                // If the saved outbound date is two days in the past, it becomes today; an inbound
                // date that is now earlier than today becomes tomorrow, and one that is today or
                // later is kept.
                if (outbound.compareTo(inbound) == 1) {
                    Log.w("티켓", "출발일 +1");
                    c.add(Calendar.DATE, 1);
                    inbound_date = df.format(c.getTime());

                    text_inbound_date.setText(df.format(c.getTime()));
                } else {
                    text_inbound_date.setText(inbound_date.toString());
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Saves the trip type, both airports, both dates and the cabin class to "pref"; passenger
     * counts are not written here.
     */
    private void update_pref(){
        SharedPreferences pref = getActivity().getSharedPreferences("pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        //편도 왕복 정보 레이아웃 설정
        editor.putInt("ticket_type", ticket_type);

        //출발지 도착지 갱신
        editor.putString("from_airport", from_airport);
        editor.putString("from_airport_sub", from_airport_sub);
        editor.putString("to_airport", to_airport);
        editor.putString("to_airport_sub", to_airport_sub);

        editor.putString("outbound_date",outbound_date);
        editor.putString("inbound_date", inbound_date);

        editor.putString("cabin_class", cabin_class);
        // commit writes synchronously, so a calc_date or init that reads "pref" right afterwards
        // sees these values.
        editor.commit();

        Log.w("티켓", "티켓 정보 업데이트" + to_airport_sub);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result code is checked before the request code. Request code 0 is shared by the
        // departure airport picker and the date range screen, and request code 1 by the arrival
        // picker and the option screen. Only the date range screen's DATE_SELECT_OK keeps its dates
        // out of the airport branch.
        if (resultCode == Activity.RESULT_OK) {
            // The extras are read before the request code is checked; for screens that do not put
            // them they are null and are used only in the airport branches.
            String airport_code = data.getStringExtra("airport_code");
            String place_name = data.getStringExtra("place_name");
            String country_name = data.getStringExtra("country_name");

            // REQUEST_TICKET_RESULT_V1 is the search result screen. Returning from it refreshes the history
            // strip because the search just made may have been added to the list.
            if (requestCode == 0) {
                // The sub text is the place and country joined by ", ", the same form as the
                // defaults in init.
                from_airport = airport_code;
                from_airport_sub = place_name +", "+ country_name;
                btn_from.setText(airport_code.replace("-sky", ""));
                btn_from_sub.setText(place_name +", "+ country_name);
            } else if (requestCode == 1) {
                to_airport = airport_code;
                to_airport_sub = place_name +", "+ country_name;
                btn_to.setText(airport_code.replace("-sky", ""));
                btn_to_sub.setText(place_name +", "+ country_name);
            }  else if (requestCode == Define.REQUEST_TICKET_RESULT_V1){
                Log.w("항공권", "ticket_result");
                check_ticket_history();
            }

            // Runs for every RESULT_OK, including the return from the result screen, so the
            // current fields are saved again each time.
            update_pref();

        } else if (resultCode == Define.DATE_SELECT_OK) {

            // One-way takes only the outbound date, and the stored inbound date is left as it was.
            if(ticket_type == Define.TICKET_TYPE_ONE_WAY) {
                outbound_date = data.getStringExtra("outbound_date");
                text_outbound_date.setText(data.getStringExtra("outbound_date"));
                update_pref();
            }else{
                outbound_date = data.getStringExtra("outbound_date");
                text_outbound_date.setText(data.getStringExtra("outbound_date"));
                inbound_date = data.getStringExtra("inbound_date");
                text_inbound_date.setText(data.getStringExtra("inbound_date"));
                update_pref();
            }
        } else {
            // Any other result code, including a cancelled picker, rereads passengers and cabin
            // class from "pref" so the form matches what is stored.
            load_cabin_passengsers();
        }
    }

    @OnClick({R.id.from_wrapper, R.id.to_wrapper, R.id.btn_swap, R.id.pepple_class_wrapper, R.id.date_range_wrapper, R.id.btn_confirm, R.id.btn_one_way, R.id.btn_round_trip,R.id.img_ad_ticket})
    public void onClick(View view) {
        switch (view.getId()) {
            // elapsedRealtime is monotonic, so changing the wall clock cannot break the 1000 ms
            // debounce.
            case R.id.from_wrapper:
                // Preventing multiple clicks, using threshold of 1 second
                if (SystemClock.elapsedRealtime() - last_click_time < 1000) {
                    return;
                }
                last_click_time = SystemClock.elapsedRealtime();
                // Request code 0 marks the departure picker, and onActivityResult writes its
                // result into the from fields.
                startActivityForResult(new Intent(getActivity(), AirportActivity.class), 0);

                break;
            case R.id.to_wrapper:
                // Preventing multiple clicks, using threshold of 1 second
                if (SystemClock.elapsedRealtime() - last_click_time < 1000) {
                    return;
                }
                last_click_time = SystemClock.elapsedRealtime();
                // Request code 1 marks the arrival picker, and onActivityResult writes its result
                // into the to fields.
                startActivityForResult(new Intent(getActivity(), AirportActivity.class), 1);

                break;
            case R.id.btn_swap:
                // The swap is refused when either label is empty or still shows its placeholder
                // text, or when both labels show the same code. update_pref below still runs in
                // those cases and saves the unchanged fields.
                if(btn_from.getText().equals("") || btn_from.getText().equals("출발")){
                    Snackbar.make(view, "출발 공항을 입력해주세요", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                }else if(btn_to.getText().equals("") || btn_to.getText().equals("도착")){
                    Snackbar.make(view, "도착 공항을 입력해주세요", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                }else if(btn_from.getText().equals(btn_to.getText())){
                    Snackbar.make(view, "출발 공항과 다른 공항을 입력해주세요", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                }else{
                    // Both codes and all four label texts are copied first, because the
                    // assignments below overwrite the fields they are read from.
                    String temp = from_airport;
                    String temp_two = to_airport;

                    String from_button_text = btn_from.getText().toString();
                    String to_button_text = btn_to.getText().toString();
                    String from_button_sub_text = btn_from_sub.getText().toString();
                    String to_button_sub_text = btn_to_sub.getText().toString();

                    from_airport = temp_two;
                    from_airport_sub = to_button_sub_text;
                    to_airport = temp;
                    to_airport_sub = from_button_sub_text;

                    btn_from.setText(to_button_text);
                    btn_to.setText(from_button_text);
                    btn_from_sub.setText(to_button_sub_text);
                    btn_to_sub.setText(from_button_sub_text);
                }
                update_pref();
                break;
            case R.id.pepple_class_wrapper:
                // Preventing multiple clicks, using threshold of 1 second
                if (SystemClock.elapsedRealtime() - last_click_time < 1000) {
                    return;
                }
                last_click_time = SystemClock.elapsedRealtime();
                // The option screen shares request code 1 with the arrival picker; the result code
                // decides which branch of onActivityResult handles its return.
                startActivityForResult(new Intent(getActivity(), TicketOptionActivity.class), 1);
                // Called right after starting the screen so that it slides up from the bottom
                // while this screen holds in place.
                getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.hold);
                break;
            case R.id.date_range_wrapper:
                // Preventing multiple clicks, using threshold of 1 second
                if (SystemClock.elapsedRealtime() - last_click_time < 1000) {
                    return;
                }
                last_click_time = SystemClock.elapsedRealtime();
                Intent intent = new Intent(getActivity(), DateRangeActivity.class);
                // The current trip type is passed along with the date range request.
                intent.putExtra("ticket_type", ticket_type);
                startActivityForResult(intent, 0);
                getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.hold);
                break;
            case R.id.btn_one_way:

                // calc_date rereads the dates from "pref" and reapplies the today and day-after
                // rules; update_pref then saves the new trip type together with the adjusted
                // dates.
                ticket_type = Define.TICKET_TYPE_ONE_WAY;
                text_wave.setVisibility(View.GONE);
                text_inbound_date.setVisibility(View.GONE);
                btn_one_way.setBackgroundResource(R.drawable.borderess_box_on);
                btn_round_trip.setBackgroundResource(R.drawable.borderess_box);

                btn_one_way.setTextColor(Color.parseColor("#ffffff"));
                btn_round_trip.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_gray));

                calc_date();
                update_pref();
                break;
            case R.id.btn_round_trip:
                // Same sequence as one-way, but the inbound date and its separator are shown
                // again; the inbound date is already valid because calc_date always keeps it.
                ticket_type = Define.TICKET_TYPE_ROUND_TRIP;
                text_inbound_date.setVisibility(View.VISIBLE);
                text_wave.setVisibility(View.VISIBLE);
                btn_one_way.setBackgroundResource(R.drawable.borderess_box);
                btn_round_trip.setBackgroundResource(R.drawable.borderess_box_on);

                btn_one_way.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_gray));
                btn_round_trip.setTextColor(Color.parseColor("#ffffff"));

                calc_date();
                update_pref();
                break;
            case R.id.btn_confirm:
                // Compares the displayed codes, which have the "-sky" suffix removed, to block a
                // search from an airport to itself.
                if (btn_from.getText().equals(btn_to.getText())) {
                    Snackbar.make(view, "출발 공항과 다른 공항을 입력해주세요", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                } else {
                    // Preventing multiple clicks, using threshold of 1 second
                    if (SystemClock.elapsedRealtime() - last_click_time < 1000) {
                        return;
                    }
                    last_click_time = SystemClock.elapsedRealtime();
                    Log.w("티켓 ticket_type: ", String.valueOf(ticket_type));
                    Log.w("티켓 from_airport: ", from_airport);
                    Log.w("티켓 to_airport: ", to_airport);
                    Log.w("티켓 outbound_date: ", outbound_date);
                    Log.w("티켓 inbound_date: ", inbound_date);
                    Log.w("티켓 adults: ", String.valueOf(adults));
                    Log.w("티켓 children: ", String.valueOf(children));
                    Log.w("티켓 infants: ", String.valueOf(infants));
                    Log.w("티켓 cabin_class: ", cabin_class);

                    // Every form value is sent as an extra along with a short text_date built from
                    // the stored date strings.
                    Intent ticket_intent = new Intent(getActivity(), TicketResultActivity.class);

                    ticket_intent.putExtra("from_airport_sub", from_airport_sub);
                    ticket_intent.putExtra("to_airport_sub", to_airport_sub);
                    ticket_intent.putExtra("ticket_type", ticket_type);
                    ticket_intent.putExtra("from_airport", from_airport);
                    ticket_intent.putExtra("to_airport", to_airport);

                    ticket_intent.putExtra("outbound_date", outbound_date);
                    ticket_intent.putExtra("inbound_date", inbound_date);

                    ticket_intent.putExtra("adults", adults);
                    ticket_intent.putExtra("children", children);
                    ticket_intent.putExtra("infants", infants);
                    ticket_intent.putExtra("cabin_class", cabin_class);

                    // Splitting "yyyy-MM-dd (E)" on "-" gives yyyy, MM and "dd (E)". Joining the
                    // last two gives "MM-dd (E)", and removing the space gives "MM-dd(E)". A round
                    // trip joins the two results with " ~ ".
                    if (ticket_type == Define.TICKET_TYPE_ROUND_TRIP) {
                        String[] outbound = this.outbound_date.split("-");
                        String[] inbound = inbound_date.split("-");
                        String out_date = outbound[1] + "-" + outbound[2];
                        out_date = out_date.replace(" ", "");
                        String in_date = inbound[1] + "-" + inbound[2];
                        in_date = in_date.replace(" ", "");
                        ticket_intent.putExtra("text_date", out_date + " ~ " + in_date);
                    } else {
                        String[] outbound = this.outbound_date.split("-");
                        String out_date = outbound[1] + "-" + outbound[2];
                        out_date = out_date.replace(" ", "");
                        ticket_intent.putExtra("text_date", out_date);
                    }

                    // This request code makes a RESULT_OK return from the result screen call
                    // check_ticket_history, which refreshes the history strip.
                    startActivityForResult(ticket_intent, Define.REQUEST_TICKET_RESULT_V1);
                    getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.hold);
                }
                break;
            case R.id.img_ad_ticket:
                // Does nothing until load_ad_ticket has stored a non-empty link.
                if(ad_url.equalsIgnoreCase("")){

                } else {
                    try {
                        // Opening the link is wrapped because startActivity throws when no
                        // installed app can handle the Uri; the failure is only logged.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ad_url)));
                    }catch (Exception e){
                        Log.w("광고 에러발생", "" + e);
                    }

                    // The click is posted with the stored ad index whether or not the link opened,
                    // and the response is ignored either way.
                    AsyncHttpClient client = new AsyncHttpClient();
                    client.setTimeout(5000);
                    RequestParams params = new RequestParams();

                    params.put("idx",ad_idx);
                    params.put("device_type","android");

                    client.post("https://api.example/_airlines/log/ad_ticket_update.php", params, new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int i, Header[] headers, byte[] bytes) {
                        }

                        @Override
                        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
