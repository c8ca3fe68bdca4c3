/*
 * Keeps one static flag, set by every BaseClass onResume and cleared by its onPause, and read
 * through isActivityVisible. It is false until the first screen resumes.
 */
package com.torlalin.bodyparts_app;

import android.app.Application;

/**
 * Knows whether a screen of the app is showing, so that a push message opens a screen at once
 * instead of posting a notification.
 */
public class MyApplication extends Application {

	private static boolean activityVisible;

	public static boolean isActivityVisible() {
		return activityVisible;
	}

	public static void activityResumed() {
		activityVisible = true;
	}

	public static void activityPaused() {
		activityVisible = false;
	}
}
