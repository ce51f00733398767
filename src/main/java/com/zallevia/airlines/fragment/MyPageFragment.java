/*
 * Builds the logged-in user's "my page" from two server lists, favourites and ticket history, each
 * capped at five rows, with a "more" button when the server returns more. load_my_page is the
 * entry point: it fades the content out, and after 200 ms it calls load_favorites. That method
 * reads the FirebaseAuth instance into fb_auth and posts the user's uid. Every outcome of the
 * favourites request then calls load_ticket_history, which reuses fb_auth and finally fades the
 * content back in and hides the spinner. Views come from the ButterKnife binding, and response
 * callbacks return early once the view is gone. Tab buttons forward to the host activity through
 * OnTabTriggerListener.
 */
package com.zallevia.airlines.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zallevia.airlines.MyPageFavoriteActivity;
import com.zallevia.airlines.MyPageTicketHistoryActivity;
import com.zallevia.airlines.R;
import com.zallevia.airlines.adapter.MyPageFavoritesRecyclerViewAdapter;
import com.zallevia.airlines.adapter.MyPageTicketHistoryV2RecyclerViewAdapter;
import com.zallevia.airlines.data.FavoritesData;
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

public class MyPageFragment extends Fragment {
    /**
     * A single shared easing curve, used for the scroll-to-top animation in load_my_page.
     */
    private static final Interpolator INTERPOLATOR = new FastOutSlowInInterpolator();
    Unbinder unbinder;
    /**
     * Holds the host activity only when it implements the interface; otherwise it stays null.
     */
    private OnTabTriggerListener tab_trigger_listener;
    /**
     * Assigned in load_favorites; load_ticket_history reads it, so it must run after
     * load_favorites.
     */
    private FirebaseAuth fb_auth;
    /**
     * Both lists are reused across reloads and handed straight to the adapters; each load adds at
     * most five entries.
     */
    private ArrayList<FavoritesData> list_favorites = new ArrayList<>();
    private ArrayList<TicketHistoryData> list_ticket_history = new ArrayList<>();
    /**
     * Shared by both "more" buttons, so a click on either one blocks the other for a second as
     * well.
     */
    private long last_click_time = 0;

    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.toolbar_border)
    View toolbar_border;
    @BindView(R.id.recyclder_favorites)
    RecyclerView recyclder_favorites;
    @BindView(R.id.nested_my_page)
    NestedScrollView nested_my_page;
    @BindView(R.id.recycler_ticket_history)
    RecyclerView recycler_ticket_history;
    @BindView(R.id.btn_ticket_more)
    Button btn_ticket_more;
    @BindView(R.id.btn_favorite_more)
    Button btn_favorite_more;
    @BindView(R.id.wrapper_my_page)
    LinearLayout wrapper_my_page;
    @BindView(R.id.progress_my_page)
    ProgressBar progress_my_page;
    @BindView(R.id.wrapper_no_favorites)
    LinearLayout wrapper_no_favorites;
    @BindView(R.id.wrapper_no_ticket)
    LinearLayout wrapper_no_ticket;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_my_page, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Callers must call this only after onCreateView, because it touches bound views right away.
     */
    public void load_my_page() {
        Log.w("마이페이지", "로드 시작");

        // The list is cleared and the page scrolled to the top only when favourites from an
        // earlier load are present; the ticket list is cleared separately inside
        // load_ticket_history.
        if (list_favorites.size() > 0) {
            list_favorites.clear();
            // Posting defers the scroll until pending layout has run; with one value,
            // ObjectAnimator reads the current scrollY as the start and animates down to 0.
            nested_my_page.post(new Runnable() {
                @Override
                public void run() {
                    ObjectAnimator animator = ObjectAnimator.ofInt(nested_my_page, "scrollY", 0);
                    animator.setInterpolator(INTERPOLATOR);
                    animator.setDuration(200).start();
                }
            });
        }
        // Fades the content out over 200 ms; the delayed runnable below uses the same 200 ms, so
        // reloading begins once the fade has finished.
        wrapper_my_page.animate().alpha(0).setDuration(200).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delay can outlive the view, for example after navigating away; without this
                // check load_favorites would touch unbound, null views.
                if (getView() != null) {
                    load_favorites();
                }
            }
        }, 200);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The listener comes from the activity rather than the Context argument, and only when
        // that activity implements OnTabTriggerListener.
        if (getActivity() != null) {
            if (getActivity() instanceof OnTabTriggerListener) {
                tab_trigger_listener = (OnTabTriggerListener) getActivity();
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped on detach so the fragment keeps no reference to an activity it has left.
        tab_trigger_listener = null;
    }

    /**
     * Hosts implement this to switch tabs; onViewClicked passes 0 for promotion and 1 for ticket.
     */
    public interface OnTabTriggerListener {
        void onTabTrigger(int position);
    }

    private void load_ticket_history() {
        if (list_ticket_history.size() > 0) {
            list_ticket_history.clear();
        }
        Log.w("마이페이지", "load_ticket_history");
        // The request is skipped when no user is signed in, and the page is then left as
        // load_favorites set it.
        if (fb_auth.getUid() != null) {
            AsyncHttpClient client = new AsyncHttpClient();
            client.setUserAgent("android/3.6.3");
            RequestParams params = new RequestParams();
            params.add("uid", fb_auth.getCurrentUser().getUid());
            params.add("device_type", "android");
            params.add("ref", "mypage");

            client.post("https://airline-api.example/_airlines/user/ticket_search_list.php", params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    // A late response after onDestroyView would find the bound views null, so it
                    // is ignored.
                    if (getView() == null) {
                        return;
                    }
                    Log.w("마이페이지", "ticket_result" + new String(responseBody));
                    try {
                        // The body must be a JSON array; any other text throws JSONException and
                        // takes the catch branch below.
                        final JSONArray jsonArray = new JSONArray(new String(responseBody));
                        if (jsonArray.length() > 0) {
                            recycler_ticket_history.setVisibility(View.VISIBLE);
                            wrapper_no_ticket.setVisibility(View.GONE);

                            // All entries are walked but only indexes 0 to 4 are kept: with 8
                            // entries, 5 rows are shown and the button appears because 8 > 5; with
                            // exactly 5, no button appears.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                if (i < 5) {
                                    JSONObject obj = jsonArray.getJSONObject(i);
                                    list_ticket_history.add(new TicketHistoryData(obj));
                                }
                            }


                            // Without an activity the list is still filled but no adapter is
                            // attached; the content is still faded in below.
                            if (getActivity() != null) {
                                recycler_ticket_history.setLayoutManager(new LinearLayoutManager(getActivity()));
                                recycler_ticket_history.setAdapter(new MyPageTicketHistoryV2RecyclerViewAdapter(getContext(), list_ticket_history));
                                // The ticket "more" button appears only once the fade-in has ended
                                // and only when the server sent more than five entries.
                                wrapper_my_page.animate().alpha(1).setDuration(500).setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        if (jsonArray.length() > 5) {
                                            btn_ticket_more.setVisibility(View.VISIBLE);
                                        }
                                    }
                                });
                            } else {
                                Log.w("항공권", "액티비티 null");
                            }
                            wrapper_my_page.animate().alpha(1).setDuration(500);
                            if (progress_my_page.getVisibility() == View.VISIBLE) {
                                progress_my_page.setVisibility(View.GONE);
                            }
                        } else {
                            // An empty array shows the no-ticket placeholder in place of the list.
                            wrapper_no_ticket.setVisibility(View.VISIBLE);
                            recycler_ticket_history.setVisibility(View.GONE);
                            wrapper_my_page.animate().alpha(1).setDuration(500);
                            if (progress_my_page.getVisibility() == View.VISIBLE) {
                                progress_my_page.setVisibility(View.GONE);
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.w("항공권", "에러 : " + e);
                        wrapper_my_page.animate().alpha(1).setDuration(500);
                        wrapper_no_ticket.setVisibility(View.VISIBLE);
                        if (progress_my_page.getVisibility() == View.VISIBLE) {
                            progress_my_page.setVisibility(View.GONE);
                        }
                    }
                }

                // A network failure fades the content back in and hides the spinner but leaves the
                // list and placeholder visibility as they were.
                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    if (getView() == null) {
                        return;
                    }
                    wrapper_my_page.animate().alpha(1).setDuration(500);
                    if (progress_my_page.getVisibility() == View.VISIBLE) {
                        progress_my_page.setVisibility(View.GONE);
                    }
                }
            });

        }
    }

    private void load_favorites() {
        // fb_auth is taken here, not in onCreate, so load_ticket_history always sees the instance
        // set by the latest reload.
        fb_auth = FirebaseAuth.getInstance();
        if (fb_auth.getUid() != null) {
            Log.w("마이페이지", "load_favorite");
            // Hides the "more" buttons left from a previous load and shows the spinner; the
            // ticket-history callbacks hide it again.
            if (btn_favorite_more.getVisibility() == View.VISIBLE) {
                btn_favorite_more.setVisibility(View.GONE);
            }
            if (btn_ticket_more.getVisibility() == View.VISIBLE) {
                btn_ticket_more.setVisibility(View.GONE);
            }
            if (progress_my_page.getVisibility() == View.GONE) {
                progress_my_page.setVisibility(View.VISIBLE);
            }

            AsyncHttpClient client = new AsyncHttpClient();
            client.setUserAgent("android/3.6.3");
            RequestParams params = new RequestParams();
            params.add("uid", fb_auth.getCurrentUser().getUid());
            params.add("device_type", "android");
            params.add("ref", "mypage");

            Log.w("마이페이지", "" + fb_auth.getCurrentUser().getUid());

            client.post("https://airline-api.example/_airlines/user/favorite_list.php", params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    if (getView() == null) {
                        return;
                    }
                    try {
                        // Same parsing as the ticket list: a JSON array in which only the first
                        // five entries become rows.
                        JSONArray json = new JSONArray(new String(responseBody));
                        Log.w("마이페이지", "json : " + json);
                        if (json.length() > 0) {
                            wrapper_no_favorites.setVisibility(View.GONE);
                            recyclder_favorites.setVisibility(View.VISIBLE);
                            for (int index = 0; index < json.length(); index++) {
                                if (index < 5) {
                                    JSONObject obj = json.getJSONObject(index);
                                    list_favorites.add(new FavoritesData(obj));
                                }
                            }
                            if (getActivity() != null) {
                                recyclder_favorites.setLayoutManager(new LinearLayoutManager(getActivity()));
                                recyclder_favorites.setAdapter(new MyPageFavoritesRecyclerViewAdapter(getContext(), list_favorites));

                                // Unlike the ticket button, the favourites button appears at once
                                // without waiting for a fade: with 7 entries, 5 rows are shown and
                                // the button is visible.
                                if (json.length() > 5) {
                                    btn_favorite_more.setVisibility(View.VISIBLE);
                                }
                            } else {
                                Log.w("마이페이지", "액티비티 null");
                            }
                        } else {
                            wrapper_no_favorites.setVisibility(View.VISIBLE);
                            recyclder_favorites.setVisibility(View.GONE);
                        }

                        // Requests are chained, not parallel: the ticket-history request starts
                        // only after the favourites response is handled, so the content stays
                        // faded out until the second response.
                        load_ticket_history();

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.w("마이페이지", "에러 : " + e);
                        wrapper_no_favorites.setVisibility(View.VISIBLE);
                        load_ticket_history();
                    }
                }

                // On failure the favourites section shows its placeholder and the chain continues
                // to ticket history.
                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    if (getView() == null) {
                        return;
                    }
                    wrapper_no_favorites.setVisibility(View.VISIBLE);
                    load_ticket_history();
                }
            });
        } else {
            Log.w("마이페이지", "로그인 정보 null");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.w("마이페이지", "resume");
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        Log.w("마이페이지", "resume");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.w("마이페이지", "pause");
    }

    /**
     * After unbind the bound fields are null; the getView() checks in the delayed runnable and in
     * the response callbacks keep later work from touching them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Registered by the binding class for four buttons; the two "goto" buttons have no field of
     * their own here.
     */
    @OnClick({R.id.btn_goto_promotion, R.id.btn_goto_ticket, R.id.btn_ticket_more, R.id.btn_favorite_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_favorite_more: {
                // Ignores a click within 1000 ms of the last accepted one: a click at 5000 ms
                // followed by another at 5600 ms drops the second, since 600 < 1000.
                if (SystemClock.elapsedRealtime() - last_click_time < 1000) {
                    return;
                }
                last_click_time = SystemClock.elapsedRealtime();
                // Opens the full list only while the button is visible, meaning the last load
                // returned more than five entries.
                if (btn_favorite_more.getVisibility()==View.VISIBLE) {
                    startActivity(new Intent(getActivity(), MyPageFavoriteActivity.class));
                    getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.fade_out_back);
                }
            }
            break;
            case R.id.btn_ticket_more: {
                if (SystemClock.elapsedRealtime() - last_click_time < 1000) {
                    return;
                }
                last_click_time = SystemClock.elapsedRealtime();
                if (btn_ticket_more.getVisibility()==View.VISIBLE) {
                    startActivity(new Intent(getActivity(), MyPageTicketHistoryActivity.class));
                    getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.fade_out_back);
                }
            }
            break;
            case R.id.btn_goto_promotion:
                // Asks the host activity to switch to tab 0; the host must implement
                // OnTabTriggerListener.
                tab_trigger_listener.onTabTrigger(0);
                break;
            case R.id.btn_goto_ticket:
                tab_trigger_listener.onTabTrigger(1);
                break;
        }
    }
}
