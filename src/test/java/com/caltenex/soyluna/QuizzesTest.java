/*
 * Plays the picture quiz and the trivia quiz through their buttons, reading their public fields to
 * know the right answer. The picture quiz ends on a timer posted to the main looper. The tests
 * therefore move that looper's clock 30 seconds on to reach the end dialog, or to show that none
 * appears once the activity is destroyed.
 */
package com.caltenex.soyluna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class QuizzesTest {

    @Test
    public void pictureQuizScoresRightPicksAndEndsAfterThirtySeconds() {
        GameQuizActivity quiz = Robolectric.buildActivity(GameQuizActivity.class).setup().get();
        int[] buttons = {R.id.gqa_btn0, R.id.gqa_btn1, R.id.gqa_btn2};
        for (int round = 0; round < 20; round++) {
            // solution holds the three character indices shown, one per button, and they must all
            // differ.
            assertEquals(3, new HashSet<>(quiz.solution).size());
            for (int i = 0; i < 3; i++) {
                int shown = quiz.solution.get(i);
                assertEquals(quiz.gender[quiz.okAnswer], quiz.gender[shown]);
                assertEquals(quiz.personajes[shown], ((Button) quiz.findViewById(buttons[i])).getText().toString());
            }
            int right = quiz.solution.indexOf(quiz.okAnswer);
            // (right + 1 + round % 2) % 3 is never the right index: right 2 gives button 0 in even
            // rounds and button 1 in odd ones. The right button is then looked up again before it
            // is clicked.
            quiz.findViewById(buttons[(right + 1 + round % 2) % 3]).performClick();
            quiz.findViewById(buttons[quiz.solution.indexOf(quiz.okAnswer)]).performClick();
        }
        assertEquals(20, quiz.score);
        assertEquals("SCORE: 20", ((TextView) quiz.findViewById(R.id.qga_txt)).getText().toString());

        // Runs whatever the main looper has scheduled within the next 30 seconds, which includes
        // the end of the round.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        AlertDialog end = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(end.isShowing());
        assertEquals("SCORE: 20", shadowOf(end).getMessage().toString());
        end.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the OK click posted, which zeroes the score and its label.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, quiz.score);
        assertEquals("SCORE: 0", ((TextView) quiz.findViewById(R.id.qga_txt)).getText().toString());
    }

    @Test
    public void pictureQuizQuitBeforeTheRoundEndsShowsNoEndDialog() {
        ActivityController<GameQuizActivity> controller = Robolectric.buildActivity(GameQuizActivity.class).setup();
        controller.get().onBackPressed();
        AlertDialog back = ShadowAlertDialog.getLatestAlertDialog();
        back.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().isFinishing());
        // The activity is destroyed before the 30 seconds pass. Since the back dialog is still the
        // latest one afterwards, no end dialog was shown.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertSame(back, ShadowAlertDialog.getLatestAlertDialog());
    }

    /**
     * Clicks the first button whose label equals current_answer when right is true, or the first
     * whose label differs when it is false. If no button qualifies, nothing is clicked.
     */
    private static void answer(QuizActivity quiz, boolean right) {
        int[] buttons = {R.id.qa_button1, R.id.qa_button2, R.id.qa_button3};
        for (int id : buttons) {
            Button button = (Button) quiz.findViewById(id);
            if (button.getText().toString().equals(quiz.current_answer) == right) {
                button.performClick();
                return;
            }
        }
    }

    @Test
    public void triviaCountsThirteenAnswersAndReplays() {
        QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class).setup().get();
        String[] questions = quiz.getResources().getStringArray(R.array.questions);
        // There are four strings per question and the question text is the first, hence index i *
        // 4 below.
        assertEquals(13 * 4, questions.length);
        for (int i = 0; i < 13; i++) {
            assertEquals(questions[i * 4], ((TextView) quiz.findViewById(R.id.qa_txt_question)).getText().toString());
            // i % 3 == 0 for i = 0, 3, 6, 9 and 12, which gives 5 wrong and 8 right answers and so
            // SCORE8.
            answer(quiz, i % 3 != 0);
        }
        Dialog score = ShadowDialog.getLatestDialog();
        assertTrue(score.isShowing());
        assertEquals("SCORE8 \n" + quiz.getString(R.string.mga_endgametxt1),
                ((TextView) score.findViewById(R.id.dialog_text)).getText().toString());

        score.findViewById(R.id.dialog_btnOk).performClick();
        assertEquals(questions[0], ((TextView) quiz.findViewById(R.id.qa_txt_question)).getText().toString());
        // 9 right answers followed by 4 wrong ones give SCORE9 and the second end text.
        for (int i = 0; i < 13; i++) answer(quiz, i < 9);
        assertEquals("SCORE9 \n" + quiz.getString(R.string.mga_endgametxt2),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_text)).getText().toString());
        // A score of 4 is tier 0, 5 is tier 1 and 9 is tier 2.
        assertEquals(0, quiz.getScoreTier(4));
        assertEquals(1, quiz.getScoreTier(5));
        assertEquals(2, quiz.getScoreTier(9));
    }

    @Test
    public void triviaBackDialogQuitsToTheLauncher() {
        QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class).setup().get();
        quiz.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Yes on the back dialog starts MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(quiz).getNextStartedActivity().getComponent().getClassName());
    }
}
