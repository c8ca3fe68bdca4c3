/*
 * Home menu. One onClick switch handles the rate, share, start, quiz, info and sound buttons. The
 * start and quiz buttons keep pulsing, and a link passed with isFromNotification opens in a
 * browser. Sound state lives in the static Globals.isMute, which other screens share. This
 * activity shows that state on the sound button in onCreate and onResume, and toggles it on click
 * by playing sound 12 or pausing the mediaPlayer field. The pulse is a Runnable that reposts
 * itself on ahandler every 1700 ms until onDestroy removes it. Back ends the whole process.
 */
package com.torlalin.bodyparts_app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.torlalin.body_parts_help.Globals;

public class Home_Activity extends BaseClass implements View.OnClickListener
{
	Button   btnRate,btnMoreApps,btnStart,btninfo,btnSound, btnShare;
	private Button btnQuiz;
	private boolean stop = true;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main_pg);

		btnRate = findViewById(R.id.btnRate);
		btnShare = findViewById(R.id.btnShare);
		btnRate.setOnClickListener(this);
        btnShare.setOnClickListener(this);

		btnStart= findViewById(R.id.btnstart);
		btnStart.setOnClickListener(this);

		btnSound= findViewById(R.id.btnsound);
		btnSound.setOnClickListener(this);

		btninfo= findViewById(R.id.btninfo);
		btninfo.setOnClickListener(this);

		btnQuiz = findViewById(R.id.btnQuiz);
		btnQuiz.setOnClickListener(this);

		if (Globals.isMute)
		{
			btnSound.setBackgroundResource(R.drawable.sound_off_m);
		}
		else
		{
			btnSound.setBackgroundResource(R.drawable.sound_m);

			// The sound plays only when not muted, so a muted start stays silent.
			playSound(12);
		}



		ahandler = new Handler();
		// Each tick starts zoomArrow and schedules the next tick 1700 ms later. The 800 ms shrink
		// plus the 800 ms grow take 1600 ms, which leaves about 100 ms at full size before the
		// next pulse.
		StatusChecker =new Runnable()
		{
			@Override
			public void run()
			{

				zoomArrow();

				ahandler.postDelayed(StatusChecker, 1700);
			}
		};

		createAd(this);

		// Calling run directly starts the first pulse at once instead of after 1700 ms.
		StatusChecker.run();

		// Open the link passed along from a notification.
		Bundle extras = getIntent().getExtras();
		// getBoolean returns false when the key is missing, so ordinary launches skip this block.
		if (extras != null && extras.getBoolean("isFromNotification"))
		{
			final String url = extras.getString("url");
			if (url != null && url.length() > 0)
			{
				Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				browse.addCategory(Intent.CATEGORY_BROWSABLE);
				startActivity(browse);
			}
		}
	}

	Handler ahandler ;
	private Runnable StatusChecker;

	public void zoomArrow()
	{
		// Both playTogether calls add to the same set, so all four animators start together and
		// shrink both buttons from 1 to 0.7 over 800 ms.
		AnimatorSet SetPopup = new AnimatorSet();
		ObjectAnimator scaleX = ObjectAnimator.ofFloat(btnStart, "scaleX", 1f, 0.7f);
		ObjectAnimator scaleY = ObjectAnimator.ofFloat(btnStart, "scaleY", 1f, 0.7f);
		SetPopup.playTogether(scaleX, scaleY);

		ObjectAnimator scaleX2 = ObjectAnimator.ofFloat(btnQuiz, "scaleX", 1f, 0.7f);
		ObjectAnimator scaleY2 = ObjectAnimator.ofFloat(btnQuiz, "scaleY", 1f, 0.7f);
		SetPopup.playTogether(scaleX2, scaleY2);

		SetPopup.setDuration(800).start();

		// The listener is added after start(), but it still receives the end event because the set
		// runs over the next 800 ms.
		SetPopup.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {


			}

			@Override
			public void onAnimationEnd(Animator animation) {


				// A new set scales both buttons back from 0.7 to 1 over 800 ms, which completes
				// one pulse.
				AnimatorSet SetPopup = new AnimatorSet();
				ObjectAnimator scaleX = ObjectAnimator.ofFloat(btnStart, "scaleX", 0.7f, 1f);
				ObjectAnimator scaleY = ObjectAnimator.ofFloat(btnStart, "scaleY", 0.7f, 1f);
				SetPopup.playTogether(scaleX, scaleY);

				ObjectAnimator scaleX2 = ObjectAnimator.ofFloat(btnQuiz, "scaleX", 0.7f, 1f);
				ObjectAnimator scaleY2 = ObjectAnimator.ofFloat(btnQuiz, "scaleY", 0.7f, 1f);
				SetPopup.playTogether(scaleX2, scaleY2);

				SetPopup.setDuration(800).start();

			}

			@Override
			public void onAnimationCancel(Animator animation) {


			}

			@Override
			public void onAnimationRepeat(Animator animation) {


			}
		});

	}


	@Override
	public void onClick(View v) {
		// Each case matches one button id wired in onCreate. A new button needs both a
		// setOnClickListener call there and a case here.
		switch (v.getId()) {
			case R.id.btnRate:
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("market://details?id=" + getPackageName()));
				startActivity(intent);
				break;
			case R.id.btnShare:
				Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Human Body Parts");
				sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.torlalin.bodyparts_app&hl=en");
				startActivity(Intent.createChooser(sharingIntent, "share"));
				break;
			case R.id.btnstart:

				startActivity(new Intent(this,start.class));
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
				break;
			case R.id.btnQuiz:

				startActivity(new Intent(this,Quiz_Activity.class));
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
				break;
			case R.id.btninfo:

				startActivity(new Intent(this,Info.class));

				break;
			case R.id.btnsound:
				// Unmuting plays sound 12 at once. Muting pauses the player only if it is
				// currently playing.
				if (Globals.isMute) {
					playSound(12);
					btnSound.setBackgroundResource(R.drawable.sound_m);
					Globals.isMute = false;
				} else {
					btnSound.setBackgroundResource(R.drawable.sound_off_m);
					Globals.isMute = true;
					if (mediaPlayer != null && mediaPlayer.isPlaying()) {
						mediaPlayer.pause();
					}
				}
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		stop = true;
		if (Globals.isMute) {
			btnSound.setBackgroundResource(R.drawable.sound_off_m);
		} else {
			btnSound.setBackgroundResource(R.drawable.sound_m);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		if (stop) {
			if (mediaPlayer != null && mediaPlayer.isPlaying()) {
				mediaPlayer.pause();
			}

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing the callback stops the self-reposting pulse. Without it, the runnable would
		// keep firing and holding this activity after it is destroyed.
		ahandler.removeCallbacks(StatusChecker);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			finish();
			// Killing the process after finish() ends the app completely, so static state such as
			// Globals.isMute starts fresh on the next launch.
			android.os.Process.killProcess(android.os.Process.myPid());
			return true;
		}

		return false;
	}

}
