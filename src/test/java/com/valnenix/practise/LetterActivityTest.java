/*
 * Tests the letter memory game using the shared helpers from NumberActivityTest. start() builds a
 * fresh activity and fills in the start dialog with a group count and a case mode, and the letters
 * are shown in groups of eight written as two halves of four. After memorising, the typed answers
 * are submitted through the button. Each graded row shows what was typed and is marked right or
 * wrong, and a summary of groups and letters is given. The tests also check that the memorising
 * clock stops when the answers are in and that an empty count falls back to ten groups.
 */
package com.valnenix.practise;

import static com.valnenix.practise.NumberActivityTest.answer;
import static com.valnenix.practise.NumberActivityTest.assertRow;
import static com.valnenix.practise.NumberActivityTest.assertPausesHoldTheClock;
import static com.valnenix.practise.NumberActivityTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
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
public class LetterActivityTest {

    private LetterActivity activity;

    /**
     * Opens the screen, asks for the given number of groups in the given case mode (1 upper, 2
     * lower) and returns the groups shown.
     */
    private String[] start(String groups, int mode, String letter) {
        activity = Robolectric.buildActivity(LetterActivity.class).setup().get();
        AlertDialog begin = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) begin.findViewById(R.id.letter_dialog_et)).setText(groups);
        ((RadioGroup) begin.findViewById(R.id.letter_dialog_rg)).getChildAt(mode).performClick();
        begin.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Reads the shown groups from letter_ll, each matching the given letter pattern.
        return shown(activity.findViewById(R.id.letter_ll), letter);
    }

    @Test
    public void roundShowsTheGroupsTimesTheMemorisingAndGradesTheAnswers() {
        String[] shown = start("2", 1, "[A-Z]");
        TextView result = activity.findViewById(R.id.letter_tv_result);
        assertEquals("\n共2组16个字母", result.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // Changes only the first letter, A to B or any other letter to A, and joins the rest
        // without the space, so this group is wrong by exactly one letter.
        String wrong = (shown[1].charAt(0) == 'A' ? "B" : "A") + shown[1].substring(1).replace(" ", "");
        LinearLayout ll = answer(activity, R.id.letter_btn, R.id.letter_ll, shown[0].replace(" ", ""), wrong);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // After 60 s of memorising and 5 more after answering, the clock still reads one minute,
        // so it stopped when the answers were submitted.
        assertEquals("00:01:00", ((TextView) activity.findViewById(R.id.letter_tv_time)).getText().toString());
        assertRow(ll, 0, shown[0], true);
        // The graded row shows the typed text split again into halves of four.
        assertRow(ll, 1, wrong.substring(0, 4) + " " + wrong.substring(4), false);
        assertEquals("成绩\n共2组16个字母\n记忆正确1组8个字母\n记忆错误1组8个字母", result.getText().toString());

        // Pressing the button again after grading opens the start dialog for a new round.
        activity.findViewById(R.id.letter_btn).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void inputsShorterThanTheGroupOrInTheOtherCaseAreGradedWrong() {
        String[] shown = start("4", 2, "[a-z]");
        // The groups are answered with 0, 3, 4 and 8 letters; the full one is then uppercased in
        // lower-case mode, so all four are wrong.
        int[] lengths = {0, 3, 4, 8};
        String[] typed = new String[4];
        for (int i = 0; i < 4; i++) {
            typed[i] = shown[i].replace(" ", "").substring(0, lengths[i]);
        }
        typed[3] = typed[3].toUpperCase();
        LinearLayout ll = answer(activity, R.id.letter_btn, R.id.letter_ll, typed);
        for (int i = 0; i < 3; i++) {
            // The row shows the typed prefix of the shown group; from four letters on it includes
            // the space, so for "abcd efgh" three letters show "abc" and four show "abcd ".
            assertRow(ll, i, shown[i].substring(0, lengths[i] + (lengths[i] < 4 ? 0 : 1)), false);
        }
        assertRow(ll, 3, shown[3].toUpperCase(), false);
    }

    @Test
    public void anEmptyCountKeepsTenGroupsAndThePausesHoldTheClockWithoutLeaving() {
        // An empty group count still shows ten groups.
        assertEquals(10, start("", 1, "[A-Z]").length);
        assertPausesHoldTheClock(activity, R.id.letter_tv_time, R.id.letter_btn);
    }
}
