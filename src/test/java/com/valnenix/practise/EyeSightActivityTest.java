/*
 * Tests the odd-shade grid game and its exit dialog. The grid in eye_ll holds rows of cells, 100
 * cells in all, and exactly one cell shares the common hue at another alpha. Tapping a cell
 * answers the round once and shows a right or wrong mark, and 500 ms later the mark hides. The
 * count shown rises only on a right tap. The second test checks that both back and the up button
 * open a dialog whose positive button keeps the game and whose negative button finishes the
 * activity.
 */
package com.valnenix.practise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnenix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EyeSightActivityTest {

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static int color(View cell) {
        // The cast requires each cell's background to be a plain ColorDrawable.
        return ((ColorDrawable) cell.getBackground()).getColor();
    }

    /** All cells of the shown grid, row by row. */
    private static List<View> cells(ViewGroup grid) {
        List<View> cells = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) grid.getChildAt(i);
            // Cells are flattened row by row, so index 0 is the top-left cell.
            for (int j = 0; j < row.getChildCount(); j++) cells.add(row.getChildAt(j));
        }
        return cells;
    }

    @Test
    public void tappingTheOddShadeScoresAndAnyOtherCellIsWrong() {
        EyeSightActivity activity = Robolectric.buildActivity(EyeSightActivity.class).setup().get();
        ViewGroup grid = activity.findViewById(R.id.eye_ll);
        TextView found = activity.findViewById(R.id.eye_tv_num);
        ImageView judge = activity.findViewById(R.id.eye_img_judge);
        // Waits 500 ms so that the first grid is showing.
        idle(500);

        for (int round = 1; round <= 2; round++) {
            List<View> cells = cells(grid);
            assertEquals(100, cells.size());
            // Since only one cell differs, when cells 0 and 1 match their colour is the common
            // one; otherwise one of the two is odd and cell 2 carries the common colour.
            int common = color(cells.get(0)) == color(cells.get(1)) ? color(cells.get(0)) : color(cells.get(2));
            List<View> odd = new ArrayList<>(), others = new ArrayList<>();
            for (View cell : cells) (color(cell) == common ? others : odd).add(cell);
            assertEquals(1, odd.size());
            // The odd shade is the same hue at another alpha.
            assertEquals(common & 0xffffff, color(odd.get(0)) & 0xffffff);
            assertNotEquals(common, color(odd.get(0)));

            (round == 1 ? odd : others).get(0).performClick();
            odd.get(0).performClick(); // the round is answered: a second tap is not scored
            // Round 1's right tap raises the count to 1, and round 2's wrong tap leaves it at 1.
            assertEquals("1", found.getText().toString());
            assertEquals(View.VISIBLE, judge.getVisibility());
            assertEquals(round == 1 ? R.drawable.right : R.drawable.wrong,
                    shadowOf(judge.getDrawable()).getCreatedFromResId());
            // After 500 ms the judge is hidden and a new grid has been drawn for the next round.
            idle(500);
            assertEquals(View.INVISIBLE, judge.getVisibility());
        }
    }

    @Test
    public void backAndUpAskToContinueOrExit() {
        EyeSightActivity activity = Robolectric.buildActivity(EyeSightActivity.class).setup().get();
        // Pressing back opens the dialog rather than finishing the activity.
        NumberActivityTest.back(activity);
        assertFalse(activity.isFinishing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出游戏？", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // The up button opens the same dialog, and its negative button finishes the activity.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
