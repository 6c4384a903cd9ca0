/*
 * Runs a timed memory round on a 3-by-4 grid of image cells. FillTables puts distinct random
 * characters on the board and opens MemoCountActivity. After a delay the updimg runnable covers
 * every cell and shows the name to find, and the player taps cells. onClick records the tapped
 * view in imgcell and passes its slot to CheckAnswer, which either reveals the cell and asks for
 * the next name or counts an error. Reaching the level's target opens PassMsg and then the next
 * board, and the fifth error opens the end-game dialog. SetIdsOnVector must run before FillTables
 * and ClearBorder, and FillTables before GetName, because each step reads the array the one before
 * it fills.
 */
package com.caltenex.soyluna;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Every grid cell is registered with this activity as its click listener, so all taps go through
 * onClick.
 */
public class GameMemoActivity extends Activity implements View.OnClickListener{

    /**
     * imgcell is shared: onClick points it at the tapped cell for ShowImage and AnswerWrong, and
     * every loop that walks the grid reassigns it to the view it is working on.
     */
    ImageView btnc1f1,btnc2f1,btnc3f1,btnc1f2,btnc2f2,btnc3f2,btnc1f3,btnc2f3,btnc3f3,btnc1f4,btnc2f4,btnc3f4,imgcell;
    Activity runningAct;
    public InterstitialAd mInterstitialAd;
    String[] personajes;
    Random randimg;
    /**
     * Highest valid index into personajes, so draws over [0, max] cover every character.
     */
    int max;
    TextView nametxt, scrtxt;
    String nametofind;
    public boolean adLoaded = false;
    /**
     * Names asked in the current level, including the current one. It is cleared on each new board
     * and decides which cells keep the border_ok frame and stay uncovered.
     */
    List<String> namesasked = new ArrayList<>();
    int max_cells = 12;
    /**
     * Maps slot 0 to 11 to a view id row by row, so slot = (f - 1) * 3 + (c - 1); for example,
     * gma_img_c2_f3 is slot 7.
     */
    int[] imgviews_ids = new int[max_cells];
    /**
     * 99 marks an empty slot on the first fill. It never collides in chkrepeat while max stays
     * below 99, because nextInt(max + 1) returns at most max.
     */
    int[] char_selection = { 99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99};
    /**
     * Static handle that the end-game dialog's quit button uses to finish this screen.
     */
    public static Activity GameMemoAct;
    private Handler timeHandler = new Handler();
    private Handler levelHandler = new Handler();
    /**
     * Carried in through the "errors" extra and not reset by ReloadAct, so errors add up across
     * levels until the end-game dialog's ok button clears them.
     */
    int error_count = 0;
    /**
     * Correct answers in the current level, reset by ReloadAct.
     */
    int ok_count = 0;
    int score = 0;
    int level = 0;
    int maxerrors = 5;

