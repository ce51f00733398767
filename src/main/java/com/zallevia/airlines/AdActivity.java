/*
 * Loads a default ad request into each of two banner views. Each banner gets a listener that only
 * logs whether it loaded or, if it failed, the error code.
 */
package com.zallevia.airlines;

import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AdActivity extends AppCompatActivity {

    @BindView(R.id.adView3) AdView adView3;
    @BindView(R.id.adView4) AdView adView4;
    @BindView(R.id.wrapper_native_ad) LinearLayout wrapper_native_ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);
        ButterKnife.bind(this);

        load_admob(adView3);
        load_admob(adView4);
    }

    /**
     * Load results only reach the log. Nothing retries or changes the layout when a banner fails.
     */
    private void load_admob(AdView ad_view) {
        ad_view.loadAd(new AdRequest.Builder().build());
        ad_view.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.w("애드몹", "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.w("애드몹", "에러코드 : " + errorCode);
            }
        });
    }
}
