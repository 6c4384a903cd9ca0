/*
 * Builds the launcher screen. It sets the toolbar title, then styles it and the five buttons with
 * the asset font, and wires the buttons to start SelectorActivity with a category, the tweet
 * screen, or the main menu.
 */
package com.caltenex.soyluna;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

/**
 * Launcher: opens the fan section, the games, the videos, the tweet feed and the necklace screen.
 */
public class MainActivity extends AppCompatActivity {

    Button btn0;
    Button btn1;
    Button btn2;
    Button btn3;
    Button btn4;

    Typeface font;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The title has to be set before applyFontForToolbarTitle runs, because that helper finds
        // the title view by matching this text.
        toolbar.setTitle(getResources().getString(R.string.ma_toolbar));
        setSupportActionBar(toolbar);

        // Called after setSupportActionBar, so the font goes onto the title view the toolbar has
        // already created.
        Consts.applyFontForToolbarTitle(this);
        loadViews();
        setBtnListeners();
    }

    public void loadViews() {
        btn0 = (Button) findViewById(R.id.ma_btn0);
        btn1 = (Button) findViewById(R.id.ma_btn1);
        btn2 = (Button) findViewById(R.id.ma_btn2);
        btn3 = (Button) findViewById(R.id.ma_btn3);
        btn4 = (Button) findViewById(R.id.ma_btn4);

        // One Typeface is loaded from the assets and shared by all five buttons, so the font file
        // is read only once.
        font = Typeface.createFromAsset(getAssets(), "fonts/myfont.ttf");
        btn0.setTypeface(font);
        btn1.setTypeface(font);
        btn2.setTypeface(font);
        btn3.setTypeface(font);
        btn4.setTypeface(font);
    }

    public void setBtnListeners() {
        btn0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Buttons 0 to 2 map straight onto the category numbers; MainActivityTest checks
                // that each one sends its own value.
                openSelector(0);
            }
        });
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSelector(1);
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSelector(2);
            }
        });
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getBaseContext(), TweeterActivity.class));
            }
        });
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fifth button bypasses the selector and opens MainMenuActivity directly.
                startActivity(new Intent(getBaseContext(), MainMenuActivity.class));
            }
        });
    }

    /**
     * cat arrives only from the three buttons, so it is always 0, 1 or 2.
     */
    public void openSelector(int cat) {
        // SelectorActivity reads "CAT": 0 the fan section, 1 the games, 2 the videos.
        Intent selector = new Intent(getBaseContext(), SelectorActivity.class);
        selector.putExtra("CAT", cat);
        startActivity(selector);
    }
}
