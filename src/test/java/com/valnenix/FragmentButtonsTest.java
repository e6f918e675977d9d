/*
 * Clicks every button on the learn, practise and about fragments and checks where each one leads.
 * For each button, check hosts the fragment in a fresh MainActivity and clicks the button. It then
 * takes the intent that was started, compares its target class with the expected one, and builds
 * that activity from the intent to confirm it does not finish at once. Each row of a table pairs a
 * button id with the activity class it should start.
 */
package com.valnenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.valnenix.about.AboutActivity;
import com.valnenix.learn.ArgunmentActivity;
import com.valnenix.learn.CodeLearnActivity;
import com.valnenix.learn.CurveActivity;
import com.valnenix.learn.ExampleActivity;
import com.valnenix.learn.MethodActivity;
import com.valnenix.learn.PsychologyActivity;
import com.valnenix.learn.ThinkActivity;
import com.valnenix.learn.WechatViewsActivity;
import com.valnenix.practise.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Every button of the three tabs starts the activity that the code names, and that activity opens. */
@RunWith(RobolectricTestRunner.class)
public class FragmentButtonsTest {

    /**
     * Eight learn buttons are covered, each mapped to its own screen.
     */
    @Test
    public void learnButtonsOpenTheirScreens() {
        check(new FragmentLearn(), new Object[][]{
                {R.id.learn_btn_method, MethodActivity.class},
                {R.id.learn_btn_code_learn, CodeLearnActivity.class},
                {R.id.learn_btn_curve, CurveActivity.class},
                {R.id.learn_btn_think, ThinkActivity.class},
                {R.id.learn_btn_psychology, PsychologyActivity.class},
                {R.id.learn_btn_example, ExampleActivity.class},
                {R.id.learn_btn_argument, ArgunmentActivity.class},
                {R.id.learn_btn_views, WechatViewsActivity.class}});
    }

    /**
     * Sixteen practise buttons are covered, one per game screen.
     */
    @Test
    public void practiseButtonsOpenTheirScreens() {
        check(new FragmentPractise(), new Object[][]{
                {R.id.practise_btn_number, NumberActivity.class},
                {R.id.practise_btn_letter, LetterActivity.class},
                {R.id.practise_btn_words, WordsActivity.class},
                {R.id.practise_btn_clickBox, ClickBoxActivity.class},
                {R.id.practise_btn_peopleInformation, PeopleInformationActivity.class},
                {R.id.practise_btn_size, SizeActivity.class},
                {R.id.practise_btn_color, ColorActivity.class},
                {R.id.practise_btn_direction, DirectionActivity.class},
                {R.id.practise_btn_caiQuan, CaiQuanActivity.class},
                {R.id.practise_btn_compute, ComputeActivity.class},
                {R.id.practise_btn_suSuan, SuSuanActivity.class},
                {R.id.practise_btn_table, TableActivity.class},
                {R.id.practise_btn_eyeSight, EyeSightActivity.class},
                {R.id.practise_btn_zhaocai, ZhaoCaiActivity.class},
                {R.id.practise_btn_mix, MixActivity.class},
                {R.id.practise_btn_code_know, CodeKnowActivity.class}});
    }

    @Test
    public void aboutButtonOpensAboutScreen() {
        check(new FragmentAbout(), new Object[][]{{R.id.about_btn_about, AboutActivity.class}});
    }

    @SuppressWarnings("unchecked")
    private static void check(Fragment fragment, Object[][] buttons) {
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so requireView and findViewById work on
        // the next line.
        host.getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitNow();
        for (Object[] button : buttons) {
            fragment.requireView().findViewById((Integer) button[0]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass through the loop
            // sees only the intent of its own click.
            Intent started = shadowOf(host).getNextStartedActivity();
            Class<? extends Activity> expected = (Class<? extends Activity>) button[1];
            assertEquals(expected.getName(), started.getComponent().getClassName());
            Activity opened = Robolectric.buildActivity(expected, started).setup().get();
            // The class name is the assertion message, so a failure names the screen that finished
            // during setup.
            assertFalse(expected.getSimpleName(), opened.isFinishing());
            // Runs anything the opened screen posted, such as a game's first round, before the
            // next button is clicked.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
