/*
 * Robolectric tests for WordsActivity, which shows rows of words or poem lines to memorise,
 * empties them on 记完 and grades the typed recall on 提交. The activity, its row container and its
 * button are fields built with each test instance. start answers the start dialog with a count, a
 * layout button and a range button. Rows use either two numbered fields (one_word ids) or one
 * field (word_word ids), and field reads them by row and id. Grading colours each field green or
 * red and writes counts to the result view.
 */
package com.valnenix.practise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Button;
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
public class WordsActivityTest {
    /**
     * Fully opaque green and red, equal to Color.GREEN and Color.RED.
     */
    private static final int GREEN = 0xFF00FF00, RED = 0xFFFF0000;

    /**
     * JUnit creates a new instance for each test method, so each test gets its own activity.
     */
    private final WordsActivity activity = Robolectric.buildActivity(WordsActivity.class).setup().get();
    private final LinearLayout rows = activity.findViewById(R.id.words_ll);
    private final Button button = activity.findViewById(R.id.words_btn);

    private void start(String count, int typeButton, int rangeButton) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.words_dialog_et)).setText(count);
        dialog.findViewById(typeButton).performClick();
        dialog.findViewById(rangeButton).performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work posted by the dialog button before the rows are read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private EditText field(int row, int id) {
        return rows.getChildAt(row).findViewById(id);
    }

    private String result() {
        return ((TextView) activity.findViewById(R.id.words_tv_result)).getText().toString();
    }

    @Test
    public void numberedWordsAreHiddenThenGradedOneByOne() {
        start("2", R.id.words_dialog_rb_num_word, R.id.words_dialog_rb_word);
        assertEquals(2, rows.getChildCount());
        // With two fields per row, the second row is numbered 3、 and 4、, so a count of 2 gives 2
        // rows and four words.
        assertEquals("3、", ((TextView) rows.getChildAt(1).findViewById(R.id.one_word_tv1)).getText().toString());
        assertEquals("4、", ((TextView) rows.getChildAt(1).findViewById(R.id.one_word_tv2)).getText().toString());
        // Before 记完 the words are shown inside the fields themselves; each is at least two
        // characters long.
        String first = field(0, R.id.one_word_et1).getText().toString();
        String second = field(0, R.id.one_word_et2).getText().toString();
        assertTrue(first.length() >= 2 && second.length() >= 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("00:01:00", ((TextView) activity.findViewById(R.id.words_tv_time)).getText().toString());

        // 记完 empties every field and relabels the button 提交.
        button.performClick();
        assertEquals("提交", button.getText().toString());
        for (int row = 0; row < 2; row++) {
            assertEquals("", field(row, R.id.one_word_et1).getText().toString());
            assertEquals("", field(row, R.id.one_word_et2).getText().toString());
        }
        field(0, R.id.one_word_et1).setText(first);
        field(0, R.id.one_word_et2).setText(second);
        button.performClick();

        assertEquals("再记一次", button.getText().toString());
        // Only row 0 is retyped, so its two words count as right and row 1's two as wrong.
        assertTrue(result(), result().contains("记忆正确2个") && result().contains("记忆错误2个"));
        assertEquals(GREEN, field(0, R.id.one_word_et1).getCurrentTextColor());
        assertEquals(GREEN, field(0, R.id.one_word_et2).getCurrentTextColor());
        assertEquals(RED, field(1, R.id.one_word_et1).getCurrentTextColor());
        assertEquals(RED, field(1, R.id.one_word_et2).getCurrentTextColor());
    }

    @Test
    public void poemLinesAreGradedAndANewRoundReplacesTheOldRows() {
        // A full first round runs first, so the test can check that starting again replaces the
        // rows rather than adding to them.
        start("3", R.id.words_dialog_rb_word_word, R.id.words_dialog_rb_shige);
        String earlier = field(0, R.id.word_word_et1).getText().toString();
        button.performClick();
        field(0, R.id.word_word_et1).setText(earlier);
        button.performClick();
        button.performClick(); // 再记一次 shows the start dialog again
        start("3", R.id.words_dialog_rb_word_word, R.id.words_dialog_rb_shige);

        assertEquals(3, rows.getChildCount());
        String[] lines = new String[3];
        for (int row = 0; row < 3; row++) {
            lines[row] = field(row, R.id.word_word_et1).getText().toString();
            // Poem lines are five or seven characters long.
            assertTrue(lines[row].length() == 5 || lines[row].length() == 7);
        }
        button.performClick();
        field(0, R.id.word_word_et1).setText(lines[0]);
        field(1, R.id.word_word_et1).setText(lines[1]);
        // Two of the three lines are retyped, giving 2 right and 1 wrong; the total is still
        // worded as 词语.
        button.performClick();

        assertTrue(result(), result().contains("共3个词语") && result().contains("记忆正确2个")
                && result().contains("记忆错误1个"));
        assertEquals(GREEN, field(1, R.id.word_word_et1).getCurrentTextColor());
        assertEquals(RED, field(2, R.id.word_word_et1).getCurrentTextColor());
    }

    @Test
    public void thePausesHoldTheClockWithoutLeaving() {
        start("2", R.id.words_dialog_rb_num_word, R.id.words_dialog_rb_word);
        NumberActivityTest.assertPausesHoldTheClock(activity, R.id.words_tv_time, R.id.words_btn);
    }
}
