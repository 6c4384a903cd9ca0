/*
 * Robolectric tests for the memory game and its countdown screen. Time is driven by idleFor, which
 * advances the main looper's clock so that delayed tasks run when the test chooses. The game must
 * show twelve distinct characters, start MemoCountActivity with the name to find and a show time,
 * and then cover the cells. Right picks raise the score and ask for a new name; five wrong picks
 * end the game. The tests read GameMemoActivity's fields and call FillTables directly.
 */
package com.caltenex.soyluna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class GameMemoActivityTest {

    private static void idleFor(long ms) {
        // Runs every main-thread task that falls due within ms milliseconds of simulated time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static Intent lastStarted(Activity activity) {
        // Reads the recorded started-activity intent without removing it.
        return shadowOf(activity).peekNextStartedActivity();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void pick(GameMemoActivity game, boolean right) {
        // Clicks the first cell whose character name equals nametofind when right is true, or
        // differs from it when right is false. If no cell qualifies, it clicks nothing.
        for (int i = 0; i < 12; i++) {
            if (game.personajes[game.char_selection[i]].equals(game.nametofind) == right) {
                game.findViewById(game.imgviews_ids[i]).performClick();
                return;
            }
        }
    }

    private static GameMemoActivity start(int level) {
        Intent intent = new Intent().putExtra("level", level);
        GameMemoActivity game = Robolectric.buildActivity(GameMemoActivity.class, intent).setup().get();
        // The level extra sets the starting level. Idling 10000 ms lets the first board's showing
        // end, so the cells can be picked.
        idleFor(10000);
        return game;
    }

    @Test
    public void boardIsShownThenCoveredAndRightPicksScore() {
        GameMemoActivity game = Robolectric.buildActivity(GameMemoActivity.class).setup().get();
        Set<Integer> board = new HashSet<>();
        for (int c : game.char_selection) board.add(c);
        // Twelve distinct indexes mean a board never repeats a character.
        assertEquals(12, board.size());
        Intent countdown = lastStarted(game);
        assertEquals(MemoCountActivity.class.getName(), countdown.getComponent().getClassName());
        assertEquals(game.nametofind, countdown.getStringExtra("nametofind"));
        // The first board is shown for 10000, which matches the idleFor(10000) after which every
        // cell must be covered.
        assertEquals(10000, countdown.getIntExtra("secs", 0));

        idleFor(10000);
        for (int id : game.imgviews_ids) {
            ImageView cell = (ImageView) game.findViewById(id);
            assertEquals(R.drawable.megame_img, shadowOf(cell.getDrawable()).getCreatedFromResId());
        }
        assertEquals(game.nametofind, text(game, R.id.gma_textview1));

        String first = game.nametofind;
        pick(game, true);
        assertEquals(1, game.score);
        assertFalse(first.equals(game.nametofind));
        // After a right pick the next countdown gets 4000, so the test idles 4000 before picking
        // again.
        assertEquals(4000, lastStarted(game).getIntExtra("secs", 0));

        idleFor(4000);
        pick(game, true);
        Dialog passed = ShadowDialog.getLatestDialog();
        // The second right pick finishes level 1, and the dialog reports score 2 and the next
        // level.
        assertEquals("SCORE 2\nLEVEL: 2", ((TextView) passed.findViewById(R.id.cuslay_textView1)).getText().toString());
        // One second later the game must be at level 2, with a fresh 10000 countdown for the new
        // board.
        idleFor(1000);
        assertEquals(2, game.level);
        assertEquals(10000, lastStarted(game).getIntExtra("secs", 0));
    }

    @Test
    public void countdownTicksThenShowsTheNameAndCloses() {
        // secstocount 9 is the first number shown. It must fall by one each second down to 1, then
        // show the name, and one second later the screen finishes.
        Intent intent = new Intent().putExtra("nametofind", "Luna").putExtra("secs", 10000).putExtra("secstocount", 9);
        MemoCountActivity count = Robolectric.buildActivity(MemoCountActivity.class, intent).setup().get();
        for (int secs = 9; secs >= 1; secs--) {
            assertEquals(String.valueOf(secs), text(count, R.id.mca_text1));
            idleFor(1000);
        }
        assertEquals("Luna", text(count, R.id.mca_text1));
        assertFalse(count.isFinishing());
        idleFor(1000);
        assertTrue(count.isFinishing());
    }

    @Test
    public void countdownStopsTickingOnceDestroyed() {
        Intent intent = new Intent().putExtra("nametofind", "Luna").putExtra("secs", 10000).putExtra("secstocount", 9);
        ActivityController<MemoCountActivity> controller = Robolectric.buildActivity(MemoCountActivity.class, intent).setup();
        idleFor(10000);
        // After destroy the secs field must stop changing, which proves no tick keeps running.
        controller.pause().stop().destroy();
        int secs = controller.get().secs;
        idleFor(3000);
        assertEquals(secs, controller.get().secs);
    }

    @Test
    public void aNewIntentIsReadForTheNextBoard() {
        ActivityController<GameMemoActivity> controller = Robolectric.buildActivity(GameMemoActivity.class).setup();
        GameMemoActivity game = controller.get();
        // The level extra is one below the level the game plays: 2 gives level 3. The score text
        // follows the scr extra.
        controller.newIntent(new Intent().putExtra("scr", 7).putExtra("level", 2).putExtra("errors", 3));
        assertEquals(7, game.score);
        assertEquals(3, game.level);
        assertEquals(3, game.error_count);
        assertEquals("SCORE: 7", text(game, R.id.gma_textview2));

        // With frommsg set, only the score is checked; level and errors are left unasserted.
        controller.newIntent(new Intent().putExtra("frommsg", true).putExtra("scr", 5));
        assertEquals(5, game.score);
        assertEquals("SCORE: 5", text(game, R.id.gma_textview2));
    }

    @Test
    public void fiveErrorsEndTheGameThenPlayAgainOrQuit() {
        GameMemoActivity game = start(0);
        pick(game, true);
        idleFor(4000);
        // After one right pick, five wrong picks end the game with a score of 1.
        for (int i = 0; i < 5; i++) pick(game, false);
        Dialog end = ShadowDialog.getLatestDialog();
        assertTrue(end.isShowing());
        assertEquals("SCORE:1", ((TextView) end.findViewById(R.id.end_game0_text1)).getText().toString());
        assertEquals(game.getString(R.string.mga_endgametxt0), ((TextView) end.findViewById(R.id.end_game0_text0)).getText().toString());

        // end_game0_btn1 restarts the game at score 0, no errors, level 1.
        end.findViewById(R.id.end_game0_btn1).performClick();
        assertEquals(0, game.score);
        assertEquals(0, game.error_count);
        assertEquals(1, game.level);

        // Waits out the new board's ten-second showing before picking.
        idleFor(10000);
        for (int i = 0; i < 5; i++) pick(game, false);
        // end_game0_btn0 returns to MainActivity and finishes the game.
        ShadowDialog.getLatestDialog().findViewById(R.id.end_game0_btn0).performClick();
        assertEquals(MainActivity.class.getName(), lastStarted(game).getComponent().getClassName());
        assertTrue(game.isFinishing());
    }

    @Test
    public void fromLevelSixEveryRightPickAsksANewName() {
        // start(5) plays level 6.
        GameMemoActivity game = start(5);
        assertEquals(6, game.level);
        for (int picks = 1; picks <= 5; picks++) {
            String asked = game.nametofind;
            pick(game, true);
            assertEquals(picks, game.score);
            assertFalse(asked.equals(game.nametofind));
            // namesasked holds the first name plus one more for each right pick.
            assertEquals(picks + 1, game.namesasked.size());
            idleFor(4000);
        }
    }

    @Test
    public void everyCharacterCanBePlaced() {
        GameMemoActivity game = Robolectric.buildActivity(GameMemoActivity.class).setup().get();
        Set<Integer> placed = new HashSet<>();
        // If each board chose 12 of the 15 characters evenly, all 50 boards would miss a given
        // character only with chance 0.2^50. A character that is never placed therefore means
        // FillTables cannot choose it.
        for (int board = 0; board < 50; board++) {
            game.FillTables();
            for (int c : game.char_selection) placed.add(c);
        }
        assertEquals(15, placed.size());
    }
}
