/*
 * Shows the splash layout, then opens NavigationActivity at once and finishes, so Back from the
 * main screen does not come back here.
 */
package com.zallevia.airlines;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        startActivity(new Intent(SplashActivity.this, NavigationActivity.class));
        finish();
    }
}
