/*
 * Shows the privacy policy page in a WebView under a collapsing header. Scroll events from the
 * NestedScrollView reach onScrollChanged, which compares the scroll offset with the height of the
 * big title block. Once the title has scrolled past, the small toolbar title fades in and the
 * border appears, and scrolling back hides both. The is_showing and is_hiding flags are set by
 * show_toolbar and hide_toolbar and cleared by their animator listeners, so a running fade is not
 * started again.
 */
package com.zallevia.airlines;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.view.animation.Interpolator;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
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

public class PrivacyActivity extends AppCompatActivity implements ViewTreeObserver.OnScrollChangedListener{

    @BindView(R.id.btn_close_header)
    ImageButton btn_close_header;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.toolbar_border)
    View toolbar_border;
    @BindView(R.id.wrapper_big_title)
    LinearLayout wrapper_big_title;
    @BindView(R.id.text_big_title)
    TextView text_big_title;
    @BindView(R.id.privacy_webview)
    WebView privacy_webview;
    @BindView(R.id.nested_privacy)
    NestedScrollView nested_privacy;

    //Hide Elevation Toolbar
    private boolean is_showing;
    /**
     * True while a fade-out runs; with is_showing, it blocks onScrollChanged from starting a
     * second fade of the same kind.
     */
    private boolean is_hiding;
    private static final Interpolator INTERPOLATOR = new FastOutSlowInInterpolator();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);

        ButterKnife.bind(this);

        // The page load starts before the scroll listener is registered; both need the views bound
        // on the line above.
        init();

        nested_privacy.getViewTreeObserver().addOnScrollChangedListener(this);
    }

    @Override
    public void onScrollChanged() {
        // Example: with a 200 px title block, scrolling to 201 px while the toolbar title is at
        // alpha 0 starts the fade-in. Scrolling back to 200 px or less while it is at alpha 1
        // starts the fade-out. The exact alpha checks mean nothing new starts mid-fade. The border
        // switches at once, while the title fades.
        int observe_scroll = nested_privacy.getScrollY();

        if(observe_scroll > wrapper_big_title.getHeight() && toolbar_title.getAlpha() == 0.0f && !is_showing){
            toolbar_border.setVisibility(View.VISIBLE);
            show_toolbar(toolbar_title);
        }
        else if(observe_scroll <= wrapper_big_title.getHeight() && toolbar_title.getAlpha() == 1.0f && !is_hiding){
            toolbar_border.setVisibility(View.GONE);
            hide_toolbar(toolbar_title);
        }
    }

    /**
     * Fades the view to alpha 0 over 300 ms; is_hiding stays set until the listener sees the end
     * or a cancel.
     */
    private void hide_toolbar(final View view) {
        is_hiding = true;
        ViewPropertyAnimator moveAnimator = view.animate()
                .alpha(0.0f)
                .setInterpolator(INTERPOLATOR)
                .setDuration(300);

        moveAnimator.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                is_hiding = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                is_hiding = false;
                // A cancelled fade-out is followed by a fade-in unless one is already running, so
                // the title does not stop half transparent with nothing to finish it.
                if (!is_showing) {
                    show_toolbar(view);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        moveAnimator.start();
    }

    /**
     * Mirror of hide_toolbar: fades to alpha 1 and, after a cancel, starts a fade-out unless one
     * is already running.
     */
    private void show_toolbar(final View view) {
        is_showing = true;
        ViewPropertyAnimator moveAnimator = view.animate()
                .alpha(1.0f)
                .setInterpolator(INTERPOLATOR)
                .setDuration(300);
        moveAnimator.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                is_showing = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                is_showing = false;
                if (!is_hiding) {
                    hide_toolbar(view);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        moveAnimator.start();
    }

    private void init(){
        privacy_webview = findViewById(R.id.privacy_webview);
        // Having a WebViewClient set keeps link navigation inside this WebView instead of passing
        // it to another app; the overrides only call the default behaviour.
        privacy_webview.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });
        WebSettings setting=privacy_webview.getSettings();
        // JavaScript is enabled for the page. Overview mode with a wide viewport loads it zoomed
        // out to the screen width, and built-in zoom allows pinch zoom.
        setting.setJavaScriptEnabled(true);
        setting.setLoadWithOverviewMode(true);
        setting.setUseWideViewPort(true);
        setting.setBuiltInZoomControls(true);
        privacy_webview.loadUrl("https://privacy-site.example/privacy.html");
    }

    @OnClick(R.id.btn_close_header)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void finish() {
        // Same exit animation pair as the other screens, applied to every close that goes through
        // finish.
        super.finish();

        overridePendingTransition(R.anim.fade_in_back, R.anim.slide_out_left);
    }
}
