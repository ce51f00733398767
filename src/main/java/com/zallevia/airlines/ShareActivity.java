/*
 * Offers share options for a promotion whose details arrive as intent extras, building its link
 * once in onCreate. Picking the Kakao or the generic option first starts a share log POST, then
 * begins the share. Tapping the background or the close button only finishes. The Kakao path
 * finishes only on success, while the generic path finishes right after launching the chooser.
 */
package com.zallevia.airlines;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallevia.airlines.global.Define;
import com.kakao.kakaolink.v2.KakaoLinkResponse;
import com.kakao.kakaolink.v2.KakaoLinkService;
import com.kakao.message.template.ButtonObject;
import com.kakao.message.template.ContentObject;
import com.kakao.message.template.FeedTemplate;
import com.kakao.message.template.LinkObject;
import com.kakao.network.ErrorResult;
import com.kakao.network.callback.ResponseCallback;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

public class ShareActivity extends AppCompatActivity {

    private Intent intent;
    /**
     * Built from the a_idx extra and used as both the web and the mobile link in both share paths.
     * An a_idx of 42 ends it with i=42, and a missing extra appends the text null.
     */
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ButterKnife.bind(this);

        intent = getIntent();
        url = "http://promo.example/page/go.html?i=" + intent.getStringExtra("a_idx");
    }

    private void share_kakao() {
        // 카드 이미지가 없으면 앱 공유 이미지
        String img_url = Define.KAKAO_IMG_URL;
        // Default size, used with the app's share image when no card image is supplied.
        int img_width = 716;
        int img_height = 350;
        // TextUtils.isEmpty treats a missing extra and an empty string alike, so both keep the
        // defaults. When card_url is set, w_card and h_card must hold decimal integers, or
        // parseInt throws NumberFormatException.
        if (!TextUtils.isEmpty(intent.getStringExtra("card_url"))) {
            img_url = intent.getStringExtra("card_url");
            img_width = Integer.parseInt(intent.getStringExtra("w_card"));
            img_height = Integer.parseInt(intent.getStringExtra("h_card"));
        }

        // The feed card uses the promotion title, the chosen image and the link, with airlines and
        // tags joined by one space as its description. Its single button passes idx=a_idx as
        // execution parameters for both Android and iOS.
        FeedTemplate template = FeedTemplate.newBuilder(ContentObject.newBuilder(intent.getStringExtra("promotion_title"),
                img_url,
                LinkObject.newBuilder().setWebUrl(url)
                        .setMobileWebUrl(url)
                        .build())
                .setImageWidth(img_width)
                .setImageHeight(img_height)
                .setDescrption(intent.getStringExtra("airlines") + " " + intent.getStringExtra("tags"))
                .build())
                .addButton(new ButtonObject("자세히 보기", LinkObject.newBuilder().setWebUrl(url)
                        .setMobileWebUrl(url)
                        .setAndroidExecutionParams("idx=" + intent.getStringExtra("a_idx"))
                        .setIosExecutionParams("idx=" + intent.getStringExtra("a_idx"))
                        .build()))
                .build();

        // On failure the error message is shown and this screen stays open for another choice. On
        // success it closes.
        KakaoLinkService.getInstance().sendDefault(this, template, new ResponseCallback<KakaoLinkResponse>() {
            @Override
            public void onFailure(ErrorResult errorResult) {
                Toast.makeText(ShareActivity.this, errorResult.getErrorMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(KakaoLinkResponse result) {
                finish();
            }
        });
    }

    private void share_etc() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, intent.getStringExtra("promotion_title") + "\n" + url);

        startActivity(Intent.createChooser(send, "공유하기"));
        // Finishes as soon as the chooser starts, so returning from it does not land on this
        // screen.
        finish();
    }

    private void log_share(String share_type) {
        AsyncHttpClient client = new AsyncHttpClient();
        // Uses a five-second timeout. Both callbacks are empty, so whether the log succeeds or
        // fails never affects the share.
        client.setTimeout(5000);
        RequestParams params = new RequestParams();
        params.put("a_idx", intent.getStringExtra("a_idx"));
        params.put("share_type", share_type);
        params.put("device_type", "android");
        client.post(Define.URL_LOG_SHARE, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * The background and the close button share a case and both simply finish.
     */
    @OnClick({R.id.view_share_bg, R.id.btn_share_kakao, R.id.btn_share_etc, R.id.btn_share_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_share_kakao:
                log_share("kakao");
                share_kakao();
                break;
            case R.id.btn_share_etc:
                log_share("etc");
                share_etc();
                break;
            case R.id.view_share_bg:
            case R.id.btn_share_close:
                finish();
                break;
        }
    }
}
