/*
 * Tests the memory grid of 16 boxes laid out as four rows of four inside click_box_ll. Each round
 * lights four boxes in blue for 1.5 s and then turns them all light grey. Only after that are taps
 * marked, and a round is scored when all four lit boxes are found or when one stray box is tapped.
 * open() builds a fresh activity before each test, and the helpers read each box's colour through
 * its ColorDrawable background.
 */
package com.valnenix.practise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnenix.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ClickBoxActivityTest {
    ClickBoxActivity activity;
    ViewGroup grid;
    TextView result;
    ImageView judge;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(ClickBoxActivity.class).setup().get();
        grid = activity.findViewById(R.id.click_box_ll);
        result = activity.findViewById(R.id.click_box_tv_result);
        judge = activity.findViewById(R.id.click_box_iv_judge);
    }

    private View box(int i) {
        // Box index i lies in row i/4 and column i%4; for example, box 6 is the third child of the
        // second row.
        return ((ViewGroup) grid.getChildAt(i / 4)).getChildAt(i % 4);
    }

    private int color(int i) {
        // The cast requires the background to be a plain ColorDrawable, as the activity sets it.
        return ((ColorDrawable) box(i).getBackground()).getColor();
    }

    /** Reads the lit boxes of the showing round, then lets the 1.5 s show end. */
    private List<Integer> litThenHide() {
        List<Integer> lit = new ArrayList<>();
        for (int i = 0; i < 16; i++) {
            // During the show, a box counts as lit when its background is the blue resource
            // colour.
            if (color(i) == activity.getColor(R.color.blue)) lit.add(i);
        }
        assertEquals(4, lit.size());
        idle(1500);
        return lit;
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void findingAllFourIsRightAndAStrayTapIsWrong() {
        List<Integer> lit = litThenHide();
        assertEquals(Color.LTGRAY, color(lit.get(0)));
        for (int i : lit) box(i).performClick();
        // Once the fourth lit box is found, the round is scored and that box turns the right
        // colour.
        assertEquals(activity.getColor(R.color.right), color(lit.get(3)));
        assertEquals("共:1-对:1", result.getText().toString());
        assertEquals(R.drawable.right, shadowOf(judge.getDrawable()).getCreatedFromResId());

        // Waits 500 ms so that the next round's show has begun before reading the lit boxes.
        idle(500);
        lit = litThenHide();
        int other = 0;
        while (lit.contains(other)) other++;
        box(other).performClick();
        assertEquals(activity.getColor(R.color.wrong), color(other));
        assertEquals("共:2-对:1", result.getText().toString());
        assertEquals(R.drawable.wrong, shadowOf(judge.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tapsDuringTheShowDoNothingAndThreeOfFourDoNotCount() {
        // Finds the first lit box while the show is still running.
        int first = -1;
        for (int i = 0; i < 16 && first < 0; i++) {
            if (color(i) == activity.getColor(R.color.blue)) first = i;
        }
        box(first).performClick();
        // These taps come during the show; the later checks find every box grey and the score
        // unchanged.
        box(first == 0 ? 1 : 0).performClick();
        List<Integer> lit = litThenHide();
        for (int i = 0; i < 16; i++) assertEquals(Color.LTGRAY, color(i));

        // Finding only three of the four leaves the round unscored and the judge not showing.
        for (int i : lit.subList(0, 3)) box(i).performClick();
        assertEquals("共:0-对:0", result.getText().toString());
        assertNotEquals(View.VISIBLE, judge.getVisibility());
    }
}
