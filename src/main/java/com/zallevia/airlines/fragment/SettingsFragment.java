/*
 * Shows the app settings screen: onCreateView inflates the layout, binds its views, opens the
 * private "pref" preferences, sets the two notification switches from them and fills in the
 * installed version name. Every tap on the bound rows and switches arrives at btn_click, which
 * opens another screen, toggles a switch and saves it, or shares an app invitation through
 * KakaoLink. The key pref_gcm drives the alarm switch and pref_kok drives the kok switch, which
 * can only be changed while the alarm switch is on. The views must be bound before init,
 * get_app_version or any click handler touches them.
 */
package com.zallevia.airlines.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallevia.airlines.AboutActivity;
import com.zallevia.airlines.InquiryActivity;
import com.zallevia.airlines.NoticeActivity;
import com.zallevia.airlines.PrivacyActivity;
import com.zallevia.airlines.R;
import com.zallevia.airlines.TermsActivity;
import com.kakao.kakaolink.v2.KakaoLinkResponse;
import com.kakao.kakaolink.v2.KakaoLinkService;
import com.kakao.message.template.ButtonObject;
import com.kakao.message.template.ContentObject;
import com.kakao.message.template.FeedTemplate;
import com.kakao.message.template.LinkObject;
import com.kakao.network.ErrorResult;
import com.kakao.network.callback.ResponseCallback;

