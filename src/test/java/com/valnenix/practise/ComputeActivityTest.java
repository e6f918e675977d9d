/*
 * Tests the arithmetic game, in which two operands and a result are shown and the player taps the
 * operator that produces the result. ComputeActivity.random is replaced with a scripted Random, so
 * each question is fixed, and run_random is run directly to draw new questions on demand. The mark
 * is read from compute_img_change2 and the chosen operator from compute_img_change1. The first
 * test also covers the 60 s clock, the end dialog and the restarted game.
 */
package com.valnenix.practise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnenix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class ComputeActivityTest {
    /**
     * The order plus, minus, times, divide matches both the string "+-×÷" and the operator index
     * in the draws.
     */
    static final int[] OPS = {R.id.compute_img_jia, R.id.compute_img_jian, R.id.compute_img_chen, R.id.compute_img_chu};

    /** Draws the given values in turn, over and over: first operand - 1, second - 1, operator. */
    static Random draws(int... values) {
        // Overrides nextInt(bound) to return the given values in a cycle, ignoring bound; k counts
        // the calls made.
        return new Random() {
            int k;

            @Override
            public int nextInt(int bound) {
                return values[k++ % values.length];
            }
        };
    }

    static String text(ComputeActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static int mark(ComputeActivity a) {
        return shadowOf(((ImageView) a.findViewById(R.id.compute_img_change2)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void playsARoundUntilTimeIsUp() {
        ComputeActivity a = Robolectric.buildActivity(ComputeActivity.class).setup().get();
        // The script is set before the start button is pressed, so the first question uses it: 11
        // and 2 give operands 12 and 3, and operator 2 gives 36.
        a.random = draws(11, 2, 2);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("60s", text(a, R.id.compute_tv_time));
        assertEquals("共:0/对:0", text(a, R.id.compute_tv_result));
        assertEquals("12 3 36", text(a, R.id.compute_tv1) + " " + text(a, R.id.compute_tv2) + " " + text(a, R.id.compute_tv3));

        a.findViewById(R.id.compute_img_chen).performClick();
        // Once the question is answered, this second tap does not change the mark or the score.
        a.findViewById(R.id.compute_img_jia).performClick(); // answered: not scored again
        assertEquals(R.drawable.right, mark(a));
        assertEquals(R.drawable.chen, shadowOf(((ImageView) a.findViewById(R.id.compute_img_change1)).getDrawable()).getCreatedFromResId());
        // After a question is answered the result reads "共:1对:1", with no slash between the two
        // counts.
        assertEquals("共:1对:1", text(a, R.id.compute_tv_result));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.INVISIBLE, a.findViewById(R.id.compute_img_change2).getVisibility());

        a.findViewById(R.id.compute_img_jia).performClick();
        assertEquals(R.drawable.wrong, mark(a));
        // 61 s runs out the 60 s clock and brings up the end dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("0s", text(a, R.id.compute_tv_time));
        AlertDialog end = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(end.isShowing());
        assertEquals("共计算2次\n正确1次\n错误1次", shadowOf(end).getMessage().toString());

        end.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The end dialog's button reopens the start dialog, and starting again resets the counts,
        // as the 1 of 1 below shows.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.compute_img_chen).performClick();
        assertEquals("共:1对:1", text(a, R.id.compute_tv_result));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("共计算1次\n正确1次\n错误0次", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void everyOperatorThatGivesTheResultIsRightAndAnInexactDivisionIsDrawnAgain() {
        ComputeActivity a = Robolectric.buildActivity(ComputeActivity.class).setup().get();
        // draws, the result shown and the operators (of + - × ÷) that give it
        int[][] draws = {{11, 2, 0}, {11, 2, 1}, {11, 2, 2}, {11, 2, 3}, {1, 1, 0}, {3, 1, 1}, {6, 0, 2}};
        String[] results = {"15", "9", "36", "4", "4", "2", "7"}, right = {"+", "-", "×", "÷", "+×", "-÷", "×÷"};
        for (int q = 0; q < draws.length; q++) {
            for (int tap = 0; tap < 4; tap++) {
                // The script is reset and the question redrawn for every tap, so each tap meets
                // the same unanswered question.
                a.random = draws(draws[q]);
                a.run_random.run();
                assertEquals(results[q], text(a, R.id.compute_tv3));
                a.findViewById(OPS[tap]).performClick();
                assertEquals(right[q].indexOf("+-×÷".charAt(tap)) >= 0 ? R.drawable.right : R.drawable.wrong, mark(a));
            }
        }
        // 7 divided by 2 is not exact, so the first draw is thrown away and the next three values
        // give 12 divided by 3, which is 4.
        a.random = draws(6, 1, 3, 11, 2, 3);
        a.run_random.run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("12 3 4", text(a, R.id.compute_tv1) + " " + text(a, R.id.compute_tv2) + " " + text(a, R.id.compute_tv3));
        a.findViewById(R.id.compute_img_chu).performClick();
        assertEquals(R.drawable.right, mark(a));
    }
}
