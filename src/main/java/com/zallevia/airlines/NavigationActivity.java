/*
 * Hosts the main screen: a four-page view pager driven by a bottom navigation bar, plus Firebase
 * anonymous sign-in, AdMob initialization and FCM token registration, all started from onCreate.
 * Selecting tab 1 or 2, or returning with a matching request code in onActivityResult, fetches the
 * fragment at that position through the adapter and asks it to reload. The back key opens an exit
 * popup instead of closing the activity. MyPageFragment can switch tabs through onTabTrigger.
 */
package com.zallevia.airlines;

import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationViewPager;
import com.zallevia.airlines.fragment.MyPageFragment;
import com.zallevia.airlines.fragment.PopupAdmobFragment;
import com.zallevia.airlines.fragment.PopupFragment;
import com.zallevia.airlines.fragment.PromotionFragment;
import com.zallevia.airlines.fragment.SettingsFragment;
import com.zallevia.airlines.fragment.TicketFragment;
import com.zallevia.airlines.global.Define;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

public class NavigationActivity extends AppCompatActivity implements MyPageFragment.OnTabTriggerListener {

    @BindView(R.id.view_pager)
    AHBottomNavigationViewPager view_pager;

    @BindView(R.id.bottom_navigation)
    AHBottomNavigation bottom_navigation;

    private String sender_id = "YOUR_SENDER_ID";
    private FirebaseAuth firebase_auth;

    private Menu menu;
    private FragmentManager frag_manager;

