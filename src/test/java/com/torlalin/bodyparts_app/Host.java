/*
 * Test helper that drives the app the way Android would. launch configures the shadow media
 * players and starts the launcher activity. next starts whatever screen the app asked for last,
 * start builds an activity from an explicit intent, and await turns the main looper until work
 * from another thread has come back.
 */
package com.torlalin.bodyparts_app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Android's part, for the start and the tests: the media the host can play (a player used in the
 * wrong state reports an error, as Android's does), the launcher from the
 * manifest, and the screen that the app asked for last, started as Android would.
 */
class Host {

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** The launcher activity named in the manifest, started, with its 3000 ms splash passed. */
	static Activity launch() {
		// Every data source gets a duration of 300 ms and no preparation delay. That is why the
		// tests idle 400 ms and then find nothing playing.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(300, 0));
		// EMULATE makes a call in the wrong player state raise an error as a real player would, so
		// a missing reset in playSound would show up.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(InvalidStateBehavior.EMULATE));
		start(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
		// Runs the splash's delayed work. Less than 3000 ms leaves no screen started, as StartTest
		// shows.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		return next();
	}

	/** Starts the screen named by the last intent that the app started, or null when none. */
	static Activity next() {
		// getNextStartedActivity removes the intent from the queue, so each call sees the next
		// one.
		Intent intent = shadowOf(app()).getNextStartedActivity();
		return intent == null ? null : start(intent);
	}

	static Activity start(Intent intent) {
		try {
			// Only explicit intents work here. An intent with no component, such as ACTION_VIEW,
			// throws a NullPointerException.
			Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			// setup runs create, start, postCreate, resume and makes the window visible.
			return Robolectric.buildActivity(screen, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Runs the main looper until the condition holds, for work that another thread hands back. */
	static boolean await(BooleanSupplier condition) throws InterruptedException {
		// At most 200 rounds of 25 ms, about 5 s. If the condition never holds, false is returned
		// and the caller's assert fails.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return condition.getAsBoolean();
	}
}
