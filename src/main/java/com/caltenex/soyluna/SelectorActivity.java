/*
 * Shows a menu of up to five buttons whose labels and targets depend on the "CAT" intent extra,
 * which defaults to 0. onCreate sets up the toolbar and binds the buttons. Then setViews sets
 * labels and font and hides unused buttons, and setBtnListeners attaches one action per visible
 * button. Both methods switch on the same category. Category 0 opens the story, cast and gallery
 * screens, 1 the games and a store link, and 2 two videos in VideoplayerActivity. A category
 * outside 0 to 2 leaves the layout's buttons as they are, with no listeners.
 */
package com.caltenex.soyluna;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

public class SelectorActivity extends AppCompatActivity {

    Button btn0;
    Button btn1;
    Button btn2;
    Button btn3;
    Button btn4;

    Typeface font;
    /**
     * Read from the "CAT" extra; selects one of three button sets.
     */
    int category = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selector);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.ma_toolbar));
        setSupportActionBar(toolbar);

        Consts.applyFontForToolbarTitle(this);
        category = getIntent().getIntExtra("CAT", 0);
        // Must run before setViews and setBtnListeners, which both use the button fields.
        loadViews();

        setViews(category);
        setBtnListeners(category);

    }

    public void loadViews() {
        btn0 = (Button) findViewById(R.id.selectora_btn0);
        btn1 = (Button) findViewById(R.id.selectora_btn1);
        btn2 = (Button) findViewById(R.id.selectora_btn2);
        btn3 = (Button) findViewById(R.id.selectora_btn3);
        btn4 = (Button) findViewById(R.id.selectora_btn4);
    }

    public void setViews(int cat) {
        // The font is loaded from assets each time this method runs.
        font = Typeface.createFromAsset(getAssets(), "fonts/myfont.ttf");

        // Each case must match the case with the same number in setBtnListeners: a button shown
        // here with no listener there does nothing on click.
        switch (cat) {
            case 0: {
                btn0.setText(R.string.selector_btn_cat0_0);
                btn1.setText(R.string.selector_btn_cat0_1);
                btn2.setText(R.string.selector_btn_cat0_2);
                btn0.setTypeface(font);
                btn1.setTypeface(font);
                btn2.setTypeface(font);
                // Category 0 uses three buttons; GONE takes btn3 and btn4 out of the layout so
                // they leave no gap.
                btn3.setVisibility(View.GONE);
                btn4.setVisibility(View.GONE);
                break;
            }
            // Category 1 is the only one that shows all five buttons.
            case 1: {
                btn0.setText(R.string.selector_btn_cat1_0);
                btn1.setText(R.string.selector_btn_cat1_1);
                btn2.setText(R.string.selector_btn_cat1_2);
                btn3.setText(R.string.selector_btn_cat1_3);
                btn4.setText(R.string.selector_btn_cat1_4);
                btn0.setTypeface(font);
                btn1.setTypeface(font);
                btn2.setTypeface(font);
                btn3.setTypeface(font);
                btn4.setTypeface(font);
                break;
            }
            // Category 2 shows only btn0 and btn1 and hides the other three.
            case 2: {
                btn0.setText(R.string.selector_btn_cat2_0);
                btn1.setText(R.string.selector_btn_cat2_1);
                btn0.setTypeface(font);
                btn1.setTypeface(font);
                btn2.setVisibility(View.GONE);
                btn3.setVisibility(View.GONE);
                btn4.setVisibility(View.GONE);
                break;
            }
        }
    }

    public void setBtnListeners(int cat) {
        // Listeners go only on the buttons that setViews keeps visible for the same category.
        switch (cat) {
            case 0: {
                btn0.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getBaseContext(), StoryActivity.class));
                    }
                });
                btn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getBaseContext(), CastActivity.class));
                    }
                });
                btn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getBaseContext(), GalleryActivity.class));
                    }
                });
                break;
            }
            case 1: {
                // Category 1 opens the puzzle selector, the game quiz, QuizActivity and the memo
                // game, in button order.
                btn0.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getBaseContext(), SelectPuzzleActivity.class));
                    }
                });
                btn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getBaseContext(), GameQuizActivity.class));
                    }
                });
                btn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getBaseContext(), QuizActivity.class));
                    }
                });
                btn3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getBaseContext(), GameMemoActivity.class));
                    }
                });
                // btn4 leaves this app and opens another app's store listing.
                btn4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Open the store app, or the store web page if no store app is installed
                        try {
                            // startActivity throws ActivityNotFoundException when no installed app
                            // handles the market scheme, and only that case falls through to the
                            // https address.
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=com.caltenex.bubbleprincess")));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=com.caltenex.bubbleprincess")));
                        }

                    }
                });
                break;
            }
            case 2: {
                btn0.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The two video buttons differ only in the "VIDEO_ID" string that
                        // VideoplayerActivity cues.
                        Intent video_select = new Intent(getApplicationContext(), VideoplayerActivity.class);
                        video_select.putExtra("VIDEO_ID", "BVsOVGjc4RY");
                        startActivity(video_select);
                    }
                });
                btn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent video_select = new Intent(getApplicationContext(), VideoplayerActivity.class);
                        video_select.putExtra("VIDEO_ID", "lWfbphtp8wY");
                        startActivity(video_select);
                    }
                });
                break;
            }
        }
    }
}
