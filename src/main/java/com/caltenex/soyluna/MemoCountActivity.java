/*
 * Shows a countdown screen and closes itself after a set delay. onCreate reads three extras from
 * the launching intent: the name to show, the delay in ms before the screen finishes, and the
 * starting count. Two handlers then run side by side. One posts a single finish after that delay.
 * The other runs ChgTxt every texttime ms, which counts down and then shows the name. Back opens a
 * confirm dialog, and one of its choices also finishes GameMemoActivity through its static field.
 */
package com.caltenex.soyluna;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.TextView;

public class MemoCountActivity extends Activity {


    private Handler EndHandler = new Handler();
    private Handler TxtHandler = new Handler();
    /**
     * Defaults only; onCreate overwrites this with the "secs" extra, which is used as a delay in
     * ms.
     */
    int timestart = 10009;
    /**
     * Tick period of the countdown in ms.
     */
    int texttime = 1000;
    /**
     * Number on screen; onCreate overwrites it with the "secstocount" extra and ChgTxt lowers it
     * by one per tick.
     */
    int secs = 9;
    String nameint;
    TextView counter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_memo_count);
        Typeface texttf = Typeface.createFromAsset(getAssets(), "fonts/myfont.ttf");
        Intent select_act = getIntent();
        // getExtras returns null when the intent carries no extras, so this screen must be started
        // with all three values set.
        nameint = select_act.getExtras().getString("nametofind");
        timestart = select_act.getExtras().getInt("secs");
        secs = select_act.getExtras().getInt("secstocount");
        counter = (TextView) findViewById(R.id.mca_text1);
        counter.setText(String.valueOf(secs));
        counter.setTypeface(texttf);
        // Both delays count from the same moment. With the defaults, the name appears on the ninth
        // tick at 9000 ms and the screen finishes at 10009 ms, about one second later.
        EndHandler.postDelayed(endAct, timestart);
        TxtHandler.postDelayed(ChgTxt, texttime);
    }

    private Runnable endAct = new Runnable() {
        @Override
        public void run() {
            // Finishing leads to onDestroy, which stops the ChgTxt loop.
            finish();
        }
    };

    /**
     * Reposts itself every texttime ms until onDestroy removes it. With secs 9 it shows 8 down to
     * 1, then switches to the name in larger text. The name stays on every later tick.
     */
    private Runnable ChgTxt = new Runnable() {
        @Override
        public void run() {
            secs--;
            if (secs < 1) {
                counter.setTextSize(70);
                counter.setText(nameint);
            } else counter.setText(String.valueOf(secs));
            TxtHandler.postDelayed(ChgTxt, texttime);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // ChgTxt reposts itself on every run, so without this removal it would keep firing and
        // updating counter after the screen is gone.
        TxtHandler.removeCallbacks(ChgTxt);
    }

    /**
     * The positive button has an empty listener, so it only closes the dialog and the countdown
     * keeps going. The negative button closes the memo game and this screen.
     */
    public void backmsg() {
        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
        myAlertDialog.setTitle(R.string.mga_backtitle);
        myAlertDialog.setMessage(R.string.mga_backmsg);
        myAlertDialog.setPositiveButton(getResources().getString(R.string.mga_backbtn0),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        myAlertDialog.setNegativeButton(getResources().getString(R.string.mga_backbtn1),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // The game screen is finished first, so this choice closes both screens.
                        GameMemoActivity.GameMemoAct.finish();
                        finish();
                    }
                });
        myAlertDialog.show();
    }

    @Override
    public void onBackPressed() {

        // Back does not leave at once; it asks through backmsg.
        backmsg();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No menu item is handled here; every selection goes to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
