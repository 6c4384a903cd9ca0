/*
 * Robolectric tests for the fan-section screens and the puzzle. Each test builds an activity
 * through its full lifecycle setup, taps buttons with performClick, and checks the text, drawables
 * and fields shown. The puzzle test reads SelectPuzzleActivity's package-private fields directly
 * to plan its taps.
 */
package com.caltenex.soyluna;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.method.ScrollingMovementMethod;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FanSectionTest {

    private static int picture(Activity activity, int imageId) {
        // Returns the resource ID that the ImageView's drawable was created from, read through
        // Robolectric's shadow, so the test can compare it with R.drawable values.
        return shadowOf(((ImageView) activity.findViewById(imageId)).getDrawable()).getCreatedFromResId();
    }

    private static String text(Activity activity, int textId) {
        return ((TextView) activity.findViewById(textId)).getText().toString();
    }

    @Test
    public void storyShowsItsScrollableText() {
        Activity story = Robolectric.buildActivity(StoryActivity.class).setup().get();
        TextView text = (TextView) story.findViewById(R.id.sa_txt);
        // The text must come from the story_text string, and the scrolling movement method must be
        // set.
        assertEquals(story.getString(R.string.story_text), text.getText().toString());
        assertTrue(text.getMovementMethod() instanceof ScrollingMovementMethod);
    }

    @Test
    public void castStepsThroughFifteenCharactersAndStopsAtTheEnds() {
        Activity cast = Robolectric.buildActivity(CastActivity.class).setup().get();
        String[] names = cast.getResources().getStringArray(R.array.characteres);
        String[] descps = cast.getResources().getStringArray(R.array.char_descp);
        assertEquals(15, names.length);
        assertEquals(15, descps.length);

        // Pressing back while the first character is shown must leave it shown.
        cast.findViewById(R.id.ca_btn0).performClick();
        assertEquals(names[0], text(cast, R.id.ca_txt0));
        assertEquals(R.drawable.p0, picture(cast, R.id.ca_img));
        // Nineteen next taps from index 0 would reach 19, so ending on names[14] shows that the
        // index stops at the last of the 15 entries.
        for (int i = 1; i < 20; i++) cast.findViewById(R.id.ca_btn1).performClick();
        assertEquals(names[14], text(cast, R.id.ca_txt0));
        assertEquals(descps[14], text(cast, R.id.ca_txt1));
        assertEquals(R.drawable.p14, picture(cast, R.id.ca_img));
        cast.findViewById(R.id.ca_btn0).performClick();
        assertEquals(names[13], text(cast, R.id.ca_txt0));
        assertEquals(descps[13], text(cast, R.id.ca_txt1));
        assertEquals(R.drawable.p13, picture(cast, R.id.ca_img));
    }

    @Test
    public void galleryStepsThroughPicturesAndStopsAtTheEnds() {
        Activity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        // Back on the first picture stays on g0.
        gallery.findViewById(R.id.ga_btn0).performClick();
        assertEquals(R.drawable.g0, picture(gallery, R.id.ga_img));
        gallery.findViewById(R.id.ga_btn1).performClick();
        assertEquals(R.drawable.g1, picture(gallery, R.id.ga_img));
        // Ten taps from g1 would pass index 11; ending on g5 shows that the index stops at the
        // last picture.
        for (int i = 0; i < 10; i++) gallery.findViewById(R.id.ga_btn1).performClick();
        assertEquals(R.drawable.g5, picture(gallery, R.id.ga_img));
        gallery.findViewById(R.id.ga_btn0).performClick();
        assertEquals(R.drawable.g4, picture(gallery, R.id.ga_img));
    }

    @Test
    public void puzzleShufflesThenSwapsUntilSolved() {
        SelectPuzzleActivity puzzle = Robolectric.buildActivity(SelectPuzzleActivity.class).setup().get();
        // pa_pic1 starts the puzzle with the second picture.
        puzzle.findViewById(R.id.pa_pic1).performClick();
        int[] start = puzzle.tiles.clone();
        int[] sorted = start.clone();
        // After sorting, the copy must be exactly 0 to 8, which proves tiles is a permutation. The
        // unsorted start must differ from it, so the shuffle never begins solved.
        Arrays.sort(sorted);
        assertArrayEquals(new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8}, sorted);
        assertFalse(Arrays.equals(sorted, start));

        int[] cells = puzzle.tileViewsIDs;
        Drawable shown = ((ImageView) puzzle.findViewById(cells[4])).getDrawable();
        // assertSame checks that cell 4 shows the very bitmap object stored for its piece, not a
        // copy.
        assertSame(puzzle.pieces[puzzle.tiles[4]], ((BitmapDrawable) shown).getBitmap());
        assertEquals(100, puzzle.pieces[0].getWidth());
        // Two taps on the same cell select it and then clear the selection, so tiles and swaps
        // stay unchanged.
        puzzle.findViewById(cells[0]).performClick();
        puzzle.findViewById(cells[0]).performClick();
        assertArrayEquals(start, puzzle.tiles);
        assertEquals(0, puzzle.swaps);

        int swaps = 0;
        // Solves like a selection sort: earlier cells are already right, so it searches from this
        // cell onward for the piece that belongs here. For example, if cell 0 holds 4 and piece 0
        // sits in cell 6, tapping 0 then 6 fixes cell 0.
        for (int cell = 0; cell < 9; cell++) {
            int from = cell;
            while (puzzle.tiles[from] != cell) from++;
            // A piece already in place needs no taps and counts no swap.
            if (from == cell) continue;
            // onClick changes the message only once the board is solved, so until then it must
            // still read pa_choose.
            assertEquals(puzzle.getString(R.string.pa_choose), text(puzzle, R.id.pa_txt));
            puzzle.findViewById(cells[cell]).performClick();
            puzzle.findViewById(cells[from]).performClick();
            swaps++;
        }
        // The test's own swap count must match the number the activity passes into pa_solved.
        assertEquals(puzzle.getString(R.string.pa_solved, swaps), text(puzzle, R.id.pa_txt));
    }
}
