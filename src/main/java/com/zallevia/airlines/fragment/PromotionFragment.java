/*
 * Shows a scrollable list of promotion cards fetched from a remote server, with at most one native
 * ad card inserted. Loading starts in onCreateView, on swipe refresh, on a tap of the floating
 * button or when the filter sheet returns a result. Each of these calls load_contents, which
 * checks connectivity and then posts a settings request that decides whether an ad is wanted and
 * from which network; that request's success, failure and parse-error paths lead on, directly or
 * through ad callbacks, to load_promotion, which rebuilds list_promotion and sets a new
 * ContentAdapter. The is_check fields are filled by onActivityResult, sent with every load, and
 * handed back to the filter sheet when it reopens. A scroll listener fades a small toolbar title
 * in or out once the big title has scrolled past, and the is_hiding and is_showing flags keep the
 * two fades from overlapping.
 */
package com.zallevia.airlines.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.zallevia.airlines.R;
import com.zallevia.airlines.adapter.ContentAdapter;
import com.zallevia.airlines.data.Main_Contents;
import com.zallevia.airlines.data.PromotionData;
import com.zallevia.airlines.global.Define;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.auth.FirebaseAuth;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PromotionFragment extends Fragment implements ViewTreeObserver.OnScrollChangedListener{

    public static Boolean                   SLIDING_STATUS      = false;

    private SharedPreferences               pref;
    private FirebaseAuth                    fb_auth;

    private ActionBarDrawerToggle           drawer_toggle;
    private DrawerLayout                    drawer;

    /**
     * Replaced with a new client on every load_promotion call; the settings and click-log requests
     * use their own short-lived clients instead.
     */
    private AsyncHttpClient                 client;

    private BottomSheetBehavior             bottom_sheet_behavior;

    /**
     * Cards shown by the recycler, including the ad card; it is cleared before each reload and
     * again when a promotion response arrives, then handed to the adapter inside a Main_Contents.
     */
    private ArrayList<PromotionData>        list_promotion      = new ArrayList<>();
    private ArrayList<PromotionData>        list_banner         = new ArrayList<>();
    /**
     * Maps each card's a_idx to its event_url; it is never cleared, so entries from earlier
     * responses stay and a repeated a_idx overwrites its old URL.
     */
    private HashMap<String, String>         idx_url_map         = new HashMap<>();

    private AppCompatActivity activity = (AppCompatActivity) getActivity();
    /**
     * Scroll container whose view tree observer calls onScrollChanged; the listener is registered
     * at the end of onCreateView.
     */
    @BindView(R.id.nested_promotion)        NestedScrollView    nested_promotion;
    private FloatingActionButton            floating_btn;

    // 스크롤 위치에 따라 툴바 타이틀 표시/숨김
    @Override
    public void onScrollChanged() {
        // A title that is exactly at alpha 0 or 1 is at rest, so a new fade starts only from a
        // fully hidden or fully shown title, and the flags stop a second start while a fade runs.
        // For example, with a 180 px big title, scrollY 200 fades the small title in and scrollY
        // 180 fades it out.
        int scrollY = nested_promotion.getScrollY();
        Log.w("지역설정", ""+ wrapper_big_title.getHeight());

        // The border is shown before the fade-in starts and is gone as soon as the fade-out
        // starts, so it never waits for the 300 ms animation.
        if(scrollY > wrapper_big_title.getHeight()) {
            if(toolbar_title.getAlpha() == 0 && !is_showing) {
                toolbar_border.setVisibility(View.VISIBLE);
                show_toolbar(toolbar_title);
            }

        } else if(scrollY <= wrapper_big_title.getHeight()){
            if(toolbar_title.getAlpha() == 1 && !is_hiding) {
                toolbar_border.setVisibility(View.GONE);
                hide_toolbar(toolbar_title);
            }
        }
    }

    @BindView(R.id.progress_bar)            ProgressBar progress_bar;
    @BindView(R.id.swipe_refresh)           SwipeRefreshLayout  swipe_refresh;

    @BindView(R.id.wrapper_big_title)       LinearLayout    wrapper_big_title;
    @BindView(R.id.toolbar_border)          View            toolbar_border;

    @BindView(R.id.toolbar_title)           TextView        toolbar_title;
    @BindView(R.id.text_big_title)          TextView        text_big_title;

    @BindView(R.id.promotion_recycler_view) RecyclerView    promotion_recycler_view;
    @BindView(R.id.text_filter_list)        TextView        text_filter_list;

    /**
     * Set to true by the first filter result and never reset, so from then on the current
     * selections are passed back to the filter sheet.
     */
    private boolean is_filter = false;
    private boolean is_check_01 = false;
    private boolean is_check_02 = false;
    private boolean is_check_03 = false;
    private boolean is_check_04 = false;
    private boolean is_check_05 = false;
    private boolean is_check_06 = false;
    private boolean is_check_07 = false;
    /**
     * When true, load_promotion sends no filter flags and hides the filter text, even if some
     * single boxes are also checked.
     */
    private boolean is_check_all = false;
    
    // 더블클릭 방지
    private long last_click_time = 0;
    /**
     * Placement used by load_fan_native to create the Audience Network native ad.
     */
    private String PLACEMENT_ID = "YOUR_FAN_PLACEMENT_ID";
    /**
     * Shared by both toolbar title fades so fading in and fading out follow the same curve.
     */
    private static final Interpolator INTERPOLATOR = new FastOutSlowInInterpolator();
    /**
     * True from the start of a fade-out until it ends or is cancelled; onScrollChanged reads it so
     * it does not start a second fade-out.
     */
    private boolean is_hiding;
    /**
     * The fade-in counterpart of is_hiding, set by show_toolbar and read by onScrollChanged.
     */
    private boolean is_showing;

    
    /**
     * Order matters: views are bound before init and initRrefresh use them, the layout manager is
     * set before any adapter arrives, and Audience Network is initialised before load_contents can
     * ask for a FAN ad.
     */
    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.frag_pomotion, container, false);
        ButterKnife.bind(this, view);

        AudienceNetworkAds.initialize(getContext());
        setHasOptionsMenu(true);

        init();
        initRrefresh(view);
    
        if(progress_bar.getVisibility() == View.GONE) {
            progress_bar.setVisibility(View.VISIBLE);
        }

        load_contents();
        nested_promotion.getViewTreeObserver().addOnScrollChangedListener(this);

        return view;
    }

    /**
     * Fades the view to alpha 0 over 300 ms; if that fade is cancelled and no fade-in is running,
     * it starts a fade-in so the title ends in a full state instead of part-way.
     */
    private void hide_toolbar(final View view) {
        is_hiding = true;
        ViewPropertyAnimator animator = view.animate().alpha(0f)
                .setInterpolator(INTERPOLATOR).setDuration(300);
        animator.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) { }

            @Override
            public void onAnimationEnd(Animator animator) {
                is_hiding = false;
            }

            @Override
            public void onAnimationCancel(Animator cancel_animator) {
                is_hiding = false;
                if(!is_showing) {
                    show_toolbar(view);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animator) { }

        });
        animator.start();
    }

    /**
     * Fades the view to alpha 1 over 300 ms; on cancel, with no fade-out running, it starts a
     * fade-out, mirroring hide_toolbar.
     */
    private void show_toolbar(View view) {
        is_showing = true;
        ViewPropertyAnimator animator = view.animate().alpha(1f)
                .setInterpolator(INTERPOLATOR).setDuration(300);
        animator.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) { }

            @Override
            public void onAnimationEnd(Animator animator) {
                is_showing = false;
            }

            @Override
            public void onAnimationCancel(Animator cancel_animator) {
                is_showing = false;

                if(!is_hiding) {
                    hide_toolbar(view);
                }

            }

            @Override
            public void onAnimationRepeat(Animator animator) { }
        });
        animator.start();
    }

    /**
     * Returns true only when the mobile or the Wi-Fi network info reports connected; other
     * transport types are not asked, and a missing ConnectivityManager gives false.
     */
    public static boolean checkInternetState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if(manager != null) {
            NetworkInfo info_mobile = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo info_wifi   = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            if ((info_mobile != null && info_mobile.isConnected()) || (info_wifi != null && info_wifi.isConnected())) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Common entry point for every load, so all triggers go through the same connectivity check
     * before any request.
     */
    private void load_contents() {

        check_internet_status();
    }

    /**
     * Offline, it stops the refresh spinner and the progress bar, redraws the current list and
     * shows a dialog whose button only closes it; no retry is scheduled. Online, it posts the
     * settings request whose answer decides the ad before promotions are loaded.
     */
    private void check_internet_status() {

        // 인터넷 체크
        boolean is_possible = checkInternetState(getActivity());

        if(!is_possible) {

            if (swipe_refresh != null) {
                swipe_refresh.setRefreshing(false);
            }
            progress_bar.setVisibility(View.GONE);
            if (promotion_recycler_view.getAdapter() != null) {
                promotion_recycler_view.getAdapter().notifyDataSetChanged();
            }

            new AlertDialog.Builder(getActivity())
                    .setTitle("고고쓩")
                    .setMessage("네트워크를 찾을 수 없습니다.\n인터넷 연결상태를 확인해 주세요")
                    .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).show();

        } else {
            Log.w("프로모션", "로드 시작");
            new AsyncHttpClient().post("http://promo.example/_airlines/settings_android.php",
                    new AsyncHttpResponseHandler() {

                        @Override
                        public void onSuccess(int status_code, cz.msebera.android.httpclient.Header[] headers, byte[] response_body) {
                            // A response that arrives after the fragment's view is gone is
                            // dropped, since everything below touches bound views.
                            if (getView() == null) {
                                return;
                            }
                            try {
                                JSONObject object = new JSONObject(new String(response_body));
                                // Index in the promotion array in front of which the ad card is
                                // placed.
                                final int ad_pos = Integer.parseInt(object.getString("ad_pos"));

                                // Any value other than Y, in any case, sets the global popup flag
                                // to N.
                                if (object.getString("is_admob_popup").equalsIgnoreCase("Y")) {
                                    Define.IS_ADMOB_POPUP = "Y";
                                }else {
                                    Define.IS_ADMOB_POPUP = "N";
                                }

                                // With ads on, ad_type FAN goes straight to Audience Network; any
                                // other type uses AdMob with the server's unit_id, or the built-in
                                // unit when that field is empty.
                                if(object.getString("is_ad").equalsIgnoreCase("Y")) {
                                    String admob_unit = object.getString("unit_id");

                                    if(TextUtils.isEmpty(admob_unit)) {
                                        admob_unit = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
                                    }

                                    if(object.getString("ad_type").equalsIgnoreCase("FAN")) {
                                        load_fan_native(ad_pos);
                                    } else {
                                        // Either an app-install or a content ad is accepted; the
                                        // loaded ad object is passed into the promotion load, and
                                        // its headline is kept globally for click logging.
                                        AdLoader adLoader = new AdLoader.Builder(getContext(), admob_unit)
                                                .forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                                                    @Override
                                                    public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                                                        Log.w("광고", "애드몹 인스톨 ad");
                                                        load_promotion(ad, ad_pos);
                                                        Define.ADMOB_NATIVE_TITLE = ad.getHeadline().toString();
                                                    }
                                                }).forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                                                    @Override
                                                    public void onContentAdLoaded(NativeContentAd ad) {
                                                        Log.w("광고", "애드몹 기본 ad");
                                                        load_promotion(ad, ad_pos);
                                                        Define.ADMOB_NATIVE_TITLE = ad.getHeadline().toString();
                                                    }
                                                }).withAdListener(new AdListener() {
                                                    @Override
                                                    public void onAdFailedToLoad(int error_code) {
                                                        Log.w("광고", "애드몹 Load failed");
                                                        // An AdMob failure falls back to Audience Network,
                                                        // which itself falls back to loading promotions
                                                        // without an ad.
                                                        load_fan_native(ad_pos);
                                                    }

                                                    @Override
                                                    public void onAdLoaded() {
                                                        Log.w("광고", "애드몹 Load Success");
                                                    }

                                                    @Override
                                                    public void onAdClicked() {
                                                        super.onAdClicked();
                                                        Log.w("광고", "애드몹 클릭");

                                                        AsyncHttpClient client = new AsyncHttpClient();
                                                        client.setUserAgent("android/3.6.3");

                                                        RequestParams params = new RequestParams();

                                                        params.add("device_type", "android");
                                                        params.add("click_type", "애드몹 네이티브");
                                                        params.add("ad_title", Define.ADMOB_NATIVE_TITLE);

                                                        client.post("http://promo.example/_airlines/log/admob_update.php", params, new AsyncHttpResponseHandler() {
                                                            @Override
                                                            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                                                                Log.w("광고", "애드몹 Log Success");
                                                            }

                                                            @Override
                                                            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                                                                Log.w("광고", "애드몹 Log Failed");
                                                            }
                                                        });
                                                    }

                                                }).withNativeAdOptions(new NativeAdOptions.Builder().build()).build();

                                        adLoader.loadAd(new AdRequest.Builder().build());
                                    }

                                } else {
                                    // An empty string with position 0 is the no-ad signal that
                                    // load_promotion checks.
                                    load_promotion("", 0);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A settings response that can't be parsed still shows promotions,
                                // only without an ad.
                                load_promotion("", 0);
                            }
                        }

                        @Override
                        public void onFailure(int status_code, Header[] headers, byte[] response_body, Throwable error) {
                            // A failed settings request also loads promotions without an ad, so
                            // the list still appears.
                            load_promotion("", 0);
                        }
                    });
        }

    }

    /**
     * Loads one Audience Network native ad. An error loads promotions without an ad; a load passes
     * the ad on only when the callback refers to this same NativeAd. A click posts to the same log
     * endpoint as AdMob, sending the advertiser name as the title.
     */
    private void load_fan_native(final int ad_pos) {
        final NativeAd fan_ad = new NativeAd(getContext(), PLACEMENT_ID);
        fan_ad.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.w("광고", "페이스북 로드 실패");
                load_promotion("", 0);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.w("광고", "페이스북 로드 성공");

                if (fan_ad != null && fan_ad == ad) {
                    load_promotion(ad, ad_pos);
                } else {
                    load_promotion("", 0);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.w("광고", "페이스북 Ad 클릭");

                AsyncHttpClient client = new AsyncHttpClient();
                client.setUserAgent("android/3.6.3");

                RequestParams params = new RequestParams();

                params.add("device_type", "android");
                params.add("click_type", "페이스북 네이티브");
                params.add("ad_title", fan_ad.getAdvertiserName());

                client.post("http://promo.example/_airlines/log/admob_update.php", params, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int i, Header[] headers, byte[] bytes) {
                        Log.w("광고", "페이스북 Log Success");
                    }

                    @Override
                    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                        Log.w("광고", "페이스북 Log Failed");
                    }
                });
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        fan_ad.loadAd();
    }



    /**
     * Posts the filter flags and, when signed in, the user id, then fills list_promotion from the
     * JSON array it gets back. The ad argument is either the empty string, meaning no ad card, or
     * a loaded native ad object that is stored in the ad card.
     */
    private void load_promotion(Object ad, final int ad_pos) {
        fb_auth = FirebaseAuth.getInstance();
        client = new AsyncHttpClient();
        client.setUserAgent("android/3.6.3");

        RequestParams params = new RequestParams();

        params.add("device_type", "android");

        // Each checked box adds its own filter_NN=Y parameter and a hash-tag label. For example,
        // with boxes 01 and 03 checked the server gets is_filter, filter_01 and filter_03, and the
        // text shows two labels.
        if(is_filter && !is_check_all) {
            Log.w("필터", "필터 적용");
            params.put("is_filter", "Y");
            String filter_text = "";

            if(is_check_01) {
                params.put("filter_01", "Y");
                filter_text += "#일본 ";
            }
            if(is_check_02) {
                params.put("filter_02", "Y");
                filter_text += "#동남아 ";
            }
            if(is_check_03) {
                params.put("filter_03", "Y");
                filter_text += "#대양주 ";
            }
            if(is_check_04) {
                params.put("filter_04", "Y");
                filter_text += "#중화권 ";
            }
            if(is_check_05) {
                params.put("filter_05", "Y");
                filter_text += "#국내선 ";
            }
            if(is_check_06) {
                params.put("filter_06", "Y");
                filter_text += "#유럽/미주 ";
            }
            if(is_check_07) {
                params.put("filter_07", "Y");
                filter_text += "#특가 캘린더 ";
            }

            // Wraps only the hash marks in a grey font tag, so the label words keep the view's own
            // color.
            Spanned text_span = Html.fromHtml(filter_text.replace("#", "<font color='#C1C1C1'>#</font>"));

            text_filter_list.setText(text_span);
            text_filter_list.setVisibility(View.VISIBLE);

        } else {
            Log.w("필터", "필터 없음");
            text_filter_list.setVisibility(View.GONE);
        }

        // The uid is sent only when a user is signed in; anonymous loads send only the device type
        // and the filters.
        if (fb_auth.getUid() != null) {
            params.add("uid", fb_auth.getCurrentUser().getUid());
        }

        client.setUserAgent("android/3.6.3");

        // 프로모션 로드
        client.post("https://promo.example/_airlines/list_content_v3.php", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int status_code, cz.msebera.android.httpclient.Header[] headers, byte[] response_body) {
                if (getView() == null) {
                    return;
                }
                try {
                    // The body must be a JSON array whose objects all carry every key read below;
                    // a missing key throws JSONException, which skips the adapter update.
                    JSONArray array = new JSONArray(new String(response_body));
                    // A second refresh may have answered first; only this answer's cards stay.
                    list_promotion.clear();

                    for (int i = 0; i < array.length(); i ++) {
                        JSONObject object = array.getJSONObject(i);

                        final String is_calendar = object.getString("is_calendar");
                        final String is_favorite = object.getString("is_favorite");
                        final String subject     = object.getString("subject");
                        final String event_url   = object.getString("event_url");
                        final String airlines    = object.getString("airlines");
                        final String airlines_orig    = object.getString("airlines_orig");

                        final String period      = object.getString("period");
                        final String thumbnail   = object.getString("thumbnail");
                        final String event_type  = object.getString("event_type");
                        final String a_idx       = object.getString("a_idx");
                        final String view_cnt    = object.getString("view_cnt");
                        final String text_content    = object.getString("text_content");

                        final String is_blank = object.getString("is_blank");
                        final String w = object.getString("w");
                        final String h = object.getString("h");

                        Log.w("프로모션", ""+object);

                        // The ad card goes in just before the element at ad_pos: with ad_pos 2 the
                        // order is p0, p1, ad, p2 and so on. A position that is negative or not
                        // below the array length adds no ad card.
                        if(ad != "") {
                            if(i == ad_pos) { // 위치가 같은경우 -> 광고 삽입
                                // The ad card has empty text fields and the CARD_AD type, and it
                                // carries the ad object in its last argument for the adapter.
                                list_promotion.add(new PromotionData("","","","","","","","","","","","","","","",Define.CARD_AD, ad));
                            }
                        }

                        list_promotion.add( new PromotionData(is_calendar, is_favorite, subject, event_url, airlines, airlines_orig, period, thumbnail, event_type, a_idx, view_cnt, text_content, is_blank, w, h, Define.CARD_PROMOTION, ""));
                        idx_url_map.put(a_idx, event_url);

                    }

                    // Hide progress bar;
                    if(progress_bar.getVisibility()  == View.VISIBLE) {
                        progress_bar.setVisibility(View.GONE);
                    }

                    // Refresh and filter results first fade the list to 0, so this brings it back
                    // over 500 ms; the refresh spinner stops only once that fade ends.
                    promotion_recycler_view.animate().alpha(1.0f).setDuration(500).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd (Animator animator) {
                            super.onAnimationEnd(animator);

                            if(swipe_refresh != null) {
                                swipe_refresh.setRefreshing(false);
                            }

                        }});

                    // A new adapter is built on each response, and the whole list goes into it as
                    // one Main_Contents entry of type CONTENT_PROMOTION.
                    ContentAdapter adapter = new ContentAdapter(getActivity());
                    // 리스트
                    adapter.add_content(new Main_Contents(list_promotion, Define.CONTENT_PROMOTION));

                    promotion_recycler_view.setAdapter(adapter);

                } catch (JSONException e) {
                    // On a parse error the spinners stop, but the recycler keeps its previous
                    // adapter.
                    e.printStackTrace();
                    progress_bar.setVisibility(View.GONE);
                    swipe_refresh.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(int status_code, cz.msebera.android.httpclient.Header[] headers, byte[] response_body, Throwable error) {
                if (getView() == null) {
                    return;
                }
                // Only the refresh spinner is stopped here; the list is not faded back in.
                swipe_refresh.setRefreshing(false);
            }
        });

    }

    /**
     * Wires the floating button to the same reload as swipe refresh, but without fading the list
     * or showing the refresh spinner.
     */
    private void initRrefresh(View view) {

        floating_btn = view.findViewById(R.id.promotion_fab);
        floating_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops any fling before the list data is cleared and reloaded.
                promotion_recycler_view.stopScroll();

                if(list_promotion == null) {
                    load_contents();
                } else {
                    list_promotion.clear();
                    list_banner.clear();
                    load_contents();
                }
            }
        });

    }

    /**
     * Picks the layout once, when the view is created: one column in portrait, a two-column
     * vertical staggered grid otherwise. It also sets the refresh spinner's color and its reload
     * handler.
     */
    private void init() {

        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            promotion_recycler_view.setLayoutManager(layoutManager);
        } else {
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            promotion_recycler_view.setLayoutManager(staggeredGridLayoutManager);
        }

        pref = getContext().getSharedPreferences("pref", Context.MODE_PRIVATE);

        swipe_refresh.setColorSchemeColors(getResources().getColor(R.color.button_off));
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                promotion_recycler_view.stopScroll();
                // Fades the list out over 200 ms; setListener(null) drops the fade-in listener
                // that the view's animator still holds, so the end of this fade-out does not stop
                // the spinner early.
                promotion_recycler_view.animate().alpha(0.0f).setDuration(200).setListener(null);

                if(list_promotion == null) {
                    load_contents();
                } else {
                    list_promotion.clear();
                    list_banner.clear();
                    load_contents();
                }
            }
        });
    }

    /**
     * Result from the filter sheet, which was given this fragment as its target. Every missing
     * extra reads as false, and a result of any kind marks the filter as applied before the list
     * is reloaded with the spinner showing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == Define.REQUEST_PROMOTION_FILTER) {
            is_filter = true;
            is_check_all = data.getBooleanExtra("is_check_all", false);
            is_check_01  = data.getBooleanExtra("is_check_01", false);
            is_check_02  = data.getBooleanExtra("is_check_02", false);
            is_check_03  = data.getBooleanExtra("is_check_03", false);
            is_check_04  = data.getBooleanExtra("is_check_04", false);
            is_check_05  = data.getBooleanExtra("is_check_05", false);
            is_check_06  = data.getBooleanExtra("is_check_06", false);
            is_check_07  = data.getBooleanExtra("is_check_07", false);

            Log.w("필터", "all : " + is_check_all);
            Log.w("필터", "01 : " + is_check_01);
            Log.w("필터", "02 : " + is_check_02);
            Log.w("필터", "03 : " + is_check_03);
            Log.w("필터", "04 : " + is_check_04);
            Log.w("필터", "05 : " + is_check_05);
            Log.w("필터", "06 : " + is_check_06);
            Log.w("필터", "07 : " + is_check_07);

            // The spinner is turned on here because this reload does not come from a swipe, and
            // the list fades out the same way as in onRefresh.
            swipe_refresh.setRefreshing(true);
            promotion_recycler_view.animate().alpha(0.0f).setDuration(200).setListener(null);

            if(list_promotion == null) {
                load_contents();
            } else {
                list_promotion.clear();
                list_banner.clear();
                load_contents();
            }

        }
    }
    
    
    /**
     * Opens the filter sheet at most once per second: taps at 5000 ms and 5600 ms of uptime open
     * it once, and a tap at 6100 ms opens it again.
     */
    @OnClick({R.id.btn_filter})
    public void onViewClicked(View view) {

        switch(view.getId()) {
            case R.id.btn_filter:
                if (SystemClock.elapsedRealtime() - last_click_time < 1000) return;
                last_click_time = SystemClock.elapsedRealtime();

                BottomSheetFilter fragment = BottomSheetFilter.getInstance();

                // The target fragment and request code make the sheet's result arrive in
                // onActivityResult.
                fragment.setTargetFragment(PromotionFragment.this, Define.REQUEST_PROMOTION_FILTER);

                // Before any filter has been applied, no arguments are set and the sheet opens
                // with its own defaults.
                if(is_filter) {
                    Log.w("필터", "필터 값 전달");

                    Bundle bundle = new Bundle();
                    bundle.putBoolean("is_filter", is_filter);
                    bundle.putBoolean("is_check_all", is_check_all);
                    bundle.putBoolean("is_check_01", is_check_01);
                    bundle.putBoolean("is_check_02", is_check_02);
                    bundle.putBoolean("is_check_03", is_check_03);
                    bundle.putBoolean("is_check_04", is_check_04);
                    bundle.putBoolean("is_check_05", is_check_05);
                    bundle.putBoolean("is_check_06", is_check_06);
                    bundle.putBoolean("is_check_07", is_check_07);

                    fragment.setArguments(bundle);
                }

                fragment.show(getFragmentManager(), "bottom_filter");
                break;
        }
    }

}
