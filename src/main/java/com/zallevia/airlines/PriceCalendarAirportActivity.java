/*
 * Lets the user pick a departure airport and then an arrival airport for a price calendar, and
 * opens PriceCalendarActivity with that choice. onCreate reads the calendar details from the
 * launching Intent, then load_calendar_option posts the idx extra to the server and parses a JSON
 * array. Each element of that array holds one departure airport plus parallel arrays of arrival
 * codes and names. The array is kept in ja, so the order of calls matters: ja must be filled by
 * the response before from_airport_click can rebuild the arrival grid at the tapped position, and
 * to_airport_click forwards all collected values. Both grids report taps back to this activity
 * through RecyclerViewClickListener.
 */
package com.zallevia.airlines;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.view.animation.Interpolator;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallevia.airlines.adapter.CalendarFromAirportRecyclerViewAdapter;
import com.zallevia.airlines.adapter.CalendarToAirportRecyclerViewAdapter;
import com.zallevia.airlines.data.CalendarFromAirportData;
import com.zallevia.airlines.data.CalendarToAirportData;
import com.zallevia.airlines.event.RecyclerViewClickListener;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both three-column grids share this activity as their click listener, so all airport choices are
 * made in the two callbacks below.
 */
public class PriceCalendarAirportActivity extends AppCompatActivity implements ViewTreeObserver.OnScrollChangedListener, RecyclerViewClickListener {

