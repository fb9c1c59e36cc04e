package com.RalroVex.tropicalwallpaper.summerwallpaper.background;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/**
 * Loading screen shown before an interstitial: shows the "coventry" text and, after "measured"
 * milliseconds, returns RESULT_OK so that the starting activity hands the result on to
 * InterstitialHelper.onActivityResult, which shows the ad.
 */
public class vrajanadan extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra("coventry"));
        setContentView(text);

        // Posted on the main looper so the screen stays up for "measured" milliseconds; a missing
        // extra gives 0 and the result comes at once.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // setResult must come before finish to reach the starting activity, which shows
                // the ad only on RESULT_OK.
                setResult(RESULT_OK);
                finish();
            }
        }, getIntent().getLongExtra("measured", 0));
    }
}
