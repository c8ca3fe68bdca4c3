/*
 * Starts the launcher activity from the manifest and checks the splash timing: at 2900 ms no
 * screen has been asked for, and at 3000 ms Home has been asked for and the splash is finishing.
 */
package com.torlalin.bodyparts_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherShowsTheSplashThenOpensHomeAfter3000msAndCloses() {
		Intent launch = Host.app().getPackageManager().getLaunchIntentForPackage(Host.app().getPackageName());
		Activity splash = Host.start(launch);
		assertTrue(splash instanceof BodyParts);

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		// peek leaves the intent in the queue, so the later get still finds Home there.
		assertNull(shadowOf(Host.app()).peekNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(Home_Activity.class.getName(),
				shadowOf(Host.app()).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}
