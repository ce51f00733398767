/*
 * Shows a web page whose title and address come from the starting intent's event_title and
 * event_url extras. After binding, the toolbar shows the title. The WebView is set up with
 * JavaScript and a fit-to-width viewport before the page loads. The header close button finishes
 * the screen with the back animation.
 */
package com.zallevia.airlines;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class WebviewActivity extends AppCompatActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.webview_event)
    WebView webview_event;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        toolbar_title.setText(intent.getStringExtra("event_title"));

        // Giving the WebView a plain WebViewClient makes it load followed links itself instead of
        // handing them to a browser app.
        webview_event.setWebViewClient(new WebViewClient());
        WebSettings webSettings = webview_event.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Overview mode together with a wide viewport zooms out, so a page laid out wider than the
        // screen fits its width.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webview_event.loadUrl(intent.getStringExtra("event_url"));
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.fade_in_back, R.anim.slide_out_left);
    }

    @OnClick(R.id.btn_close_header)
    public void onViewClicked() {
        finish();
    }
}
