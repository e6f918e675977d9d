/*
 * Robolectric tests for TableActivity, a grid of cells whose view ids are the numbers 1 to 25,
 * tapped in an order chosen in the start dialog. start picks the order in the first radio group
 * and the numbers in the second, then returns the running activity; colour reads a cell's
 * background. A correct tap turns a cell green and an out-of-turn tap turns it grey. Finishing
 * shows a dialog with the time taken.
 */
package com.valnenix.practise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.valnenix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TableActivityTest {
    /**
     * The background expected for a cell tapped out of turn, and for the previous cell once the
     * next correct one is taken.
     */
    static final int GREY = 0xFFA3A6AA;

    /** Opens the screen, picks the order and numbers in its start dialog and starts. */
    static TableActivity start(int order, int numbers) {
        TableActivity a = Robolectric.buildActivity(TableActivity.class).setup().get();
        AlertDialog begin = ShadowAlertDialog.getLatestAlertDialog();
        ((RadioGroup) begin.findViewById(R.id.table_begin1_rg)).getChildAt(order).performClick();
        ((RadioGroup) begin.findViewById(R.id.table_begin2_rg)).getChildAt(numbers).performClick();
        begin.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    static int colour(TableActivity a, int number) {
        // Cell backgrounds are expected to be ColorDrawables; any other drawable makes this cast
        // throw.
        return ((ColorDrawable) a.findViewById(number).getBackground()).getColor();
    }

    @Test
    public void tapsOneToTwentyFiveAndIsToldTheTime() {
        TableActivity a = start(0, 0);
        assertEquals("升序—混合", ((TextView) a.findViewById(R.id.table_tv_top1)).getText().toString());
        // Tapping 2 before 1 greys it, and 1 then goes green.
        a.findViewById(2).performClick();
        assertEquals(GREY, colour(a, 2));
        a.findViewById(1).performClick();
        assertEquals(Color.GREEN, colour(a, 1));
        // 3.5 s pass before the remaining taps, and the finish dialog reports whole seconds, 用时3秒.
        // Three more idle seconds still show 3s, so the clock has stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        for (int n = 2; n <= 25; n++) {
            a.findViewById(n).performClick();
        }
        assertEquals(GREY, colour(a, 24));
        assertEquals(Color.GREEN, colour(a, 25));
        AlertDialog end = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("完成！", shadowOf(end).getTitle().toString());
        assertEquals("用时3秒", shadowOf(end).getMessage().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("3s", ((TextView) a.findViewById(R.id.table_tv_time)).getText().toString());
    }

    @Test
    public void eachModeTakesItsNumbersInItsOrder() {
        // Each row is the first number, last number and step for one mode, with order index mode/3
        // and numbers index mode%3; mode 2 walks 2, 4, …, 24 and mode 4 walks 25, 23, …, 1.
        int[][] orders = {{1, 25, 1}, {1, 25, 2}, {2, 24, 2}, {25, 1, -1}, {25, 1, -2}, {24, 2, -2}};
        for (int mode = 0; mode < 6; mode++) {
            TableActivity a = start(mode / 3, mode % 3);
            int first = orders[mode][0], last = orders[mode][1], step = orders[mode][2];
            AlertDialog begin = ShadowAlertDialog.getLatestAlertDialog();
            for (int n = first; n != last + step; n += step) {
                // A cell other than n is tapped before n and must be refused: n+1 or n−1 for steps
                // of ±1 (the next in line, too early), n+1 for step 2 and n−3 for step −2; e.g.
                // mode 4 at n=25 taps 22.
                int skipped = n + step - (step % 2 == 0 ? 1 : 0);
                if (skipped >= 1 && skipped <= 25) {
                    a.findViewById(skipped).performClick();
                    assertEquals("mode " + mode + " took " + skipped, GREY, colour(a, skipped));
                }
                // The start dialog is still the latest, so the finish dialog has not appeared
                // before the last correct tap.
                assertSame(begin, ShadowAlertDialog.getLatestAlertDialog());
                a.findViewById(n).performClick();
                assertEquals(Color.GREEN, colour(a, n));
                // The previous correct cell turns grey once the next one is taken.
                if (n != first) assertEquals(GREY, colour(a, n - step));
            }
            assertNotSame(begin, ShadowAlertDialog.getLatestAlertDialog());
        }
    }
}
