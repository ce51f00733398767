/*
 * Fetches the notice list by POSTing the device type to Define.URL_NOTICE_LIST, parses the JSON
 * array reply into NoticeData items and shows them in a vertical RecyclerView. The progress bar is
 * hidden after success, after a parse error and after a network failure, and both failure cases
 * also show a toast. The response handler is created on the main thread, so its callbacks run
 * there and can update views directly.
 */
package com.zallevia.airlines;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallevia.airlines.adapter.NoticeRecyclerViewAdapter;
import com.zallevia.airlines.data.NoticeData;
import com.zallevia.airlines.global.Define;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoticeActivity extends AppCompatActivity {

    @BindView(R.id.recycler_notice)
    RecyclerView recycler_notice;
    @BindView(R.id.progress_notice)
    ProgressBar progress_notice;

    /**
     * Filled by the success callback and passed to the adapter as it is.
     */
    private ArrayList<NoticeData> list_notice = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        ButterKnife.bind(this);

        load_notice();
    }

    private void load_notice() {

        // Set before the request is sent, so the list can lay out as soon as the adapter arrives.
        recycler_notice.setLayoutManager(new LinearLayoutManager(this));

        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("device_type", "android");
        client.post(Define.URL_NOTICE_LIST, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {

                    // Expects a top-level array of objects, each with subject, datetime and idx
                    // keys that can be read as strings. A non-array body or a missing key throws
                    // JSONException into the catch below.
                    JSONArray notice_array = new JSONArray(new String(responseBody));
                    for (int a = 0; a < notice_array.length(); a++) {
                        JSONObject notice_object = notice_array.getJSONObject(a);

                        list_notice.add(new NoticeData(notice_object.getString("subject"), notice_object.getString("datetime"), notice_object.getString("idx")));
                    }

                    // Attached only after the whole array has parsed, so an error on any element
                    // means no list is shown. An empty array gives an empty list and the spinner
                    // is still hidden.
                    recycler_notice.setAdapter(new NoticeRecyclerViewAdapter(NoticeActivity.this, list_notice));
                    progress_notice.setVisibility(View.GONE);

                } catch (JSONException e) {
                    Log.w("공지사항", "json에러" + e);
                    Toast.makeText(NoticeActivity.this, "공지사항을 불러오지 못하였습니다. 잠시 후 다시 시도해주세요", Toast.LENGTH_SHORT).show();
                    progress_notice.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Toast.makeText(NoticeActivity.this, "공지사항을 불러오지 못하였습니다. 잠시 후 다시 시도해주세요", Toast.LENGTH_SHORT).show();
                progress_notice.setVisibility(View.GONE);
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
