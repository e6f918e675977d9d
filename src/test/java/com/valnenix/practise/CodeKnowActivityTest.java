/*
 * Tests the code-word quiz. activity.entry holds a string of the form key——word with an optional
 * bracketed note. The key before the separator is shown, and the word typed into the field is
 * graded when the button is pressed. Grading shows a right or wrong mark, the full entry and the
 * running score, and an empty field is refused with a toast. The tests read entry to work out the
 * correct word and set it directly to grade chosen entries.
 */
package com.valnenix.practise;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnenix.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CodeKnowActivityTest {
    CodeKnowActivity activity;
    TextView key, answer, result;
    EditText input;
    ImageView judge;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(CodeKnowActivity.class).setup().get();
        key = activity.findViewById(R.id.code_know_tv_key);
        answer = activity.findViewById(R.id.code_know_tv_answer);
        result = activity.findViewById(R.id.code_know_tv_result);
        input = activity.findViewById(R.id.code_know_et);
        judge = activity.findViewById(R.id.code_know_iv_judge);
    }

    private void submit(String text) {
        input.setText(text);
        // Pressing the button after filling the field runs the whole grading path the user would
        // take.
        activity.findViewById(R.id.code_know_btn).performClick();
    }

    @Test
    public void theRightWordIsRightAndAnotherWrong() {
        String asked = activity.entry;
        assertEquals(asked.substring(0, asked.indexOf("——")), key.getText().toString());
        // The expected word is the text after the two-character separator, cut at the first
        // full-width or ASCII opening bracket; for example, "4——帆船（4像帆船的帆）" gives "帆船".
        submit(asked.substring(asked.indexOf("——") + 2).replaceAll("[（(].*", ""));
        assertEquals(R.drawable.right, shadowOf(judge.getDrawable()).getCreatedFromResId());
        assertEquals(asked, answer.getText().toString());
        assertEquals("共:1-对:1", result.getText().toString());
        // After grading, the shown key again matches whatever entry now holds.
        assertEquals(activity.entry.substring(0, activity.entry.indexOf("——")), key.getText().toString());

        submit("不是这个词");
        assertEquals(R.drawable.wrong, shadowOf(judge.getDrawable()).getCreatedFromResId());
        assertEquals("共:2-对:1", result.getText().toString());
    }

    @Test
    public void theWordEndsAtEitherBracketAndAnEmptyAnswerIsRefused() {
        // An empty answer only raises the toast; neither count moves.
        submit("");
        assertEquals("请输入编码", ShadowToast.getTextOfLatestToast());
        assertEquals("共:0-对:0", result.getText().toString());

        // Grading compares the typed word with entry as it is at submit time, so these set entries
        // are each graded right.
        activity.entry = "4——帆船（4像帆船的帆）";
        submit("帆船");
        activity.entry = "Jj——果冻(果冻的单词jelly的开头为j)";
        submit("果冻");
        assertEquals("共:2-对:2", result.getText().toString());
    }
}
