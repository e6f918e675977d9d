/*
 * Robolectric tests for the rock-paper-scissors prompt screen. They confirm the start dialog, then
 * advance the main looper so that timed prompts, the countdown and the end dialog happen on
 * demand. They tap one of the three hand views and check which drawable the judge image was made
 * from. answer() reads the shown hand and the lead word to pick the correct tap, so the first test
 * can play either rightly or wrongly. The second test writes int_show and int_lead straight into
 * the activity and checks getRightNumber and the mark for all 27 combinations of hand, lead and
 * tap.
 */
package com.valnenix.practise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.valnenix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CaiQuanActivityTest {
    /**
     * The order stone, clipper, cloth gives each hand its index 0 to 2. answer(), the hands arrays
     * and the table in the second test all rely on this order.
     */
    static final List<Integer> HANDS = Arrays.asList(R.drawable.stone, R.drawable.clipper, R.drawable.cloth);

    static void idle(long ms) {
        // Moves the main looper's clock forward, running every posted or delayed task that falls
        // due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static int mark(ImageView judge) {
        // The resource id the judge's drawable was inflated from, which is compared with
        // R.drawable.right or R.drawable.wrong.
        return shadowOf(judge.getDrawable()).getCreatedFromResId();
    }

    /** The hand to tap, worked out from the shown hand and lead word as a player would. */
    static int answer(CaiQuanActivity a) {
        int show = HANDS.indexOf(shadowOf(((ImageView) a.findViewById(R.id.caiquan_iv_show)).getDrawable()).getCreatedFromResId());
        // The position in this string gives the lead: 0 for 赢, 1 for 输 and 2 for 平.
        int lead = "赢输平".indexOf(((TextView) a.findViewById(R.id.caiquan_tv_lead)).getText().toString());
        // Worked example: with stone shown (0) and lead 赢 the answer is (0+2)%3 = 2, cloth; with 输
        // it is (0+1)%3 = 1, clipper; with 平 it is stone itself. These match the row {2, 1, 0} of
        // the table below.
        return lead == 0 ? (show + 2) % 3 : lead == 1 ? (show + 1) % 3 : show;
    }

    @Test
    public void playsARoundUntilTimeIsUp() {
        CaiQuanActivity a = Robolectric.buildActivity(CaiQuanActivity.class).setup().get();
        View[] hands = {a.findViewById(R.id.caiquan_iv_stone), a.findViewById(R.id.caiquan_iv_clipper), a.findViewById(R.id.caiquan_iv_clothe)};
        ImageView judge = a.findViewById(R.id.caiquan_iv_judge);
        TextView result = a.findViewById(R.id.caiquan_tv_result), time = a.findViewById(R.id.caiquan_tv_time);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After 150 ms the first prompt is showing and already counted, so the total counts
        // prompts shown, not taps.
        idle(150);
        assertEquals("共:1/对:0", result.getText().toString());

        hands[answer(a)].performClick();
        hands[answer(a)].performClick(); // the prompt is answered: a second tap is not scored
        assertEquals(View.VISIBLE, judge.getVisibility());
        assertEquals(R.drawable.right, mark(judge));
        // 250 ms later the next prompt has replaced the judged one and raised the total, while the
        // clock still reads 30s.
        idle(250);
        assertEquals("30s", time.getText().toString());
        assertEquals("共:2/对:1", result.getText().toString());
        assertEquals(View.INVISIBLE, judge.getVisibility());

        // Adding one modulo 3 always gives a hand other than the answer, so this tap must be
        // marked wrong.
        hands[(answer(a) + 1) % 3].performClick();
        assertEquals(R.drawable.wrong, mark(judge));
        // 32 s is enough to run out the 30 s clock; the three prompts shown so far stay counted.
        idle(32000);
        assertEquals("0s", time.getText().toString());
        assertEquals("共:3/对:1", result.getText().toString());
        AlertDialog end = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(end.isShowing());
        assertEquals("时间到，游戏结束！", ((TextView) end.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());

        // 再来一次 starts the score afresh.
        end.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the posted work so that the start dialog is showing before its button is pressed.
        idle(0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(150);
        assertEquals("共:1/对:0", result.getText().toString());
    }

    @Test
    public void onlyTheHandThatGivesTheLeadIsRight() {
        CaiQuanActivity a = Robolectric.buildActivity(CaiQuanActivity.class).setup().get();
        View[] hands = {a.findViewById(R.id.caiquan_iv_stone), a.findViewById(R.id.caiquan_iv_clipper), a.findViewById(R.id.caiquan_iv_clothe)};
        ImageView judge = a.findViewById(R.id.caiquan_iv_judge);
        // rows: shown stone, clipper, cloth; columns: lead 赢, 输, 平; 0 stone, 1 clipper, 2 cloth
        int[][] right = {{2, 1, 0}, {0, 2, 1}, {1, 0, 2}};
        for (int show = 0; show < 3; show++) {
            for (int lead = 0; lead < 3; lead++) {
                // Setting the fields directly skips the random draw, so every hand and lead pair
                // is tested.
                a.int_show = show;
                a.int_lead = lead;
                assertEquals(right[show][lead], a.getRightNumber());
                for (int tap = 0; tap < 3; tap++) {
                    // A visible judge means the prompt is answered and further taps are not
                    // scored, so it is hidden before each tap to have every tap marked.
                    judge.setVisibility(View.INVISIBLE); // as the next prompt does
                    hands[tap].performClick();
                    assertEquals(tap == right[show][lead] ? R.drawable.right : R.drawable.wrong, mark(judge));
                }
            }
        }
    }
}
