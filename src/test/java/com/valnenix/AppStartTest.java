/*
 * Checks the app's cold start in a Robolectric test. It resolves the package's launch intent,
 * builds that activity and expects the splash screen. It then advances the main looper clock to
 * check that MainActivity is started between 3.9 s and 4.1 s, and that the splash is finishing by
 * then.
 */
package com.valnenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Starts the app as a launcher does: the manifest's launcher activity, then MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    @SuppressWarnings("unchecked")
    public void launcherHandsOverToMainActivityAfterFourSeconds() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // setup drives the activity through create, start and resume, so delayed work posted
        // during startup is queued on the main looper.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, launch).setup();
        Activity splash = controller.get();
        assertEquals(SpalashActivity.class, splash.getClass());

        // At 3.9 s nothing may have started yet; the next 200 ms must contain the handoff.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Building MainActivity from the very intent the splash sent checks that the intent opens
        // without throwing.
        Robolectric.buildActivity(MainActivity.class, next).setup();
    }
}
