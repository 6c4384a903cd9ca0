/*
 * Runs a multiple-choice quiz from the string array R.array.questions, stored in groups of four: a
 * question, then three answers, the first of which counts as correct. loadQuestAnswers shows group
 * counter_quest with its answers shuffled onto three buttons. handleAnswer scores the pressed
 * button and moves on. After the thirteenth answer, loadScoreDialog shows the score with one of
 * three messages. The dialog either restarts the quiz or returns to MainActivity, and both paths
 * show the interstitial ad that LoadInterAd requests. Analytics start and stop are reported from
 * onCreate, onRestart and onStop.
 */
package com.caltenex.soyluna;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class QuizActivity extends Activity {

    /**
     * Index of the current question group; group n starts at array index n * 4.
     */
    int counter_quest;

    /**
     * Text of the correct answer for the question on screen; the pressed button's slot in mix is
     * compared against it.
     */
    String current_answer;

    Button btn1;
    Button btn2;
    Button btn3;

    TextView view_question;

    /**
     * Shared list that mixAnswers clears and refills; index 0, 1 and 2 hold the texts of btn1,
     * btn2 and btn3.
     */
    List<String> mix;
    String[] array_question;
    /**
     * Filled in onCreate with the three end messages; getScoreTier picks the index.
     */
    String[] array_score_txt = {"", "", ""};

    public static GoogleAnalytics analytics;
    public static Tracker tracker;

    Activity runningAct;

    public InterstitialAd mInterstitialAd;
    /**
     * Set true by the ad listener once the interstitial has loaded.
     */
    public boolean adLoaded = false;

    /**
     * Correct answers in the current run, from 0 to 13.
     */
    int counter_score;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_quiz);

        // Must follow setContentView, because loadGoogleServices looks up the banner view adView
        // in that layout.
        loadGoogleServices();
        LoadInterAd();

        counter_score = 0;
        counter_quest = 0;

        array_score_txt[0] = getResources().getString(R.string.mga_endgametxt0);
        array_score_txt[1] = getResources().getString(R.string.mga_endgametxt1);
        array_score_txt[2] = getResources().getString(R.string.mga_endgametxt2);

        runningAct = this;
        // Must exist before loadQuestAnswers, because mixAnswers clears and refills this list
        // instead of making a new one.
        mix = new LinkedList<>();
        view_question = (TextView) findViewById(R.id.qa_txt_question);
        btn1 = (Button) findViewById(R.id.qa_button1);
        btn2 = (Button) findViewById(R.id.qa_button2);
        btn3 = (Button) findViewById(R.id.qa_button3);

        //Load array of questions + answers
        array_question = getResources().getStringArray(R.array.questions);
        loadQuestAnswers();
    }

    public void loadGoogleServices() {
        analytics = GoogleAnalytics.getInstance(this);
        // Hits are held locally and sent every 1800 seconds.
        analytics.setLocalDispatchPeriod(1800);
        analytics.reportActivityStart(this);

        tracker = analytics.newTracker(getApplicationContext().getResources().getString(R.string.analytics_tracker));
        tracker.enableExceptionReporting(true);
        tracker.enableAdvertisingIdCollection(true);
        tracker.enableAutoActivityTracking(true);


        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    public void onStop() {
        super.onStop();  // Always call the superclass method first
        // Pairs with reportActivityStart in loadGoogleServices or onRestart.
        analytics.reportActivityStop(this);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Each onStop reports a stop, so a return to this screen reports a start again.
        analytics.reportActivityStart(this);
    }

    public void LoadInterAd() {
        // Each call replaces mInterstitialAd with a new ad and a new request; the restart path in
        // loadScoreDialog calls this again after showing the ad.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdLoaded() {
                adLoaded = true;
                super.onAdLoaded();
            }
        });
    }

    public void loadQuestAnswers() {
        String question_txt;
        String answer_txt;
        String answer_txt0;
        String answer_txt1;
        String answer_txt2;


        // Example: counter_quest 2 reads the question at index 8 and the answers at 9, 10 and 11,
        // with index 9 taken as correct.
        int question_position = counter_quest * 4;
        question_txt = array_question[question_position];
        // The correct answer is saved before shuffling, because shuffling hides its position.
        answer_txt = array_question[1 + question_position];

        answer_txt0 = array_question[1 + question_position];
        answer_txt1 = array_question[2 + question_position];
        answer_txt2 = array_question[3 + question_position];

        // mix is assigned the same list object that mixAnswers filled.
        mix = mixAnswers(answer_txt0, answer_txt1, answer_txt2);

        view_question.setText(question_txt);
        btn1.setText(mix.get(0));
        btn2.setText(mix.get(1));
        btn3.setText(mix.get(2));

        current_answer = answer_txt;
    }


    public void handleAnswer(View v) {
        // counter_quest advances before the check. This is harmless, because the check uses mix
        // and current_answer of the question still on screen.
        counter_quest++;

        switch (v.getId()) {
            case R.id.qa_button1:
                // The match is by text, so if two answers of a group have identical text, pressing
                // either one scores.
                if (mix.get(0).equals(current_answer)) {
                    counter_score++;
                }
                break;
            case R.id.qa_button2:
                if (mix.get(1).equals(current_answer)) {
                    counter_score++;
                }
                break;
            case R.id.qa_button3:
                if (mix.get(2).equals(current_answer)) {
                    counter_score++;
                }
                break;
        }
        // After the increment, counter_quest runs from 1 to 13, so groups 0 to 12 are shown, 13
        // questions in all. The array needs at least 52 entries, or loadQuestAnswers throws
        // ArrayIndexOutOfBoundsException.
        if (counter_quest <= 12) {
            loadQuestAnswers();
        } else {
            loadScoreDialog();
        }
    }
    /**
     * Returns the shared field itself after clearing and refilling it, so every holder of mix sees
     * the new order.
     */
    public List mixAnswers(String answer_txt0, String answer_txt1, String answer_txt2) {
        mix.clear();

        mix.add(answer_txt0);
        mix.add(answer_txt1);
        mix.add(answer_txt2);

        // Each of the six orders of the three answers can come up, so the correct one lands on any
        // button.
        Collections.shuffle(mix);

        return mix;
    }
    public void loadScoreDialog() {
        final Dialog dialog = new Dialog(runningAct);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_score);
        // With both cancel paths off, the dialog closes only through its two buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        final TextView text = (TextView) dialog.findViewById(R.id.dialog_text);
        final ImageView image = (ImageView) dialog.findViewById(R.id.dialog_image);
        Button okButton = (Button) dialog.findViewById(R.id.dialog_btnOk);
        Button quitButton = (Button) dialog.findViewById(R.id.dialog_btnQuit);

        // Example: counter_score 7 gives tier 1, so the text is "SCORE7" followed by a line break
        // and the second end message.
        text.setText("SCORE" + String.valueOf(counter_score) + " \n" + array_score_txt[getScoreTier(counter_score)]);
        image.setImageResource(R.drawable.p0);

        quitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // MainActivity is started before the ad is shown.
                callNextAct();
                mInterstitialAd.show();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Both counters are reset before loadQuestAnswers, so the next run starts at group
                // 0 with a score of 0.
                counter_score = 0;
                counter_quest = 0;
                mInterstitialAd.show();
                // The ad object just shown is replaced by a fresh request for the next end of the
                // quiz.
                LoadInterAd();
                loadQuestAnswers();
            }
        });

        dialog.show();
    }

    /**
     * Returns the message tier: scores 0-4 give 0, 5-8 give 1, 9 or more give 2. This matches the
     * three array_score_txt entries.
     */
    public int getScoreTier(int counter_score) {
        int tier;

        if (counter_score < 5) {
            tier = 0;
        } else if (counter_score >= 5 && counter_score < 9) {
            tier = 1;
        } else {
            tier = 2;
        }

        return tier;
    }

    @Override
    public void onBackPressed() {
        // The strings map as in MemoCountActivity's back dialog: mga_backbtn0 stays, through a
        // null listener that only closes the dialog, and mga_backbtn1 leaves for MainActivity and
        // shows the ad.
        AlertDialog alert = new AlertDialog.Builder(this)
        .setTitle(getResources().getString(R.string.mga_backtitle))
        .setMessage(getResources().getString(R.string.mga_backmsg))
        .setNegativeButton(getResources().getString(R.string.mga_backbtn0), null)
        .setPositiveButton(getResources().getString(R.string.mga_backbtn1),
        new
        DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                callNextAct();
                mInterstitialAd.show();
            }
        }).create();
        alert.show();

    }

    public void callNextAct() {
        Intent main_act = new Intent(getBaseContext(), MainActivity.class);
        // With CLEAR_TOP, if MainActivity is already in the task, the activities above it,
        // including this one, are finished and that instance is brought forward.
        main_act.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(main_act);
    }

}
