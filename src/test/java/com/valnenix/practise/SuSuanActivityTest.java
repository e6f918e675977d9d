/*
 * Robolectric tests for SuSuanActivity, a sheet of multiplication rows of the form n、a×b= with an
 * answer field each, a running clock, and grading that shows the right product under the typed
 * answer. start answers the start dialog by picking a type in its radio group and a row count.
 * product recomputes a row's answer from its text, so tests can type right or wrong answers
 * without knowing the generated numbers. The clock test writes the activity's time fields directly
 * to jump to ten hours.
 */
package com.valnenix.practise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.valnenix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SuSuanActivityTest {

    /** Picks the type and count in the open start dialog, starts, and returns the type's label. */
    static String start(int type, String count) {
        // The start dialog is an androidx AlertDialog, so it is fetched through ShadowDialog and
        // cast.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView radio = (TextView) ((RadioGroup) d.findViewById(R.id.susuan_dialog_radioGroup)).getChildAt(type);
        radio.performClick();
        ((EditText) d.findViewById(R.id.susuan_dialog_editText)).setText(count);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return radio.getText().toString();
    }

    /** The product of the factors a row shows, such as "1、13×17=". */
    static String product(View row) {
        // The regex strips everything up to 、, the = and any spaces: "1、13×17=" becomes "13×17",
        // which splits into 13 and 17 and gives "221".
        String[] f = ((TextView) row.findViewById(R.id.suan_tv)).getText().toString().replaceAll(".*、|=| ", "").split("×");
        return String.valueOf(Integer.parseInt(f[0]) * Integer.parseInt(f[1]));
    }

    /** The first text in a view tree: an explanation's heading. */
    static String heading(View v) {
        // Descends through first children until it reaches a TextView, so the layout's first text
        // is returned as the heading.
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        return heading(((ViewGroup) v).getChildAt(0));
    }

    @Test
    public void clockShowsEveryMinuteAndHoursFromTen() {
        SuSuanActivity a = Robolectric.buildActivity(SuSuanActivity.class).setup().get();
        start(0, "1");
        TextView time = a.findViewById(R.id.suan_tv_time);
        // The extra 100 ms gives margin past the tick due at 60 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60100));
        assertEquals("00:01:00", time.getText().toString());
        // Hour 10 with minute and second zeroed makes the next tick show 10:00:00, a two-digit
        // hour.
        a.time_hour = 10;
        a.time_minute = 0;
        a.time_second = 0;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("10:00:00", time.getText().toString());
    }

    @Test
    public void fillsASheetAndGradesIt() {
        SuSuanActivity a = Robolectric.buildActivity(SuSuanActivity.class).setup().get();
        start(0, "2");
        ViewGroup sheet = a.findViewById(R.id.suan_scrollView_ll);
        TextView result = a.findViewById(R.id.suan_tv_result), time = a.findViewById(R.id.suan_tv_time);
        assertEquals(2, sheet.getChildCount());
        assertEquals("共2个算式", result.getText().toString());
        // Appending "1" turns a product p into 10p+1, which never equals p, so the second answer
        // is always wrong.
        String right = product(sheet.getChildAt(0)), wrong = product(sheet.getChildAt(1)) + "1";
        EditText et1 = sheet.getChildAt(0).findViewById(R.id.suan_et), et2 = sheet.getChildAt(1).findViewById(R.id.suan_et);
        et1.setText(right);
        et2.setText(wrong);
        // Two seconds plus margin pass before grading.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals("00:00:02", time.getText().toString());

        // Grading writes the typed answer, a newline and the product into each field and colours
        // it. It also stops the clock: three more seconds leave 00:00:02.
        a.findViewById(R.id.suan_btn).performClick();
        assertEquals(right + "\n" + right, et1.getText().toString());
        assertEquals(Color.GREEN, et1.getCurrentTextColor());
        assertEquals(wrong + "\n" + product(sheet.getChildAt(1)), et2.getText().toString());
        assertEquals(Color.RED, et2.getCurrentTextColor());
        assertEquals("成绩\n共2个算式\n记忆正确1个算式\n记忆错误1个算式", result.getText().toString());
        assertEquals("再来一次", ((TextView) a.findViewById(R.id.suan_btn)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("00:00:02", time.getText().toString());
    }

    @Test
    public void eachTypeExplainsItselfAndItsAnswersAreTheShownProducts() {
        SuSuanActivity a = Robolectric.buildActivity(SuSuanActivity.class).setup().get();
        TextView explain = a.findViewById(R.id.suan_tv_explain);
        ViewGroup sheet = a.findViewById(R.id.suan_scrollView_ll);
        // The mixed type (8) comes first: the types after it must still show their explanation.
        for (int type : new int[]{8, 0, 1, 2, 3, 4, 5, 6, 7}) {
            // Each type's label must start with its explanation dialog's heading, which is longer
            // than five characters. Type 8 shows no explanation text, and clicking it opens no new
            // dialog.
            String label = start(type, "20");
            Dialog before = ShadowDialog.getLatestDialog();
            explain.performClick();
            Dialog shown = ShadowDialog.getLatestDialog();
            if (type == 8) {
                assertEquals("", explain.getText().toString());
                assertSame(before, shown);
            } else {
                assertEquals("点击查看速算方法", explain.getText().toString());
                assertTrue(shown.isShowing());
                String heading = heading(shown.findViewById(androidx.appcompat.R.id.custom));
                assertTrue(label, heading.length() > 5 && label.startsWith(heading));
                ((AlertDialog) shown).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            }
            // All 20 rows get their own products, so every type grades 20 right. The second button
            // press (再来一次) leads to the start dialog that the next iteration answers.
            for (int i = 0; i < 20; i++) {
                ((EditText) sheet.getChildAt(i).findViewById(R.id.suan_et)).setText(product(sheet.getChildAt(i)));
            }
            a.findViewById(R.id.suan_btn).performClick();
            assertTrue(((TextView) a.findViewById(R.id.suan_tv_result)).getText().toString().contains("记忆正确20个算式"));
            a.findViewById(R.id.suan_btn).performClick();
        }
    }
}
