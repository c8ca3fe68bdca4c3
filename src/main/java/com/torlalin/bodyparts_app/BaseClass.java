/*
 * Every screen extends this Activity. onCreate must run first, because it creates the MediaPlayer
 * that playSound reuses: each call resets the player and plays a raw resource on it. createAd and
 * loadFullAdd attach ads. intentCallForward and intentCallBackward move between screens with slide
 * animations. onResume and onPause keep the visibility flag in MyApplication up to date for the
 * push code.
 */
package com.torlalin.bodyparts_app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.IOException;
import java.util.Locale;

/**
 * Base of every screen: its own sound player, the banner and interstitial ads, the moves between
 * screens, and the visibility that MyApplication tells the push messages.
 */
public class BaseClass extends Activity implements View.OnClickListener {

	/**
	 * Set to this in onCreate, so it is null before that.
	 */
	public Context currentActivityContext;
	/**
	 * One player per screen, made in onCreate. A sound that one screen plays does not stop when
	 * another screen plays.
	 */
	public MediaPlayer mediaPlayer;
	public InterstitialAd interstitialAds;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		currentActivityContext = this;
		mediaPlayer = new MediaPlayer();
	}

	/**
	 * Plays res/raw/soundN: 1 to 11 the picture pages, 12 the home music, 100 a right answer and
	 * 101 a wrong one. The mute flag is left to the callers.
	 */
	public void playSound(int sound) {
		playSound("sound" + sound);
	}

	/**
	 * Plays the res/raw sound of that name (a quiz name, in any case) on mediaPlayer, in place of
	 * what it was playing.
	 */
	public void playSound(String name) {
		int id = getResources().getIdentifier(name.toLowerCase(Locale.US), "raw", getPackageName());
		try {
			// setDataSource is only allowed in the idle state. reset brings the player back there
			// from any state, even mid-playback, so the same player can replay without an
			// IllegalStateException.
			mediaPlayer.reset();
			mediaPlayer.setDataSource(this, Uri.parse("android.resource://" + getPackageName() + "/" + id));
			// prepare is synchronous, so start can follow at once.
			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (IOException e) {
			Log.e("BaseClass", "playSound " + name, e);
		}
	}

	/**
	 * Puts a banner at the bottom of the screen and loads an ad into it.
	 */
	public void createAd(Context context) {
		AdView adView = new AdView(context);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
		// addContentView adds over the layout already set with setContentView, so call this after
		// it. The FrameLayout params with Gravity.BOTTOM pin the banner to the bottom of the
		// content frame.
		addContentView(adView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		adView.loadAd(new AdRequest.Builder().build());
	}

	/**
	 * Loads the interstitial that Back shows; interstitialAds stays null until one is loaded.
	 */
	public void loadFullAdd() {
		// Loading is asynchronous and no failure callback is given. After a failed load
		// interstitialAds stays null, so code that shows it must check for null.
		InterstitialAd.load(this, getString(R.string.interstitial_ad_unit_id),
				new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
					@Override
					public void onAdLoaded(InterstitialAd ad) {
						interstitialAds = ad;
					}
				});
	}

	public void intentCallForward(Context cntxt, Class<?> clsActivity) {
		startActivity(new Intent(cntxt, clsActivity));
		// overridePendingTransition right after startActivity sets the animation for this one
		// switch.
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
	}

	/**
	 * Goes back to clsActivity, closing the screens above it and this one.
	 */
	public void intentCallBackward(Context cntxt, Class<?> clsActivity) {
		// With CLEAR_TOP, if clsActivity is already in the task, the screens above it are closed
		// and it comes to the front; otherwise a new one starts. finish also closes this screen
		// when it was not above that one.
		startActivity(new Intent(cntxt, clsActivity).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		finish();
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
	}

	/**
	 * Screens that listen for clicks override this.
	 */
	@Override
	public void onClick(View v) {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Going from screen A to screen B runs A's onPause before B's onResume, so the flag ends
		// true. It is false only once the last screen pauses.
		MyApplication.activityResumed();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MyApplication.activityPaused();
	}
}
