/*
 * Opens the learn and about screens the way a user does, through their fragment buttons, and
 * inspects what they show. The open helper clicks a button inside a hosted fragment and builds
 * whatever activity the sent intent names. The tests then check the single-text pages, the code
 * list and the curve image dialogs.
 */
package com.valnenix.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valnenix.FragmentAbout;
import com.valnenix.FragmentLearn;
import com.valnenix.MainActivity;
import com.valnenix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class LearnPagesTest {

    /** Opens the screen that the fragment's button starts, through the intent that it sends. */
    private static Activity open(Fragment fragment, int button) {
        // Each call builds its own host, so pages opened in turn share no state.
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitNow();
        fragment.requireView().findViewById(button).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        try {
            // The class comes from the intent, so the test opens exactly the screen the button
            // chose.
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            // Turns the checked exception into a test failure, so the tests need no throws clause.
            throw new AssertionError(e);
        }
    }

    @Test
    public void eachTextPageShowsItsOwnTextAndTheUpArrowFinishesIt() {
        // Each row holds a fragment, one of its buttons and a snippet that the page's text must
        // contain.
        Object[][] pages = {
                {new FragmentLearn(), R.id.learn_btn_method, "联想图像法"},
                {new FragmentLearn(), R.id.learn_btn_think, "舒尔特方格"},
                {new FragmentLearn(), R.id.learn_btn_psychology, "艾宾浩斯"},
                {new FragmentLearn(), R.id.learn_btn_example, "3.1415926"},
                {new FragmentLearn(), R.id.learn_btn_argument, "挂钩"},
                {new FragmentLearn(), R.id.learn_btn_views, "不是魔术"},
                {new FragmentAbout(), R.id.about_btn_about, "版本：1.5"}};
        Set<String> texts = new HashSet<>();
        for (Object[] page : pages) {
            Activity activity = open((Fragment) page[0], (Integer) page[1]);
            String text = ((TextView) activity.findViewById(R.id.learn_text_tv)).getText().toString();
            assertTrue(text, text.contains((String) page[2]));
            // The set rejects a repeated text, so two buttons cannot show the same page.
            assertTrue("shown twice: " + text, texts.add(text));
            assertFalse(activity.isFinishing());
            // A menu item with the home id stands in for the up arrow, which the text pages answer
            // with finish.
            activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void codeLearnListsBothHeadingsAndAllCodes() {
        LinearLayout ll = open(new FragmentLearn(), R.id.learn_btn_code_learn).findViewById(R.id.code_learn_ll);
        // 2 headings, 110 number codes and 26 letter codes make 138 rows. Number codes fill rows 1
        // to 110, the second heading is row 111, and the letters fill rows 112 to 137.
        assertEquals(2 + 110 + 26, ll.getChildCount());
        assertEquals("\n\n数字编码:", text(ll, 0));
        assertEquals("0——游泳圈", text(ll, 1));
        assertEquals("99——玫瑰（九十九朵玫瑰代表天长地久）", text(ll, 110));
        assertEquals("\n\n字母编码:", text(ll, 111));
        assertEquals("Aa——火箭（形状）", text(ll, 112));
        assertEquals("Zz——闪电（形状）", text(ll, 137));
    }

    @Test
    public void curveThumbnailsShowTheirPictureLarge() {
        Activity activity = open(new FragmentLearn(), R.id.learn_btn_curve);
        int[][] thumbs = {{R.id.learn_curve_img1_qu2, R.drawable.qu2}, {R.id.learn_curve_img2_qu4, R.drawable.qu4},
                {R.id.learn_curve_img3_qu1, R.drawable.qu1}, {R.id.learn_curve_img4_qu3, R.drawable.qu3}};
        for (int[] thumb : thumbs) {
            activity.findViewById(thumb[0]).performClick();
            // Each thumbnail click should open a new alert dialog, and the latest one is checked.
            Dialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            ImageView big = dialog.findViewById(R.id.curve_showBig);
            // getCreatedFromResId shows which drawable resource filled the large image, so a
            // swapped thumbnail is caught.
            assertEquals(thumb[1], shadowOf(big.getDrawable()).getCreatedFromResId());
            // Closes the dialog so that only one is open when the next thumbnail is clicked.
            dialog.dismiss();
        }
    }

    private static String text(LinearLayout ll, int i) {
        return ((TextView) ll.getChildAt(i)).getText().toString();
    }
}
