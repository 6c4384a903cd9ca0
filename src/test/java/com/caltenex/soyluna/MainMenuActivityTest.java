/*
 * Drives the main menu by touches on its view and checks the static MainMenuView.GAME_STATE, which
 * presses, releases and back switch between normal, necklace and quit. The necklace animation is
 * stepped by calling updateNecklaceIdx directly, with its frame read from the private idxNecklace
 * field. Sound is counted from the playbacks the shadow SoundPool records.
 */
package com.caltenex.soyluna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {

    private MainMenuActivity activity;
    private MainMenuView view;

    @Before
    public void setUp() {
        // The field is static, so without this reset a test would start in whatever state the
        // previous test left.
        MainMenuView.GAME_STATE = MainMenuView.STATE_NORMAL;
        activity = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        view = (MainMenuView) activity.findViewById(R.id.menu);
        // 720x960 maps game units 1:1 onto the screen.
        view.getThread().setSurfaceSize(720, 960);
    }

    private void touch(int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private int frame() {
        return (Integer) ReflectionHelpers.getField(view.getThread(), "idxNecklace");
    }

    private int timesPlayed() {
        SoundPool pool = ReflectionHelpers.getField(view.getThread().soundManager, "soundPool");
        // Counts every play of the magic sound since the activity was built, so the asserts below
        // read a running total.
        return shadowOf(pool).getResourcePlaybacks(R.raw.game_act_magicsound).size();
    }

    @Test
    public void amuletPressAnimatesAndPlaysOncePerPress() {
        assertEquals(activity.getString(R.string.game_act_toastmsg), ShadowToast.getTextOfLatestToast());

        touch(MotionEvent.ACTION_DOWN, 384, 684);
        assertEquals(MainMenuView.STATE_NECKLACE, MainMenuView.GAME_STATE);
        MainMenuView.MenuThread thread = view.getThread();
        thread.updateNecklaceIdx();
        assertEquals(0, frame());
        thread.updateNecklaceIdx();
        assertEquals(1, frame());
        // Calls 3 to 46 bring the index back to 0, and by then the sound has played once.
        for (int i = 2; i < 46; i++) thread.updateNecklaceIdx();
        assertEquals(0, frame());
        assertEquals(1, timesPlayed());
        // Two more full passes with the finger still down add no playback, so the sound follows
        // the press rather than each pass.
        for (int i = 0; i < 92; i++) thread.updateNecklaceIdx();
        assertEquals(1, timesPlayed());

        touch(MotionEvent.ACTION_UP, 384, 684);
        assertEquals(MainMenuView.STATE_NORMAL, MainMenuView.GAME_STATE);

        touch(MotionEvent.ACTION_DOWN, 384, 684);
        // Moving off the amulet ends the press before any update has run, so this press plays
        // nothing and only the next press brings the total to 2.
        touch(MotionEvent.ACTION_MOVE, 100, 100);
        assertEquals(MainMenuView.STATE_NORMAL, MainMenuView.GAME_STATE);
        touch(MotionEvent.ACTION_UP, 100, 100);
        touch(MotionEvent.ACTION_DOWN, 384, 684);
        for (int i = 0; i < 46; i++) thread.updateNecklaceIdx();
        assertEquals(2, timesPlayed());
    }

    @Test
    public void quitPanelNoStaysYesLeaves() {
        // In the 720x960 layout, 575,900 opens the quit panel; on it, 420,520 answers no and
        // 160,520 answers yes.
        touch(MotionEvent.ACTION_DOWN, 575, 900);
        assertEquals(MainMenuView.STATE_QUIT, MainMenuView.GAME_STATE);
        touch(MotionEvent.ACTION_DOWN, 420, 520);
        assertEquals(MainMenuView.STATE_NORMAL, MainMenuView.GAME_STATE);
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertEquals(MainMenuView.STATE_QUIT, MainMenuView.GAME_STATE);
        touch(MotionEvent.ACTION_DOWN, 160, 520);
        assertEquals(MainMenuView.STATE_NORMAL, MainMenuView.GAME_STATE);
        // Yes puts the state back to normal as well as finishing the activity.
        assertTrue(activity.isFinishing());
    }
}