    @BindView(R.id.recycler_from)
    RecyclerView recycler_from;
    @BindView(R.id.recycler_to)
    RecyclerView recycler_to;
    @BindView(R.id.nested_option)
    NestedScrollView nested_option;
    @BindView(R.id.btn_close_header)
    ImageButton btn_close_header;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.toolbar_border)
    View toolbar_border;
    @BindView(R.id.wrapper_big_title)
    LinearLayout wrapper_big_title;
    @BindView(R.id.text_sub_title)
    TextView text_sub_title;

    //Hide Elevation Toolbar
    private boolean is_showing;
    /**
     * Together with is_showing, marks a fade that is still running so the same fade is not started
     * twice; the animator listeners clear both flags when a fade ends or is cancelled.
     */
    private boolean is_hiding;
    private static final Interpolator INTERPOLATOR = new FastOutSlowInInterpolator();

    //Class
    private Intent intent;
    /**
     * Server response kept after loading; element i describes the departure cell at position i of
     * recycler_from, and load_to_airport reads it again on every departure tap.
     */
    private JSONArray ja;
    private ArrayList<CalendarFromAirportData> list_from_airport = new ArrayList<>();
    /**
     * Cleared on each departure tap before it is refilled; without that, arrival cells of the
     * previously chosen airport would remain in the grid.
     */
    private ArrayList<CalendarToAirportData> list_to_airport = new ArrayList<>();

    //From Calendar
    private String idx = "";
    /**
     * Filled in onCreate from Intent extras, which are null when the launcher did not supply them;
     * idx and the airport fields are filled later from the response and the taps.
     */
    private String title = "";
    private String airlines = "";
    private String start_date = "";
    private String end_date = "";
    private String from_airport = "";
    private String from_airport_kor = "";
    private String to_airport = "";
    private String to_airport_kor = "";
    private String calendar_type = "";
    private String calendar_comment = "";
    private String search_datetime = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_calendar_option);

        ButterKnife.bind(this);

        // Kept as a field because load_calendar_option reads the "idx" extra from it again when it
        // builds the request.
        intent = getIntent();
        start_date = intent.getStringExtra("start_date");
        end_date = intent.getStringExtra("end_date");
        title = intent.getStringExtra("title");
        airlines = intent.getStringExtra("airlines");
        calendar_type = intent.getStringExtra("calendar_type");
        calendar_comment = intent.getStringExtra("calendar_comment");
        search_datetime = intent.getStringExtra("search_datetime");

        nested_option.getViewTreeObserver().addOnScrollChangedListener(this);

        // TextUtils.isEmpty is true for a missing (null) comment as well as an empty one, and in
        // both cases the subtitle is set to GONE so it takes no space.
        if(!TextUtils.isEmpty(calendar_comment)){
            text_sub_title.setText(calendar_comment);
        }
        else{
            text_sub_title.setVisibility(View.GONE);
        }

        // Runs after binding because it configures the bound grids; the server reply arrives later
        // in the async callback.
        load_calendar_option();
    }

    @Override
    public void onScrollChanged() {

        Log.w("지역설정", wrapper_big_title.getHeight() + "");
    }

    /**
     * Fades the view to alpha 0 over 300 ms. is_hiding stays true until the fade ends or is
     * cancelled, and a cancelled fade-out hands over to a fade-in unless one is already running.
     */
    private void hide_toolbar(final View view) {
        is_hiding = true;
        ViewPropertyAnimator moveAnimator = view.animate()
                .alpha(0.0f)
                .setInterpolator(INTERPOLATOR)
                .setDuration(300);

        moveAnimator.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                is_hiding = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                is_hiding = false;
                if (!is_showing) {
                    show_toolbar(view);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        moveAnimator.start();
    }

    /**
     * Mirror of hide_toolbar: fades to alpha 1, holds is_showing while running, and after a cancel
     * starts a fade-out unless one is already running.
     */
    private void show_toolbar(final View view) {
        is_showing = true;
        ViewPropertyAnimator moveAnimator = view.animate()
                .alpha(1.0f)
                .setInterpolator(INTERPOLATOR)
                .setDuration(300);
        moveAnimator.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                is_showing = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                is_showing = false;
                if (!is_hiding) {
                    hide_toolbar(view);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        moveAnimator.start();
    }
    /**
     * Example: tapping the third departure cell gives position 2, so the arrival grid is rebuilt
     * from ja element 2. The departure code and name are stored here because to_airport_click
     * forwards them later.
     */
    @Override
    public void from_airport_click(View view, String airport, String airport_kor, int position) {
        list_to_airport.clear();
        from_airport = airport;
        from_airport_kor = airport_kor;

        load_to_airport(position);
    }

    @Override
    public void to_airport_click(View view, String airport, String airport_kor, int position) {
        // Forwards the server idx, both airports and every extra read in onCreate except
        // calendar_comment, each under the same key it was read from.
        to_airport = airport;
        to_airport_kor = airport_kor;

        Intent i = new Intent(PriceCalendarAirportActivity.this, PriceCalendarActivity.class);
        i.putExtra("idx", idx);
        i.putExtra("title", title);
        i.putExtra("airlines", airlines);
        i.putExtra("from_airport", from_airport);
        i.putExtra("from_airport_kor", from_airport_kor);
        i.putExtra("to_airport", to_airport);
        i.putExtra("to_airport_kor", to_airport_kor);
        i.putExtra("start_date", start_date);
        i.putExtra("end_date", end_date);
        i.putExtra("calendar_type", calendar_type);
        i.putExtra("search_datetime", search_datetime);

        Log.w("캘린더", "idx : " + idx);
        Log.w("캘린더", "title : " + title);
        Log.w("캘린더", "from_airport : " + from_airport);
        Log.w("캘린더", "from_airport_kor : " + from_airport_kor);
        Log.w("캘린더", "to_airport : " + to_airport);
        Log.w("캘린더", "to_airport_kor : " + to_airport_kor);
        Log.w("캘린더", "start_date : " + start_date);
        Log.w("캘린더", "end_date : " + end_date);

        startActivity(i);
        // Called right after startActivity so this pair of animations is used for this transition.
        overridePendingTransition(R.anim.slide_in_left, R.anim.fade_out_back);
    }

    @Override
    public void finish() {
        // Every close that goes through finish, including the close button, uses this exit
        // animation pair.
        super.finish();

        overridePendingTransition(R.anim.fade_in_back, R.anim.slide_out_left);
    }

    /**
     * The two arrays are read in parallel: entry j of each forms one cell, so codes [A, B] with
     * names [x, y] give cells (A, x) and (B, y). If the name array is shorter, getString throws
     * partway through, setAdapter is skipped and the exception text is shown as a toast. The local
     * arrays shadow the fields of the same name.
     */
    private void load_to_airport(int position){
        try{
            JSONObject jo = ja.getJSONObject(position);
            JSONArray to_airport = jo.getJSONArray("to_airport");
            JSONArray to_airport_kor = jo.getJSONArray("to_airport_kor");

            for(int j = 0; j < to_airport.length(); j++){
                list_to_airport.add(new CalendarToAirportData(to_airport.getString(j), to_airport_kor.getString(j)));
            }

            // A new adapter is created on each call, with this activity as the listener for
            // arrival taps.
            recycler_to.setAdapter(new CalendarToAirportRecyclerViewAdapter(PriceCalendarAirportActivity.this, list_to_airport, PriceCalendarAirportActivity.this));
        }
        catch(JSONException e){
            e.printStackTrace();
            Toast.makeText(PriceCalendarAirportActivity.this, e + "", Toast.LENGTH_SHORT).show();
        }
    }

    private void load_calendar_option() {

        // With nested scrolling off, the grids do not scroll on their own, so the enclosing
        // NestedScrollView scrolls the whole page. Only the departure grid has its item animator
        // removed.
        recycler_from.setNestedScrollingEnabled(false);
        recycler_from.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recycler_from.setItemAnimator(null);
        recycler_to.setNestedScrollingEnabled(false);
        recycler_to.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));

        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        // The idx extra is the only form field sent in the POST.
        params.add("idx", intent.getStringExtra("idx"));
        client.post("http://calendar-api.example/_airlines/calendar/price_calendar_airport.php", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Log.w("목적지정보", new String(responseBody) + "");
                try {
                    // Element 0 seeds from_airport and idx, so the first arrival grid matches the
                    // first departure cell without a tap. An empty array adds no cells, and
                    // load_to_airport(0) then fails inside its own catch and shows a toast.
                    ja = new JSONArray(new String(responseBody));

                    for (int i = 0; i < ja.length(); i++) {
                        JSONObject jo = ja.getJSONObject(i);

                        if(i == 0){
                            from_airport = jo.getString("from_airport");
                            from_airport_kor = jo.getString("from_airport_kor");
                            idx = jo.getString("idx");
                        }

                        list_from_airport.add(new CalendarFromAirportData(jo.getString("from_airport"), jo.getString("from_airport_kor")));
                    }

                    recycler_from.setAdapter(new CalendarFromAirportRecyclerViewAdapter(PriceCalendarAirportActivity.this, list_from_airport, PriceCalendarAirportActivity.this));
                    load_to_airport(0);
                } catch (JSONException e) {
                    // A body that is not a JSON array, or an element missing one of the read keys,
                    // ends here with only a stack trace and no toast; cells parsed before the bad
                    // element are not shown.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Any failure the client reports only shows a short toast; both grids stay empty.
                Toast.makeText(PriceCalendarAirportActivity.this, "공항 정보를 불러오지 못하였습니다. 잠시 후 다시 시도해주세요", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.btn_close_header)
    public void onViewClicked() {
        finish();
    }
}
