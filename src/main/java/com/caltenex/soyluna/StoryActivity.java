/*
 * Shows the story text in the asset font and lets the TextView scroll it. Meanwhile the screen
 * reports its starts and stops to Google Analytics and loads a banner ad, just as the other
 * content screens do.
 */
package com.caltenex.soyluna;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

/**
 * The story, as scrollable text.
 */
public class StoryActivity extends AppCompatActivity {

    /**
     * Static, so every screen that calls loadGoogleServices overwrites these, and this screen's
     * onStop and onRestart use whatever was stored last.
     */
    public static GoogleAnalytics analytics;
    public static Tracker tracker;
    TextView story;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story);
        loadGoogleServices();

        story = (TextView) findViewById(R.id.sa_txt);
        Typeface myfont = Typeface.createFromAsset(getAssets(), "fonts/myfont.ttf");
        story.setTypeface(myfont);
        // Without a movement method a TextView does not scroll text longer than its own height;
        // FanSectionTest checks that this one is set.
        story.setMovementMethod(new ScrollingMovementMethod());
    }

    //Google Analytics & Google Ads
    public void loadGoogleServices() {
        analytics = GoogleAnalytics.getInstance(this);
        // Hits are kept on the device and sent in batches every 1800 seconds.
        analytics.setLocalDispatchPeriod(1800);
        analytics.reportActivityStart(this);
        tracker =  analytics.newTracker(getApplicationContext().getResources().getString(R.string.analytics_tracker));
        tracker.enableExceptionReporting(true);
        tracker.enableAdvertisingIdCollection(true);
        tracker.enableAutoActivityTracking(true);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the start reported by loadGoogleServices or by onRestart.
        analytics.reportActivityStop(this);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Each onStop reports a stop, so a return to this screen reports a start again.
        analytics.reportActivityStart(this);
    }
}
