/*
 * Tests the swipe-direction game. Arrows are shown in green or red pointing one of four ways, and
 * a touch down followed by a touch up dispatched to the activity acts as a swipe. The swipe is
 * marked right or wrong, and the mark hides after 200 ms as the next arrow comes. Short swipes are
 * ignored. The tests also cover the clock running out, the end dialog bringing back the start
 * dialog, and the counts resetting on restart.
 */
package com.valnenix.practise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.valnenix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DirectionActivityTest {

    /** Green arrows pointing up, right, down, left, then the red ones in the same order. */
    private static final int[] ARROWS = {R.drawable.greenarrow1, R.drawable.greenarrow2, R.drawable.greenarrow3,
            R.drawable.greenarrow4, R.drawable.redarrow1, R.drawable.redarrow2, R.drawable.redarrow3,
            R.drawable.redarrow4};
    /** Swipes up, right, down, left. */
    private static final int[][] SWIPES = {{0, -300}, {300, 0}, {0, 300}, {-300, 0}};

    private DirectionActivity activity;
    private AlertDialog begin;

    /** Presses 开始游戏 with the duration at the given radio position; the first arrow then shows. */
    private void start(int duration) {
        ((RadioGroup) begin.findViewById(R.id.direction_dialog_radioGroup)).getChildAt(duration).performClick();
        begin.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle() runs the immediate start work; the further 200 ms lets the delayed first arrow
        // appear.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** The position in ARROWS of the arrow shown. */
    private int arrow() {
        int shown = shadowOf(((ImageView) activity.findViewById(R.id.direction_iv_show)).getDrawable()).getCreatedFromResId();
        int arrow = 0;
        // If the shown drawable is not in ARROWS, the index runs past the end and the test fails.
        while (ARROWS[arrow] != shown) {
            arrow++;
        }
        return arrow;
    }

    /** The swipe that the shown arrow asks for: green its own way, red the opposite. */
    private int asked() {
        int arrow = arrow();
        // A red arrow asks for the opposite way; for example, redarrow1 at index 4 gives (4+2)%4 =
        // 2, down, and redarrow2 at index 5 gives 3, left.
        return arrow < 4 ? arrow : (arrow + 2) % 4;
    }

    private void swipe(int dx, int dy) {
        // Touch down at (500, 500) and touch up 10 ms later, moved by dx and dy. Moves of 300 px
        // are used for real swipes and 5 px for one too short to count.
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500, 500, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 500 + dx, 500 + dy, 0));
    }

    /** Swipes the given way and returns the mark shown, then waits for the next arrow. */
    private int swipe(int way) {
        swipe(SWIPES[way][0], SWIPES[way][1]);
        ImageView judge = activity.findViewById(R.id.direction_iv_judge);
        // The mark is visible straight after the swipe and hidden 200 ms later.
        assertEquals(View.VISIBLE, judge.getVisibility());
        int mark = shadowOf(judge.getDrawable()).getCreatedFromResId();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.INVISIBLE, judge.getVisibility());
        return mark;
    }

    private void open() {
        activity = Robolectric.buildActivity(DirectionActivity.class).setup().get();
        begin = ShadowAlertDialog.getLatestAlertDialog();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void gameMarksTheSwipesCountsDownAndEnds() {
        open();
        start(0);
        assertEquals("共:0/对:0", text(R.id.direction_tv_num));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("30s", text(R.id.direction_tv_time));
        assertEquals(R.drawable.right, swipe(asked()));
        assertEquals("共:1/对:1", text(R.id.direction_tv_num));
        // Adding two modulo 4 is the opposite way, which is never the asked swipe.
        assertEquals(R.drawable.wrong, swipe((asked() + 2) % 4));
        assertEquals("共:2/对:1", text(R.id.direction_tv_num));
        int shown = arrow();
        // A 5 px move shows no mark, keeps the same arrow and leaves the counts unchanged.
        swipe(5, 5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.direction_iv_judge).getVisibility());
        assertEquals(shown, arrow());
        assertEquals("共:2/对:1", text(R.id.direction_tv_num));

        // 31 s runs out the 30 s clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("0s", text(R.id.direction_tv_time));
        AlertDialog end = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("时间到！游戏结束！", shadowOf(end).getTitle().toString());
        end.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(begin.isShowing());
        start(0);
        assertEquals("共:0/对:0", text(R.id.direction_tv_num));
    }

    @Test
    public void greenArrowsAskForTheSwipeTheirWayAndRedOnesForTheOpposite() {
        open();
        start(2);
        // tries counts the swipes made on each arrow kind, and way cycles through all four swipes
        // for each kind. The loop ends once all eight arrows have met every swipe, and the cap of
        // 400 fails the test if the draws never cover them.
        int[] tries = new int[ARROWS.length];
        int total = 0, right = 0;
        while (Arrays.stream(tries).min().getAsInt() < SWIPES.length) {
            assertTrue("too few arrows of each kind", total < 400);
            int arrow = arrow(), asked = asked(), way = tries[arrow]++ % SWIPES.length;
            assertEquals(way == asked ? R.drawable.right : R.drawable.wrong, swipe(way));
            right += way == asked ? 1 : 0;
            // The locally kept total and right count must match the screen after every swipe.
            assertEquals("共:" + ++total + "/对:" + right, text(R.id.direction_tv_num));
        }
    }
}