    private Fragment fragment;
    private PromotionFragment promotion_frag;
    /**
     * Holds the four fragments in tab order. Positions 1 and 2 are cast to TicketFragment and
     * MyPageFragment elsewhere, so the addFrag order must stay in step with those casts.
     */
    private ViewpagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);

        ButterKnife.bind(this);
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
        // Anonymous sign-in is asynchronous, so the fragments created below may run before a user
        // exists.
        init_auth();

        init_toolbar();

        // fcm 초기화
        init_fcm();

        // Items are added in the same order as the fragments below, because a selected tab
        // position is passed straight to the pager as a page index.
        AHBottomNavigationItem item_01 = new AHBottomNavigationItem("특가정보", R.drawable.ic_menu_01, R.color.aqua_off);
        AHBottomNavigationItem item_02 = new AHBottomNavigationItem("항공권", R.drawable.ic_menu_03, R.color.aqua_off);
        AHBottomNavigationItem item_03 = new AHBottomNavigationItem("즐겨찾기", R.drawable.ic_heart, R.color.aqua_off);
        AHBottomNavigationItem item_04 = new AHBottomNavigationItem("더보기", R.drawable.ic_menu_04, R.color.aqua_off);
        bottom_navigation.addItem(item_01);
        bottom_navigation.addItem(item_02);
        bottom_navigation.addItem(item_03);
        bottom_navigation.addItem(item_04);

        adapter = new ViewpagerAdapter(getSupportFragmentManager());
        adapter.addFrag(new PromotionFragment(), "특가정보");
        adapter.addFrag(new TicketFragment(), "항공권");
        adapter.addFrag(new MyPageFragment(), "즐겨찾기");
        adapter.addFrag(new SettingsFragment(), "더보기");

        // A limit of 4 with four pages keeps every page's fragment attached when it is off-screen.
        view_pager.setOffscreenPageLimit(4);

        view_pager.setAdapter(adapter);
        bottom_navigation.setDefaultBackgroundColor(Color.parseColor("#ffffff"));
        bottom_navigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);
        bottom_navigation.setBehaviorTranslationEnabled(false);
        bottom_navigation.setAccentColor(Color.parseColor("#2E9BE5"));
        bottom_navigation.setInactiveColor(ContextCompat.getColor(this, R.color.dark_gray));
        bottom_navigation.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(int position, boolean wasSelected) {

                // Passing false switches pages without the smooth-scroll animation.
                view_pager.setCurrentItem(position, false);

                // Tab 1 posts a logging request with a 5000 ms timeout whose outcome is ignored,
                // then refreshes the ticket fragment without waiting for the request.
                if(position == 1) {
                    Log.w("bottom 탭", "클릭");
                    AsyncHttpClient client = new AsyncHttpClient();
                    client.setTimeout(5000);

                    RequestParams params = new RequestParams();
                    params.put("device_type", "android");
                    client.post("http://app-server.example/_airlines/log/tab_update.php", params, new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                        }
                    });
                    // instantiateItem returns the fragment the fragment manager already holds for
                    // this position, or creates one through getItem; the cast depends on the
                    // adapter order.
                    TicketFragment fragment = (TicketFragment) adapter.instantiateItem(view_pager, position);
                    fragment.check_ticket_history();
                }
                else if(position == 2) {
                    MyPageFragment fragment = (MyPageFragment) adapter.instantiateItem(view_pager, position);
                    fragment.load_my_page();
                }
                // Returning true lets the bar accept the selection.
                return true;
            }
        });

        Log.w("마이페이지", "navi 초기화");
    }

    private void init_auth() {
        firebase_auth = FirebaseAuth.getInstance();
        firebase_auth.signInAnonymously()
                .addOnCompleteListener(NavigationActivity.this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            firebase_auth.getCurrentUser();
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.w("네비게이션", "requset : " + requestCode + ", result : " + resultCode);
        // A returning screen with RESULT_OK refreshes the ticket fragment at position 1 or the
        // MyPage fragment at position 2, depending on which request code it carries.
        if(requestCode == Define.REQUEST_TICKET_RESULT_V1) {
            if(resultCode == RESULT_OK) {
                TicketFragment fragment = (TicketFragment) adapter.instantiateItem(view_pager, 1);
                fragment.check_ticket_history();
            }
        }
        else if(requestCode == Define.REQUEST_TICKET_RESULT_V2) {
            if(resultCode == RESULT_OK) {
                MyPageFragment fragment = (MyPageFragment) adapter.instantiateItem(view_pager, 2);
                fragment.load_my_page();
            }
        }
        else {
            // Other request codes read the launch count and popup flags from the "pref"
            // preferences. For example, a count of 6 with the first flag unset matches the first
            // branch, and a count of 51 with the first flag set and the second unset matches the
            // inner branch.
            SharedPreferences prefs = getSharedPreferences("pref", MODE_PRIVATE);
            int execution_cnt = prefs.getInt("ud_execution_cnt", 0);
            Log.w("팝업", "ud_is_modal_first : " + prefs.getBoolean("ud_is_modal_first", false));
            Log.w("팝업", "ud_is_modal_second : " + prefs.getBoolean("ud_is_modal_second", false));
            Log.w("팝업", "ud_is_modal : " + prefs.getBoolean("ud_is_modal", false));
            if(!prefs.getBoolean("ud_is_modal_first", false) && execution_cnt > 5) {
                // 한번도 출력한 적이 없을 경우
            }
            else {
                if(!prefs.getBoolean("ud_is_modal_second", false) && execution_cnt > 50) {
                    // 이미 한번 보여준 적이 있을 경우
                }
            }
        }
    }

    /**
     * Posts the FCM token to the server. A reply of "true" means it was registered, "duplication"
     * (any letter case) means the server already had it, and anything else is logged as an error.
     * Network failures are ignored.
     */
    private void register_fcm_id(String token) {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();

        params.add("fcm_id", token);
        client.post("http://app-server.example/_airlines/fcm_update_android.php", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String response = new String(responseBody);
                if(response.equals("true")) {
                    Log.w("FCM", "FCM_ID 등록 성공");
                }
                else {
                    if (response.equalsIgnoreCase("duplication")) {
                        Log.w("FCM", "FCM_ID 중복 : " + response);
                    }
                    else {
                        Log.w("FCM", "FCM_ID 에러 발생 : " + response);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }

    private void init_fcm() {

        SharedPreferences prefs = getSharedPreferences("pref", MODE_PRIVATE);

        Log.w("FCM", "" + prefs.getAll());

        // Topic subscriptions are requested on every onCreate, separately from the token fetch
        // below.
        FirebaseMessaging.getInstance().subscribeToTopic("promotion_android");
        FirebaseMessaging.getInstance().subscribeToTopic("kok_android");

        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(@NonNull Task<InstanceIdResult> task) {
                        // A failed task only logs the exception, so registration runs only when a
                        // token was actually obtained.
                        if (!task.isSuccessful()) {
                            Log.w("FCM", "Instance 에러 발생 : " + task.getException());
                            return;
                        }

                        // Get new Instance ID token
                        String token = task.getResult().getToken();

                        Log.w("FCM", "FCM 키 : " + token);
                        register_fcm_id(token);
                    }
                });
    }

    /**
     * Keeps fragments and titles in two parallel lists filled by addFrag, so index i of one always
     * pairs with index i of the other. getItem and getPageTitle index those lists directly and
     * throw for any position beyond what was added.
     */
    private class ViewpagerAdapter extends FragmentPagerAdapter {

        public ArrayList<Fragment> list_frag = new ArrayList<>();
        public ArrayList<String> list_title = new ArrayList<>();

        public ViewpagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            return list_frag.get(position);
        }

        @Override
        public int getCount() {

            return list_frag.size();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // The inherited result is POSITION_UNCHANGED, so notifyDataSetChanged would not
            // replace pages that already exist.
            return super.getItemPosition(object);
        }

        public void addFrag(Fragment fragment, String title) {
            list_frag.add(fragment);
            list_title.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {

            return list_title.get(position);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // An IS_ADMOB_POPUP value of "Y" in any letter case selects the ad popup, and any
                // other value selects the plain popup. Both use the transparent theme and the same
                // tag.
                if(Define.IS_ADMOB_POPUP.equalsIgnoreCase("Y")) {
                    PopupAdmobFragment dialog = new PopupAdmobFragment();
                    dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_Transparent);
                    dialog.show(getFragmentManager(), "종료 팝업");
                }
                else {

                    PopupFragment dialog = new PopupFragment();
                    dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_Transparent);
                    dialog.show(getFragmentManager(), "종료 팝업");
                }
                // Consuming the back key here means only the popup, not the key itself, can lead
                // to closing the activity.
                return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns true if either the mobile or the Wi-Fi network info reports a connection. Returns
     * false when no ConnectivityManager is available or neither network is connected; other
     * transport types are not checked.
     */
    public static boolean checkInternetState(Context context) {
        boolean result = false;
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if(cm != null) {
            NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            if ((mobile != null && mobile.isConnected()) || (wifi != null && wifi.isConnected())) {
                result = true;
            }
        }

        return result;
    }

    private void init_toolbar() {
    }

    @Override
    public void onTabTrigger(int position) {
        // Selects the item on the bottom bar rather than on the pager, so the pager moves and
        // positions 1 and 2 reload through the tab-selected listener set in onCreate.
        bottom_navigation.setCurrentItem(position);
    }
}
