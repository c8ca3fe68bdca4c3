/*
 * Runs a picture quiz round by round. setValues picks a random QuizData entry, speaks and shows
 * its name, and spreads that entry's images over four shuffled boxes. The first image of each
 * entry is the answer: its drawable id becomes the label's tag, and every image carries its own
 * drawable id as its tag, so onTouch judges a touch by comparing tags. A correct touch locks all
 * images, turns the box green and starts a new round after half a second. A wrong touch turns the
 * touched box red and leaves the round open.
 */
package com.torlalin.bodyparts_app;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.torlalin.body_parts_help.Globals;
import com.torlalin.body_parts_help.QuizData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class Quiz_Activity extends BaseClass implements View.OnTouchListener {

	int randomQuiz;
	Random rand;
	int correctImage[];
	int tag;
	ArrayList<Integer> number = new ArrayList<Integer>();
	ImageView ivSoundLoud, ivBackButton;
	TextView tvLabel;
	RelativeLayout[] rlViews;
	RelativeLayout rlLabel;
	ArrayList<Integer> list;
	ImageView[] imageViews;
	MediaPlayer meidaPlayer;
	/**
	 * Entry i holds the box that received correctImage[i], so onTouch can find a box from the
	 * image index stored in the box's tag.
	 */
	ArrayList<MyView> rlAddView;
	RelativeLayout ansLayout;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quiz);

		imageViews = new ImageView[] { findViewById(R.id.iv1),
				findViewById(R.id.iv2),
				findViewById(R.id.iv3),
				findViewById(R.id.iv4) };
		tvLabel = findViewById(R.id.tvNameObject);

		ivBackButton = findViewById(R.id.ivBackButton);
		ivBackButton.setOnClickListener(this);
		ivSoundLoud = findViewById(R.id.ivSoundLoud);
		rlLabel = findViewById(R.id.rlLabel);

		rlLabel.setOnClickListener(this);
		ivSoundLoud.setOnClickListener(this);

		rlViews = new RelativeLayout[] {
				findViewById(R.id.rl1),
				findViewById(R.id.rl2),
				findViewById(R.id.rl3),
				findViewById(R.id.rl4) };

		for (int i = 0; i < rlViews.length; i++) {
			rlViews[i].getBackground().setAlpha(255);
		}

		createAd(this);
		loadFullAdd();
		setValues();
	}

	@Override
	public void onClick(View v) {
		// Tapping either the speaker icon or the label replays the current round's name.
		if (v == ivSoundLoud) {
			playSound(QuizData.quizNames[randomQuiz]);
		} else if (v == rlLabel) {
			playSound(QuizData.quizNames[randomQuiz]);
		} else if (v == ivBackButton) {
			onBackPressed();
		}
	}

	protected void setValues() {
		Log.d("", "quizImages.length: " + QuizData.quizImages.length);
		rand = new Random();
		// randomQuiz indexes both quizImages and quizNames, so the two arrays must stay in the
		// same order; the same entry can be drawn again on the next round.
		randomQuiz = rand.nextInt(QuizData.quizImages.length);
		playSound(QuizData.quizNames[randomQuiz]);
		correctImage = QuizData.quizImages[randomQuiz];
		// Element 0 of each entry is the correct picture, and its drawable id is the value onTouch
		// compares against.
		tag = correctImage[0];
		Log.d("", "randomQuiz: " + randomQuiz);
		rlAddView = new ArrayList<Quiz_Activity.MyView>();

		tvLabel.setText(QuizData.quizNames[randomQuiz]);
		tvLabel.setTag(tag);

		// list becomes a shuffled permutation of image indices, and list.get(i) is the box slot
		// for image i. For example, list = [2, 0, 3, 1] puts the answer (i = 0) in the third box.
		// Since there are four slots, an entry may hold at most four images.
		list = new ArrayList<Integer>();
		for (int i = 0; i < correctImage.length; i++) {
			list.add(new Integer(i));
		}
		Collections.shuffle(list);

		for (int i = 0; i < correctImage.length; i++) {
			MyView view = new MyView();

			System.out.println(list.get(i));
			imageViews[list.get(i)].setBackgroundResource(correctImage[i]);
			imageViews[list.get(i)].setTag(correctImage[i]);

			view.rlMatched = rlViews[list.get(i)];
			view.rlMatched.setBackgroundResource(R.drawable.whitebox);
			// The box is tagged with the image index, not its slot: in the example above the third
			// box is tagged 0, and onTouch uses that tag to index rlAddView.
			view.rlMatched.setTag(i);
			rlAddView.add(view);

			System.out.println("Random: " + String.valueOf(list.get(i)));
			// Listeners are attached fresh each round, because a correct answer clears them all.
			imageViews[list.get(i)].setOnTouchListener(this);

		}
	}

	class MyView {
		RelativeLayout rlMatched;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The touched image's parent must be one of the boxes tagged in setValues, because its tag
		// is cast and used as an index into rlAddView.
		ansLayout = (RelativeLayout) v.getParent();
		int xPos = (Integer) ansLayout.getTag();
		// Both tags are boxed drawable ids, so equals compares their values.
		if (v.getTag().equals(tvLabel.getTag())) {
			// Removing every listener first stops more touches, including taps during the
			// half-second delay, from scoring again or scheduling a second round.
			for (int i = 0; i < correctImage.length; i++) {
				imageViews[list.get(i)].setOnTouchListener(null);
			}
			rlAddView.get(xPos).rlMatched
					.setBackgroundResource(R.drawable.green);
			playSound(100);
			Handler h = new Handler();
			// The 500 ms delay lets the green box and the sound show before setValues redraws the
			// boxes for the next round.
			h.postDelayed(new Runnable() {
				@Override
				public void run() {
					setValues();
				}
			}, 500);
		} else {
			playSound(101);
			ansLayout.setBackgroundResource(R.drawable.red);
		}

		return false;
	}
	
	@Override
	public void onBackPressed() {
		// When an interstitial is present, it is shown and the activity finishes only once the ad
		// is dismissed or fails to show; with no ad it finishes at once. Every exit uses the same
		// slide transition.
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

	@Override
	protected void onResume() {
		super.onResume();
		// Playback resumes only when a sound is loaded but not playing and sound is not muted;
		// onPause pauses whatever is playing.
		if (mediaPlayer != null && !mediaPlayer.isPlaying()
				&& !Globals.isMute)
			mediaPlayer.start();

	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mediaPlayer != null && mediaPlayer.isPlaying())
			mediaPlayer.pause();
	}

}
