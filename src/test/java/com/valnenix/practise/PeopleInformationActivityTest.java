/*
 * Robolectric tests for PeopleInformationActivity, which shows ten numbered people with phone
 * numbers to memorise, then turns each row into an input for the phone and grades it. memorise
 * runs before each test: it records every shown phone into phones and presses 记完. Each test
 * therefore starts in the answering phase, where row(i) holds an EditText at child 1 and a mark at
 * child 2. Tests type answers and press the same button, whose label changes through the round.
 */
package com.valnenix.practise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnenix.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PeopleInformationActivityTest {
    LinearLayout rows;
    Button button;
    TextView result;
    /**
     * phones[i] is the number memorise read from row i; typed answers are graded against it.
     */
    String[] phones = new String[10];

    /** Reads each shown row "第i位 姓名 电话", then taps 记完. */
    @Before
    public void memorise() {
        PeopleInformationActivity activity = Robolectric.buildActivity(PeopleInformationActivity.class).setup().get();
        rows = activity.findViewById(R.id.people_information_ll);
        button = activity.findViewById(R.id.people_information_btn);
        result = activity.findViewById(R.id.people_information_tv_result);
        assertEquals(10, rows.getChildCount());
        for (int i = 0; i < 10; i++) {
            // Splitting on runs of whitespace gives 第i位, the name and the phone; the phone must be
            // 11 digits starting with 1.
            String[] parts = ((TextView) rows.getChildAt(i)).getText().toString().split("\\s+");
            assertEquals("第" + (i + 1) + "位", parts[0]);
            assertTrue(parts[2].matches("1\\d{10}"));
            phones[i] = parts[2];
        }
        button.performClick();
    }

    private LinearLayout row(int i) {
        return (LinearLayout) rows.getChildAt(i);
    }

    private void type(int i, String text) {
        ((EditText) row(i).getChildAt(1)).setText(text);
    }

    private TextView mark(int i) {
        return (TextView) row(i).getChildAt(2);
    }

    @Test
    public void submitMarksARightAndAWrongPhoneAndAgainDrawsNewPeople() {
        assertEquals("提交", button.getText().toString());
        assertEquals("", ((EditText) row(0).getChildAt(1)).getText().toString());
        type(0, phones[0]);
        // Row 1 gets a wrong phone and rows 2 to 9 stay empty, so the score counts 1 right and 9
        // wrong; a wrong mark shows the real phone.
        type(1, "12345");
        button.performClick();

        assertFalse(row(0).getChildAt(1).isEnabled());
        assertEquals(Color.GREEN, mark(0).getCurrentTextColor());
        assertTrue(mark(0).getText().toString().contains("正确"));
        assertEquals(Color.RED, mark(1).getCurrentTextColor());
        assertTrue(mark(1).getText().toString().contains(phones[1]));
        String score = result.getText().toString();
        assertTrue(score, score.startsWith("成绩") && score.contains("正确1位") && score.contains("错误9位"));

        assertEquals("再记一次", button.getText().toString());
        // 再记一次 starts a new round: the button returns to 记完 and the rows are plain TextViews
        // again.
        button.performClick();
        assertEquals("记完", button.getText().toString());
        assertEquals(10, rows.getChildCount());
        assertTrue(rows.getChildAt(0) instanceof TextView);
    }

    @Test
    public void eachRowIsGradedAgainstItsOwnPhone() {
        // Row 0 gets row 1's phone and every other row its own, so a row counts as right only when
        // it matches its own number, not any shown one.
        for (int i = 0; i < 10; i++) type(i, phones[i == 0 ? 1 : i]);
        button.performClick();
        assertEquals(Color.RED, mark(0).getCurrentTextColor());
        for (int i = 1; i < 10; i++) assertEquals(Color.GREEN, mark(i).getCurrentTextColor());
        assertTrue(result.getText().toString().contains("正确9位"));
    }
}
