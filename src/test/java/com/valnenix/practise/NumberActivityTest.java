/*
 * Robolectric tests for NumberActivity, a memory drill that shows numbered rows of digit groups,
 * times the memorising, then takes typed answers and grades them. start answers the opening dialog
 * with a group count and returns the groups read off the screen. answer presses the same button
 * twice: once to end memorising and once to submit. back and assertPausesHoldTheClock take the
 * activity and view ids as arguments, so MixActivityTest and WordsActivityTest also use them.
 * idleFor advances the main looper by whole seconds to move the clock.
 */
package com.valnenix.practise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnenix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NumberActivityTest {

    private NumberActivity activity;

    /** Opens the screen, asks for the given number of groups and returns the groups shown. */
    private String[] start(String groups) {
        activity = Robolectric.buildActivity(NumberActivity.class).setup().get();
        AlertDialog begin = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) begin.findViewById(R.id.number_dialog_et)).setText(groups);
        begin.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work posted by the dialog button before the rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        return shown(activity.findViewById(R.id.number_ll), "\\d");
    }

    /** Checks that each row reads 第N组 and two groups of four of the given characters; returns the groups. */
    static String[] shown(LinearLayout ll, String character) {
        String[] shown = new String[ll.getChildCount()];
        for (int i = 0; i < shown.length; i++) {
            String row = ((TextView) ll.getChildAt(i)).getText().toString();
            // Row i must read 第(i+1)组, three spaces, then two groups of four separated by one
            // space, e.g. "第1组   1234 5678" when character is \d.
            assertTrue(row, row.matches("第" + (i + 1) + "组   " + character + "{4} " + character + "{4}"));
            // The last 9 characters are the two groups and their space, e.g. "1234 5678".
            shown[i] = row.substring(row.length() - 9);
        }
        return shown;
    }

    /** Presses 记完, types one answer a group and presses 提交; returns the graded rows. */
    static LinearLayout answer(Activity activity, int button, int rows, String... typed) {
        activity.findViewById(button).performClick();
        LinearLayout ll = activity.findViewById(rows);
        // typed may hold fewer answers than there are rows; the remaining rows keep whatever the
        // screen left in them.
        for (int i = 0; i < typed.length; i++) {
            ((EditText) ll.getChildAt(i)).setText(typed[i]);
        }
        activity.findViewById(button).performClick();
        return ll;
    }

    /** Presses and releases the back key on the screen. */
    static void back(Activity activity) {
        // A down event and an up event are dispatched, so the key is seen as both pressed and
        // released.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /**
     * Pauses with the up arrow, then with back after 记完: each pause holds the clock, 继续 starts it
     * again only while memorising, and back does not leave the screen.
     */
    static void assertPausesHoldTheClock(Activity activity, int clock, int button) {
        TextView time = activity.findViewById(clock);
        // The home menu item opens the pause dialog. Three idle seconds leave the clock at
        // 00:00:00, and after 继续 two seconds give 00:00:02.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        AlertDialog pause = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("00:00:00", time.getText().toString());
        pause.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("00:00:02", time.getText().toString());

        // After 记完 the answering phase starts. Back shows the same pause dialog again without
        // finishing, and 继续 no longer restarts the clock, so it stays at 00:00:02.
        activity.findViewById(button).performClick();
        back(activity);
        assertTrue(pause.isShowing());
        assertFalse(activity.isFinishing());
        pause.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("00:00:02", time.getText().toString());
    }

    static void assertRow(LinearLayout ll, int i, String typed, boolean right) {
        EditText row = (EditText) ll.getChildAt(i);
        // A right row is green and ends with 记忆正确; a wrong row is red and ends with 记忆错误. Both
        // start with the typed groups after 你的：.
        assertEquals(right ? Color.GREEN : Color.RED, row.getCurrentTextColor());
        assertTrue(row.getText().toString(), row.getText().toString().startsWith("第" + (i + 1) + "组  你的：" + typed + "\n"));
        assertTrue(row.getText().toString().endsWith(right ? "记忆正确" : "记忆错误"));
    }

    @Test
    public void roundShowsTheGroupsTimesTheMemorisingAndGradesTheAnswers() {
        String[] shown = start("2");
        TextView result = activity.findViewById(R.id.number_tv_result);
        assertEquals("\n共2组16个数字", result.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // Only the first digit of the second group changes: '1' becomes '2' and any other digit
        // becomes '1', so the answer always differs from what was shown.
        String wrong = (shown[1].charAt(0) == '1' ? "2" : "1") + shown[1].substring(1).replace(" ", "");
        LinearLayout ll = answer(activity, R.id.number_btn, R.id.number_ll, shown[0].replace(" ", ""), wrong);
        // Five more seconds after submitting still read 00:01:00, so grading stops the clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("00:01:00", ((TextView) activity.findViewById(R.id.number_tv_time)).getText().toString());
        assertRow(ll, 0, shown[0], true);
        // The graded row echoes the typed digits split into two groups of four.
        assertRow(ll, 1, wrong.substring(0, 4) + " " + wrong.substring(4), false);
        assertEquals("成绩\n共2组16个数字\n记忆正确1组8个数字\n记忆错误1组8个数字", result.getText().toString());

        activity.findViewById(R.id.number_btn).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void inputsShorterThanTheGroupAreGradedWrong() {
        String[] shown = start("4");
        // Lengths 0, 3, 4 and 7 are all short of 8 digits. The echo gains one character for the
        // space once four digits are typed: 7 digits of "1234 5678" echo as "1234 567".
        int[] lengths = {0, 3, 4, 7};
        String[] typed = new String[4];
        for (int i = 0; i < 4; i++) {
            typed[i] = shown[i].replace(" ", "").substring(0, lengths[i]);
        }
        LinearLayout ll = answer(activity, R.id.number_btn, R.id.number_ll, typed);
        for (int i = 0; i < 4; i++) {
            assertRow(ll, i, shown[i].substring(0, lengths[i] + (lengths[i] < 4 ? 0 : 1)), false);
        }
    }

    @Test
    public void anEmptyCountKeepsTenGroupsAndThePausesHoldTheClockWithoutLeaving() {
        // An empty count leaves the default of ten groups.
        assertEquals(10, start("").length);
        assertPausesHoldTheClock(activity, R.id.number_tv_time, R.id.number_btn);
    }
}
