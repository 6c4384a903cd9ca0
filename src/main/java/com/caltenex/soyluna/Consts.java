/*
 * Holds static helpers that the activities share; the only one here sets the asset font on the
 * toolbar's title view.
 */
package com.caltenex.soyluna;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

/**
 * Helpers shared by the screens.
 */
public class Consts {

    /**
     * Shows the activity's toolbar title in fonts/myfont.ttf. The toolbar keeps its title in a
     * TextView child, which it creates once the title is set.
     */
    public static void applyFontForToolbarTitle(Activity activity) {
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        Typeface font = Typeface.createFromAsset(activity.getAssets(), "fonts/myfont.ttf");
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            // The title view is found by matching its text, so the title must be set before this
            // call, as MainActivity does. Any other TextView child that shows the same text gets
            // the font as well.
            if (child instanceof TextView && ((TextView) child).getText().equals(toolbar.getTitle())) {
                ((TextView) child).setTypeface(font);
            }
        }
    }
}
