/*
 * Lists the signed-in user's favorites. onCreate binds the views, registers for scroll events and
 * requests the list from a server using the Firebase user ID. A JSON array reply becomes
 * FavoritesData entries shown through a MyPageFavoritesRecyclerViewAdapter, after which the list
 * wrapper fades in and the spinner hides. Scrolling past the big title fades a toolbar title in
 * and scrolling back fades it out, with two flags keeping the fades from overlapping. Without a
 * signed-in user no request is made.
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

import com.zallevia.airlines.adapter.MyPageFavoritesRecyclerViewAdapter;
import com.zallevia.airlines.data.FavoritesData;
import com.google.firebase.auth.FirebaseAuth;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyPageFavoriteActivity extends AppCompatActivity implements ViewTreeObserver.OnScrollChangedListener{

    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.toolbar_border)
    View toolbar_border;
    @BindView(R.id.text_big_title)
    TextView text_big_title;
    @BindView(R.id.wrapper_my_favorite)
    LinearLayout wrapper_my_favorite;
    @BindView(R.id.recycler_favorite)
    RecyclerView recycler_favorite;
    @BindView(R.id.nested_my_favorite)
    NestedScrollView nested_my_favorite;
    @BindView(R.id.progress_my_favorite)
    ProgressBar progress_my_favorite;

    /**
     * Set in load_my_favorite, where only the signed-in user's ID is read from it.
     */
    private FirebaseAuth fb_auth;
    /**
     * Filled by the success callback and passed to the adapter as the same list.
     */
    private ArrayList<FavoritesData> list_favorites=new ArrayList<>();

    // 스크롤링
    private boolean is_showing;
    /**
     * is_showing and is_hiding mark a running fade, so onScrollChanged does not restart it.
     */
    private boolean is_hiding;
    private static final Interpolator INTERPOLATOR = new FastOutSlowInInterpolator();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_page_favorite);

        ButterKnife.bind(this);

        nested_my_favorite.getViewTreeObserver().addOnScrollChangedListener(this);

        load_my_favorite();

    }

    /**
     * Every exit gets the fade-in/slide-out transition, called right after super.finish where the
     * platform expects it.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.fade_in_back, R.anim.slide_out_left);
    }

    @Override
    public void onScrollChanged() {
        // The threshold is the big title's height. For example, at 120 px, scrolling to 130 while
        // the toolbar title is fully transparent starts the fade-in. Scrolling back to 120 or less
        // while it is fully opaque starts the fade-out. Alpha values partway through a fade match
        // neither branch.
        int top = nested_my_favorite.getScrollY();
        Log.w("지역설정",""+text_big_title.getHeight());
        if (top > text_big_title.getHeight() && toolbar_title.getAlpha()==0 && !is_showing){
            toolbar_border.setVisibility(View.VISIBLE);
            show_toolbar(toolbar_title);
        }
        else if (top <= text_big_title.getHeight() && toolbar_title.getAlpha()==1 && !is_hiding){
            toolbar_border.setVisibility(View.GONE);
            hide_toolbar(toolbar_title);
        }
    }

    /**
     * Fades to transparent over 300 ms. If cancelled with no fade-in running, it fades back in, so
     * alpha is not left between 0 and 1, where onScrollChanged would never act again.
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
     * Mirror of hide_toolbar toward full opacity. If cancelled with no fade-out running, it falls
     * back to a fade-out.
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

    private void load_my_favorite() {

        fb_auth=FirebaseAuth.getInstance();

        // Without a signed-in user only a log line is written, and the spinner and list stay as
        // the layout set them.
        if (fb_auth.getUid()==null) {
            Log.w("즐겨찾기","로그인 정보 null");
        } else {

            // Makes sure the spinner is visible while the request is pending.
            if (progress_my_favorite.getVisibility()==View.GONE) {
                progress_my_favorite.setVisibility(View.VISIBLE);
            }

            AsyncHttpClient client=new AsyncHttpClient();
            // Requests carry a fixed user agent, plus the user ID and device type as form fields.
            client.setUserAgent("android/3.6.3");
            RequestParams params=new RequestParams();
            params.add("uid", fb_auth.getCurrentUser().getUid());
            params.add("device_type", "android");
            client.post("https://service.example/_airlines/user/favorite_list.php", params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                    try {
                        // The reply must be a JSON array of objects, and each object is passed
                        // whole to FavoritesData.
                        JSONArray user_feed = new JSONArray(new String(responseBody));
                        Log.w("즐겨찾기", "json : "+user_feed);

                        for (int a=0; a<user_feed.length(); a++) {
                            JSONObject data = user_feed.getJSONObject(a);
                            list_favorites.add(new FavoritesData(data));
                        }

                        // The layout manager and adapter are attached only after every entry has
                        // parsed, so a bad reply shows no list.
                        recycler_favorite.setLayoutManager(new LinearLayoutManager(MyPageFavoriteActivity.this));
                        recycler_favorite.setAdapter(new MyPageFavoritesRecyclerViewAdapter(MyPageFavoriteActivity.this, list_favorites));
                        // Raises the wrapper's opacity to 1 over 500 ms once the list is attached.
                        wrapper_my_favorite.animate().alpha(1).setDuration(500).setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                            }
                        });

                        if (progress_my_favorite.getVisibility()==View.VISIBLE) {
                            progress_my_favorite.setVisibility(View.GONE);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.w("즐겨찾기", "에러 : " + e);
                        // A parse error is routed to onFailure, so the user sees the same toast
                        // and the spinner hides, just as for a network error.
                        onFailure(statusCode, headers, responseBody, e);
                    }

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    // Both failure paths end here, leaving no list and no spinner on screen.
                    Toast.makeText(MyPageFavoriteActivity.this, "즐겨찾기를 불러오지 못하였습니다. 잠시 후 다시 시도해주세요", Toast.LENGTH_SHORT).show();
                    progress_my_favorite.setVisibility(View.GONE);
                }
            });

        }

    }
}
