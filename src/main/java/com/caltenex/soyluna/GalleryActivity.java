/*
 * Shows six drawable pictures one at a time, with back and next buttons that move an index clamped
 * to the array's ends. It also reports the screen's starts and stops to Google Analytics and loads
 * a banner ad. onCreate must build drawsIDs and find the views through setClickList before it
 * calls loadPicture(0), because loadPicture reads both.
 */
package com.caltenex.soyluna;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

/**
 * Pictures, one at a time.
 */
public class GalleryActivity extends AppCompatActivity {

    /**
     * Static, so every screen that runs loadGoogleServices overwrites these, and onStop and
     * onRestart report through whichever instance was set last.
     */
    public static GoogleAnalytics analytics;
    public static Tracker tracker;
    ImageView galleryImg;
    Button backBtn;
    Button nextBtn;
    /**
     * The shown picture's index into drawsIDs; the two listeners keep it within 0 and
     * drawsIDs.length-1.
     */
    int galleryIdx = 0;
    int[] drawsIDs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        loadGoogleServices();

        galleryIdx = 0;
        drawsIDs = new int[]{
                R.drawable.g0, R.drawable.g1, R.drawable.g2, R.drawable.g3, R.drawable.g4, R.drawable.g5};

        setClickList();
        loadPicture(0);
    }

    //Google Analytics & Google Ads
    public void loadGoogleServices() {
        analytics = GoogleAnalytics.getInstance(this);
        // Hits are held on the device and sent in batches every 1800 seconds.
        analytics.setLocalDispatchPeriod(1800);
        analytics.reportActivityStart(this);
        // The tracker ID comes from a string resource, so every screen that uses it reports to the
        // same property.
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

    /**
     * Has no bounds check, so callers must pass an index inside drawsIDs; the listeners only ever
     * move it one step.
     */
    public void loadPicture(int idx){
        galleryImg.setImageResource(drawsIDs[idx]);
    }

    public void setClickList() {
        galleryImg = (ImageView) findViewById(R.id.ga_img);
        backBtn = (Button) findViewById(R.id.ga_btn0);
        nextBtn = (Button) findViewById(R.id.ga_btn1);

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at the first picture.
                if(galleryIdx>0){
                    galleryIdx--;
                    loadPicture(galleryIdx);
                }
            }
        });

        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at the last picture.
                if(galleryIdx<(drawsIDs.length-1)){
                    // drawsIDs.length-1 is 5, so from index 4 one tap shows g5 and any later tap
                    // is ignored.
                    galleryIdx++;
                    loadPicture(galleryIdx);
                }
            }
        });
    }
}
