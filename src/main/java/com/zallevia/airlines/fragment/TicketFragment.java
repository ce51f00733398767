/*
 * Runs a flight-search form in a fragment. It restores trip type, origin and destination airports,
 * travel dates, cabin class and passenger counts from the "pref" SharedPreferences and shows them
 * in bound views. Picker activities return their choices through onActivityResult, which updates
 * the fields and writes them back with update_pref. The confirm button packs the current choices
 * into an Intent for the results screen, and an OK return from it reloads the horizontal history
 * list from the server through check_ticket_history and load_search_history. A banner ad is
 * fetched when the view is created, and tapping it opens its link and posts a log request.
 */
package com.zallevia.airlines.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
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
import com.zallevia.airlines.KayakResultActivity;
import com.zallevia.airlines.R;
import com.zallevia.airlines.TicketOptionActivity;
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

/**
 * The form state lives in the fields below, which mirror the preference keys. Most handlers change
 * a field, refresh its view and then call update_pref, so the choice is still there after a
 * restart.
 */
public class TicketFragment extends Fragment {

    /**
     * Horizontal list of past searches, one item per page. It is filled by load_search_history,
     * and text_count shows the current page as position/total.
     */
    @BindView(R.id.recycler_ticket_history) RecyclerView recycler_ticket_history;
    /**
     * Shown and hidden together with card_ad_ticket, depending on whether the ad response carries
     * an image URL.
     */
    @BindView(R.id.img_ad_ticket) ImageView img_ad_ticket;
    @BindView(R.id.card_ad_ticket) CardView card_ad_ticket;
    /**
     * Follows text_inbound_date: both are hidden for one-way trips and shown for round trips.
     */
    @BindView(R.id.text_wave) TextView text_wave;
    @BindView(R.id.text_count) TextView text_count;
    /**
     * Holds text_count. It is hidden when the history response is empty or cannot be parsed, and
     * shown again when there are records or the user scrolls to a page.
     */
    @BindView(R.id.ticket_text_wrapper) ConstraintLayout ticket_text_wrapper;
    //편도, 왕복
    @BindView(R.id.btn_one_way) Button btn_one_way;
    @BindView(R.id.btn_round_trip) Button btn_round_trip;
    //출발,도착
    @BindView(R.id.btn_from) TextView btn_from;
    @BindView(R.id.btn_from_sub) TextView btn_from_sub;
    @BindView(R.id.btn_to_sub)TextView btn_to_sub;
    @BindView(R.id.btn_to) TextView btn_to;
    //출발일,도착일
    @BindView(R.id.text_outbound_date) TextView text_outbound_date;
    @BindView(R.id.text_inbound_date) TextView text_inbound_date;

    /**
     * Exchanges origin and destination in onClick after checking both are set and differ.
     */
    @BindView(R.id.btn_swap) LinearLayout btn_swap;


    //성인,아동 유아 클래스
    @BindView(R.id.text_adults)  TextView text_adults;
    @BindView(R.id.text_children) TextView text_children;
    @BindView(R.id.text_infants) TextView text_infants;
    @BindView(R.id.text_cabin_class) TextView text_cabin_class;


    private AlertDialog dialog;


    private int mYear, mMonth, mDay, mHour, mMinute;

    public TicketFragment() {
        // Required empty public constructor
    }

