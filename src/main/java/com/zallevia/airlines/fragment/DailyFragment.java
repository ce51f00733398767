/*
 * Shows a 60-day list of daily fares for the route saved in the "pref" shared preferences, plus an
 * optional ad card, and fades a toolbar title in once the page scrolls past the large title.
 * load_daily_price reads the route, starts the ad request and posts the price request. A
 * successful reply fills the route and price-summary fields and map_price, then calc_month turns
 * the dates from tomorrow on into week header rows and price rows for the RecyclerView. The
 * adapter gets this fragment as its click listener, and daily_card_click forwards a row plus those
 * shared fields to the detail screen. Choosing a new route through the airport menu returns
 * RESULT_OK, which clears the lists and reloads.
 */
package com.zallevia.airlines.fragment;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidquery.AQuery;
import com.zallevia.airlines.DailyAirportActivity;
import com.zallevia.airlines.DailyInfoActivity;
import com.zallevia.airlines.R;
import com.zallevia.airlines.adapter.DailyPriceRecyclerViewAdapter;
import com.zallevia.airlines.data.DailyPriceData;
import com.zallevia.airlines.event.DailyClickListener;
import com.zallevia.airlines.widget.NotoTextBoldView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DailyFragment extends Fragment implements ViewTreeObserver.OnScrollChangedListener, DailyClickListener {
    @BindView(R.id.recycler_daily)
    RecyclerView recycler_daily;
    @BindView(R.id.text_from_airport_kor)
    TextView text_from_airport_kor;
    @BindView(R.id.text_from_airport)
    NotoTextBoldView text_from_airport;
    @BindView(R.id.text_to_airport_kor)
    TextView text_to_airport_kor;
    @BindView(R.id.text_to_airport)
    NotoTextBoldView text_to_airport;
    @BindView(R.id.nested_daily)
    NestedScrollView nested_daily;
    @BindView(R.id.progress_daily)
    ProgressBar progress_daily;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.toolbar_border)
    View toolbar_border;
    @BindView(R.id.text_big_title)
    TextView text_big_title;
    @BindView(R.id.text_sub_title)
    TextView text_sub_title;
    @BindView(R.id.wrapper_big_title)
    LinearLayout wrapper_big_title;
    @BindView(R.id.img_ad_daily)
    ImageView img_ad_daily;
    @BindView(R.id.card_ad_daily)
    CardView card_ad_daily;
    @BindView(R.id.layout_airport)
    LinearLayout layout_airport;
    @BindView(R.id.text_message)
    TextView text_message;

    private String from_airport;
    private String to_airport;
    /**
     * Raw price array from the latest successful load, passed whole as a JSON string to the detail
     * screen by daily_card_click.
     */
    private JSONArray ja_price;
    /**
     * Price entries keyed by their boarding_date string; a later entry with the same date replaces
     * an earlier one. calc_month finds a day's price only if its key equals that day formatted as
     * yyyy-MM-dd.
     */
    private HashMap<String, JSONObject> map_price = new HashMap<>();
    /**
     * Rows handed to the adapter; calc_month only appends, so onActivityResult clears this before
     * a reload to avoid duplicated weeks.
     */
    private ArrayList<DailyPriceData> list_daily_price = new ArrayList<>();
    private String thumb_url = "";
    private String bg_url = "";
    private int outbound_low_price = 0;
    private int inbound_low_price = 0;
    private int outbound_high_price = 0;
    /**
     * True while a fade animation is running, so that repeated scroll events do not restart the
     * same fade.
     */
    private boolean is_showing;
    private boolean is_hiding;
    private static final Interpolator INTERPOLATOR = new FastOutSlowInInterpolator();

    public boolean is_load = false;
    /**
     * Both set from the ad reply; while ad_url is empty a tap on the ad card does nothing.
     */
    private String ad_url = "";
    private String ad_idx = "";

    /**
     * elapsedRealtime of the last accepted airport-menu tap, used for the 1000 ms repeat-tap
     * check.
     */
    private long last_click_time = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_daily, container, false);
        ButterKnife.bind(this, v);
        setHasOptionsMenu(true);

        // Registers on the scroll view's tree observer so that onScrollChanged runs on every
        // scroll of the page.
        nested_daily.getViewTreeObserver().addOnScrollChangedListener(this);

        return v;
    }

    /**
     * Posts the current route from preferences with a 5-second timeout. A reply with an empty
     * img_url, an unparsable body or a failed request hides the ad card. Otherwise it shows the
     * card, loads the image with a fade-in and keeps ad_url and ad_idx for taps.
     */
    private void load_ad_daily() {
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(5000);
        RequestParams param = new RequestParams();
        SharedPreferences prefs = getActivity().getSharedPreferences("pref", Context.MODE_PRIVATE);
        param.add("from_airport", prefs.getString("daily_from_airport", "ICN"));
        param.add("to_airport", prefs.getString("daily_to_airport", "KIX"));
        param.put("device_type", "android");
        String url = "http://ads.example/_airlines/list_ad_daily.php";

        client.post(url, param, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    JSONObject ad_json = new JSONObject(new String(responseBody));
                    if (ad_json.getString("img_url").equalsIgnoreCase("")) {
                        card_ad_daily.setVisibility(View.GONE);
                    } else {
                        card_ad_daily.setVisibility(View.VISIBLE);
                        AQuery aq = new AQuery(getContext());
                        aq.id(img_ad_daily).image(ad_json.getString("img_url"), true, true, 0, 0, null, AQuery.FADE_IN, AQuery.RATIO_PRESERVE);
                        ad_url = ad_json.getString("ad_url");
                        ad_idx = ad_json.getString("ad_idx");
                        Log.w("광고 정보", "광고 로드 : " + ad_json.getString("img_url"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.w("광고 정보", "에러 : " + e);
                    card_ad_daily.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                card_ad_daily.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void onScrollChanged() {
        // The title height is the threshold. For example, with a 200 px title, scrolling to 250
        // while the title's alpha is 0 shows the border and fades the title in. Scrolling back to
        // 150 while alpha is 1 hides the border and fades the title out. Mid-fade alphas match
        // neither case, so nothing new starts.
        int scrollY = nested_daily.getScrollY();
        Log.w("지역설정", "" + wrapper_big_title.getHeight());
        if ((scrollY > wrapper_big_title.getHeight()) && (toolbar_title.getAlpha() == 0) && !is_showing) {
            toolbar_border.setVisibility(View.VISIBLE);
            show_toolbar(toolbar_title);
        } else if ((scrollY <= wrapper_big_title.getHeight()) && (toolbar_title.getAlpha() == 1) && !is_hiding) {
            toolbar_border.setVisibility(View.GONE);
            hide_toolbar(toolbar_title);
        }
    }

    /**
     * Fades the view to alpha 0 over 300 ms. is_hiding is cleared when the fade ends or is
     * cancelled. A cancel that happens while no show is running starts show_toolbar.
     */
    private void hide_toolbar(final View view) {
        is_hiding = true;
        ViewPropertyAnimator animator = view.animate()
                .alpha(0.0f)
                .setInterpolator(INTERPOLATOR)
                .setDuration(300);
        animator.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                is_hiding = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                is_hiding = false;
                if (!is_showing) {
                    show_toolbar(view);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    /**
     * Mirror of hide_toolbar: fades the view to alpha 1 over 300 ms, and a cancel that happens
     * while no hide is running starts hide_toolbar.
     */
    private void show_toolbar(final View view) {
        is_showing = true;
        ViewPropertyAnimator animator = view.animate()
                .alpha(1.0f)
                .setInterpolator(INTERPOLATOR)
                .setDuration(300);
        animator.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                is_showing = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                is_showing = false;
                if (!is_hiding) {
                    hide_toolbar(view);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    @Override
    public void daily_card_click(int price, String airlines, String state, String boardingDate, String day, String outboundLogoUrl, int list_position) {
        Intent intent = new Intent(getActivity(), DailyInfoActivity.class);
        intent.putExtra("price", price);
        intent.putExtra("airlines", airlines);
        intent.putExtra("state", state);
        intent.putExtra("from_airport", from_airport);
        intent.putExtra("to_airport", to_airport);
        intent.putExtra("boarding_date", boardingDate);
        intent.putExtra("day", day);
        intent.putExtra("outbound_logo_url", outboundLogoUrl);
        intent.putExtra("outbound_low_price", outbound_low_price);
        intent.putExtra("inbound_low_price", inbound_low_price);
        intent.putExtra("outbound_high_price", outbound_high_price);
        intent.putExtra("bg_url", bg_url);
        intent.putExtra("ja_price", ja_price.toString());
        startActivity(intent);
        // Called right after startActivity so that the given enter and exit animations apply to
        // this transition.
        getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.fade_out_back);
    }

    /**
     * Does nothing while the fragment has no activity. It updates the route labels from
     * preferences, starts the ad load in parallel and posts the price request. The reply must hold
     * an "info" object with the route and fare summaries and a "price" array of per-date entries.
     * A parse error is passed to onFailure, which hides the progress bar and shows a toast.
     * map_price is not cleared here, so entries from earlier calls stay unless onActivityResult
     * clears them.
     */
    public void load_daily_price() {
        if (getActivity() != null) {
            layout_airport.setVisibility(View.VISIBLE);
            progress_daily.setVisibility(View.VISIBLE);
            text_message.setVisibility(View.GONE);
            load_ad_daily();
            SharedPreferences prefs = getActivity().getSharedPreferences("pref", Context.MODE_PRIVATE);
            text_from_airport.setText(prefs.getString("daily_from_airport", "ICN"));
            text_from_airport_kor.setText(prefs.getString("daily_from_airport_kor", "인천"));
            text_to_airport.setText(prefs.getString("daily_to_airport", "KIX"));
            text_to_airport_kor.setText(prefs.getString("daily_to_airport_kor", "오사카"));
            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            params.add("from_airport", prefs.getString("daily_from_airport", "ICN"));
            params.add("to_airport", prefs.getString("daily_to_airport", "KIX"));
            params.add("device_type", "android");
            String url = "http://prices.example/_app/daily/daily_price_list.php";
            Log.w("캘린더", "" + params);

            client.post(url, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    Log.w("캘린더", "" + new String(responseBody));
                    try {
                        JSONObject json_result = new JSONObject(new String(responseBody));
                        JSONObject json_info = new JSONObject(json_result.getString("info"));
                        from_airport = json_info.getString("from_airport");
                        to_airport = json_info.getString("to_airport");
                        outbound_low_price = json_info.getInt("outbound_low_price");
                        inbound_low_price = json_info.getInt("inbound_low_price");
                        outbound_high_price = json_info.getInt("outbound_high_price");
                        thumb_url = json_info.getString("thumb_url");
                        bg_url = json_info.getString("bg_url");

                        ja_price = new JSONArray(json_result.getString("price"));
                        for (int i = 0; i < ja_price.length(); i++) {
                            JSONObject jo_result = ja_price.getJSONObject(i);
                            // Indexing by date lets calc_month look up each calendar day directly
                            // instead of scanning the array.
                            map_price.put(jo_result.getString("boarding_date"), jo_result);
                            Log.w("60일", "" + jo_result);
                        }

                        // Runs only after the route fields and map_price are filled, since it
                        // reads both.
                        calc_month();


                    } catch (JSONException e) {
                        Log.w("에러", "" + e);
                        e.printStackTrace();
                        onFailure(statusCode, headers, responseBody, e);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    progress_daily.setVisibility(View.GONE);
                    Toast.makeText(getActivity(), "항공권 정보를 불러오지 못하였습니다. 잠시 후 다시 시도해주세요", Toast.LENGTH_SHORT).show();
                }
            });


        }
    }

    /**
     * Walks 60 consecutive days starting tomorrow. A header row is added on the first day, on each
     * Sunday and on the first day of a new month, and a price row is added for each day found in
     * map_price. The adapter is then installed. For example, if tomorrow is a Wednesday and the
     * month ends that Thursday, the list gets headers on day 0 (Wednesday), day 2 (the 1st, a
     * Friday) and day 4 (Sunday).
     */
    private void calc_month() {
        // Calendar 인스턴스 가져오기
        Calendar cal = Calendar.getInstance();
        // 내일 날짜부터 시작
        cal.add(Calendar.DATE, 1);
        // 시작 월 가져오기
        int current_month = cal.get(Calendar.MONTH) + 1;
        // 시작 년도 가져오기
        int year = cal.get(Calendar.YEAR);
        // 시작 날짜의 요일 가져오기
        int fdoy = cal.get(Calendar.DAY_OF_WEEK);
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");
        // Holds the label of the most recent header row.
        String origin_month = "";
        for (int i = 0; i < 60; i++) {
            // 날짜 가져오기
            int t_date = cal.get(Calendar.DAY_OF_MONTH);
            // 요일 가져오기
            int t_day_value = cal.get(Calendar.DAY_OF_WEEK);
            // 월 가져오기
            int t_month = cal.get(Calendar.MONTH) + 1;
            // 주차 가져오기
            int t_week = cal.get(Calendar.WEEK_OF_MONTH);
            // 년도 가져오기
            int t_year = cal.get(Calendar.YEAR);

            // A day that is both a Sunday and the first of a new month matches the condition only
            // once, so it still gets a single header.
            if (i == 0 || (t_day_value == Calendar.SUNDAY && i != 0) || current_month != t_month) {
                // 각주의 첫번째 요일과 마지막요일 구하는 처리
                int set_month = 0;
                // Updating current_month here means only the first day of the new month triggers
                // the month-change header. set_month is zero-based because Calendar.MONTH counts
                // from 0.
                if (current_month != t_month && i != 0) {
                    current_month = t_month;
                    set_month = t_month - 1;
                } else {
                    set_month = current_month - 1;
                }
                // 주차의 첫번째 요일을 만들기 위해 Calendar 인스턴스 생성
                Calendar firstWeek = Calendar.getInstance();
                // 년도를 현재 날짜의 년도로 설정
                firstWeek.set(Calendar.YEAR, t_year);
                // 월을 현재 날짜의 월로 설정
                firstWeek.set(Calendar.MONTH, set_month);
                // 주차를 현재 날짜가 포함된 주차로 설정
                firstWeek.set(Calendar.WEEK_OF_MONTH, t_week);
                // 요일을 일요일로 설정(일요일이 첫번째 요일이기 때문)
                firstWeek.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                // 주차의 첫번째 날짜 가져오기
                int fDay = firstWeek.get(Calendar.DATE);
                // 주차의 마지막 요일 설정
                firstWeek.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
                // 주차의 마지막 날짜 가져오기
                int lDay = firstWeek.get(Calendar.DATE);
                // 첫째주의 일요일이 지난달에 속할 경우
                if (t_week == 1 && fDay >= 7) {
                    // 첫번째 날짜를 1로 설정
                    fDay = 1;
                }
                // 이번달 최대 주차이고 토요일이 다음달에 속할 경우
                if (t_week == cal.getActualMaximum(Calendar.WEEK_OF_MONTH) && lDay <= 7) {
                    // Likewise, if the last week's Saturday is, say, the 3rd of the next month,
                    // the period ends on the month's last day.
                    lDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
                }
                Log.w("캘린더", t_month + "월 " + cal.get(Calendar.WEEK_OF_MONTH) + "주차 (" + t_month + "월 " + fDay + "일 ~ " + t_month + "월 " + lDay + "일)");

                // The label uses the month and the week-of-month of the day being processed.
                // period shows the day range inside t_month only.
                origin_month = t_month + "월 " + cal.get(Calendar.WEEK_OF_MONTH) + "주차";
                String period = t_month + "월 " + fDay + "일 ~ " + t_month + "월 " + lDay + "일";
                // A row built with a leading 0 carries only the label and period, with every price
                // field empty.
                list_daily_price.add(new DailyPriceData(0, origin_month, period, "", "", "", "", "", ""));


            }

            // The same yyyy-MM-dd format must be used here as in the map keys, or no day matches.
            String today_date = dateformat.format(cal.getTime());
            if (map_price.get(today_date) != null) {
                JSONObject jo_result = map_price.get(today_date);
                try {
                    Log.w("캘린더", dateformat.format(cal.getTime()) + " - " + jo_result.getString("outbound_price") + " - " + jo_result.getString("outbound_airlines"));
                    // A row built with a leading 1 carries the route, airline, date, price and
                    // logo URL for that day.
                    list_daily_price.add(new DailyPriceData(1,
                            "", "",
                            from_airport, to_airport,
                            jo_result.getString("outbound_airlines"), today_date, jo_result.getString("outbound_price"), jo_result.getString("outbound_logo_url"))
                    );
                } catch (JSONException e) {
                    // An entry missing one of these fields is skipped, and the week's header row
                    // remains without it.
                    e.printStackTrace();
                }
            }

            // 다음 날짜로 변경
            cal.add(Calendar.DATE, 1);
        }

        // A new adapter is built on every load, with the full row list, image URLs, low fares and
        // this fragment as the click listener.
        recycler_daily.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler_daily.setAdapter(new DailyPriceRecyclerViewAdapter(getContext(), list_daily_price, thumb_url, bg_url, outbound_low_price, inbound_low_price, this));
        progress_daily.setVisibility(View.GONE);
        // The list becomes visible only at this point, so the progress bar stays up until the rows
        // are ready.
        recycler_daily.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            SharedPreferences prefs = getActivity().getSharedPreferences("pref", Context.MODE_PRIVATE);
            text_from_airport.setText(prefs.getString("daily_from_airport", "ICN"));
            text_from_airport_kor.setText(prefs.getString("daily_from_airport_kor", "인천"));
            text_to_airport.setText(prefs.getString("daily_to_airport", "KIX"));
            text_to_airport_kor.setText(prefs.getString("daily_to_airport_kor", "오사카"));

            if (list_daily_price != null) {
                // Both are cleared so that calc_month does not append to the old rows and prices
                // of the previous route cannot match the new dates.
                list_daily_price.clear();
                map_price.clear();
                progress_daily.setVisibility(View.VISIBLE);
                recycler_daily.setVisibility(View.GONE);
                load_daily_price();
            }
        }
    }

    @OnClick({R.id.menu_daily_airport, R.id.card_ad_daily})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.menu_daily_airport:
                // 중복 클릭 방지
                if (SystemClock.elapsedRealtime() - last_click_time < 1000) {
                    return;
                }
                last_click_time = SystemClock.elapsedRealtime();

                Intent intent = new Intent(getContext(), DailyAirportActivity.class);
                // The result comes back through onActivityResult, which reloads the list when it
                // is RESULT_OK.
                startActivityForResult(intent, 1);
                getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.fade_out_back);
                break;
            case R.id.card_ad_daily:
                if (!ad_url.isEmpty()) {
                    try{
                        Intent ad_intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(ad_url));
                        ad_intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        // Clearing component and selector means the system resolves the intent
                        // only by its action, category and URI.
                        ad_intent.setComponent(null);
                        ad_intent.setSelector(null);
                        startActivity(ad_intent);
                    } catch (Exception e) {
                        // If no activity can handle the link, the error is only logged, and the
                        // click is still reported below.
                        Log.w("광고 에러발생", "" + e);
                    }
                    // Reports the ad click by its ad_idx; the reply is ignored either way.
                    AsyncHttpClient client = new AsyncHttpClient();
                    client.setTimeout(5000);
                    client.setUserAgent("android/3.6.3");
                    RequestParams param = new RequestParams();
                    param.put("idx", ad_idx);
                    param.put("device_type", "android");
                    String url = "http://ads.example/_airlines/log/ad_daily_update.php";

                    client.post(url, param, new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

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
