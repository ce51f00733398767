/*
 * Shows an inquiry screen whose header close button ends it and whose two entry views either open
 * the suggestion screen or hand a prefilled message to an email app. ButterKnife binds the views
 * and click handler in onCreate, and the binding class routes every bound click to onViewClicked.
 * Both entry actions share one timestamp, so a tap on either within a second of an accepted tap on
 * either is dropped.
 */
package com.zallevia.airlines;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class InquiryActivity extends AppCompatActivity {

    @BindView(R.id.btn_close_header)
    ImageButton btn_close_header;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;

    private long last_click_time = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inquiry);
        // Binding must follow setContentView, because the views are looked up in the layout it
        // inflates.
        ButterKnife.bind( this );
    }

    @Override
    public void finish() {
        super.finish();
        // Doing this in finish applies the exit animation to every close path, not only the close
        // button.
        overridePendingTransition(R.anim.fade_in_back, R.anim.slide_out_left);
    }

    @OnClick({R.id.btn_close_header, R.id.toolbar_title, R.id.inquiry_01, R.id.inquiry_02})
    public void onViewClicked(View view) {
        // toolbar_title is bound to this handler but has no case, so tapping it does nothing.
        switch (view.getId()) {
            case R.id.btn_close_header:
                finish();
                break;
            case R.id.inquiry_01:
                // Ignore repeated taps within one second
                if (SystemClock.elapsedRealtime() - last_click_time < 1000) return;
                // elapsedRealtime keeps counting during sleep and ignores wall-clock changes; e.g.
                // an accepted tap at 5000 ms makes a tap at 5600 ms return early, since 600 <
                // 1000.
                last_click_time = SystemClock.elapsedRealtime();
                startActivity(new Intent(this, SuggestionActivity.class));
                overridePendingTransition(R.anim.slide_in_left, R.anim.fade_out_back);
                break;
            case R.id.inquiry_02:
                // The timestamp is shared with inquiry_01, so a tap here at 5600 ms after one
                // there at 5000 ms is also dropped.
                if (SystemClock.elapsedRealtime() - last_click_time < 1000) return;
                last_click_time = SystemClock.elapsedRealtime();
                // ACTION_SENDTO with a mailto URI limits the handlers to email apps.
                Intent intent_email = new Intent( Intent.ACTION_SENDTO );
                intent_email.setData( Uri.parse( "mailto:help@partner.example" ) );
                intent_email.putExtra( Intent.EXTRA_SUBJECT, "제휴 관련 문의" );
                intent_email.putExtra( Intent.EXTRA_TEXT, "" );
                // With no matching app, startActivity throws, and a short toast is shown in place
                // of a crash.
                try {
                    startActivity( intent_email );
                } catch ( ActivityNotFoundException e ) {
                    Toast.makeText( this, "이메일 앱을 설치해주세요", Toast.LENGTH_SHORT ).show();
                }
                break;
        }
    }
}
