/*
 * Runs a timed picture quiz: each question shows one character image and three name buttons, and a
 * tap adds a point if it names the pictured character, then draws the next question. onCreate
 * loads ads and analytics, fills the parallel arrays, wires the buttons and posts a 30-second
 * timer that calls endGame. The fields okAnswer and solution link fillViews to the click
 * listeners, so fillArrays and setBtnListeners must run before the first fillViews. endGame offers
 * a replay, which resets the score and restarts the timer, or a way out that closes the screen.
 */
package com.caltenex.soyluna;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class GameQuizActivity extends AppCompatActivity {

    Button btn0; Button btn1; Button btn2;
    ImageView character;
    TextView scoreCount;
    String[] personajes;
    int[] drawIDs;
    boolean[] gender;
    /**
     * Index of the pictured character, set by fillViews and compared by each button listener.
     */
    int okAnswer;
    /**
     * Character indexes behind the three buttons in shuffled order, so entry i is the name shown
     * on button i.
     */
    List<Integer> solution = new ArrayList<>();
    int[] postedImgs = new int[0];
    int score = 0;
    Handler handler = new Handler();
    /**
     * Set true by the interstitial listener once an ad has loaded.
     */
    public boolean adLoaded = false;


    //GoogleAnalytics
    public static GoogleAnalytics analytics;
    public static Tracker tracker;
    //Google new interstitial ad
    public InterstitialAd mInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_quiz);

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.qga_title));
        setSupportActionBar(toolbar);

        Consts.applyFontForToolbarTitle(this);

        // Ads and analytics are started before the quiz views are filled.
        loadGoogleServices();
        LoadInterAd();
        // The arrays must be filled before fillViews indexes them, and the buttons found before it
        // sets their text.
        fillArrays();
        setBtnListeners();
        fillViews();
        Runnable r = new Runnable() {
            @Override
            public void run() {
                endGame();
            }
        };
        // One round lasts 30000 ms, that is 30 seconds, whatever the number of answers given.
        handler.postDelayed(r, 30000);


    }

    public void LoadInterAd(){ // new inter Ad
        mInterstitialAd = new InterstitialAd(this);
        // A new InterstitialAd object replaces the old one on each call, so each ad shown needs
        // this method again.
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
                                          @Override
                                          public void onAdLoaded() {
                                              adLoaded = true;
                                              super.onAdLoaded();
                                          }
                                          @Override
                                          public void onAdClosed() {
                                          }
                                      });
    }


    public void loadGoogleServices(){ // Analytics and Ads
        analytics = GoogleAnalytics.getInstance(this);
        // Hits are held locally and sent at most every 1800 seconds, that is every 30 minutes.
        analytics.setLocalDispatchPeriod(1800);
        analytics.reportActivityStart(this);
        tracker = analytics.newTracker(this.getApplicationContext().getResources().getString(R.string.analytics_tracker));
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
        analytics.reportActivityStop(this);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Each onStop reports a stop, so a return to this screen reports a start again.
        analytics.reportActivityStart(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A round timer still pending must not call endGame on a destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }



    public void fillArrays(){
        // drawIDs and gender are parallel: index i gives the image and gender flag of the name at
        // index i in personajes.
        drawIDs = new int[] {R.drawable.p0, R.drawable.p1, R.drawable.p2,
                R.drawable.p3, R.drawable.p4, R.drawable.p5, R.drawable.p6,
                R.drawable.p7, R.drawable.p8, R.drawable.p9, R.drawable.p10,
                R.drawable.p11, R.drawable.p12, R.drawable.p13, R.drawable.p14 };

        personajes = getResources().getStringArray(R.array.characteres);

        // Nine entries are true and six false; fillViews needs at least three characters sharing
        // the answer's gender among the indexes it can draw, or its picking loops never end.
        gender = new boolean[] {true, false, true,
                                false, true, true,
                                false, false, true,
                                true, false, true,
                                false, true, true };
    }
    public void setBtnListeners(){
        btn0= (Button) findViewById(R.id.gqa_btn0);
        btn1= (Button) findViewById(R.id.gqa_btn1);
        btn2= (Button) findViewById(R.id.gqa_btn2);
        character = (ImageView) findViewById(R.id.qga_image);
        scoreCount = (TextView) findViewById(R.id.qga_txt);

        Typeface font = Typeface.createFromAsset( getAssets(), "fonts/myfont.ttf" );
        scoreCount.setTypeface( font );

        btn0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Integer from the list is unboxed, so == compares index values; each click
                // scores at most one point and always moves on to a new question.
                if (solution.get(0) == okAnswer ) score++;
                fillViews();
            }
        });
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (solution.get(1) == okAnswer ) score++;
                fillViews();
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (solution.get(2) == okAnswer ) score++;
                fillViews();
            }
        });
    }
    public void fillViews(){
        // The score is shown before the next question, so it reflects the click that led here.
        scoreCount.setText("SCORE: " + String.valueOf(score));
        Random r = new Random();

        // The answer is drawn from the length of the names array, which must not exceed the 15
        // entries of drawIDs and gender.
        int answer = r.nextInt(personajes.length);
        okAnswer = answer;
        character.setImageResource(drawIDs[answer]);

        // the two wrong options are picked from characters of the same gender
        if (gender[answer]) {

            // Rejection sampling: draws repeat until an index differs from the answer and shares
            // its gender.
            int r2 = r.nextInt(personajes.length);
            while(r2 == answer || !gender[r2]){
                r2 = r.nextInt(personajes.length);
            }

            int r3 = r.nextInt(personajes.length);
            // The second wrong option must also differ from the first, so all three buttons show
            // distinct names.
            while(r3 == answer || r3 == r2 || !gender[r3]){
                r3 = r.nextInt(personajes.length);
            }

            // The previous question's indexes are cleared so the list always holds exactly three.
            solution.clear();
            solution.add(answer);
            solution.add(r2);
            solution.add(r3);
            // Shuffling places the right name on a random button; for example answer 4 with
            // distractors 8 and 0 could become [0, 4, 8], making btn1 correct.
            Collections.shuffle(solution);
            btn0.setText(personajes[solution.get(0)]);
            btn1.setText(personajes[solution.get(1)]);
            btn2.setText(personajes[solution.get(2)]);

        } else {

            // Same picks as the other branch, restricted to indexes whose gender flag is false.
            int r2 = r.nextInt(personajes.length);
            while(r2 == answer || gender[r2]){
                r2 = r.nextInt(personajes.length);
            }

            int r3 = r.nextInt(personajes.length);
            while(r3 == answer || r3 == r2 || gender[r3]){
                r3 = r.nextInt(personajes.length);
            }

            solution.clear();
            solution.add(answer);
            solution.add(r2);
            solution.add(r3);
            Collections.shuffle(solution);
            btn0.setText(personajes[solution.get(0)]);
            btn1.setText(personajes[solution.get(1)]);
            btn2.setText(personajes[solution.get(2)]);

        }

    }
    /**
     * Called by the round timer; the dialog shows the final score and decides whether a new round
     * starts.
     */
    public void endGame(){
        final AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(GameQuizActivity.this);
        myAlertDialog.setTitle(getApplicationContext().getResources().getString(R.string.qga_finaldialogtitle));
        myAlertDialog.setMessage("SCORE: " + String.valueOf(score));

        myAlertDialog.setPositiveButton(getResources().getString(R.string.mga_backbtn0), new DialogInterface.OnClickListener(){

            public void onClick(DialogInterface dialog, int which) {
                mInterstitialAd.show();
                // Loads a fresh ad for the next time a dialog button shows one.
                LoadInterAd();
                // Resetting the score before fillViews makes the new round display zero.
                score=0;
                fillViews();
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        endGame();
                    }
                };
                // A new 30-second timer is posted, since the previous one has already fired.
                handler.postDelayed(r, 30000);
            }});

        myAlertDialog.setNegativeButton(getResources().getString(R.string.mga_backbtn1), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                mInterstitialAd.show();
                finish();
            }
        });
        myAlertDialog.show();
    }
    @Override
    public void onBackPressed() {
        // Back does not leave at once; it asks first, and only the negative button closes the
        // screen.
        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
        myAlertDialog.setTitle(R.string.mga_backtitle);
        myAlertDialog.setMessage(R.string.mga_backmsg);

        myAlertDialog.setPositiveButton(getResources().getString(R.string.mga_backbtn0), new DialogInterface.OnClickListener(){
            // Choosing this button just dismisses the dialog and the quiz continues.
            public void onClick(DialogInterface arg0, int arg1) {

            }});

        myAlertDialog.setNegativeButton(getResources().getString(R.string.mga_backbtn1), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                mInterstitialAd.show();
                finish();
            }
        });
        myAlertDialog.show();
    }
}
