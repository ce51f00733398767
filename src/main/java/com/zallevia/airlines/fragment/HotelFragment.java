/*
 * Shows a hotel web page inside a WebView. onCreateView inflates the layout and passes it to init,
 * which finds the WebView, attaches a client that only logs page start and finish, sets caching,
 * script and zoom options, and then starts the load. A nested WebViewClient subclass asks the user
 * in a dialog before going on after an SSL error, and it keeps link navigation inside the same
 * view.
 */
package com.zallevia.airlines.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zallevia.airlines.R;

public class HotelFragment extends Fragment {
    private static final String TAG = "호텔";
    /**
     * Set only in init, so it is null until onCreateView has run; each new view replaces it with
     * that layout's WebView.
     */
    private WebView webView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment adds the returned view to container itself;
        // attaching it here as well would give the view a parent too early.
        View view = inflater.inflate(R.layout.frag_hotel,container,false);
        // The WebView is configured and already loading before the view is handed back to the
        // fragment.
        init(view);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void init(View v)
    {
        webView = v.findViewById(R.id.webView_hotel);

        // Each override calls super, so page handling keeps the default WebViewClient behaviour;
        // the only additions are the two log lines.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.w(TAG,"onpagefinished");


            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Log.w(TAG,"started");
                super.onPageStarted(view, url, favicon);
            }
        });

        WebSettings settings = webView.getSettings();
        // LOAD_NO_CACHE sends every load to the network rather than serving a cached copy.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // WebView runs no JavaScript by default, so pages that need scripts depend on this flag.
        settings.setJavaScriptEnabled(true);
        //화면 단위 스케일 사용
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        // Turns on pinch zoom, so a page that has been zoomed out to fit the wide viewport can be
        // enlarged again.
        settings.setBuiltInZoomControls(true);

        webView.loadUrl("http://hotel.example");
    }

    /**
     * Builds its dialog from getActivity(), so it depends on the fragment being attached when an
     * SSL error arrives.
     */
    public class SslWebViewConnect extends WebViewClient {
        public SslWebViewConnect() {
            super();
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("이 사이트의 보안 인증서는 신뢰하는 보안 인증서가 아닙니다. 계속하시겠습니까?");
            builder.setPositiveButton("계속하기", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handler.proceed();
                }
            });
            builder.setNegativeButton("취소", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handler.cancel();
                }
            });
            final AlertDialog dialog = builder.create();
            dialog.show();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads every requested URL in this same view and returns true to mark it as handled,
            // so links do not open in another app.
            view.loadUrl(url);
            return true;
        }
    }



}
