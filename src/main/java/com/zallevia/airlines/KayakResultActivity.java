/*
 * Shows flight search results: on creation it fills a header from the launching Intent's extras,
 * then sends the search fields once to a logging endpoint and once to a search endpoint. The JSON
 * answer is parsed into TicketData rows for a RecyclerView. When the first answer is not marked
 * completed, it shows any itineraries that answer already has, starts a CountDownTimer that creeps
 * the progress bar forward, and lets polling_ticket re-post the search_id, sid and cluster until
 * an answer's completed value is anything but "false"; the list is then cleared and rebuilt from
 * that answer. The RequestParams in log_params is shared: request_ticket fills it, and
 * parse_ticket later adds the signed-in user's uid and the first itinerary's price and carrier
 * before posting it to a result-logging endpoint. onClickCalled fills and expands a bottom sheet
 * with one row per seller, each opening its booking URL and logging the click, and the back key
 * collapses that sheet before it closes the screen.
 */
package com.zallevia.airlines;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidquery.AQuery;
import com.zallevia.airlines.adapter.TicketRecyclerViewAdapter;
import com.zallevia.airlines.data.TicketData;
import com.zallevia.airlines.global.Define;
import com.zallevia.airlines.widget.NotoTextBoldView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.auth.FirebaseAuth;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KayakResultActivity extends AppCompatActivity {
    /**
     * The views below are bound by ButterKnife.bind in onCreate, so they are null until that call
     * has run.
     */
    @BindView(R.id.text_date)
    TextView text_date;
    @BindView(R.id.text_from_airport_kor)
    TextView text_from_airport_kor;
    @BindView(R.id.text_to_airport_kor)
    TextView text_to_airport_kor;
    @BindView(R.id.text_from_airport_eng)
    NotoTextBoldView text_from_airport_eng;
    @BindView(R.id.text_to_airport_eng)
    NotoTextBoldView text_to_airport_eng;
    @BindView(R.id.recycler_ticket)
    RecyclerView recycler_ticket;
    @BindView(R.id.img_pill_header)
    ImageView img_pill_header;
    @BindView(R.id.progress_horizontal)
    ProgressBar progress_horizontal;
    @BindView(R.id.scroll_shimmer)
    ScrollView scroll_shimmer;
    @BindView(R.id.progress_ticket_result)
    ProgressBar progress_ticket_result;

    @BindView(R.id.bottom_sheet)
    NestedScrollView bottom_sheet;
    @BindView(R.id.bottom_sheet_wrapper)
    LinearLayout bottom_sheet_wrapper;
    /**
     * Assigned at the end of onCreate, after request_ticket has started; its readers are
     * onClickCalled and onKeyDown, which both run later in response to the user.
     */
    private BottomSheetBehavior bottom_sheet_behavior;

    /**
     * Replaced by a new adapter each time parse_ticket builds rows, rather than being notified of
     * changes.
     */
    private RecyclerView.Adapter adapter_ticket;
    /**
     * Rows are only appended by parse_ticket, so anyone rebuilding the list must clear it first,
     * as the final poll does.
     */
    private ArrayList<TicketData> list_ticketdata;
    private static final Interpolator INTERPOLATOR = new FastOutSlowInInterpolator();

    /**
     * Holds the search fields filled by request_ticket and is reused by parse_ticket for the
     * result log, so that log carries the search fields together with the price and carrier
     * fields.
     */
    private RequestParams log_params = new RequestParams();
    /**
     * Set only by progress_animation_polling, so it stays null when the first answer is already
     * complete.
     */
    private CountDownTimer timer_polling;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the header and list manager must be ready before the request starts,
        // because its callbacks fill those views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kayak_result);
        ButterKnife.bind(this);

        init_toolbar();
        progress_ticket_result.setVisibility(View.VISIBLE);
        recycler_ticket.setLayoutManager(new LinearLayoutManager(this));

        list_ticketdata = new ArrayList<>();

        request_ticket();

        bottom_sheet_behavior = BottomSheetBehavior.from(bottom_sheet);
    }

    /**
     * Builds the request from the Intent extras and sends two independent POSTs, a search log and
     * the search itself. The search does not wait for the log, and both clients use 30-second
     * timeouts.
     */
    private void request_ticket() {
        final Intent intent = getIntent();
        AsyncHttpClient client = new AsyncHttpClient();
        client.setResponseTimeout(30000);
        client.setUserAgent("android/3.6.3");
        client.setTimeout(30000);
        // The outbound_date extra must be present; only its text before the first space is sent,
        // so "A B" becomes "A".
        log_params.put("outbound_date", intent.getStringExtra("outbound_date").split(" ")[0]);
        // A missing ticket_type counts as a round trip, so the inbound_date extra is then required
        // as well.
        if (intent.getIntExtra("ticket_type", Define.TICKET_TYPE_ROUND_TRIP) == Define.TICKET_TYPE_ROUND_TRIP) {
            log_params.put("inbound_date", intent.getStringExtra("inbound_date").split(" ")[0]);
        }
        log_params.put("from_airport", intent.getStringExtra("from_airport"));
        log_params.put("to_airport", intent.getStringExtra("to_airport"));
        log_params.put("adults", intent.getIntExtra("adults", 1));
        log_params.put("children", intent.getIntExtra("children", 0));
        // Students are always sent as 0, whatever the Intent holds.
        log_params.put("students", 0);
        log_params.put("infants", intent.getIntExtra("infants", 0));

        // Only the first character of cabin_class is sent, so the extra must be a non-empty string
        // or substring throws StringIndexOutOfBoundsException.
        log_params.put("cabin_class", intent.getStringExtra("cabin_class").substring(0, 1));
        log_params.put("provider", "kayak");
        log_params.put("device_type", "android");

        Log.w("티켓", "POST 값: " + log_params);


        //최근 검색 데이터 저장
        AsyncHttpClient httpClient = new AsyncHttpClient();
        httpClient.setTimeout(30000);
        httpClient.setUserAgent("android/3.6.3");
        // Its outcome only reaches logcat; nothing else depends on whether this search log
        // succeeds.
        httpClient.post("http://airlines-log.example/_airlines/log/ticket_search_update.php", log_params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Log.w("항공권 검색 쿼리", "저장 완료");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.w("항공권 검색 쿼리", "저장 실패");
            }
        });

        // Both the first answer and every poll answer feed parse_ticket, which fills
        // list_ticketdata.
        client.post("http://ticket-search.example/ticket/kayak/", log_params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                // The bar starts moving toward 20 percent after a 300 ms delay once the request
                // begins.
                progress_animation(20, true);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The shimmer placeholder is hidden as soon as any body arrives, before the JSON
                // is checked.
                scroll_shimmer.setVisibility(View.GONE);
                try {
                    final JSONObject jsonObject = new JSONObject(new String(responseBody));
                    Log.w("티켓", "결과 : " + jsonObject);

                    // getString throws JSONException when a key is missing, so completed,
                    // search_id and sid must all be present or the catch below shows the
                    // no-results dialog.
                    String str_complete = jsonObject.getString("completed");
                    Log.w("티켓", "completed : " + str_complete);
                    Log.w("티켓", "search_id : " + jsonObject.getString("search_id"));
                    Log.w("티켓", "sid : " + jsonObject.getString("sid"));

                    // Only "true", compared ignoring case, counts as complete; any other value
                    // takes the polling path.
                    if(str_complete.equalsIgnoreCase("true")) {
                        progress_animation(100, false);
                        progress_ticket_result.setVisibility(View.GONE);
                        parse_ticket(jsonObject, false);
                    }else{
                        // An early answer may have no itinerary yet; polling brings them.
                        if (jsonObject.getJSONArray("itineraries").length() > 0) {
                            parse_ticket(jsonObject, false);
                        }
                        // cluster is required only on this path; its absence also ends in the
                        // catch below.
                        final String str_search_id = jsonObject.getString("search_id");
                        final String str_sid = jsonObject.getString("sid");
                        final String str_cluster = jsonObject.getString("cluster");

                        // The creeping timer must start before the first poll, because the poll's
                        // completion handler cancels timer_polling.
                        progress_animation_polling();
                        polling_ticket(str_search_id, str_sid, str_cluster);
                    }

                } catch (JSONException e) {
                    // Reached for malformed JSON or a missing key here or in parse_ticket; the bar
                    // is driven to 100 and hidden, and the dialog's button closes the activity.
                    Log.w("티켓", "에러 JSONException : " + e.getMessage());
                    e.printStackTrace();

                    progress_animation(100, false);
                    AlertDialog.Builder builder = new AlertDialog.Builder(KayakResultActivity.this);
                    builder.setMessage("검색된 항공권이 없습니다.\n검색 옵션을 변경해 보세요")
                            .setPositiveButton("확인", (dialog, which) -> finish());

                    // 3. 위에서 만든 AlertDialog 객체의 show() 메서드를 호출하면 다이얼로그가 보여집니다.
                    builder.create().show();

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.w("티켓", "에러 onFailure: " + error.getMessage());

                // A transport error or non-2xx status shows the same dialog, whose button closes
                // the activity.
                AlertDialog.Builder builder = new AlertDialog.Builder(KayakResultActivity.this);
                builder.setMessage("검색된 항공권이 없습니다.\n검색 옵션을 변경해 보세요")
                        .setPositiveButton("확인", (dialog, which) -> finish());

                // 3. 위에서 만든 AlertDialog 객체의 show() 메서드를 호출하면 다이얼로그가 보여집니다.
                builder.create().show();
            }
        });
    }

    /**
     * Each answer whose completed value equals "false", ignoring case, makes this method call
     * itself with the same three identifiers. Requests therefore chain back to back, each sent
     * right after the previous answer arrives. A failed request or a JSON error ends the chain
     * without any message to the user.
     */
    private void polling_ticket(final String _search_id, final String _sid, final String _cluster) {
        Log.w("티켓", "폴링 계속");
        AsyncHttpClient client = new AsyncHttpClient();
        client.setResponseTimeout(30000);
        client.setTimeout(30000);
        RequestParams params = new RequestParams();
        params.put("sid", _sid);
        params.put("search_id", _search_id);
        params.put("cluster", _cluster);

        Log.w("티켓", "polling params : " + params);

        client.post("http://ticket-search.example/ticket/kayak/polling/", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    JSONObject pollObject = new JSONObject(new String(responseBody));
                    String str_complete = pollObject.getString("completed");
                    if(str_complete.equalsIgnoreCase("false")) {
                        polling_ticket(_search_id, _sid, _cluster);
                    }else{
                        Log.w("티켓", "폴링 완료");
                        // timer_polling is non-null here because progress_animation_polling ran
                        // before the first poll. Cancelling it stops the creeping ticks so they
                        // cannot move the bar after it has been driven to 100.
                        timer_polling.cancel();

                        progress_animation(100, false);
                        // The first answer may already have added partial itineraries; clearing
                        // first prevents those rows from appearing twice beside the complete set.
                        list_ticketdata.clear();
                        progress_ticket_result.setVisibility(View.GONE);
                        // fromPolling true is what allows parse_ticket to send the result log.
                        parse_ticket(pollObject, true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.w("티켓", "폴링 fail : " + error.getMessage());
            }
        });
    }

    /**
     * Throws JSONException for any missing key, and callers catch it. origin, destination and
     * trip_type are read before the emptiness check, so they must exist even when there are no
     * itineraries.
     */
    private void parse_ticket(JSONObject jsonObject, Boolean fromPolling) throws JSONException {
        String origin = jsonObject.getString("origin");
        String destination = jsonObject.getString("destination");
        String trip_type = jsonObject.getString("trip_type");

        JSONArray jsonArray = jsonObject.getJSONArray("itineraries");

        // An empty itinerary list shows the no-results dialog, skipped when the activity is
        // already finishing so that no dialog is opened on a closing screen.
        if(jsonArray.length() == 0){
            if (!KayakResultActivity.this.isFinishing()) {
                Log.w("경고", "에러 발생");

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                progress_animation(100, false);
                builder.setMessage("검색된 항공권이 없습니다.\n검색 옵션을 변경해 보세요")
                        .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                finish();
                            }
                        });

                AlertDialog dialog = builder.create();

                dialog.show();
            }
        }else{
            // Each itinerary becomes one TicketData appended to list_ticketdata, in the order of
            // the array.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject itinerary = jsonArray.getJSONObject(i);

                Log.w("티켓", "여정 정보 : " + itinerary);

                JSONObject outbound_info = itinerary.getJSONObject("outbound_info");
                final String str_outbound_leave_time = outbound_info.getString("leave_time");
                final String str_outbound_arrive_time = outbound_info.getString("arrive_time");
                final String str_outbound_duration = outbound_info.getString("duration");
                final int int_outbound_stops = outbound_info.getInt("stops");
                Log.w("아웃바운드 출발", str_outbound_leave_time);
                Log.w("아웃바운드 도착", str_outbound_arrive_time);
                Log.w("아웃바운드 소요시간", str_outbound_duration + "분");
                if (int_outbound_stops > 1) {
                    Log.w("아웃바운드 직항/경유", "경유");
                } else {
                    Log.w("아웃바운드 직항/경유", "직항");
                }
                final String str_outbound_airline = outbound_info.getString("airline");
                final String str_outbound_airline_logo = outbound_info.getString("airline_logo");
                Log.w("아웃바운드 항공사", str_outbound_airline);
                Log.w("아웃바운드 항공사 이미지", str_outbound_airline_logo);

                // For a one-way trip the inbound values stay as empty strings and 0 stops, so the
                // TicketData constructor always receives every argument.
                String str_inbound_leave_time = "";
                String str_inbound_arrive_time = "";
                String str_inbound_duration = "";
                int int_inbound_stops = 0;
                String str_inbound_airline = "";
                String str_inbound_airline_logo = "";
                // The trip type comes from the response, not from the Intent; "round_trip",
                // compared ignoring case, requires an inbound_info object in every itinerary.
                if (trip_type.equalsIgnoreCase("round_trip")) {
                    Log.w("티켓", "trip_type : 왕복");
                    JSONObject inbound_info = itinerary.getJSONObject("inbound_info");
                    str_inbound_leave_time = inbound_info.getString("leave_time");
                    str_inbound_arrive_time = inbound_info.getString("arrive_time");
                    str_inbound_duration = inbound_info.getString("duration");
                    int_inbound_stops = inbound_info.getInt("stops");
                    Log.w("인바운드 출발", str_inbound_leave_time);
                    Log.w("인바운드 도착", str_inbound_arrive_time);
                    Log.w("인바운드 소요시간", str_inbound_duration + "분");
                    if(int_inbound_stops > 1){
                        Log.w("인바운드 직항/경유", "경유");
                    }else{
                        Log.w("인바운드 직항/경유", "직항");
                    }
                    str_inbound_airline = inbound_info.getString("airline");
                    str_inbound_airline_logo = inbound_info.getString("airline_logo");
                    Log.w("인바운드 항공사", str_inbound_airline);
                    Log.w("인바운드 항공사 이미지", str_inbound_airline_logo);
                } else {
                    Log.w("티켓", "trip_type : 편도");
                }

                // The raw provider_info array is stored in the TicketData; onClickCalled reads
                // arrays of this shape through provider_name, booking_url, display_price and
                // provider_logo.
                JSONArray jsonArray_provider = itinerary.getJSONArray("provider_info");

                // The seller count is only logged here.
                String str_provider_count = jsonArray_provider.length() + "";

                Log.w("티켓", "판매업체 수 : " + str_provider_count);

                final String str_display_price = itinerary.getString("display_price");
                final String str_display_price_amount = itinerary.getString("display_price_amount");
                Log.w("티켓", "최저가 : " + str_display_price_amount);
                String str_share_url = itinerary.getString("share_url");

                //데이터 저장
                final TicketData ticketData = new TicketData(
                        str_display_price,
                        str_display_price_amount,
                        "",
                        "",
                        str_inbound_leave_time,
                        str_inbound_arrive_time,
                        str_inbound_duration,
                        str_inbound_airline,
                        str_inbound_airline_logo,
                        int_inbound_stops,
                        str_outbound_leave_time,
                        str_outbound_arrive_time,
                        str_outbound_duration,
                        str_outbound_airline,
                        str_outbound_airline_logo,
                        int_outbound_stops,
                        str_share_url,
                        origin,
                        destination,
                        jsonArray_provider
                );

                list_ticketdata.add(ticketData);

                // The result log is sent at most once per parse, for the first itinerary of a
                // polled answer, and only when a Firebase user is signed in; a first answer
                // already marked complete sends none.
                if(i == 0){ //첫 번째 리스트만
                    if(fromPolling) {
                        FirebaseAuth mAuth = FirebaseAuth.getInstance();
                        if (mAuth.getUid() != null) {
                            AsyncHttpClient httpClient = new AsyncHttpClient();
                            httpClient.setResponseTimeout(10000);
                            log_params.add("uid", mAuth.getCurrentUser().getUid());
                            log_params.put("price", str_display_price_amount);
                            log_params.put("carrier_name", str_outbound_airline);
                            log_params.put("carrier_img", str_outbound_airline_logo);
                            // Only the part before the first comma is logged, so "X, Y" gives "X";
                            // the from_airport_sub and to_airport_sub extras must be present.
                            log_params.put("from_airport_kor", getIntent().getStringExtra("from_airport_sub").split(",")[0]);
                            log_params.put("to_airport_kor", getIntent().getStringExtra("to_airport_sub").split(",")[0]);
                            httpClient.setUserAgent("android/3.6.3");
                            httpClient.post("https://airlines-log.example/_airlines/log/ticket_result_update.php", log_params, new AsyncHttpResponseHandler() {
                                @Override
                                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                                }

                                @Override
                                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                                }
                            });
                        }
                    }
                }
            }

            Log.w("항공권", list_ticketdata + "");

            // The adapter receives the same list object, so the rows it shows are those in
            // list_ticketdata at this point.
            adapter_ticket = new TicketRecyclerViewAdapter(this, list_ticketdata);
            recycler_ticket.setAdapter(adapter_ticket);
        }
    }



    //progress 애니메이션
    private void progress_animation(int _per, final Boolean delayed){
        // Animates the bar from its current value to _per with ObjectAnimator's default duration.
        // When the target is 100, the bar is hidden once the animation ends.
        ObjectAnimator per_animation = ObjectAnimator.ofInt(progress_horizontal, "progress", _per);
        per_animation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                if(_per == 100) {
                    progress_horizontal.setVisibility(View.GONE);
                }

            }
        });
        // Only the call made when the search request starts asks for this 300 ms start delay.
        if(delayed) {
            per_animation.setStartDelay(300);
        }
        per_animation.start();
    }


    private void progress_animation_polling(){
        // Ticks roughly every 2 seconds for up to 60 seconds, about 30 ticks, and each tick
        // animates the bar a quarter of the remaining way over 500 ms. onFinish does nothing, so
        // if no completed answer arrives the bar stays where the last tick left it.
        timer_polling = new CountDownTimer(60000, 2000){
            public void onTick(long millisUntilFinished) {
                // millisUntilFinished    The amount of time until finished.

                int per = progress_horizontal.getProgress();

                // Integer division makes the steps shrink. From 20 the bar reads 40, 55, 66, 74,
                // 80, 85, 88, 91, 93, 94, 95, 96 and then 97, where 3 / 4 is 0, so ticks alone
                // never pass 97.
                per = per + ((100 - per) / 4);

                Log.w("티켓", "per : " + per);

                ObjectAnimator per_animation = ObjectAnimator.ofInt(progress_horizontal, "progress", per);
                per_animation.setDuration(500);
                per_animation.setInterpolator(new AccelerateInterpolator());
                per_animation.start();
            }
            public void onFinish() {
            }
        }.start();
    }

    @OnClick(R.id.layout_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Fills the header from the Intent: the ticket type icon, the date text and the airport names.
     * from_airport_sub, to_airport_sub, from_airport and to_airport must all be present, or split
     * and replace are called on null.
     */
    private void init_toolbar() {
        Intent intent = getIntent();

        // The same round-trip default as request_ticket applies here, so the icon and the
        // inbound_date rule agree.
        if (intent.getIntExtra("ticket_type", Define.TICKET_TYPE_ROUND_TRIP) == Define.TICKET_TYPE_ROUND_TRIP) {
            img_pill_header.setImageResource(R.drawable.ic_round_trip);
        } else {
            img_pill_header.setImageResource(R.drawable.ic_one_way);
        }

        text_date.setText(intent.getStringExtra("text_date"));

        // Only the text before the first comma is shown, so "X, Y" becomes "X".
        text_from_airport_kor.setText(intent.getStringExtra("from_airport_sub").split(",")[0]);
        text_to_airport_kor.setText(intent.getStringExtra("to_airport_sub").split(",")[0]);

        // Removes each "-sky" from the displayed code, so "ABC-sky" shows as "ABC"; the request
        // still sends the unchanged extra.
        text_from_airport_eng.setText(intent.getStringExtra("from_airport").replace("-sky", ""));
        text_to_airport_eng.setText(intent.getStringExtra("to_airport").replace("-sky", ""));
    }

    private void init_bg() {
    }

    /**
     * Public so it can be called from outside this activity with an itinerary's provider_info
     * array. It clears earlier rows first, so repeated calls do not stack. An element with a
     * missing key is skipped while the others still appear, and the sheet is expanded even when no
     * row was added.
     */
    public void onClickCalled(JSONArray jsonArray_provider_info) {
        bottom_sheet_wrapper.removeAllViews();
        for(int i = 0; i < jsonArray_provider_info.length(); i++){
            try {
                JSONObject jsonObject = jsonArray_provider_info.getJSONObject(i);
                Log.w("티켓", "Provider : " + jsonObject.getString("provider_name"));
                View priceLayout = getLayoutInflater().inflate(R.layout.layout_price, null);

                TextView text_price = priceLayout.findViewById(R.id.text_price);
                ImageView img_agent = priceLayout.findViewById(R.id.img_agent);
                Button btn_goto = priceLayout.findViewById(R.id.btn_goto);
                // booking_url is read before any view setup, so an element without it adds no row
                // at all.
                final String deep_link_url = jsonObject.getString("booking_url");
                btn_goto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 상품 상세 페이지로 이동
                        Intent intent_booking = new Intent(Intent.ACTION_VIEW, Uri.parse(deep_link_url));
                        // The booking URL is opened first; the click log that follows is sent
                        // regardless, with a 5-second timeout and its outcome ignored.
                        startActivity(intent_booking);

                        //로그 전송
                        AsyncHttpClient httpClient = new AsyncHttpClient();
                        httpClient.setTimeout(5000);
                        RequestParams requestParams = new RequestParams();
                        requestParams.put("device_type", "android");
                        requestParams.put("deep_link_url", Uri.parse(deep_link_url));
                        Log.w("티켓", "부킹 url : " + deep_link_url);
                        httpClient.post("http://airlines-log.example/_airlines/log/deep_link_update.php", requestParams, new AsyncHttpResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                            }
                        });
                    }
                });

                text_price.setText(jsonObject.getString("display_price"));

                AQuery img_agent_aquery = new AQuery(this);
                // AQuery loads the seller logo with memory and file caching on, fading it in and
                // preserving its aspect ratio.
                img_agent_aquery.id(img_agent).image(jsonObject.getString("provider_logo"), true, true, 0, 0, null, AQuery.FADE_IN, AQuery.RATIO_PRESERVE);

                bottom_sheet_wrapper.addView(priceLayout);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        bottom_sheet_behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here: it collapses an expanded sheet and otherwise
        // closes the activity.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:

                Log.w("티켓", "bottom sheet : " + bottom_sheet_behavior.getState());
                if(bottom_sheet_behavior.getState() == BottomSheetBehavior.STATE_EXPANDED){

                    bottom_sheet_behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }else {
                    finish();
                }

                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        // Every close, whether from the back button, the back key or a dialog, reports RESULT_OK
        // with an empty Intent.
        setResult(RESULT_OK, new Intent());
        super.finish();
        // The transition is set after super.finish so that it applies to this activity's exit.
        overridePendingTransition(R.anim.fade_in_back, R.anim.slide_out_left);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is null when the first answer was already complete; cancelling it stops ticks
        // that would otherwise keep animating the bar of a destroyed activity.
        if (timer_polling != null) {
            timer_polling.cancel();
        }
    }

}
