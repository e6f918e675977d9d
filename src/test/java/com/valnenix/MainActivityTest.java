/*
 * Checks MainActivity's three tab buttons. It starts on FragmentLearn, then clicks the tabs in a
 * fixed order. After each click it checks which fragment fills R.id.container, and that only the
 * clicked tab uses the textColor2 colour while the others use textColor1.
 */
package com.valnenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tabsSwapTheirFragmentAndHighlightOnlyTheClickedOne() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shown(activity) instanceof FragmentLearn);

        Button[] tabs = {activity.findViewById(R.id.main_btn1), activity.findViewById(R.id.main_btn2),
                activity.findViewById(R.id.main_btn3)};
        Class<?>[] fragments = {FragmentLearn.class, FragmentPractise.class, FragmentAbout.class};
        int normal = ContextCompat.getColor(activity, R.color.textColor1);
        int highlighted = ContextCompat.getColor(activity, R.color.textColor2);
        // The order 1, 2, 0 moves to every other tab and ends back on the first, so each tab is
        // both selected and deselected once.
        for (int clicked : new int[]{1, 2, 0}) {
            tabs[clicked].performClick();
            // Lets work queued by the click run before the fragment and colours are read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(fragments[clicked], shown(activity).getClass());
            for (int i = 0; i < tabs.length; i++) {
                // Covers all three tabs each time, so a tab that stays highlighted after losing
                // focus also fails.
                assertEquals(i == clicked ? highlighted : normal, tabs[i].getCurrentTextColor());
            }
        }
    }

    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
