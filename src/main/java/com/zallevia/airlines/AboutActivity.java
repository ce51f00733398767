/*
 * Shows an about page from Define.URL_ABOUT in a WebView, hides the progress bar once the page has
 * loaded, and closes with a reverse slide animation from the header button.
 */
package com.zallevia.airlines;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallevia.airlines.global.Define;

public class AboutActivity extends AppCompatActivity {

    @BindView(R.id.toolbar_border) View toolbar_border;
    @BindView(R.id.about_webview) WebView about_webview;
    @BindView(R.id.progress_daily) ProgressBar progress_daily;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Must follow setContentView, because binding looks the views up in the layout just
        // inflated, and init needs the bound fields to be non-null.
        ButterKnife.bind(this);

        init();
    }

    private void init() {

        about_webview.setWebViewClient(new WebViewClient(){
            // Only hides the spinner and never shows it again, so later navigation inside the page
            // shows no progress.
            public void onPageFinished(WebView webview, String url){
                super.onPageFinished(webview, url);
                progress_daily.setVisibility(View.GONE);
            }
        });

        WebSettings webSettings=about_webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Overview mode together with a wide viewport scales the page so its full width fits the
        // screen.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        about_webview.loadUrl(Define.URL_ABOUT);
    }

    @Override
    public void finish() {
        // Overriding finish gives every path that closes this activity the same exit animation,
        // not only the close button.
        super.finish();
        overridePendingTransition(R.anim.fade_in_back, R.anim.slide_out_left);
    }

    @OnClick(R.id.btn_close_header)
    public void onViewClicked() {
        finish();
    }
}
