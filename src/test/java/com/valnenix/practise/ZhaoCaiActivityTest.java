/*
 * Plays the odd-character grid game under Robolectric with the main looper paused, so time moves
 * only when a test calls idle. The checks read the clock, the result counter, the record list, the
 * judge image and the cell colours. The setup method builds the activity and caches its views,
 * start answers the opening dialog, and odd and other locate the target cell and a plain cell. One
 * test plays right, wrong, tipped and skipped rounds, then ends and restarts; the other covers
 * pausing and exiting from the start dialog.
 */
package com.valnenix.practise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnenix.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ZhaoCaiActivityTest {
    ZhaoCaiActivity activity;
    ViewGroup grid, records;
    TextView clock, result, tip, end;

    @Before
    public void open() {
        // setup() takes the activity to resumed, and by then the start dialog is already showing,
        // which start asserts before using it.
        activity = Robolectric.buildActivity(ZhaoCaiActivity.class).setup().get();
        grid = activity.findViewById(R.id.zhaocai_ll);
        records = activity.findViewById(R.id.zhaocai_container_ll);
        clock = activity.findViewById(R.id.zhaocai_tv_time);
        result = activity.findViewById(R.id.zhaocai_tv_result);
        tip = activity.findViewById(R.id.zhaocai_btn_tip);
        end = activity.findViewById(R.id.zhaocai_btn_end);
    }

    /**
     * idleFor runs only the posted tasks that fall due within the span, so clock ticks and delayed
     * grids happen here and nowhere else.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Picks the size in the showing start dialog (0 is 4×4), starts and waits for the grid. */
    private void start(int size) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        ((ViewGroup) dialog.findViewById(R.id.zhaocai_radioGroup)).getChildAt(size).performClick();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(500);
        // The size index adds four to the side length: index 0 gives 4 rows of 4 cells, index 1
        // gives 5 by 5, and index 6 gives 10 by 10.
        assertEquals(size + 4, grid.getChildCount());
        assertEquals(size + 4, ((ViewGroup) grid.getChildAt(0)).getChildCount());
        assertEquals("共:0-对:0", text(result));
    }

    private TextView odd() {
        // The target cell is found by the id rightId anywhere in the grid tree.
        return grid.findViewById(R.id.rightId);
    }

    /** A cell other than the odd one; its character differs from the odd cell's. */
    private TextView other() {
        ViewGroup row = (ViewGroup) grid.getChildAt(0);
        // Uses the first cell of the first row, or the second cell if the first is the target.
        TextView cell = (TextView) row.getChildAt(row.getChildAt(0) == odd() ? 1 : 0);
        assertNotEquals(text(odd()), text(cell));
        return cell;
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private int background(View cell) {
        // Expects a plain ColorDrawable background; any other drawable makes this cast throw.
        return ((ColorDrawable) cell.getBackground()).getColor();
    }

    @Test
    public void aGameOfRightWrongTippedRoundsEndsAndStartsAgain() {
        start(0);
        ImageView judge = activity.findViewById(R.id.zhaocai_iv_judge);
        // 2100 ms covers two one-second ticks, so the clock shows 2s.
        idle(2100);
        assertEquals("2s", text(clock));
        TextView odd = odd(), other = other();
        odd.performClick();
        // The round is already answered, so this second click leaves the counts at one right out
        // of one.
        other.performClick();
        assertEquals("共:1-对:1", text(result));
        assertEquals(R.drawable.right, shadowOf(judge.getDrawable()).getCreatedFromResId());
        assertEquals(activity.getColor(R.color.right), background(odd));
        // The record pairs the round number with the time taken, 1 and 2s.
        assertEquals("1-2s", text((TextView) records.getChildAt(0)));

        // After a second the judge image is hidden and a new grid is shown, so the plain cell is
        // looked up again.
        idle(1000);
        assertEquals(View.INVISIBLE, judge.getVisibility());
        other = other();
        other.performClick();
        assertEquals("共:2-对:1", text(result));
        assertEquals(R.drawable.wrong, shadowOf(judge.getDrawable()).getCreatedFromResId());
        assertEquals(activity.getColor(R.color.wrong), background(other));

        idle(500);
        // The first press on the tip button marks the target cell and stops the clock.
        tip.performClick();
        assertEquals("下一个", text(tip));
        assertEquals(activity.getColor(R.color.right), background(odd()));
        String stopped = text(clock);
        idle(3000);
        assertEquals(stopped, text(clock));
        // 继续 after a pause leaves the tipped round's clock stopped.
        NumberActivityTest.back(activity);
        assertFalse(activity.isFinishing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(5000);
        assertEquals(stopped, text(clock));
        // Clicks made after a tip are not counted.
        other().performClick();
        assertEquals("共:2-对:1", text(result));
        // A second press moves on to the next round and resets the clock to 0s.
        tip.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("提示", text(tip));
        // A skipped round counts in the total only (this text has "/" between the two).
        assertTrue(text(result).matches("共:3.对:1"));
        assertEquals("0s", text(clock));
        idle(1000);
        assertEquals("1s", text(clock));

        // Ending before the next grid comes cancels that grid: the game takes no more answers.
        other().performClick();
        end.performClick();
        assertEquals("再来一次", text(end));
        assertFalse(tip.isClickable());
        // Three more seconds leave the clock at 1s, so ending stopped it.
        idle(3000);
        assertEquals("1s", text(clock));
        odd().performClick();
        assertEquals("共:4-对:1", text(result));

        end.performClick();
        assertEquals("结束", text(end));
        assertTrue(tip.isClickable());
        // Restarting clears the records and builds a 5 by 5 grid.
        start(1);
        assertEquals(0, records.getChildCount());
    }

    @Test
    public void thePauseDialogStopsTheClockAndTheStartDialogCanExit() {
        start(6);
        // 1100 ms yields one tick, so the clock shows 1s.
        idle(1100);
        NumberActivityTest.back(activity);
        AlertDialog pause = ShadowAlertDialog.getLatestAlertDialog();
        idle(3000);
        assertEquals("1s", text(clock));
        pause.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(200);
        // After continuing, the next tick arrives within 200 ms.
        assertEquals("2s", text(clock));

        // Once ended, 继续 leaves the clock stopped.
        end.performClick();
        // The home button reopens the same pause dialog.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(pause.isShowing());
        pause.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(3000);
        assertEquals("2s", text(clock));

        end.performClick();
        // Pressing end again brings back the start dialog, and its negative button finishes the
        // activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