    public static GoogleAnalytics analytics;
    public static Tracker tracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_game_memo);

        GameMemoAct = this;
        runningAct = this;

        loadGoogleServices();
        LoadInterAd();

        scrtxt = (TextView) findViewById(R.id.gma_textview2);
        nametxt = (TextView) findViewById(R.id.gma_textview1);

        personajes = getResources().getStringArray(R.array.characteres);
        // A three-name array gives max 2.
        max = personajes.length - 1;
        Intent gact_intent = getIntent();

        Typeface texttf = Typeface.createFromAsset(getAssets(), "fonts/myfont.ttf");
        nametxt.setTypeface(texttf);
        scrtxt.setTypeface(texttf);

        setBtnIds();

        // When frommsg is set, no board is built here; a board comes from onNewIntent or ReloadAct
        // instead.
        if (!gact_intent.getBooleanExtra("frommsg",false)) {

            score =  gact_intent.getIntExtra("scr",0);
            level =  gact_intent.getIntExtra("level",0);
            error_count =  gact_intent.getIntExtra("errors",0);
            // The incoming level is the one just finished, so an extra of 0 starts level 1, which
            // AnswerOk ends after two correct answers.
            level++;

            scrtxt.setText("SCORE: " + String.valueOf(score));

            SetIdsOnVector();
            FillTables();

            nametofind = GetName();
            namesasked.add(nametofind);
            // The cover delay is the same 10000 ms passed as "secs" to MemoCountActivity, so both
            // use the same memorising time.
            timeHandler.postDelayed(updimg, 10000);

            Intent count_act=new Intent(getBaseContext(),MemoCountActivity.class);
            count_act.putExtra("nametofind", nametofind);
            count_act.putExtra("secs", 10000);
            count_act.putExtra("secstocount", 9);
            startActivity(count_act);

        }
    }

    /**
     * Requests an interstitial up front so it can be shown when the player leaves from the back
     * dialog or the end-game dialog; the listener only records that loading finished.
     */
    public void LoadInterAd() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                adLoaded = true;
                super.onAdLoaded();
            }

            public void onAdClosed() {
            }
        });

    }

    /**
     * Gets the shared analytics instance, batches hits for dispatch every 1800 seconds, reports
     * this screen's start, creates the static tracker, and loads the banner ad in the layout.
     */
    public void loadGoogleServices() {
        analytics = GoogleAnalytics.getInstance(this);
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
        super.onStop();
        analytics.reportActivityStop(this);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Each onStop reports a stop, so a return to this screen reports a start again.
        analytics.reportActivityStart(this);
    }

    /**
     * Binds the twelve cells and routes their clicks to onClick; this must run before any tap
     * arrives.
     */
    public void setBtnIds() {
        btnc1f1 = (ImageView) findViewById(R.id.gma_img_c1_f1);
        btnc2f1 = (ImageView) findViewById(R.id.gma_img_c2_f1);
        btnc3f1 = (ImageView) findViewById(R.id.gma_img_c3_f1);
        btnc1f2 = (ImageView) findViewById(R.id.gma_img_c1_f2);
        btnc2f2 = (ImageView) findViewById(R.id.gma_img_c2_f2);
        btnc3f2 = (ImageView) findViewById(R.id.gma_img_c3_f2);
        btnc1f3 = (ImageView) findViewById(R.id.gma_img_c1_f3);
        btnc2f3 = (ImageView) findViewById(R.id.gma_img_c2_f3);
        btnc3f3 = (ImageView) findViewById(R.id.gma_img_c3_f3);
        btnc1f4 = (ImageView) findViewById(R.id.gma_img_c1_f4);
        btnc2f4 = (ImageView) findViewById(R.id.gma_img_c2_f4);
        btnc3f4 = (ImageView) findViewById(R.id.gma_img_c3_f4);

        btnc1f1.setOnClickListener(this);
        btnc2f1.setOnClickListener(this);
        btnc3f1.setOnClickListener(this);
        btnc1f2.setOnClickListener(this);
        btnc2f2.setOnClickListener(this);
        btnc3f2.setOnClickListener(this);
        btnc1f3.setOnClickListener(this);
        btnc2f3.setOnClickListener(this);
        btnc3f3.setOnClickListener(this);
        btnc1f4.setOnClickListener(this);
        btnc2f4.setOnClickListener(this);
        btnc3f4.setOnClickListener(this);

    }

    @Override
    public void onNewIntent(Intent gact_intent) {
        GameMemoAct = this;

        scrtxt = (TextView) findViewById(R.id.gma_textview2);
        nametxt = (TextView) findViewById(R.id.gma_textview1);

        personajes = getResources().getStringArray(R.array.characteres);
        max = personajes.length - 1;

        Typeface texttf = Typeface.createFromAsset(getAssets(), "fonts/font.ttf");
        nametxt.setTypeface(texttf);
        scrtxt.setTypeface(texttf);

        //Clear namesasked
        namesasked.clear();

        //clear names
        nametxt.setText("");

        // namesasked was just cleared, so every cell gets the plain border.
        ClearBorder();

        if (gact_intent.getBooleanExtra("frommsg",false)) {

            score = gact_intent.getIntExtra("scr",0);
            scrtxt.setText("SCORE: " + String.valueOf(score));
            // Passing 0 makes ReloadAct start level 1 while keeping the score.
            ReloadAct(score,0);

        }else{

            score =  gact_intent.getIntExtra("scr",0);
            level =  gact_intent.getIntExtra("level",0);
            error_count =  gact_intent.getIntExtra("errors",0);
            level++;

            scrtxt.setText("SCORE: " + String.valueOf(score));

            // NEW CHARACTERS DISPLAY ON TABLES
            SetIdsOnVector();
            FillTables();
            ClearBorder();

            nametofind = GetName();
            namesasked.add(nametofind);
            timeHandler.postDelayed(updimg, 10000);

            Intent count_act=new Intent(getBaseContext(),MemoCountActivity.class);
            count_act.putExtra("nametofind", nametofind);
            count_act.putExtra("secs", 10000);
            count_act.putExtra("secstocount", 9);
            startActivity(count_act);

        }

    }

    /**
     * Starts a board for level lvl + 1 with score scr. It resets the hit count and asked names,
     * refills the grid and begins the 10-second show-then-cover cycle.
     */
    public void ReloadAct(int scr, int lvl){

        score = scr;
        ok_count=0;
        level = lvl;
        level++;

        //Clear namesasked
        namesasked.clear();

        //clear names
        nametxt.setText("");

        // NEW CHARACTERS DISPLAY ON TABLES
        SetIdsOnVector();
        FillTables();
        // Runs after FillTables and after namesasked was cleared, so all twelve cells return to
        // the plain border.
        ClearBorder();

        nametofind = GetName();
        namesasked.add(nametofind);

        timeHandler.postDelayed(updimg, 10000);

        Intent count_act=new Intent(getBaseContext(),MemoCountActivity.class);
        count_act.putExtra("nametofind", nametofind);
        count_act.putExtra("secs", 10000);
        count_act.putExtra("secstocount", 9);
        startActivity(count_act);
    }

    public void SetIdsOnVector(){

        /* SET IDS ON VECTOR */
        imgviews_ids[0]=R.id.gma_img_c1_f1;
        imgviews_ids[1]=R.id.gma_img_c2_f1;
        imgviews_ids[2]=R.id.gma_img_c3_f1;
        imgviews_ids[3]=R.id.gma_img_c1_f2;
        imgviews_ids[4]=R.id.gma_img_c2_f2;
        imgviews_ids[5]=R.id.gma_img_c3_f2;
        imgviews_ids[6]=R.id.gma_img_c1_f3;
        imgviews_ids[7]=R.id.gma_img_c2_f3;
        imgviews_ids[8]=R.id.gma_img_c3_f3;
        imgviews_ids[9]=R.id.gma_img_c1_f4;
        imgviews_ids[10]=R.id.gma_img_c2_f4;
        imgviews_ids[11]=R.id.gma_img_c3_f4;
    }

    /**
     * Picks a random slot and takes its character, redrawing until the name has not been asked
     * this level. The board holds twelve distinct characters and a level asks at most six names,
     * so some unasked name always remains.
     */
    public String GetName(){

        Random randname = new Random();
        int rand = randname.nextInt(max_cells);

        String selected_char = personajes[char_selection[rand]];

        while(namesasked.contains(selected_char)){
            rand = randname.nextInt(max_cells);
            selected_char = personajes[char_selection[rand]];
        }

        return selected_char;
    }

    /**
     * Gives each of the twelve slots a character index not present anywhere in char_selection,
     * stores it, and shows drawable "p<index>" in that cell.
     */
    public void FillTables(){

        int imgint;
        String imgstring;

        randimg = new Random();

        for (int i=0; i<max_cells; i++){

            imgcell = (ImageView) findViewById(imgviews_ids[i]);

            // Candidates come from [0, max], every index of personajes. Each value also selects
            // drawable "p<value>".
            imgint = randimg.nextInt(max + 1);
            // chkrepeat scans all 12 slots. Slots not yet refilled still hold the previous board's
            // values, so up to 12 values can be blocked at once. This loop only ends if max is at
            // least 12.
            while (chkrepeat(imgint)){
                imgint = randimg.nextInt(max + 1);
            }
            char_selection[i] = imgint;

            imgstring = "p" + String.valueOf(imgint);
            imgcell.setImageResource(getResources().getIdentifier(imgstring, "drawable", getApplicationContext().getPackageName()));
        }

    }

    /**
     * Linear scan of all twelve slots; checker stops the loop at the first match.
     */
    private boolean chkrepeat(int imgchek){
        boolean status = false;
        boolean checker = true;

        for (int i=0; i<max_cells && checker; i++){
            if (char_selection[i] == imgchek){
                status = true;
                checker = false;
            }
        }

        return status;
    }

    /**
     * Compares by name, not by index, against the name currently asked.
     */
    private void CheckAnswer(int i){
        String selected_char = personajes[char_selection[i]];

        if (selected_char.equals(nametofind)){
            AnswerOk(char_selection[i]);
        } else {
            AnswerWrong(i);

        }
    }

    /**
     * The reveal must happen first: ShowImage draws into imgcell as set by onClick, and
     * ClearBorder and ShowChars reassign imgcell.
     */
    private void AnswerOk(int charonimg){
        ShowImage(charonimg);
        ok_count++;
        score ++;

        // Below level 6 the target is level + 1 hits (level 1 needs 2, level 5 needs 6); from
        // level 6 on it stays at 6.
        if (level < 6){
            if (ok_count >= (level+1)){
                PassMsg();
            }else{
                //continue
                ClearBorder();

                //SHOW CHARACTERS
                ShowChars();

            }
        } else if (level>=6){
            if (ok_count>=6){
                PassMsg();
            }else {
                // RESTORE IMAGES BORDER
                ClearBorder();

                //SHOW CHARACTERS
                ShowChars();
            }
        }
    }

    /**
     * Uncovers the whole board, picks and records the next name, opens a 3-count on
     * MemoCountActivity, and covers the cells again after 4000 ms through updimg_on_ok.
     */
    private void ShowChars(){
        String imgstring;

        for (int i=0; i<max_cells; i++){

            imgcell = (ImageView) findViewById(imgviews_ids[i]);
            imgstring = "p" + String.valueOf(char_selection[i]);
            imgcell.setImageResource(getResources().getIdentifier(imgstring, "drawable", getApplicationContext().getPackageName()));

        }

        nametofind = GetName();
        namesasked.add(nametofind);

        nametxt.setText("");
        scrtxt.setText("SCORE: " + String.valueOf(score));

        Intent count_act=new Intent(getBaseContext(),MemoCountActivity.class);
        count_act.putExtra("nametofind", nametofind);
        count_act.putExtra("secs", 4000);
        count_act.putExtra("secstocount", 3);
        startActivity(count_act);

        timeHandler.postDelayed(updimg_on_ok, 4000);

    }

    /**
     * Covers all twelve cells with the cover image and plain border, then shows the name to find.
     */
    private Runnable updimg = new Runnable() {
        public void run() {

            for (int i=0; i<max_cells; i++){

                imgcell = (ImageView) findViewById(imgviews_ids[i]);

                imgcell.setImageResource(getResources().getIdentifier("megame_img", "drawable", getApplicationContext().getPackageName()));
                imgcell.setBackgroundResource(R.drawable.border);
            }
            nametxt.setText(nametofind);
        }
    };

    /**
     * Covers every cell except those found earlier this level, which stay revealed with their
     * border_ok frame. The cell holding the name just asked is covered like the others.
     */
    private Runnable updimg_on_ok = new Runnable() {
        public void run() {

            for (int i=0; i<max_cells; i++){

                String selected_char = personajes[char_selection[i]];

                if(namesasked.contains(selected_char)){
                    // Compares references; both strings come from elements of personajes, so the
                    // same character is the same object.
                    if(selected_char==namesasked.get(namesasked.size()-1)){
                        imgcell = (ImageView) findViewById(imgviews_ids[i]);
                        imgcell.setImageResource(getResources().getIdentifier("megame_img", "drawable", getApplicationContext().getPackageName()));
                        imgcell.setBackgroundResource(R.drawable.border);
                    }
                }else{
                    imgcell = (ImageView) findViewById(imgviews_ids[i]);
                    imgcell.setImageResource(getResources().getIdentifier("megame_img", "drawable", getApplicationContext().getPackageName()));
                    imgcell.setBackgroundResource(R.drawable.border);
                }
            }
            nametxt.setText(nametofind);
        }
    };

    /**
     * Frames cells whose character has been asked this level with border_ok and all others with
     * the plain border.
     */
    private void ClearBorder(){
        for (int i=0; i<max_cells; i++){
            imgcell = (ImageView) findViewById(imgviews_ids[i]);

            String selected_char = personajes[char_selection[i]];
            if(namesasked.contains(selected_char)){
                imgcell.setBackgroundResource(R.drawable.border_ok);
            }else{
                imgcell.setBackgroundResource(R.drawable.border);
            }
        }

    }

    /**
     * Shows drawable "p<charonimg>" in the cell onClick selected and marks it found.
     */
    private void ShowImage(int charonimg){
        String imgstring;
        imgstring = "p" + String.valueOf(charonimg);
        imgcell.setImageResource(getResources().getIdentifier(imgstring, "drawable", getApplicationContext().getPackageName()));
        imgcell.setBackgroundResource(R.drawable.border_ok);
    }

    /**
     * Frames the cell onClick selected as wrong; the argument is the tapped slot and is not read.
     */
    private void AnswerWrong(int charonimg){
        imgcell.setBackgroundResource(R.drawable.border_no);

        error_count++;

        // The dialog opens when the error count reaches exactly five, counting errors carried in
        // from earlier levels.
        if (error_count ==maxerrors){
            endGameDialog();
        }
    }

    /**
     * Builds a modal end-of-game dialog that cannot be dismissed by touch or back; the player must
     * quit or restart.
     */
    public void endGameDialog(){
        final Dialog dialog = new Dialog(runningAct);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.n_act_endgame_layout);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView prizeimg = (ImageView) dialog.findViewById(R.id.end_game0_image);
        TextView txtpoint = (TextView) dialog.findViewById(R.id.end_game0_text0);
        TextView txtscore = (TextView) dialog.findViewById(R.id.end_game0_text1);

        Button quitBtn = (Button) dialog.findViewById(R.id.end_game0_btn0);
        Button okBtn = (Button) dialog.findViewById(R.id.end_game0_btn1);

        Typeface texttf = Typeface.createFromAsset(getAssets(), "fonts/myfont.ttf");
        quitBtn.setTypeface(texttf);
        okBtn.setTypeface(texttf);
        txtpoint.setTypeface(texttf);
        txtscore.setTypeface(texttf);

        prizeimg.setImageResource(R.drawable.p0);

        // The message depends on the score: 10 or less, 11 to 14, or 15 and up.
        if(score <=10){
            txtscore.setText("SCORE:"+ String.valueOf(score));
            txtpoint.setText(getResources().getString(R.string.mga_endgametxt0));
        }
        if(score >10 && score<15){
            txtscore.setText("SCORE:"+ String.valueOf(score));
            txtpoint.setText(getResources().getString(R.string.mga_endgametxt1));
        }
        if(score >=15){
            txtscore.setText("SCORE:"+ String.valueOf(score));
            txtpoint.setText(getResources().getString(R.string.mga_endgametxt2));
        }


        // Finishes this screen, brings MainActivity to the top with the activities above it
        // cleared, and then shows the interstitial.
        quitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameMemoAct.finish();

                Intent main_intent = new Intent(getApplicationContext(), MainActivity.class);
                main_intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(main_intent);
                dialog.dismiss();

                mInterstitialAd.show();
                finish();
            }
        });

        // Resets score and errors and restarts at level 1.
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                score=0;
                error_count=0;
                scrtxt.setText("SCORE: " + String.valueOf(score));
                ReloadAct(0,0);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Shows the level-complete dialog. It closes after 999 ms, and at 1000 ms nextlevel builds the
     * next board.
     */
    public void PassMsg(){
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.setTitle("Luna Fan!");

        ImageView prizeimg = (ImageView) dialog.findViewById(R.id.cuslay_image);
        prizeimg.setImageResource(R.drawable.p0);

        TextView diascore = (TextView) dialog.findViewById(R.id.cuslay_textView1);
        // Shows level + 1, the level ReloadAct will start next.
        diascore.setText("SCORE "+ String.valueOf(score) + "\nLEVEL: " + String.valueOf(level+1));

        dialog.show();
        Timer t = new Timer();
        //Dismiss the dialog once, shortly before the next level starts
        t.schedule(new TimerTask() {

                       @Override
                       public void run() {
                           dialog.dismiss();
                           // Cancels the timer after its single run so the Timer's thread does not
                           // stay alive.
                           t.cancel();

                       }

                   },//Delay before the TimerTask runs (in milliseconds)
                999);
        // levelHandler posts on the main thread, so ReloadAct touches the views from the UI
        // thread.
        levelHandler.postDelayed(nextlevel, 1000);
    }

    /**
     * Passes the finished level; ReloadAct increments it.
     */
    private Runnable nextlevel = new Runnable() {

        public void run() {
            ReloadAct(score, level);
        }
    };

    /**
     * Asks before leaving: the positive button only closes the dialog, and the negative one shows
     * the interstitial and finishes.
     */
    public void backmsg() {
        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(
                this);
        myAlertDialog.setTitle(R.string.mga_backtitle);
        myAlertDialog.setMessage(R.string.mga_backmsg);

        myAlertDialog.setPositiveButton(getResources().getString(R.string.mga_backbtn0),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                    }
                });

        myAlertDialog.setNegativeButton(getResources().getString(R.string.mga_backbtn1),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {

                        mInterstitialAd.show();
                        finish();
                    }
                });
        myAlertDialog.show();
    }

    /**
     * Back never closes the screen directly; it always goes through backmsg.
     */
    @Override
    public void onBackPressed() {
        backmsg();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds no items; returning true only allows the menu to be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Maps the tapped view to its slot, stores that view in imgcell for ShowImage and AnswerWrong,
     * then checks the answer for that slot.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.gma_img_c1_f1:
                imgcell = (ImageView) findViewById(imgviews_ids[0]);
                CheckAnswer(0);
                break;
            case R.id.gma_img_c2_f1:
                imgcell = (ImageView) findViewById(imgviews_ids[1]);
                CheckAnswer(1);
                break;
            case R.id.gma_img_c3_f1:
                imgcell = (ImageView) findViewById(imgviews_ids[2]);
                CheckAnswer(2);
                break;
            case R.id.gma_img_c1_f2:
                imgcell = (ImageView) findViewById(imgviews_ids[3]);
                CheckAnswer(3);
                break;
            case R.id.gma_img_c2_f2:
                imgcell = (ImageView) findViewById(imgviews_ids[4]);
                CheckAnswer(4);
                break;
            case R.id.gma_img_c3_f2:
                imgcell = (ImageView) findViewById(imgviews_ids[5]);
                CheckAnswer(5);
                break;
            case R.id.gma_img_c1_f3:
                imgcell = (ImageView) findViewById(imgviews_ids[6]);
                CheckAnswer(6);
                break;
            case R.id.gma_img_c2_f3:
                imgcell = (ImageView) findViewById(imgviews_ids[7]);
                CheckAnswer(7);
                break;
            case R.id.gma_img_c3_f3:
                imgcell = (ImageView) findViewById(imgviews_ids[8]);
                CheckAnswer(8);
                break;
            case R.id.gma_img_c1_f4:
                imgcell = (ImageView) findViewById(imgviews_ids[9]);
                CheckAnswer(9);
                break;
            case R.id.gma_img_c2_f4:
                imgcell = (ImageView) findViewById(imgviews_ids[10]);
                CheckAnswer(10);
                break;
            case R.id.gma_img_c3_f4:
                imgcell = (ImageView) findViewById(imgviews_ids[11]);
                CheckAnswer(11);
                break;

            default:

                break;

        }

    }
}
