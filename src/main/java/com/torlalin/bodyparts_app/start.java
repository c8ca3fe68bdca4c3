/*
 * Shows a swipeable picture book with one narration sound per page. A ViewPager backed by
 * MyPagerAdapter draws one ImageView for each entry of pics, and currentIndex mirrors the selected
 * page. The Next and Previous buttons change currentIndex and move the pager; onPageSelected then
 * replaces the media player and plays sound currentIndex + 1, so page 0 goes with sound 1. The
 * shared Globals.isMute flag gates both automatic and replayed sound.
 */
package com.torlalin.bodyparts_app;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.torlalin.body_parts_help.Globals;

public class start extends BaseClass implements View.OnClickListener {

	private MyPagerAdapter adapter;
	private ViewPager pager;
	/**
	 * NUM_VIEWS must equal the length of pics, because instantiateItem indexes pics by page
	 * position; both are 11.
	 */
	private static int NUM_VIEWS = 11;
	Button btnMenu, btnSound, btnPlay, btnNext, btnBack;
	int currentIndex = 0;
	private boolean stop = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.home);

		btnMenu = findViewById(R.id.btnMenu);
		btnMenu.setOnClickListener(this);

		btnSound = findViewById(R.id.btnSound);

		btnSound.setOnClickListener(this);

		btnPlay = findViewById(R.id.btnPlay);

		btnPlay.setOnClickListener(this);

		btnNext = findViewById(R.id.btnNext);
		btnNext.setOnClickListener(this);

		btnBack = findViewById(R.id.btnPrevious);
		btnBack.setOnClickListener(this);
		// The first page has nothing before it, so Previous starts hidden.
		btnBack.setVisibility(View.GONE);

		adapter = new MyPagerAdapter();
		pager = findViewById(R.id.pager);
		pager.setAdapter(adapter);
		pager.setCurrentItem(0);
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int state) {

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int page) {

				// Together the two checks set currentIndex to the selected page, whether the
				// change came from a swipe or a button.
				if (currentIndex > page) {
					currentIndex = page;

				}
				if (currentIndex < page) {
					currentIndex = page;

				}

				// The player is replaced on every page change, so the previous page's sound stops
				// at once.
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = new MediaPlayer();
				if (!Globals.isMute)
					playSound(currentIndex + 1);
				// On the last page (index 10) Next hides, and on page 0 Previous hides. Any middle
				// page shows both, so moving back from page 10 to 9 restores Next.
				if (currentIndex + 1 >= pics.length) {
					btnNext.setVisibility(View.GONE);
				} else if (currentIndex == 0) {
					btnBack.setVisibility(View.GONE);
				} else {
					btnNext.setVisibility(View.VISIBLE);
					btnBack.setVisibility(View.VISIBLE);
				}

			}
		});

		if (Globals.isMute)
			btnSound.setBackgroundResource(R.drawable.sound_off);
		else {
			btnSound.setBackgroundResource(R.drawable.sound_button);
			// Page 0's sound plays at start unless muted.
			playSound(1);
		}

		createAd(this);
		loadFullAdd();

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btnSound:
			// Muting pauses the current sound. Unmuting only changes the flag and icon, so sound
			// returns on the next play or page change.
			if (!Globals.isMute) {
				btnSound.setBackgroundResource(R.drawable.sound_off);
				Globals.isMute = true;
				if (mediaPlayer != null && mediaPlayer.isPlaying())
					mediaPlayer.pause();

			} else {
				btnSound.setBackgroundResource(R.drawable.sound_button);
				Globals.isMute = false;
			}
			break;
		case R.id.btnPlay:

			if (!Globals.isMute)
				playSound(currentIndex + 1);
			break;
		case R.id.btnMenu:
			onBackPressed();
			break;
		case R.id.btnNext:

			// The pre-increment moves currentIndex before the pager call; onPageSelected then sets
			// it to that same page.
			pager.setCurrentItem(++currentIndex);

			break;
		case R.id.btnPrevious:

			pager.setCurrentItem(--currentIndex);
			break;

		default:
			break;
		}

	}

	private class MyPagerAdapter extends PagerAdapter {

		public int getCount() {
			return NUM_VIEWS;
		}

		public Object instantiateItem(ViewGroup collection, int position) {
			ImageView iv = new ImageView(start.this);
			iv.setBackgroundResource(pics[position]);

			// Each page is a new ImageView added to the pager; destroyItem removes that same
			// object, and isViewFromObject matches it by identity.
			collection.addView(iv, 0);

			return iv;
		}

		public void destroyItem(ViewGroup collection, int position, Object view) {
			collection.removeView((View) view);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {

		}

		/**
		 * The adapter saves no state of its own, and restoreState ignores any state it is given.
		 */
		@Override
		public Parcelable saveState() {

			return null;
		}

		@Override
		public void startUpdate(View container) {

		}

	}

	@Override
	protected void onResume() {
		super.onResume();

		stop = true;
		// As on the quiz screen, playback resumes only while sound is not muted.
		if (mediaPlayer != null && !mediaPlayer.isPlaying() && !Globals.isMute)
			mediaPlayer.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// stop is set true on every resume, so leaving the screen pauses any playing sound.
		if (stop) {
			if (mediaPlayer != null && mediaPlayer.isPlaying())
				mediaPlayer.pause();
		}
	}

	@Override
	public void onBackPressed() {
		// When an interstitial is present, leaving goes through it and finishes when the ad is
		// dismissed or fails to show.
		if (interstitialAds != null) {
			interstitialAds.show(this);
			interstitialAds
					.setFullScreenContentCallback(new FullScreenContentCallback() {
						@Override
						public void onAdDismissedFullScreenContent() {
							super.onAdDismissedFullScreenContent();
							finish();
							overridePendingTransition(R.anim.slide_in_right,
									R.anim.slide_out_right);
						}

						@Override
						public void onAdFailedToShowFullScreenContent(
								AdError adError) {
							super.onAdFailedToShowFullScreenContent(adError);
							finish();
							overridePendingTransition(R.anim.slide_in_right,
									R.anim.slide_out_right);
						}
					});
		} else {
			finish();
			overridePendingTransition(R.anim.slide_in_right,
					R.anim.slide_out_right);
		}
	}

	/**
	 * pics[position] is shown on page position, and that page's narration is sound position + 1.
	 */
	private int[] pics = { R.drawable.face, R.drawable.eye, R.drawable.nose,
			R.drawable.mouth, R.drawable.ear, R.drawable.body, R.drawable.hand,
			R.drawable.arm, R.drawable.leg, R.drawable.foot, R.drawable.index, };

}