public class SettingsFragment extends Fragment {
    /**
     * Uptime in milliseconds of the last accepted navigation tap, shared by the five
     * screen-opening buttons; starting at 0 lets the first tap through. Example: About accepted at
     * 5000 ms and Terms tapped at 5600 ms gives 600 < 1000, so the Terms tap is ignored.
     */
    private long last_click_time = 0;
    private View view;

    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.toolbar_border)
    View toolbar_border;
    @BindView(R.id.switch_kok)
    Switch switch_kok;
    @BindView(R.id.text_kok)
    TextView text_kok;
    @BindView(R.id.switch_alarm)
    Switch switch_alarm;
    @BindView(R.id.text_version)
    TextView text_version;
    @BindView(R.id.scroll_settings)
    NestedScrollView scroll_settings;

    /**
     * Backs both switches through the keys pref_gcm and pref_kok; both read as true when absent.
     */
    private SharedPreferences pref;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        view = inflater.inflate(R.layout.activity_settings, container, false);
        ButterKnife.bind(this,view);

        pref = getActivity().getSharedPreferences("pref",Context.MODE_PRIVATE);

        init(view);
        get_app_version();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    // True when either the mobile or the Wi-Fi network is connected
    public static boolean checkInternetState(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if(connectivityManager!=null){
            NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // A null NetworkInfo, as on a device without that radio, counts as not connected;
            // transports other than mobile and Wi-Fi are never checked, so they always yield
            // false.
            if((mobile != null && mobile.isConnected()) || (wifi != null && wifi.isConnected()))
                return true;
        }else
            return false;

        return false;
    }

    /**
     * Reads versionName of this app's own package; if the lookup throws, the stack trace is
     * printed and text_version keeps whatever the layout set.
     */
    private void get_app_version(){
        try {
            PackageInfo package_info = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);

            text_version.setText(package_info.versionName.toString());
        } catch(PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    /**
     * Only the switches are set from preferences, and pref_kok is read only while pref_gcm is
     * true. With alarms off the kok switch is shown unchecked, grayed and not clickable, but
     * pref_kok itself is left untouched, so a saved value of false reappears once alarms are
     * turned back on.
     */
    private void init(View view){

        if(pref.getBoolean("pref_gcm",true)){
            switch_alarm.setChecked(true);
            if(pref.getBoolean("pref_kok",true)){
                switch_kok.setChecked(true);
            }else{
                switch_kok.setChecked(false);
            }
        }else{
            switch_alarm.setChecked(false);
            switch_kok.setChecked(false);
            text_kok.setTextColor(ContextCompat.getColor(getContext(),R.color.ligtht_gray));
            switch_kok.setClickable(false);
        }
    }

    /**
     * The row buttons btn_alarm and btn_kok flip their switch before saving, whereas a tap on a
     * Switch has already toggled it by the time its click listener runs, so the switch cases only
     * save.
     */
    @OnClick({R.id.btn_about,R.id.btn_suggestion,R.id.btn_notice,R.id.btn_kok,R.id.btn_terms,R.id.btn_alarm,R.id.btn_kakao,R.id.btn_privacy,R.id.switch_kok,R.id.switch_alarm})
    public void btn_click(View v){
        switch (v.getId()){
            case R.id.btn_about:
                // Taps within one second of the last accepted navigation tap return early without
                // opening anything.
                if (SystemClock.elapsedRealtime() - last_click_time < 1000){ return; }
                last_click_time = SystemClock.elapsedRealtime();
                startActivity(new Intent(getActivity(), AboutActivity.class));
                // Called right after startActivity so the new screen enters with the custom slide
                // and fade animations.
                getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.fade_out_back);
                break;
            case R.id.btn_alarm:
                if(switch_alarm.isChecked()){
                    switch_alarm.setChecked(false);
                }else{
                    switch_alarm.setChecked(true);
                }
                updateSetting();
                break;
            case R.id.btn_kakao:
                sendKakaoAppLink();
                break;
            case R.id.btn_kok:
                // Ignored while alarms are off, matching the kok switch being unclickable in that
                // state.
                if(switch_alarm.isChecked()){
                    if(switch_kok.isChecked()){
                        switch_kok.setChecked(false);
                    }else{
                        switch_kok.setChecked(true);
                    }
                    update_kok();
                }
                break;
            case R.id.btn_notice:
                if (SystemClock.elapsedRealtime() - last_click_time < 1000){ return; }
                last_click_time = SystemClock.elapsedRealtime();
                startActivity(new Intent(getActivity(), NoticeActivity.class));
                getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.fade_out_back);
                break;
            case R.id.btn_privacy:
                if (SystemClock.elapsedRealtime() - last_click_time < 1000){ return; }
                last_click_time = SystemClock.elapsedRealtime();
                startActivity(new Intent(getActivity(), PrivacyActivity.class));
                getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.fade_out_back);
                break;
            case R.id.btn_suggestion:
                if (SystemClock.elapsedRealtime() - last_click_time < 1000){ return; }
                last_click_time = SystemClock.elapsedRealtime();
                startActivity(new Intent(getActivity(), InquiryActivity.class));
                getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.fade_out_back);
                break;
            case R.id.btn_terms:
                if (SystemClock.elapsedRealtime() - last_click_time < 1000){ return; }
                last_click_time = SystemClock.elapsedRealtime();
                startActivity(new Intent(getActivity(), TermsActivity.class));
                getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.fade_out_back);
                break;
            case R.id.switch_alarm:
                updateSetting();
                break;
            case R.id.switch_kok:
                if(switch_alarm.isChecked()){
                    update_kok();
                }
                break;
        }
    }

    /**
     * Writes only pref_kok; commit saves synchronously on the calling thread before returning.
     */
    private void update_kok(){
        SharedPreferences.Editor edit = pref.edit();
        edit.putBoolean("pref_kok",switch_kok.isChecked());
        edit.commit();

    }
    /**
     * Replaced on every share, so it refers to the callback of the latest request.
     */
    private ResponseCallback<KakaoLinkResponse> callback;
    private void sendKakaoAppLink(){
        // A failure shows the service's error message in a long toast; success does nothing.
        callback = new ResponseCallback<KakaoLinkResponse>() {
            @Override
            public void onFailure(ErrorResult errorResult) {
                Toast.makeText(getContext(), errorResult.getErrorMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(final KakaoLinkResponse result) {

            }
        };

        // Builds a feed message with a title, a 716 by 350 image and a description. Its content
        // card and its single download button both open the same web page on desktop and mobile,
        // and the button also carries key1=value1 as execution parameters for the Android and iOS
        // apps.
        FeedTemplate template = FeedTemplate.newBuilder(ContentObject.newBuilder("고고씽 특가 항공권",
                "http://images.example/img/link.jpg",
                LinkObject.newBuilder().setWebUrl("http://app.example/")
                        .setMobileWebUrl("http://app.example/")
                        .build())
                .setImageWidth(716)
                .setImageHeight(350)
                .setDescrption("특가 항공권 알림, 전세계 최저가 항공권")
                .build())
                .addButton(new ButtonObject("앱 다운받기", LinkObject.newBuilder().setWebUrl("http://app.example/")
                        .setMobileWebUrl("http://app.example/")
                        .setAndroidExecutionParams("key1=value1")
                        .setIosExecutionParams("key1=value1")
                        .build()))
                .build();

        // The outcome is reported later through callback rather than returned here.
        KakaoLinkService.getInstance().sendDefault(getContext(), template, callback);
    }


    /**
     * Brings the kok row in line with the alarm switch, then saves the alarm state. Turning alarms
     * on restores the kok switch from pref_kok, so if it was saved as false the switch comes back
     * unchecked; turning them off forces it unchecked and unclickable.
     */
    private void updateSetting(){
        if(switch_alarm.isChecked()){
            text_kok.setTextColor(ContextCompat.getColor(getContext(),R.color.dark_gray));
            if(pref.getBoolean("pref_kok",true)){
                switch_kok.setChecked(true);
            }else{
                switch_kok.setChecked(false);
            }
            switch_kok.setClickable(true);
        }else{
            text_kok.setTextColor(ContextCompat.getColor(getContext(),R.color.ligtht_gray));
            switch_kok.setChecked(false);
            switch_kok.setClickable(false);
        }

        // Only pref_gcm is written here, so the earlier kok choice survives turning the alarm
        // switch off and on again.
        SharedPreferences.Editor edit = pref.edit();
        edit.putBoolean("pref_gcm",switch_alarm.isChecked());
        edit.commit();

    }


}
