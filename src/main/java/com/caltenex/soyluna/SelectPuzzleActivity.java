/*
 * Runs a 3x3 tile-swap puzzle. Tapping one of three pictures calls startPuzzle, which cuts that
 * drawable into nine pieces, shuffles them into tiles and swaps the picture chooser for the board.
 * The activity handles taps on the nine tile views itself: the first tap marks a cell, the second
 * swaps the two cells' pieces, and every tap redraws the board. pieces, tiles, selected and swaps
 * are shared state that startPuzzle resets and onClick updates. The screen also reports its starts
 * and stops to Google Analytics and loads a banner ad.
 */
package com.caltenex.soyluna;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Puzzle: the player chooses a picture, which is cut into a 3x3 grid of shuffled tiles. Tapping
 * one tile and then another swaps them, until every tile stands in its place.
 */
public class SelectPuzzleActivity extends AppCompatActivity implements View.OnClickListener {

    public static GoogleAnalytics analytics;
    public static Tracker tracker;
    TextView message;
    View pictures;
    View board;
    /**
     * picsIDs[i] is the picture started by the view picViewsIDs[i], so both arrays must keep the
     * same order and length.
     */
    int[] picsIDs = {R.drawable.pz0, R.drawable.pz1, R.drawable.pz2};
    int[] picViewsIDs = {R.id.pa_pic0, R.id.pa_pic1, R.id.pa_pic2};
    /**
     * Board cells are listed row by row: cell 0 is top left, 4 the centre, 8 bottom right. onClick
     * maps a tapped view back to its cell by its position here.
     */
    int[] tileViewsIDs = {R.id.pa_tile0, R.id.pa_tile1, R.id.pa_tile2, R.id.pa_tile3, R.id.pa_tile4,
            R.id.pa_tile5, R.id.pa_tile6, R.id.pa_tile7, R.id.pa_tile8};
    /**
     * pieces[p] is piece p of the chosen picture, cut row by row, so piece p belongs in cell p.
     */
    Bitmap[] pieces = new Bitmap[9];
    /**
     * tiles[cell] is the piece shown in that cell; the puzzle is solved when tiles[i] == i.
     */
    int[] tiles = new int[9];
    /**
     * The cell of the first tap, or -1 while no tap is pending.
     */
    int selected = -1;
    /**
     * Counts the swaps made since the current puzzle started; the solved message shows it.
     */
    int swaps = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_puzzle);
        loadGoogleServices();

        message = (TextView) findViewById(R.id.pa_txt);
        pictures = findViewById(R.id.pa_pictures);
        board = findViewById(R.id.pa_board);
        Typeface myfont = Typeface.createFromAsset(getAssets(), "fonts/myfont.ttf");
        message.setTypeface(myfont);

        for (int i = 0; i < picViewsIDs.length; i++) {
            // The loop variable is copied into a final local because the anonymous listener can
            // only capture a final value.
            final int picIdx = i;
            findViewById(picViewsIDs[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startPuzzle(picIdx);
                }
            });
        }
        for (int id : tileViewsIDs) {
            findViewById(id).setOnClickListener(this);
        }
    }

    //Google Analytics & Google Ads
    public void loadGoogleServices() {
        analytics = GoogleAnalytics.getInstance(this);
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
        analytics.reportActivityStop(this);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Each onStop reports a stop, so a return to this screen reports a start again.
        analytics.reportActivityStart(this);
    }

    public void startPuzzle(int picIdx) {
        Bitmap picture = BitmapFactory.decodeResource(getResources(), picsIDs[picIdx]);
        // Integer division drops any remainder. With a 301-pixel-wide picture, each piece is 100
        // pixels wide and the last pixel column is never used.
        int w = picture.getWidth() / 3;
        int h = picture.getHeight() / 3;
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            // Piece i comes from column i % 3 and row i / 3; for example, piece 5 starts at (2w,
            // h).
            pieces[i] = Bitmap.createBitmap(picture, (i % 3) * w, (i / 3) * h, w, h);
            order.add(i);
        }
        // A shuffle that happens to leave every tile in place is drawn again.
        do {
            // Collections.shuffle gives each of the 9! = 362,880 orders the same chance, so the
            // loop redraws about once in that many puzzles.
            Collections.shuffle(order);
            for (int i = 0; i < 9; i++) tiles[i] = order.get(i);
        } while (isSolved());

        // A new puzzle drops any pending selection and swap count left from an earlier one.
        selected = -1;
        swaps = 0;
        pictures.setVisibility(View.GONE);
        board.setVisibility(View.VISIBLE);
        drawBoard();
    }

    public boolean isSolved() {
        for (int i = 0; i < 9; i++) {
            if (tiles[i] != i) return false;
        }
        return true;
    }

    public void drawBoard() {
        for (int i = 0; i < 9; i++) {
            ImageView tile = (ImageView) findViewById(tileViewsIDs[i]);
            tile.setImageBitmap(pieces[tiles[i]]);
            // The selected cell gets border_ok, which shows the player which tile the next tap
            // will swap with.
            tile.setBackgroundResource(i == selected ? R.drawable.border_ok : R.drawable.border);
        }
    }

    @Override
    public void onClick(View v) {
        // Searches for the tapped view's cell. Only the nine tile views have this listener, so the
        // search ends inside the array.
        int cell = 0;
        while (tileViewsIDs[cell] != v.getId()) cell++;

        if (selected == -1) {
            selected = cell;
        } else {
            // A second tap on the same tile only drops the selection.
            if (selected != cell) {
                // Swaps the two cells' pieces. For example, if cell 0 holds piece 3 and cell 4
                // holds piece 7, then after the swap cell 0 shows 7 and cell 4 shows 3.
                int piece = tiles[selected];
                tiles[selected] = tiles[cell];
                tiles[cell] = piece;
                swaps++;
            }
            selected = -1;
        }
        drawBoard();

        // Checked after every tap, including one that only selects. pa_solved receives swaps as
        // its format argument.
        if (isSolved()) {
            message.setText(getString(R.string.pa_solved, swaps));
        }
    }
}
