/*
 * Shows flight search results: onCreate fills the header and background from intent extras, then
 * request_ticket sends the search parameters to a logging endpoint and to the search endpoint
 * while a zoom animation plays on the background image. A successful response becomes one
 * TicketData per itinerary, which TicketRecyclerViewAdapter displays. An empty result, a JSON
 * error or a failed request shows a dialog whose button finishes the activity. The public
 * onClickCalled takes a price array, rebuilds the bottom sheet with one row per seller and expands
 * it, using the behavior that onCreate stores.
 */
package com.zallevia.airlines;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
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

/**
 * Expects the string extras from_airport, to_airport, from_airport_sub, to_airport_sub,
 * outbound_date, text_date and cabin_class, plus inbound_date for round trips. The code calls
 * split or replace on several of these, so a missing one makes getStringExtra return null and that
 * call throws.
 */
public class TicketResultActivity extends AppCompatActivity {

    /**
     * Stays null until a non-empty response has been fully parsed; only then is it created and
     * attached to the recycler.
     */
    private RecyclerView.Adapter adapter_ticket;
    /**
     * Created in onCreate before the request starts and filled in response order, with one entry
     * per itinerary; nothing here clears it.
     */
    private ArrayList<TicketData> list_ticketdata;

    /**
     * Assigned in onCreate after request_ticket returns; the network callback runs later on the
     * main thread, so it is set before onClickCalled can run.
     */
    private BottomSheetBehavior bottom_sheet_behavior;


    /**
     * All bound fields are filled by ButterKnife.bind in onCreate and set back to null by the
     * binding's unbind.
     */
    @BindView(R.id.recycler_ticket)
    RecyclerView recycler_ticket;
    @BindView(R.id.bottom_sheet_wrapper)
    LinearLayout bottom_sheet_wrapper;
    @BindView(R.id.bottom_sheet)
    NestedScrollView bottom_sheet;
    /**
     * Hidden only when results arrive; on an empty or failed search it stays up until the dialog
     * closes the activity.
     */
    @BindView(R.id.progress_bg)
    FrameLayout progress_bg;
    @BindView(R.id.text_from)
    NotoTextBoldView text_from;
    @BindView(R.id.text_to)
    NotoTextBoldView text_to;
    @BindView(R.id.text_ticket_type)
    NotoTextBoldView text_ticket_type;
    @BindView(R.id.img_bg)
    ImageView img_bg;
    /**
     * Shown in onCreate and hidden at the start of onSuccess and in onFailure, so it disappears on
     * every outcome.
     */
    @BindView(R.id.progress_ticket_result)
    ProgressBar progress_ticket_result;
    @BindView(R.id.text_from_airport_kor) TextView text_from_airport_kor;
    @BindView(R.id.text_from_airport_eng) NotoTextBoldView text_from_airport_eng;
    @BindView(R.id.img_pill_header) ImageView img_pill_header;
    @BindView(R.id.text_date) TextView text_date;
    @BindView(R.id.text_to_airport_eng) NotoTextBoldView text_to_airport_eng;
    @BindView(R.id.text_to_airport_kor) TextView text_to_airport_kor;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before bind, because the binding looks views up in the window's
        // decor view. The init methods use bound fields, so they must run after bind.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_result);
        ButterKnife.bind(this);

        init_toolbar();

        init_bg();

        progress_ticket_result.setVisibility(View.VISIBLE);

        // 티켓 리사이클러뷰 설정
        recycler_ticket.setLayoutManager(new LinearLayoutManager(this));
        // Must exist before request_ticket, because the response callback appends to it.
        list_ticketdata = new ArrayList<>();

        // 티켓 데이터 요청
        request_ticket();

