/*
 * Shows the signed-in user's ticket search history as a list loaded from the server, with a
 * toolbar title that fades in once the large title scrolls out of view. onCreate binds the views,
 * registers the activity as a scroll listener on the nested scroll view, then starts the load. The
 * response handler fills list_ticket_history, attaches the adapter, fades the wrapper in and hides
 * the progress bar. onScrollChanged compares the scroll offset with the large title's height and
 * calls show_toolbar or hide_toolbar, which share the is_showing and is_hiding flags.
 */
package com.zallevia.airlines;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.view.animation.Interpolator;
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

import com.zallevia.airlines.adapter.MyPageTicketHistoryV2RecyclerViewAdapter;
import com.zallevia.airlines.data.TicketHistoryData;
import com.google.firebase.auth.FirebaseAuth;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyPageTicketHistoryActivity extends AppCompatActivity implements ViewTreeObserver.OnScrollChangedListener {

    @BindView(R.id.toolbar_title)
    TextView toolbar_title;

    @BindView(R.id.toolbar_border)
    View toolbar_border;

    @BindView(R.id.text_big_title)
    TextView text_big_title;

    @BindView(R.id.recycler_ticket_history)
    RecyclerView recycler_ticket_history;

    @BindView(R.id.wrapper_my_ticket_history)
    LinearLayout wrapper_my_ticket_history;

    @BindView(R.id.nested_my_ticket_history)
    NestedScrollView nested_my_ticket_history;

    @BindView(R.id.progress_my_ticket_history)
    ProgressBar progress_my_ticket_history;

    private FirebaseAuth fb_auth;
    /**
     * Filled from the JSON response in array order and passed to the adapter as the list's data.
     */
    private ArrayList<TicketHistoryData> list_ticket_history = new ArrayList<>();

    private static final Interpolator INTERPOLATOR = new FastOutSlowInInterpolator();
    /**
     * Both flags are true only while a fade in that direction runs; onScrollChanged checks them so
     * a scroll event does not start a second fade of the same kind.
     */
    private boolean is_hiding;
    private boolean is_showing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_page_ticket_history);

        ButterKnife.bind(this);
        // Registered before the load starts, so scroll changes are tracked even while the list is
        // still empty.
        nested_my_ticket_history.getViewTreeObserver().addOnScrollChangedListener(this);
        load_my_ticket_history();
    }

    private void load_my_ticket_history() {

        fb_auth = FirebaseAuth.getInstance();
        // A request is sent only when FirebaseAuth reports a user id; otherwise nothing is
        // requested and the progress bar keeps its current state.
        if(fb_auth.getUid() != null) {
            if(progress_my_ticket_history.getVisibility() == View.GONE) {
                progress_my_ticket_history.setVisibility(View.VISIBLE);
            }
            AsyncHttpClient client = new AsyncHttpClient();
            client.setUserAgent("android/3.6.3");

            RequestParams params = new RequestParams();
            params.add("uid", fb_auth.getCurrentUser().getUid());
            params.add("device_type", "android");

            client.post("https://app-server.example/_airlines/user/ticket_search_list.php", params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                    try {
                        // The body is decoded with the platform default charset and must be a JSON
                        // array; each element becomes one TicketHistoryData.
                        String json = new String(responseBody);
                        JSONArray jsonArray = new JSONArray(json);
                        Log.w("즐겨찾기", "json : " + jsonArray);
                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            list_ticket_history.add(new TicketHistoryData(jsonObject));
                        }

                        // An empty array adds no rows, but the adapter is still attached and the
                        // wrapper still fades in.
                        recycler_ticket_history.setLayoutManager(new LinearLayoutManager(MyPageTicketHistoryActivity.this));
                        recycler_ticket_history.setAdapter(new MyPageTicketHistoryV2RecyclerViewAdapter(MyPageTicketHistoryActivity.this, list_ticket_history));
                        wrapper_my_ticket_history.animate().alpha(1.0f).setDuration(500L).setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                            }
                        });

                        if(progress_my_ticket_history.getVisibility() == View.VISIBLE) {
                            progress_my_ticket_history.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.w("즐겨찾기", "에러 : " + e);
                        // A body that fails to parse goes down the same path as a network failure,
                        // so the toast shows and the spinner hides. Rows parsed before the bad
                        // element stay in the list.
                        onFailure(statusCode, headers, responseBody, e);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    Toast.makeText(MyPageTicketHistoryActivity.this, "검색 기록을 불러오지 못하였습니다. 잠시 후 다시 시도해주세요", Toast.LENGTH_SHORT).show();
                    progress_my_ticket_history.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the custom exit animation on every finish, including the one triggered by the
        // back key.
        overridePendingTransition(R.anim.fade_in_back, R.anim.slide_out_left);
    }

    @Override
    public void onScrollChanged() {
        int y = nested_my_ticket_history.getScrollY();
        Log.w("지역설정", "" + text_big_title.getHeight());
        // Example: if the large title is 120 px tall, scrolling to y = 121 while the toolbar
        // title's alpha is exactly 0 and no show is running reveals the border and fades the title
        // in. Scrolling back to y ≤ 120 with alpha exactly 1 hides them again. Because alpha is
        // compared exactly, neither branch fires while a fade is partway through.
        if (y > text_big_title.getHeight() && toolbar_title.getAlpha() == 0.f && !is_showing) {
            toolbar_border.setVisibility(View.VISIBLE);
            show_toolbar(toolbar_title);
        }
        else if(y <= text_big_title.getHeight() && toolbar_title.getAlpha() == 1.0f && !is_hiding){

            toolbar_border.setVisibility(View.GONE);
            hide_toolbar(toolbar_title);
        }
    }

    private void hide_toolbar(final View view) {
        // Marks a hide as running, then fades the view to alpha 0 over 300 ms on the
        // fast-out-slow-in curve. The flag is cleared only in the end or cancel callback.
        is_hiding = true;
        ViewPropertyAnimator animator = view.animate().alpha(0.f)
                .setInterpolator(INTERPOLATOR)
                .setDuration(300L);

        animator.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {}

            @Override
            public void onAnimationEnd(Animator animator) {
                is_hiding = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                // On cancel the flag is cleared and, unless a show is already running,
                // show_toolbar is started on the same view.
                is_hiding = false;
                if (!is_showing) {
                    show_toolbar(view);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animator) {}
        });
        animator.start();
    }

    private void show_toolbar(final View view) {
        // Mirror of hide_toolbar: marks a show as running and fades the view to alpha 1 over 300
        // ms.
        is_showing = true;
        ViewPropertyAnimator animator = view.animate().alpha(1.f)
                .setInterpolator(INTERPOLATOR)
                .setDuration(300L);

        animator.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {}

            @Override
            public void onAnimationEnd(Animator animator) {
                is_showing = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                // On cancel the flag is cleared and, unless a hide is already running,
                // hide_toolbar is started on the same view.
                is_showing = false;
                if (!is_hiding) {
                    hide_toolbar(view);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animator) {}
        });
        animator.start();
    }
}