    /**
     * ButterKnife.bind must run before init, because init writes straight into the bound views.
     * The ad request is asynchronous, so the list setup below runs before its reply arrives.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.frag_ticket_v2, container, false);
        ButterKnife.bind(this, view);
        init(view);

        load_ad_ticket();

        LinearLayoutManager layoutManager
                = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recycler_ticket_history.setLayoutManager(layoutManager);

        final RecyclerViewOverScrollDecorAdapter decorAdapter = new RecyclerViewOverScrollDecorAdapter(recycler_ticket_history);
        // This instance is created only for its effect on the list, and no reference to it is
        // kept.
        new HorizontalOverScrollBounceEffectDecorator(decorAdapter);
        recycler_ticket_history.setNestedScrollingEnabled(false);

        // Snaps the list to one item per page. This makes findFirstCompletelyVisibleItemPosition
        // in the scroll listener match the page the user sees.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recycler_ticket_history);

        return view;
    }

    private RecyclerView.Adapter adapter_ticket;
    private List<String> lastSearches;

    private SharedPreferences pref;
    /**
     * These start empty and are filled by init from preferences, then replaced by picker results
     * or a swap.
     */
    private String from_airport = "", from_airport_sub = "";
    private String to_airport = "", to_airport_sub= "";
    private String inbound_date = "", outbound_date = "";

    private CharSequence values[] = {"1","2","3","4","5","6","7","8"};

    private int ticket_type = Define.TICKET_TYPE_ROUND_TRIP; // 1:편도, 2:왕복
    /**
     * Defaults only: load_cabin_passengsers overwrites these from preferences during init and
     * after non-OK activity results.
     */
    private String cabin_class = "economy";
    private int adults=1, children=0, infants=0 ;
    /**
     * Filled from the "at_idx" key of the ad response and sent with the ad-click log request.
     */
    private String ad_idx = "";


    /**
     * This same list is handed to the adapter, so clearing or appending here changes what the
     * adapter holds.
     */
    private ArrayList<TicketHistoryData> list_ticket_history = new ArrayList<>();
    /**
     * One timestamp is shared by the confirm, origin, destination, date and passenger/class
     * buttons. A tap on any of them within 1000 ms of another is ignored.
     */
    private long last_click_time = 0;

