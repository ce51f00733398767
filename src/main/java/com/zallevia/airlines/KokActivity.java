/*
 * Shows a list of deals fetched from a server for the item named in the launching intent, with a
 * large title that hands over to a fading toolbar title as the user scrolls. onCreate binds the
 * views, registers the activity as scroll listener, fills the titles from the intent and starts
 * the request. The response is parsed into KokData entries and handed to a KokRecyclerViewAdapter.
 * Scrolling past the big title's wrapper fades the toolbar title in and scrolling back fades it
 * out, with two flags keeping the fades from overlapping. Closing goes through finish, which
 * applies a custom exit animation.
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
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallevia.airlines.adapter.KokRecyclerViewAdapter;
import com.zallevia.airlines.data.KokData;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KokActivity extends AppCompatActivity implements ViewTreeObserver.OnScrollChangedListener {

    @BindView(R.id.btn_close_header)
    ImageButton btn_close_header;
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
    @BindView(R.id.recycler_kok)
    RecyclerView recycler_kok;
    @BindView(R.id.nested_kok)
    NestedScrollView nested_kok;
    @BindView(R.id.progress_kok)
    ProgressBar progress_kok;

    /**
     * The launching intent, cached in onCreate before init_toolbar and load_kok read its extras.
     */
    private Intent intent;
    /**
     * Parsed deals. The success callback fills it and passes the same list to the adapter.
     */
    private ArrayList<KokData> list_kok=new ArrayList<>();

    // 스크롤링
    private boolean is_showing;
    /**
     * is_showing and is_hiding are true while the matching fade runs, so onScrollChanged does not
     * start it again.
     */
    private boolean is_hiding;
    private static final Interpolator INTERPOLATOR = new FastOutSlowInInterpolator();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kok);

        // Binding must come before any view field is touched below.
        ButterKnife.bind(this);

        intent=getIntent();
        nested_kok.getViewTreeObserver().addOnScrollChangedListener(this);

        init_toolbar();
        load_kok();
    }

    private void load_kok() {

        recycler_kok.setLayoutManager(new LinearLayoutManager(this));

        // The response callbacks run on the main thread, so they update views directly.
        AsyncHttpClient client=new AsyncHttpClient();
        RequestParams params=new RequestParams();
        // Sends the idx extra, and sends the value of the android extra as device.
        params.add("idx",intent.getStringExtra("idx"));
        params.add("device",intent.getStringExtra("android"));
        client.post("http://deals.example/_app/kok/kok_list.php", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String response=new String(responseBody);
                Log.w("콕콕",""+response);

                try {

                    // The response must be a JSON array of objects. Every key read below is
                    // required, and price and ki_idx must be numbers or numeric strings. One
                    // missing or mistyped key throws and abandons the whole list.
                    JSONArray kok_array=new JSONArray(new String(responseBody));
                    for (int a=0; a<kok_array.length(); a++) {
                        JSONObject kok_object = kok_array.getJSONObject(a);

                        String airlines=kok_object.getString("airlines");  // 항공사
                        String from_airport=kok_object.getString("from_airport");
                        String to_airport=kok_object.getString("to_airport");
                        String from_airport_kor=kok_object.getString("from_airport_kor");
                        String to_airport_kor=kok_object.getString("to_airport_kor");
                        String from_time=kok_object.getString("from_time"); // 출발시간
                        String to_time=kok_object.getString("to_time"); // 도착시간
                        String boarding_date=kok_object.getString("boarding_date");
                        int price=kok_object.getInt("price"); // 가격
                        String ticket_status=kok_object.getString("ticket_status"); // 비행구분
                        int ki_idx=kok_object.getInt("ki_idx");
                        String logo_url=kok_object.getString("logo_url");

                        list_kok.add(new KokData(airlines, from_airport, to_airport, from_airport_kor, to_airport_kor, from_time, to_time, boarding_date, price, ticket_status, ki_idx, logo_url));

                    }

                    // The adapter is attached only after every row has parsed, so a parse failure
                    // leaves the list empty on screen.
                    recycler_kok.setAdapter(new KokRecyclerViewAdapter(KokActivity.this, list_kok));
                    progress_kok.setVisibility(View.GONE);

                } catch (JSONException e) {
                    // Both failure paths show the same toast and hide the spinner, so the screen
                    // does not stay in its loading state.
                    Log.w("콕콕에러",  "json에러" + e);
                    Toast.makeText(KokActivity.this, "콕콕특가 정보를 불러오지 못하였습니다. 잠시 후 다시 시도해주세요", Toast.LENGTH_SHORT).show();
                    progress_kok.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                Log.w("콕콕에러",""+responseBody);
                Toast.makeText(KokActivity.this, "콕콕특가 정보를 불러오지 못하였습니다. 잠시 후 다시 시도해주세요", Toast.LENGTH_SHORT).show();
                progress_kok.setVisibility(View.GONE);

            }
        });

    }

    /**
     * Titles come from the title extra. For example, "Summer deals|Weekend" sets the big and
     * toolbar titles to "Summer deals" and the subtitle to "Weekend". With no "|" the subtitle is
     * hidden. An empty or absent extra leaves the layout's text untouched.
     */
    private void init_toolbar() {

        // 제목과 부제목은 "|"로 구분
        if (!TextUtils.isEmpty(intent.getStringExtra("title"))) {
            // The bar is escaped because split takes a regex. Trailing empty parts are dropped, so
            // "Deals|" also hides the subtitle.
            String[] title=intent.getStringExtra("title").split("\\|");
            text_big_title.setText(title[0]);
            toolbar_title.setText(title[0]);

            if (title.length > 1) {
                text_sub_title.setText(title[1]);
            } else {
                text_sub_title.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onScrollChanged() {

        // Example with a 200 px title wrapper: scrolling to 250 while the title is fully
        // transparent starts the fade-in. Scrolling back to 200 or less while it is fully opaque
        // starts the fade-out. The exact alpha checks skip frames where a fade is partway through.
        int top = nested_kok.getScrollY();
        Log.w("지역설정",""+wrapper_big_title.getHeight());
        if (top > wrapper_big_title.getHeight() && toolbar_title.getAlpha()==0 && !is_showing){
            toolbar_border.setVisibility(View.VISIBLE);
            show_toolbar(toolbar_title);
        }
        else if (top <= wrapper_big_title.getHeight() && toolbar_title.getAlpha()==1 && !is_hiding){
            toolbar_border.setVisibility(View.GONE);
            hide_toolbar(toolbar_title);
        }
    }

    /**
     * Fades the view to transparent over 300 ms. If this fade is cancelled while no fade-in is
     * marked running, it starts a fade-in. Otherwise alpha would stay between 0 and 1, a value
     * that neither branch of onScrollChanged acts on.
     */
    private void hide_toolbar(final View view) {
        is_hiding=true;
        ViewPropertyAnimator animator = view.animate().alpha(0)
                .setInterpolator(INTERPOLATOR).setDuration(300);

        animator.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                is_hiding=false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                is_hiding=false;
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
     * Mirror of hide_toolbar toward full opacity. A cancelled fade-in with no fade-out running
     * falls back to fading out, for the same reason.
     */
    private void show_toolbar(final View view) {
        is_showing=true;

        ViewPropertyAnimator animator = view.animate().alpha(1)
                .setInterpolator(INTERPOLATOR).setDuration(300);

        animator.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                is_showing=false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                is_showing=false;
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

    @OnClick(R.id.btn_close_header)
    public void onViewClicked() {
        finish();
    }

    /**
     * Every exit, including the close button, gets the fade-in/slide-out transition. It is called
     * right after super.finish, where the platform expects it.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.fade_in_back, R.anim.slide_out_left);
    }
}