        //하단 가격 표시 시트
        bottom_sheet_behavior = BottomSheetBehavior.from(bottom_sheet);
    }

    /**
     * Shows only the text before the first comma of each sub extra, so "Seoul,Incheon" is shown as
     * "Seoul". A missing ticket_type counts as round trip.
     */
    private void init_bg() {
        // 인텐트 설정
        Intent intent = getIntent();

        //배경에 넣을 출발/도착지
        text_from.setText(intent.getStringExtra("from_airport_sub").split(",")[0]);
        text_to.setText(intent.getStringExtra("to_airport_sub").split(",")[0]);

        //여행유형
        if (intent.getIntExtra("ticket_type", Define.TICKET_TYPE_ROUND_TRIP) == Define.TICKET_TYPE_ROUND_TRIP) {
            // Any ticket_type other than the round-trip constant, including an unknown value, gets
            // the one-way label.
            text_ticket_type.setText("왕복");
        }
        else {
            text_ticket_type.setText("편도");
        }
    }

    // 카드 섹션 클릭 시 작동하는 함수입니다.
    // 인자 가격 JSON 배열
    public void onClickCalled(JSONArray PriceJSONArray) {
        //바텀시트 가격 뷰 초기화
        bottom_sheet_wrapper.removeAllViews();

        //바텀시트 내용 채우기
        for (int i = 0; i < PriceJSONArray.length(); i++) {
            // The try sits inside the loop, so a malformed price entry skips only its own row and
            // the other rows are still added.
            try {
                JSONObject PriceJSONObject = PriceJSONArray.getJSONObject(i);
                // getString throws when "agent" is absent, so that entry is dropped even though
                // the agent name is not shown.
                Log.w("티켓 JSON price 값: ", PriceJSONObject.getString("agent"));

                //가격 뷰 만들기
                View price_view = getLayoutInflater().inflate(R.layout.layout_price, null);
                TextView text_price = price_view.findViewById(R.id.text_price);
                ImageView img_agent = price_view.findViewById(R.id.img_agent);
                Button btn_goto = price_view.findViewById(R.id.btn_goto);

                // Read before the listener is created and captured by it. A missing "deep_link"
                // skips the row before any view is added.
                String deep_link_url = PriceJSONObject.getString("deep_link");
                btn_goto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //여행사로 이동
                        Intent browser_intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deep_link_url));
                        startActivity(browser_intent);

                        AsyncHttpClient deep_link_client = new AsyncHttpClient();
                        // Five seconds for this click report.
                        deep_link_client.setTimeout(5000);
                        RequestParams deep_link_params = new RequestParams();

                        deep_link_params.put("device_type", "android");
                        deep_link_params.put("deep_link_url", Uri.parse(deep_link_url));

                        // The click report does not wait for a reply: both handlers are empty, so
                        // success or failure changes nothing on screen.
                        deep_link_client.post("http://logs.example/_airlines/log/deep_link_update.php", deep_link_params, new AsyncHttpResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                            }
                        });

                    }
                });

                //가격입력
                text_price.setText(PriceJSONObject.getString("price_amount"));

                //여행사 이미지
                AQuery aq = new AQuery(this);
                // Loads the seller logo with memory and file caching on, fades it in and keeps its
                // aspect ratio. AQuery is built on this activity.
                aq.id(img_agent).image(PriceJSONObject.getString("agent_img"), true, true, 0, 0, null, AQuery.FADE_IN, AQuery.RATIO_PRESERVE);

                //가격뷰를 바텀포어트에 추가
                bottom_sheet_wrapper.addView(price_view);

            } catch (JSONException e) {
                e.printStackTrace();

            }
        }

        //바텀시트 표시
        bottom_sheet_behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Uses the same round-trip default as init_bg to choose the header icon, and shows text_date
     * unchanged.
     */
    private void init_toolbar() {
        //툴바 설정(아이콘, 날짜 등)
        Intent intent = getIntent();
        if (intent.getIntExtra("ticket_type", Define.TICKET_TYPE_ROUND_TRIP) == Define.TICKET_TYPE_ROUND_TRIP) {
            img_pill_header.setImageResource(R.drawable.ic_round_trip);
        }
        else {
            img_pill_header.setImageResource(R.drawable.ic_one_way);
        }
        text_date.setText(intent.getStringExtra("text_date"));

        // Same first-comma rule as the background labels, so the header and the background show
        // the same city text.
        text_from_airport_kor.setText(intent.getStringExtra("from_airport_sub").split(",")[0]);
        text_to_airport_kor.setText(intent.getStringExtra("to_airport_sub").split(",")[0]);

        // replace removes every "-sky" substring, so "ICN-sky" is shown as "ICN".
        text_from_airport_eng.setText(intent.getStringExtra("from_airport").replace("-sky", ""));
        text_to_airport_eng.setText(intent.getStringExtra("to_airport").replace("-sky", ""));
    }


    // 티켓 데이터 요청하는 함수입니다.
    private void request_ticket() {
        // 인텐트 설정
        Intent intent = getIntent();

        // A 30-second response timeout is set here and a 30-second general timeout later, both
        // before the search is posted.
        AsyncHttpClient AirTicket = new AsyncHttpClient();
        // 항공권 검색 타임아웃 설정 - 30초
        AirTicket.setResponseTimeout(30000);

        // The same params object goes to the search log and to the search. For the first
        // itinerary, fields are added to it and it is sent again to the result log.
        RequestParams params = new RequestParams();
        // 날짜 데이터 다듬기
        String AirTicket_outbound_date = intent.getStringExtra("outbound_date").split(" ")[0];
        // Keeps only the text before the first space, so a value "D T" becomes "D".
        params.put("outbound_date", AirTicket_outbound_date);
        String AirTicket_inbound_date;
        // For one-way searches an empty inbound_date is still sent, so the key is always present.
        if (intent.getIntExtra("ticket_type", Define.TICKET_TYPE_ROUND_TRIP) == Define.TICKET_TYPE_ROUND_TRIP) {
            AirTicket_inbound_date = intent.getStringExtra("inbound_date").split(" ")[0];
            params.put("inbound_date", AirTicket_inbound_date);
        }
        else {
            AirTicket_inbound_date = "";
            params.put("inbound_date", AirTicket_inbound_date);
        }



        // 출발/도착 장소 데이터
        String AirTicket_from_airport = intent.getStringExtra("from_airport");
        String AirTicket_to_airport = intent.getStringExtra("to_airport");
        params.put("from_airport", AirTicket_from_airport);
        params.put("to_airport", AirTicket_to_airport);


        //탑승객 수
        params.put("adults", intent.getIntExtra("adults", 1));
        params.put("children", intent.getIntExtra("children", 0));
        params.put("infants", intent.getIntExtra("infants", 0));
        params.put("cabin_class", intent.getStringExtra("cabin_class"));

        //디바이스 타입
        params.put("device_type", "android");


        Log.w("티켓 POST 값: ", params + "");


        // 검색 로그 전송

        AsyncHttpClient ticket_search_update_client = new AsyncHttpClient();
        // 기본 타임아웃 설정 - 10초
        ticket_search_update_client.setTimeout(10000);

        // Runs at the same time as the search. Its result is only logged and does not affect the
        // results screen.
        ticket_search_update_client.post("http://logs.example/_airlines/log/ticket_search_update.php", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Log.w("항공권 검색 쿼리", "저장 완료");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.w("항공권 검색 쿼리", "저장 실패");
            }
        });


        // 여기서 에니메이션 발동
        Animation anim = AnimationUtils.loadAnimation(getBaseContext(),
                R.anim.zoom_in);

        // The animation starts before the search is posted, so it plays while the request is
        // pending.
        img_bg.startAnimation(anim);



        // 로딩 바 타임아웃 설정 - 30초
        AirTicket.setTimeout(30000);

        // Search request. Its handler builds the list or shows the no-results dialog.
        AirTicket.post("http://search.example/ticket/", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                try {
                    // Hidden before parsing, so the spinner is gone even when parsing throws and
                    // control moves to onFailure.
                    progress_ticket_result.setVisibility(View.GONE);
                    // The whole body must be one JSON object with OriginCode, DestinationCode and
                    // Itineraries. If any of them is missing, a JSONException goes to the catch
                    // below.
                    JSONObject all_data = new JSONObject(new String(responseBody));

                    String OriginCode = all_data.getString("OriginCode");
                    String DestinationCode = all_data.getString("DestinationCode");

                    JSONArray Itineraries = all_data.getJSONArray("Itineraries");
                    //티켓이 검색 되었는지 확인 여부를 검증하고
                    //터졌는지 여부와 함게 로그로 남깁니다.

                    if(Itineraries.length()==0)
                    {
                        // Showing a dialog on an activity that is already finishing can fail, so
                        // in that case nothing is shown.
                        if(!isFinishing()) {
                            Log.w("경고", "에러 발생");
                            AlertDialog.Builder builder = new AlertDialog.Builder(TicketResultActivity.this);
                            builder.setMessage("검색된 항공권이 없습니다.\n검색 옵션을 변경해 보세요");

                            builder.setPositiveButton("확인",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Goes through the overridden finish, so the exit
                                            // transition is applied.
                                            finish();
                                        }
                                    });

                            AlertDialog dialog = builder.create();
                            dialog.show();
                        }
                    }
                    else {
                        progress_bg.setVisibility(View.GONE);

                        // 결과값을 반환합니다
                        // 인텐트 반환 설정
                        Intent return_intent = new Intent();
                        // RESULT_OK, with an empty intent, is set before the loop. It stays set
                        // even if a later itinerary throws and the failure dialog closes the
                        // activity.
                        setResult(RESULT_OK, return_intent);



                        // An exception on any itinerary leaves the loop. The adapter is then never
                        // created, and the failure dialog is shown instead.
                        for(int index=0; index<Itineraries.length(); index++)
                        {
                            JSONObject ITObj = Itineraries.getJSONObject(index);
                            Log.w("티켓", ""+ITObj);

                            JSONObject outbound_info = ITObj.getJSONObject("outbound_info");
                            String outbound_departure = outbound_info.getString("Departure");
                            String outbound_arrival = outbound_info.getString("Arrival");
                            String outbound_duration = outbound_info.getString("Duration");
                            int outbound_stops = outbound_info.getInt("Stops");

                            Log.w("아웃바운드 출발", outbound_departure);
                            Log.w("아웃바운드 도착", outbound_arrival);
                            Log.w("아웃바운드 소요시간", outbound_duration+"분");

                            JSONArray outbound_carrier = outbound_info.getJSONArray("carrier");
                            // The carrier count only decides the direct-or-connecting log line;
                            // the stored stop count comes from "Stops".
                            if (outbound_carrier.length() > 1) {
                                Log.w("아웃바운드 직항/경유", "경유");
                            }
                            else {
                                Log.w("아웃바운드 직항/경유", "직항");
                            }

                            // Only the first carrier is kept. An empty carrier array makes
                            // getJSONObject(0) throw, which sends the whole response to onFailure.
                            String outbound_carrier_name = outbound_carrier.getJSONObject(0).getString("carrier_name");
                            String outbound_carrier_img = outbound_carrier.getJSONObject(0).getString("carrier_img");
                            Log.w("아웃바운드 항공사", outbound_carrier_name);
                            Log.w("아웃바운드 항공사 이미지", outbound_carrier_img);

                            // One-way tickets keep these empty strings and zero stops, so
                            // TicketData still gets a value for each inbound argument.
                            String inbound_departure="";
                            String inbound_arrival="";
                            String inbound_duration="";
                            int inbound_stops=0;

                            String inbound_carrier_name="";
                            String inbound_carrier_img="";

                            Intent intent = getIntent();
                            // The ticket type decides whether inbound_info is read. For round
                            // trips a missing inbound_info throws.
                            if (intent.getIntExtra("ticket_type", Define.TICKET_TYPE_ROUND_TRIP) == Define.TICKET_TYPE_ROUND_TRIP) {

                                JSONObject inbound_info = ITObj.getJSONObject("inbound_info");
                                inbound_departure = inbound_info.getString("Departure");
                                inbound_arrival = inbound_info.getString("Arrival");
                                inbound_duration = inbound_info.getString("Duration");
                                inbound_stops = inbound_info.getInt("Stops");

                                Log.w("인바운드 출발", inbound_departure);
                                Log.w("인바운드 도착", inbound_arrival);
                                Log.w("인바운드 소요시간", inbound_duration + "분");

                                JSONArray inbound_carrier = inbound_info.getJSONArray("carrier");
                                if (inbound_carrier.length() > 1) {
                                    Log.w("인바운드 직항/경유", "경유");
                                } else {
                                    Log.w("인바운드 직항/경유", "직항");
                                }
                                inbound_carrier_name = inbound_carrier.getJSONObject(0).getString("carrier_name");
                                inbound_carrier_img = inbound_carrier.getJSONObject(0).getString("carrier_img");
                                Log.w("인바운드 항공사", inbound_carrier_name);

                            }

                            // Entry 0 gives the displayed price and seller. The full array is
                            // stored in the TicketData as well, so an empty array throws here.
                            JSONArray price_info = ITObj.getJSONArray("price_info");
                            Log.w("판매업체수", Integer.toString(price_info.length()));
                            String low_price = ITObj.getString("low_price"); //티켓 하나의 최저가
                            String price_amount = price_info.getJSONObject(0).getString("price_amount"); //첫 번째 판매업체 가격

                            String agent = price_info.getJSONObject(0).getString("agent");
                            String agent_img = price_info.getJSONObject(0).getString("agent_img");
                            Log.w("최저가", low_price+"원");
                            Log.w("업체명", agent);
                            Log.w("업체이미지", agent_img);
                            Log.w("항공사로고", outbound_carrier_img);
                            String booking_detail = ITObj.getString("booking_detail");

                            // Argument order: low price, first seller's price, agent and logo, six
                            // inbound values, six outbound values, booking detail, origin and
                            // destination codes, then the full price array.
                            list_ticketdata.add(
                                    new TicketData(
                                            low_price,
                                            price_amount,
                                            agent,
                                            agent_img,
                                            //인바운드 정보들
                                            inbound_departure,
                                            inbound_arrival,
                                            inbound_duration,
                                            inbound_carrier_name,
                                            inbound_carrier_img,
                                            inbound_stops,
                                            //아웃바운드 정보들
                                            outbound_departure,
                                            outbound_arrival,
                                            outbound_duration,
                                            outbound_carrier_name,
                                            outbound_carrier_img,
                                            outbound_stops,
                                            booking_detail,
                                            OriginCode,
                                            DestinationCode,
                                            price_info
                                    )
                            );
                            //맨 처음 가격일 경우의 경우만 저장 한다.
                            if(index==0) {
                                // Only the first itinerary, and only for a signed-in user,
                                // triggers the result log.
                                FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();

                                // getUid returns null when no user is signed in, which skips the
                                // log.
                                if (firebaseAuth.getUid() != null) {
                                    AsyncHttpClient ticket_result_update_client = new AsyncHttpClient();
                                    ticket_result_update_client.setResponseTimeout(10000);

                                    // add keeps any earlier "uid" value in params, while the
                                    // following put calls replace their keys.
                                    params.add("uid", firebaseAuth.getCurrentUser().getUid());
                                    // Keeps the text before the first dot, so "123.45" is sent as
                                    // "123".
                                    params.put("price", low_price.split("\\.")[0]);
                                    params.put("carrier_name", outbound_carrier_name);
                                    params.put("carrier_img", outbound_carrier_img);
                                    params.put("from_airport_kor", intent.getStringExtra("from_airport_sub").split(",")[0]);
                                    params.put("to_airport_kor", intent.getStringExtra("to_airport_sub").split(",")[0]);

                                    //디바이스 타입
                                    ticket_result_update_client.setUserAgent("android/3.6.3");
                                    // The result log does not wait for a reply: both handlers are
                                    // empty.
                                    ticket_result_update_client.post("https://logs.example/_airlines/log/ticket_result_update.php", params, new AsyncHttpResponseHandler() {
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
                        Log.w("항공권",String.valueOf(list_ticketdata));


                        // The adapter is built after the loop, so the recycler gets the full list
                        // in one step.
                        adapter_ticket = new TicketRecyclerViewAdapter(TicketResultActivity.this, list_ticketdata);
                        recycler_ticket.setAdapter(adapter_ticket);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.w("티켓 에러", "JSON"+e);
                    // JSON errors reuse the failure handler, so they show the same dialog as a
                    // failed request.
                    onFailure(statusCode, headers, responseBody, e);
                }


            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.w("경고", "티켓에러" + " onFailure "+statusCode);
                // Besides JSON errors, this also runs for timeouts and error statuses. The
                // isFinishing check prevents a dialog on a closing activity.
                if(!isFinishing()) {
                    progress_ticket_result.setVisibility(View.GONE);

                    AlertDialog.Builder builder = new AlertDialog.Builder(TicketResultActivity.this);
                    builder.setMessage("검색된 항공권이 없습니다.\n검색 옵션을 변경해 보세요");

                    builder.setPositiveButton("확인",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            });

                    AlertDialog dialog = builder.create();
                    dialog.show();

                }
            }
        });
    }


    // ------------------------------------------------------------------------
    // 닫기버튼 기본 설정
    // ------------------------------------------------------------------------
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back finishes through the overridden finish, so the custom exit transition runs; the
        // event is still passed to the superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            finish();

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        super.finish();
        // Applied right after super.finish, so it controls the closing animation on every exit
        // path here: the dialog, the close button and the back key.
        overridePendingTransition(R.anim.fade_in_back, R.anim.slide_out_left);
    }

    //닫기버튼 클릭 시 액티비티 종료
    @OnClick(R.id.btn_close_toolbar)
    public void onViewClicked() {
        finish();
    }
}
