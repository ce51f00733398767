/*
 * Shows a terms page in a WebView inside a scroll view, with a small toolbar title that fades in
 * once the large title has scrolled out of view and fades out when it returns. onCreate binds the
 * views, sets up and loads the WebView, then registers the activity as a scroll listener, so each
 * scroll runs onScrollChanged, which picks show_toolbar or hide_toolbar. The is_showing and
 * is_hiding flags are shared by those two methods and their animation listeners, and stop a second
 * fade in the same direction from starting while one runs. The close button finishes the activity
 * with a custom exit transition.
 */
package com.zallevia.airlines;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.view.animation.Interpolator;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class TermsActivity extends AppCompatActivity implements ViewTreeObserver.OnScrollChangedListener {

    @BindView(R.id.terms_webview) WebView terms_webview;

    @BindView(R.id.toolbar_title) TextView toolbar_title;
    @BindView(R.id.toolbar_border) View toolbar_border;
    @BindView(R.id.text_big_title) TextView text_big_title;
    @BindView(R.id.wrapper_big_title) LinearLayout wrapper_big_title;
    @BindView(R.id.btn_close_header) ImageButton btn_close_header;
    @BindView(R.id.nested_terms) NestedScrollView nested_terms;
    /**
     * True from the start of a fade-in until it ends or is cancelled; read by onScrollChanged and
     * by the fade-out's cancel handler.
     */
    private boolean is_showing;
    private boolean is_hiding;
    /**
     * Shared by both fades, which also both last 300 ms, so showing and hiding ease the same way.
     */
    private static final Interpolator INTERPOLATOR = new FastOutSlowInInterpolator();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms);
        // Must follow setContentView, since binding looks the views up in the inflated layout;
        // init and the listener below use the bound fields.
        ButterKnife.bind(this);

        init();
        // From here on, every scroll of the content calls onScrollChanged on this activity.
        nested_terms.getViewTreeObserver().addOnScrollChangedListener(this);
    }


    @Override
    public void onScrollChanged() {
        int y = nested_terms.getScrollY();
        // Fade in only when the large title wrapper is fully scrolled past, the title is fully
        // transparent and no fade-in is running; e.g. with a 240 px wrapper, scrollY 250 and alpha
        // 0 shows it. Mid-fade alpha is neither 0 nor 1, so neither branch fires until a fade
        // finishes.
        if (y > wrapper_big_title.getHeight() && toolbar_title.getAlpha() == 0 && !is_showing) {
            toolbar_border.setVisibility(View.VISIBLE);
            show_toolbar(toolbar_title);
        } else if (y <= wrapper_big_title.getHeight() && toolbar_title.getAlpha() == 1 && !is_hiding) {
            toolbar_border.setVisibility(View.GONE);
            hide_toolbar(toolbar_title);
        }
    }

    /**
     * Fades the view to transparent; is_hiding stays true until the fade ends or is cancelled.
     */
    private void hide_toolbar(final View header_title) {
        is_hiding = true;

        ViewPropertyAnimator animator = header_title.animate().alpha(0);

        animator.setInterpolator(INTERPOLATOR).setDuration(300).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                is_hiding = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                is_hiding = false;
                // A cancelled fade-out hands over to a fade-in unless one is already under way, so
                // the title is not left stuck part way.
                if (!is_showing) {
                    show_toolbar(header_title);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).start();
    }

    /**
     * Counterpart of hide_toolbar: it fades to opaque and keeps is_showing set while the fade
     * runs.
     */
    private void show_toolbar(final View header_title) {
        is_showing = true;

        ViewPropertyAnimator animator = header_title.animate().alpha(1);

        animator.setInterpolator(INTERPOLATOR).setDuration(300).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                is_showing = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                is_showing = false;
                // Same hand-over as in hide_toolbar, in the other direction.
                if (!is_hiding) {
                    hide_toolbar(header_title);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).start();
    }

    /**
     * Sets up the WebView and starts loading the terms page; the client's overrides only call
     * through to the default behaviour, so links open inside this WebView.
     */
    private void init() {

        terms_webview.setWebViewClient(new WebViewClient(){
            public void onPageFinished(WebView webview, String url){
                super.onPageFinished(webview, url);
            }
            public void onPageStarted(WebView webview, String url, Bitmap favicon){
                super.onPageStarted(webview, url, favicon);
            }
        });

        WebSettings webSettings=terms_webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);    //웹뷰 크기 조절
        webSettings.setUseWideViewPort(true);         //웹뷰 크기 조절
        webSettings.setBuiltInZoomControls(true);    // 줌 사용가능하도록
        // Loading runs asynchronously; the page appears in the WebView when it arrives.
        terms_webview.loadUrl("https://app-server.example/terms.html");

    }

    @Override
    public void finish() {
        // The transition is set right after super.finish so that it replaces the default exit
        // animation.
        super.finish();
        overridePendingTransition(R.anim.fade_in_back, R.anim.slide_out_left);
    }

    @OnClick(R.id.btn_close_header)
    public void onViewClicked() {
        finish();
    }
}