    /**
     * 티켓 검색 이력 다시 불러오기
     */
    public void check_ticket_history(){

        if(list_ticket_history.size() > 0){

            list_ticket_history.clear();
            recycler_ticket_history.animate().alpha(0).setDuration(200).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    load_search_history();
                }
            });
        }else{
            recycler_ticket_history.setAlpha(0);
            load_search_history();
        }

    }

    /**
     * Link for the banner. It stays empty until load_ad_ticket receives an image URL, and while it
     * is empty a tap on the ad does nothing.
     */
    private String ad_url = "";
    /**
     * Does nothing when there is no signed-in Firebase user. Otherwise it posts the uid, device
     * type and a "ticket" ref, and expects a JSON array of search records back. A failed request
     * leaves the views as they were.
     */
    private void load_search_history(){

        FirebaseAuth mAuth = FirebaseAuth.getInstance();
        if (mAuth.getUid() != null) {

            AsyncHttpClient client = new AsyncHttpClient();
            client.setUserAgent("android/3.6.3");
            RequestParams params = new RequestParams();
            params.add("uid", mAuth.getCurrentUser().getUid() );
            params.add("device_type", "android" );
            params.add("ref", "ticket" );

            client.post("https://airlines-api.example/_airlines/user/ticket_search_list.php", params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                    try {
                        JSONArray ja = new JSONArray(new String(responseBody));
                        Log.w("항공권","ja count1 : "+ja.length());
                        // An empty array hides both the counter and the list.
                        if(ja.length()<1){

                            ticket_text_wrapper.setVisibility(View.GONE);
                            recycler_ticket_history.setVisibility(View.GONE);

                        }else{
                            // Starts the counter at the first page; for example, three records
                            // give "1/3".
                            String count_text = "1" + "/" + ja.length();

                            ticket_text_wrapper.setVisibility(View.VISIBLE);
                            recycler_ticket_history.setVisibility(View.VISIBLE);
                            text_count.setText(count_text);
                        }
                        Log.w("마이페이지","json : " + ja);
                        // Records are appended. check_ticket_history empties the list first
                        // whenever it already held entries.
                        for(int i=0;i < ja.length(); i++){
                            JSONObject jo = ja.getJSONObject(i);
                            list_ticket_history.add(new TicketHistoryData(jo));
                        }


                        // The adapter is built only while the fragment is still attached, since it
                        // needs getContext.
                        if(getActivity() != null) {
                            Log.w("항공권","ja count2 : "+ja.length());
                            // When scrolling stops, the counter shows the first fully visible
                            // position plus one over the adapter count; for example, the second
                            // page of three shows "2/3". NO_POSITION means no item is fully on
                            // screen, and the counter is then left as it was.
                            recycler_ticket_history.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                @Override
                                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                    super.onScrollStateChanged(recyclerView, newState);
                                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                        int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                                        Log.w("항공권", position + "");
                                        int count = recyclerView.getAdapter().getItemCount();
                                        if (count > 0) {
                                            if (position == RecyclerView.NO_POSITION) return;
                                            String count_text = (position + 1) + "/" + count;

                                            ticket_text_wrapper.setVisibility(View.VISIBLE);
                                            text_count.setText(count_text);
                                        }
                                    }
                                }
                            });
                            // animate() returns the view's shared ViewPropertyAnimator, which
                            // keeps its listener between animations. Setting this plain listener
                            // replaces the fade-out listener from check_ticket_history. Without
                            // it, the end of this fade-in would call load_search_history again.
                            recycler_ticket_history.animate().alpha(1).setDuration(500).setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                }
                            });
                            recycler_ticket_history.setAdapter(new MyPageTicketHistoryV1RecyclerViewAdapter(getContext(), list_ticket_history));
                        }else{
                            Log.w("항공권","액티비티 null");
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
     * Posts the device type with a 5-second timeout and expects a JSON object with "img_url",
     * "ad_url" and "at_idx". Failures are ignored, so the ad views keep their layout visibility.
     */
    private void load_ad_ticket() {

        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(5000);
        RequestParams params = new RequestParams();
        params.put("device_type","android");
        client.post("http://airlines-api.example/_airlines/list_ad_ticket.php", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The reply can arrive after the view is destroyed, and then the bound views must
                // not be touched.
                if (getView() == null) {
                    return;
                }
                try {
                    JSONObject jo = new JSONObject(new String(responseBody));
                    Log.w("광고 정보", "" + jo);


                        // An empty "img_url" hides the ad. A missing key throws JSONException,
                        // which is caught below, so ad_url and ad_idx stay as they were.
                        if(jo.getString("img_url").equalsIgnoreCase("")){
                            img_ad_ticket.setVisibility(View.GONE);
                            card_ad_ticket.setVisibility(View.GONE);
                        }else{
                            img_ad_ticket.setVisibility(View.VISIBLE);
                            card_ad_ticket.setVisibility(View.VISIBLE);
                            //사진등록
                            AQuery aq = new AQuery(getActivity().getApplicationContext());
                            // Loads the image with memory and file caching and a fade-in, keeping
                            // its aspect ratio.
                            aq.id(img_ad_ticket).image(jo.getString("img_url"), true, true, 0, 0, null, AQuery.FADE_IN, AQuery.RATIO_PRESERVE);
                            ad_url = jo.getString("ad_url");
                            ad_idx = jo.getString("at_idx");
                            Log.w("광고 정보", "광고 로드 : " + jo.getString("img_url"));
                        }



                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.w("광고 정보", "" + e);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }

    /**
     * Must run after binding. It assigns the pref field that load_cabin_passengsers reads later,
     * so that call has to stay after this assignment.
     */
    private void init(View view) {

        pref = getActivity().getSharedPreferences("pref", Activity.MODE_PRIVATE);
        ticket_type = pref.getInt("ticket_type", Define.TICKET_TYPE_ROUND_TRIP);


        // Applies the same toggle styling as the one-way and round-trip branches of onClick, so a
        // restored trip type looks the same as a tapped one.
        if (ticket_type == Define.TICKET_TYPE_ONE_WAY) {
            text_wave.setVisibility(View.GONE);
            text_inbound_date.setVisibility(View.GONE);
            btn_one_way.setBackgroundResource(R.drawable.borderess_box_on);
            btn_round_trip.setBackgroundResource(R.drawable.borderess_box);
            btn_one_way.setTextColor(Color.parseColor("#ffffff"));
            btn_round_trip.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_gray));


        } else {
            text_inbound_date.setVisibility(View.VISIBLE);
            text_wave.setVisibility(View.VISIBLE);
            btn_one_way.setBackgroundResource(R.drawable.borderess_box);
            btn_round_trip.setBackgroundResource(R.drawable.borderess_box_on);
            btn_one_way.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_gray));
            btn_round_trip.setTextColor(Color.parseColor("#ffffff"));

        }

        // The defaults are GMP and CJU when nothing was saved yet.
        from_airport = pref.getString("from_airport", "GMP");
        // The "-sky" suffix is removed from both the field and the label. A code picked in
        // onActivityResult keeps the suffix in the field and drops it only on the label.
        from_airport = from_airport.replace("-sky", "");
        from_airport_sub = pref.getString("from_airport_sub", "김포, 대한민국");
        btn_from.setText(from_airport);
        btn_from_sub.setText(from_airport_sub.toString());

        to_airport = pref.getString("to_airport", "CJU");
        to_airport = to_airport.replace("-sky", "");
        to_airport_sub = pref.getString("to_airport_sub", "제주, 대한민국");
        btn_to.setText(to_airport);
        btn_to_sub.setText(to_airport_sub.toString());

        // calc_date may move stale dates forward. Those corrections stay in memory until a later
        // update_pref call saves them.
        calc_date();
        load_cabin_passengsers();
    }

    /**
     * Reads passenger counts and cabin class, with defaults of 1 adult, 0 children, 0 infants and
     * economy, and shows them. It only reads these keys, because update_pref never writes the
     * counts.
     */
    private void load_cabin_passengsers() {
        adults = pref.getInt("adults", 1);
        children = pref.getInt("children", 0);
        infants = pref.getInt("infants", 0);
        cabin_class = pref.getString("cabin_class", "economy");

        text_adults.setText(String.valueOf(adults));
        text_children.setText(String.valueOf(children));
        text_infants.setText(String.valueOf(infants));

        int cabin_select;

        // Converts the stored class string into an index. Any unrecognised string becomes -1 and
        // falls to the default label below.
        switch (cabin_class) {
            case "economy":
                cabin_select = 0;
                break;
            case "premiumeconomy":
                cabin_select = 1;
                break;
            case "business":
                cabin_select = 2;
                break;
            case "first":
                cabin_select = 3;
                break;
            default:
                cabin_select = -1;
        }


        switch (cabin_select) {
            case 0:
                text_cabin_class.setText("이코노미");
                break;
            case 1:
                text_cabin_class.setText("프리미엄 이코노미");
                break;
            case 2:
                text_cabin_class.setText("비즈니스");
                break;
            case 3:
                text_cabin_class.setText("일등석");
                break;
            default:
                text_cabin_class.setText("일등석");
        }




    }

    /**
     * Reads the stored dates and corrects them. An outbound date before today becomes today. An
     * inbound date that is missing, or earlier than the outbound date, becomes the day after the
     * outbound date. It uses its own preference handle, and its results land in the fields and the
     * date views only.
     */
    private void calc_date() {
        SharedPreferences pref = getActivity().getSharedPreferences("pref", Activity.MODE_PRIVATE);
        outbound_date = pref.getString("outbound_date", "");
        inbound_date = pref.getString("inbound_date", "");


        // Stored strings, displayed text and the split in the confirm branch all rely on this
        // "yyyy-MM-dd (E)" shape.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd (E)");
        Log.w("티켓 출발일", "" + outbound_date);
        if (outbound_date.equalsIgnoreCase("")) {
            Calendar cal = Calendar.getInstance();
            text_outbound_date.setText(dateFormat.format(cal.getTime()));
            outbound_date = dateFormat.format(cal.getTime());

        } else {
            try {
                Calendar cal = Calendar.getInstance();
                // Formatting today and parsing it back drops the time of day, so the comparison is
                // by calendar day. A stored outbound date equal to today gives 0 and is kept.
                Date today = dateFormat.parse(dateFormat.format(cal.getTime()));
                Date stored_outbound = dateFormat.parse(outbound_date.toString());

                int result = today.compareTo(stored_outbound);

                // Date.compareTo returns 1 only when today is later, that is, when the stored
                // outbound date has passed.
                if (result == 1) {
                    text_outbound_date.setText(dateFormat.format(cal.getTime()));
                    outbound_date = dateFormat.format(cal.getTime());

                } else {
                    text_outbound_date.setText(outbound_date);
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }


        // The inbound date is derived from outbound_date after the correction above. For example,
        // an outbound date of today gives tomorrow.
        if (inbound_date.equalsIgnoreCase("")) {
            try {

                Date date = dateFormat.parse(outbound_date.toString());
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                cal.add(Calendar.DATE, 1);
                inbound_date = dateFormat.format(cal.getTime());
                text_inbound_date.setText(dateFormat.format(cal.getTime()));

            } catch (ParseException e) {
                Log.w("도착일 에러", "" + e);
                e.printStackTrace();
            }
        } else {

            try {
                Date outbound = dateFormat.parse(outbound_date.toString());
                Date inbound = dateFormat.parse(inbound_date.toString());

                Calendar cal = Calendar.getInstance();
                cal.setTime(outbound);

                // Only an outbound date strictly after the inbound date resets the inbound date; a
                // same-day return is kept.
                int result = outbound.compareTo(inbound);
                if (result == 1) {
                    Log.w("티켓", "출발일 +1");
                    cal.add(Calendar.DATE, 1);
                    inbound_date = dateFormat.format(cal.getTime());
                    text_inbound_date.setText(dateFormat.format(cal.getTime()));
                } else {
                    text_inbound_date.setText(inbound_date.toString());
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Saves trip type, airports, dates and cabin class. commit writes synchronously before
     * returning.
     */
    private void update_pref() {
        SharedPreferences pref = getActivity().getSharedPreferences("pref", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("ticket_type", ticket_type);
        editor.putString("from_airport", from_airport);
        editor.putString("from_airport_sub", from_airport_sub);
        editor.putString("to_airport", to_airport);
        editor.putString("to_airport_sub", to_airport_sub);
        editor.putString("outbound_date", outbound_date);
        editor.putString("inbound_date", inbound_date);
        editor.putString("cabin_class", cabin_class);
        editor.commit();


        Log.w("티켓", "티켓 정보 업데이트" + to_airport_sub);

    }

    /**
     * One handler serves every bound button, chosen by view id.
     */
    @OnClick({R.id.date_range_wrapper, R.id.btn_round_trip, R.id.btn_one_way, R.id.pepple_class_wrapper, R.id.from_wrapper, R.id.btn_swap, R.id.to_wrapper, R.id.btn_confirm, R.id.img_ad_ticket })
    public void onClick(View view) {


        switch (view.getId()) {

            case R.id.img_ad_ticket:

                // An empty link returns before the log request is built, so no click is logged.
                if(ad_url.equalsIgnoreCase("")) return;

                // If opening the link fails, the error is logged and the click log is still sent.
                try{
                    Intent i = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(ad_url));
                    startActivity(i);
                }catch(Exception e){
                    Log.w("광고 에러발생", "" + e);
                }

                // The log request sends the ad's index. Its result is not used.
                AsyncHttpClient client = new AsyncHttpClient();
                client.setTimeout(5000);
                RequestParams params = new RequestParams();
                params.put("idx",ad_idx);
                params.put("device_type","android");

                client.post("http://airlines-api.example/_airlines/log/ad_ticket_update.php", params, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                    }
                });
                break;
            // Switching trip type re-runs calc_date and saves. The inbound date is still computed
            // and stored even though it is hidden.
            case R.id.btn_one_way:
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
                // Compares the displayed codes, which have "-sky" removed, so two codes that
                // differ only by that suffix count as the same airport.
                if (btn_from.getText().equals(btn_to.getText())) {
                    Snackbar.make(view, "출발 공항과 다른 공항을 입력해주세요", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();

                } else {
                    if (SystemClock.elapsedRealtime() - last_click_time < 1000) return;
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

                    // Passes every search parameter. Passenger counts come from the fields last
                    // loaded by load_cabin_passengsers.
                    Intent i = new Intent(getActivity(), KayakResultActivity.class);
                    i.putExtra("from_airport_sub", from_airport_sub);
                    i.putExtra("to_airport_sub", to_airport_sub);
                    i.putExtra("ticket_type", ticket_type);
                    i.putExtra("from_airport", from_airport);
                    i.putExtra("to_airport", to_airport);
                    i.putExtra("outbound_date", outbound_date);
                    i.putExtra("inbound_date", inbound_date);
                    i.putExtra("adults", adults);
                    i.putExtra("children", children);
                    i.putExtra("infants", infants);
                    i.putExtra("cabin_class", cabin_class);

                    // Splitting "yyyy-MM-dd (E)" on "-" gives year, month and "dd (E)". Joining
                    // parts 1 and 2 and removing spaces gives "MM-dd(E)". Round trips join two of
                    // these with " ~ ". Each stored date must contain at least two hyphens for
                    // this indexing to work.
                    if (ticket_type == Define.TICKET_TYPE_ROUND_TRIP) {
                        String[] outbound_formatClass = outbound_date.split("-");
                        String out_date = outbound_formatClass[1] + "-" + outbound_formatClass[2];
                        out_date = out_date.replace(" ", "");

                        String[] inbound_formatClass = inbound_date.split("-");
                        String in_date = inbound_formatClass[1] + "-" + inbound_formatClass[2];
                        in_date = in_date.replace(" ", "");

                        i.putExtra("text_date",  out_date + " ~ " + in_date);
                    } else {
                        String[] outbound_formatClass = outbound_date.split("-");
                        String out_date = outbound_formatClass[1] + "-" + outbound_formatClass[2];
                        out_date = out_date.replace(" ", "");
                        i.putExtra("text_date",  out_date);
                    }

                    // An OK return with this request code makes onActivityResult reload the search
                    // history.
                    startActivityForResult(i, Define.REQUEST_TICKET_RESULT_V1);
                    getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.hold);
                }
                break;

            // Request code 0 is also used for the date picker. onActivityResult tells them apart
            // by result code: RESULT_OK means an airport, DATE_SELECT_OK means dates.
            case R.id.from_wrapper:
                if (SystemClock.elapsedRealtime() - last_click_time < 1000) return;
                last_click_time = SystemClock.elapsedRealtime();
                Intent fromIntent = new Intent(getActivity(), AirportActivity.class);
                startActivityForResult(fromIntent, 0);

                break;
            // Request code 1 is shared with the passenger/class screen. Only a RESULT_OK return is
            // read as a destination airport.
            case R.id.to_wrapper:
                if (SystemClock.elapsedRealtime() - last_click_time < 1000) return;
                last_click_time = SystemClock.elapsedRealtime();
                Intent toIntent = new Intent(getActivity(), AirportActivity.class);
                startActivityForResult(toIntent, 1);

                break;
            case R.id.date_range_wrapper:
                if (SystemClock.elapsedRealtime() - last_click_time < 1000) return;
                last_click_time = SystemClock.elapsedRealtime();

                Intent dateRangeIntent = new Intent(getActivity(), DateRangeActivity.class);
                // Passes the current trip type along with the request.
                dateRangeIntent.putExtra("ticket_type", ticket_type);
                startActivityForResult(dateRangeIntent, 0);
                getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.hold);
                break;
            case R.id.pepple_class_wrapper:
                if (SystemClock.elapsedRealtime() - last_click_time < 1000) return;
                last_click_time = SystemClock.elapsedRealtime();

                Intent optionIntent = new Intent(getActivity(), TicketOptionActivity.class);
                startActivityForResult(optionIntent, 1);
                getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.hold);
                break;
            // The checks reject empty labels, the placeholder labels and identical codes. The swap
            // then exchanges the raw codes in the fields and the displayed texts separately, so
            // stripped labels stay paired with their raw codes.
            case R.id.btn_swap:

                if (btn_from.getText().equals("") || btn_from.getText().equals("출발")) {
                    Snackbar.make(view, "출발 공항을 입력해주세요", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                } else if (btn_to.getText().equals("") || btn_to.getText().equals("도착")) {
                    Snackbar.make(view, "도착 공항을 입력해주세요", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                } else if (btn_from.getText().equals(btn_to.getText())) {
                    Snackbar.make(view, "출발 공항과 다른 공항을 입력해주세요", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();

                } else {
                    String from_airport_code = from_airport;
                    String to_airport_code = to_airport;

                    String from_button_text = btn_from.getText().toString();
                    String to_button_text = btn_to.getText().toString();

                    String from_button_sub_text = btn_from_sub.getText().toString();
                    String to_button_sub_text = btn_to_sub.getText().toString();

                    from_airport = to_airport_code;
                    from_airport_sub = to_button_sub_text;

                    to_airport = from_airport_code;
                    to_airport_sub = from_button_sub_text;

                    btn_from.setText(to_button_text);
                    btn_to.setText(from_button_text);

                    btn_from_sub.setText(to_button_sub_text);
                    btn_to_sub.setText(from_button_sub_text);
                }
                // Runs after every branch, including after a snackbar, in which case it just
                // rewrites unchanged values.
                update_pref();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // These extras are read for every OK result, including the search-results return,
            // where they are not used.
            String airport_code = data.getStringExtra("airport_code");
            String place_name = data.getStringExtra("place_name");
            String country_name = data.getStringExtra("country_name");

            if (requestCode == 0) {
                from_airport = airport_code;
                from_airport_sub = place_name + ", " + country_name;

                // The field keeps the raw code, which goes to update_pref and the search Intent,
                // while the label shows it without "-sky".
                btn_from.setText(airport_code.replace("-sky", ""));
                btn_from_sub.setText(place_name + ", " + country_name);

            } else if (requestCode == 1) {

                to_airport = airport_code;
                to_airport_sub = place_name + ", " + country_name;


                btn_to.setText(airport_code.replace("-sky", ""));
                btn_to_sub.setText(place_name + ", " + country_name);

            } else if (requestCode == Define.REQUEST_TICKET_RESULT_V1) {

                Log.w("항공권","ticket_result");

                check_ticket_history();

            }

            update_pref();

        } else if (resultCode == Define.DATE_SELECT_OK) {//날짜 응답값

            //편도
            if (ticket_type == Define.TICKET_TYPE_ONE_WAY) {
                outbound_date = data.getStringExtra("outbound_date");

                text_outbound_date.setText(data.getStringExtra("outbound_date"));
                update_pref();
            } else { //왕복
                outbound_date = data.getStringExtra("outbound_date");

                text_outbound_date.setText(data.getStringExtra("outbound_date"));

                inbound_date = data.getStringExtra("inbound_date");
                text_inbound_date.setText(data.getStringExtra("inbound_date"));
                update_pref();

            }

        } else {//adults 요청값

            load_cabin_passengsers();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
}
