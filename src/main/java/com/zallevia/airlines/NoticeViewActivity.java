/*
 * Shows one notice. The title comes straight from the launching intent. The body is fetched by
 * POSTing the intent's idx and the device type to Define.URL_NOTICE, then rendered as HTML with
 * tappable links. A parse error and a network failure show the same toast and leave the body
 * unset.
 */
package com.zallevia.airlines;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallevia.airlines.global.Define;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticeViewActivity extends AppCompatActivity {

    @BindView(R.id.text_notice_title)
    TextView text_notice_title;
    @BindView(R.id.text_notice_content)
    TextView text_notice_content;

    /**
     * Kept in a field because load_notice reads the idx extra from it, so this assignment must
     * come before load_notice is called.
     */
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_view);
        ButterKnife.bind(this);

        intent = getIntent();
        // If the extra is missing this is null, and setText shows null as empty text.
        text_notice_title.setText(intent.getStringExtra("title"));

        load_notice();
    }

    private void load_notice() {

        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("idx", intent.getStringExtra("idx"));
        params.put("device_type", "android");
        client.post(Define.URL_NOTICE, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {

                    // Expects a JSON object whose content key holds HTML. fromHtml turns the tags
                    // into styled spans.
                    JSONObject notice_object = new JSONObject(new String(responseBody));
                    text_notice_content.setText(Html.fromHtml(notice_object.getString("content")));
                    // Without this movement method, links from the HTML would be styled but would
                    // not respond to taps.
                    text_notice_content.setMovementMethod(LinkMovementMethod.getInstance());

                } catch (JSONException e) {
                    Log.w("공지사항", "json에러" + e);
                    Toast.makeText(NoticeViewActivity.this, "공지사항을 불러오지 못하였습니다. 잠시 후 다시 시도해주세요", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Toast.makeText(NoticeViewActivity.this, "공지사항을 불러오지 못하였습니다. 잠시 후 다시 시도해주세요", Toast.LENGTH_SHORT).show();
            }
        });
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
