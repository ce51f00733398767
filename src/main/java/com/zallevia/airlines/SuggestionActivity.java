/*
 * Collects a free-text suggestion and posts it to the backend. ButterKnife binds the text field
 * and the header close and send buttons right after setContentView. A send tap reads the text and
 * rejects blank input with a toast. Otherwise it posts the text with the device type and the
 * Firebase user id. Success thanks the user and closes the screen. Failure keeps the screen and
 * the text so the user can try again.
 */
package com.zallevia.airlines;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallevia.airlines.global.Define;
import com.google.firebase.auth.FirebaseAuth;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

public class SuggestionActivity extends AppCompatActivity {

    @BindView(R.id.edit_suggestion)
    EditText edit_suggestion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestion);
        ButterKnife.bind(this);
    }

    private void send_suggestion() {
        String message = edit_suggestion.getText().toString().trim();

        // The text was trimmed just above, so input of only spaces or new lines counts as empty
        // and nothing is sent.
        if (TextUtils.isEmpty(message)) {
            Toast.makeText(this, "내용을 입력해주세요", Toast.LENGTH_SHORT).show();
            return;
        }

        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("message", message);
        params.put("device_type", "android");
        // The uid is read from FirebaseAuth at send time, so it is whichever user is signed in
        // when the tap happens.
        params.put("uid", FirebaseAuth.getInstance().getUid());
        client.post(Define.URL_SUGGESTION, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Toast.makeText(SuggestionActivity.this, "소중한 의견 감사합니다.", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Toast.makeText(SuggestionActivity.this, "의견을 보내지 못하였습니다. 잠시 후 다시 시도해주세요", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Both ways out, the header close button and a successful send, go through here, so each one
     * plays the same reverse transition.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.fade_in_back, R.anim.slide_out_left);
    }

    @OnClick({R.id.btn_close_header, R.id.btn_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_close_header:
                finish();
                break;
            case R.id.btn_send:
                send_suggestion();
                break;
        }
    }
}
