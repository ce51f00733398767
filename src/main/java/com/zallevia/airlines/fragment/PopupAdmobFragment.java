/*
 * An exit popup that also holds a medium-rectangle AdMob ad. It inflates its own layout in place
 * of the parent's. It still sets the inherited unbinder and cancel and exit buttons, because the
 * parent's onActivityCreated wires those buttons and its onDestroyView unbinds. After that setup,
 * load_admob builds the ad view, adds it to the wrapper layout and requests an ad, logging whether
 * one loaded.
 */
package com.zallevia.airlines.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallevia.airlines.R;
import com.zallevia.airlines.global.Define;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class PopupAdmobFragment extends PopupFragment {

    @BindView(R.id.wrapper_popup_ad)
    LinearLayout wrapper_popup_ad;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View view  = inflater.inflate(R.layout.frag_popup_admob, container, false);
        // Binding this class fills wrapper_popup_ad and the two inherited buttons; keeping the
        // result in the inherited unbinder lets the parent's onDestroyView release it.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after the parent's setup, by which time wrapper_popup_ad has been bound in
        // onCreateView.
        load_admob();
    }

    private void load_admob() {
        AdView ad_view = new AdView(getActivity());
        ad_view.setAdSize(AdSize.MEDIUM_RECTANGLE);
        ad_view.setAdUnitId(Define.ADMOB_POPUP_ID);
        wrapper_popup_ad.addView(ad_view);

        ad_view.loadAd(new AdRequest.Builder().build());
        // The listener only logs, so the popup shows the same buttons whether or not an ad
        // arrives.
        ad_view.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.w("종료 팝업", "애드몹 onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.w("종료 팝업", "애드몹 에러코드 : " + errorCode);
            }
        });
    }
}
