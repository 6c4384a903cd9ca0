/*
 * Shows a gallery of characters one at a time, each with a picture, a name and a scrolling
 * description. onCreate loads the drawable ids and two string arrays, binds the views and buttons,
 * then shows entry 0. The back and next buttons move the shared index castIdx and redraw through
 * loadChar. Analytics and a banner ad are set up at creation, and the lifecycle callbacks report
 * starts and stops to the static analytics instance.
 */
package com.caltenex.soyluna;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

/**
 * Gallery and descriptions.
 */


public class CastActivity extends AppCompatActivity {

    /**
     * Static fields; onStop and onRestart rely on analytics having been set by loadGoogleServices
     * during onCreate.
     */
    public static GoogleAnalytics analytics;
    public static Tracker tracker;
    ImageView castImg;
    Button backBtn;
    Button nextBtn;
    TextView name;
    TextView descp;
    /**
     * Index of the entry on screen, shared by both click listeners and kept between 0 and
     * names.length - 1.
     */
    int castIdx = 0;
    int[] drawsIDs;
    String names[];
    String descps[];


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cast);
        loadGoogleServices();


        castIdx = 0;
        // loadChar reads element idx of all three arrays, so position i in each belongs to the
        // same character.
        drawsIDs = new int[]{
                R.drawable.p0, R.drawable.p1, R.drawable.p2, R.drawable.p3, R.drawable.p4, R.drawable.p5, R.drawable.p6,
                R.drawable.p7, R.drawable.p8, R.drawable.p9, R.drawable.p10, R.drawable.p11, R.drawable.p12, R.drawable.p13,
                R.drawable.p14};
        names = getResources().getStringArray(R.array.characteres);
        descps = getResources().getStringArray(R.array.char_descp);


        // Must run before loadChar, which uses the views bound here.
        setClickListAndFonts();
        loadChar(0);


    }


    //---- Google Analytics, and Google Ads ------------------------------------------------------

    //Google Analytics & Google Ads
    public void loadGoogleServices() {
        analytics = GoogleAnalytics.getInstance(this);
        // The period is in seconds, so queued hits are sent every 30 minutes.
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
        // Pairs with reportActivityStart in loadGoogleServices or onRestart.
        analytics.reportActivityStop(this);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Each onStop reports a stop, so a return to this screen reports a start again.
        analytics.reportActivityStart(this);
    }



    public void loadChar(int idx){
        name.setText(names[idx]);
        descp.setText(descps[idx]);
        // ScrollingMovementMethod keeps the old offset, so this makes each new description open at
        // its top.
        descp.scrollTo(0,0);
        castImg.setImageResource(drawsIDs[idx]);
    }

    public void setClickListAndFonts() {
        castImg = (ImageView) findViewById(R.id.ca_img);
        backBtn = (Button) findViewById(R.id.ca_btn0);
        nextBtn = (Button) findViewById(R.id.ca_btn1);
        name = (TextView) findViewById(R.id.ca_txt0);
        descp = (TextView) findViewById(R.id.ca_txt1);

        Typeface myfont = Typeface.createFromAsset(getAssets(), "fonts/myfont.ttf");
        name.setTypeface(myfont);
        descp.setTypeface(myfont);
        descp.setMovementMethod(new ScrollingMovementMethod());

        backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On the first entry a press does nothing, so the index never drops below 0.
                    if(castIdx>0){
                        castIdx--;
                        loadChar(castIdx);
                    }
                }
            });

        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With 15 names, castIdx stops at 14 and later presses are ignored.
                if(castIdx<(names.length-1)){
                    castIdx++;
                    loadChar(castIdx);
                }
            }
            });
        }

}
