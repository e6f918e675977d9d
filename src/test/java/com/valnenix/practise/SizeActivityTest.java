/*
 * Robolectric tests for SizeActivity, where two buttons show integers and the larger one must be
 * tapped. Each tap updates a 共:n-对:m tally and shows a right or wrong image. The first test reads
 * both numbers before each tap, because a new pair replaces them after the tap. The second test
 * checks the confirmation dialog that the back key opens.
 */
package com.valnenix.practise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnenix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SizeActivityTest {

    @Test
    public void tappingTheLargerIsRightAndTheSmallerWrong() {
        SizeActivity activity = Robolectric.buildActivity(SizeActivity.class).setup().get();
        Button b1 = activity.findViewById(R.id.size_btn1), b2 = activity.findViewById(R.id.size_btn2);
        TextView result = activity.findViewById(R.id.size_tv_result);
        ImageView judge = activity.findViewById(R.id.size_iv_judge);

        // parseInt compares the numbers by value; compared as strings, "9" would sort after "10".
        boolean firstLarger = Integer.parseInt(b1.getText().toString()) > Integer.parseInt(b2.getText().toString());
        (firstLarger ? b1 : b2).performClick();
        assertEquals("共:1-对:1", result.getText().toString());
        assertEquals(R.drawable.right, shadowOf(judge.getDrawable()).getCreatedFromResId());

        // The second pair is read only after 500 ms of looper time has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        firstLarger = Integer.parseInt(b1.getText().toString()) > Integer.parseInt(b2.getText().toString());
        (firstLarger ? b2 : b1).performClick();
        // Tapping the smaller number raises the total to 2 but leaves the right count at 1, and
        // the wrong image is shown.
        assertEquals("共:2-对:1", result.getText().toString());
        assertEquals(R.drawable.wrong, shadowOf(judge.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void backAsksContinueOrExitAndOnlyItsButtonsCloseIt() {
        SizeActivity activity = Robolectric.buildActivity(SizeActivity.class).setup().get();
        // onKeyDown is called directly with a back down event. The dialog is not cancelable, so
        // only 继续 or 退出 close it, and 退出 finishes the activity once the looper runs.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("继续", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("退出", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
