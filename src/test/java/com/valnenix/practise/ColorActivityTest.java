/*
 * Tests the colour-word game. The start dialog's radio position picks the game length: position 0
 * gives 30 s and position 2 gives 90 s. Each word is shown on a coloured background, and 是 or 否 is
 * judged by whether the word names that colour. A press is marked and scored once, and after 500
 * ms the mark hides and the next word comes. When the clock runs out, an end dialog reports the
 * counts, and its button brings back the start dialog.
 */
package com.valnenix.practise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valnenix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ColorActivityTest {

    /**
     * WORDS and COLORS are paired by index, so 红色 goes with R.color.red and so on through 紫色.
     */
    private static final String[] WORDS = {"红色", "橙色", "黄色", "绿色", "蓝色", "紫色"};
    private static final int[] COLORS = {R.color.red, R.color.orange, R.color.yellow, R.color.green,
            R.color.blue, R.color.purple};

    private ColorActivity activity;
    private AlertDialog begin;

    /** Opens the screen and starts a game of the duration at the given radio position. */
    private void start(int duration) {
        activity = Robolectric.buildActivity(ColorActivity.class).setup().get();
        // Right after setup, the latest alert dialog is the start dialog.
        begin = ShadowAlertDialog.getLatestAlertDialog();
        ((RadioGroup) begin.findViewById(R.id.color_dialog_radioGroup)).getChildAt(duration).performClick();
        begin.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the posted start work so that the first word and the clock are showing.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the shown word names the colour behind it. */
    private boolean wordNamesItsBackground() {
        TextView word = activity.findViewById(R.id.tv_color);
        // The index is -1 for a word outside WORDS, which makes the COLORS lookup throw and fail
        // the test.
        int index = Arrays.asList(WORDS).indexOf(word.getText().toString());
        // Compares the background's colour with the resolved resource colour, not with the
        // resource id.
        return ((ColorDrawable) word.getBackground()).getColor() == ContextCompat.getColor(activity, COLORS[index]);
    }

    /** Presses 是 or 否 and returns the mark shown. */
    private int press(boolean yes) {
        activity.findViewById(yes ? R.id.btn_yes : R.id.btn_no).performClick();
        ImageView mark = activity.findViewById(R.id.color_img_judge);
        assertEquals(View.VISIBLE, mark.getVisibility());
        return shadowOf(mark.getDrawable()).getCreatedFromResId();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void gameMarksTheAnswersCountsDownAndShowsTheScore() {
        start(0);
        assertEquals("30s", text(R.id.tv_clock));
        assertEquals("共:0-对:0", text(R.id.color_tv_result));
        assertEquals(R.drawable.right, press(wordNamesItsBackground()));
        assertEquals(R.drawable.right, press(wordNamesItsBackground())); // answered: not scored again
        assertEquals("共:1-对:1", text(R.id.color_tv_result));
        // 500 ms hides the mark and moves on to a new, unanswered word.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.color_img_judge).getVisibility());
        assertEquals(R.drawable.wrong, press(!wordNamesItsBackground()));
        assertEquals("共:2-对:1", text(R.id.color_tv_result));

        // Runs out the 30 s clock; the end dialog's message repeats the two presses, one right and
        // one wrong.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("0s", text(R.id.tv_clock));
        AlertDialog end = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("成绩", shadowOf(end).getTitle().toString());
        assertEquals("您共点击2次\n正确1次\n错误1次", shadowOf(end).getMessage().toString());
        // A press after the game has ended leaves the score unchanged.
        activity.findViewById(R.id.btn_yes).performClick();
        assertEquals("共:2-对:1", text(R.id.color_tv_result));
        end.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(begin.isShowing());
    }

    @Test
    public void yesIsRightExactlyWhenTheWordNamesItsBackgroundAndNoOtherwise() {
        start(2);
        assertEquals("90s", text(R.id.tv_clock));
        Set<String> seen = new HashSet<>();
        // Loops until all four pairs of match and answer have been seen, alternating yes and no by
        // the parity of n. The cap of 150 words fails the test if the draws never give both kinds
        // of word.
        for (int n = 0; seen.size() < 4; n++) {
            assertTrue("too few draws of each kind", n < 150);
            boolean match = wordNamesItsBackground();
            boolean yes = n % 2 == 0;
            assertEquals(match == yes ? R.drawable.right : R.drawable.wrong, press(yes));
            seen.add(match + " " + yes);
            // Moves past the 500 ms mark so that each press meets a fresh word.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }
}
