/*
 * Cross-promotion screen. Each of the nine icon buttons opens its own fixed store page through
 * intentCallForward, which starts a view intent with a slide-right animation. btnBack and the Back
 * key both go through intentCallBackward, which this class overrides to finish with a slide-left
 * animation. An ad is created in onCreate. The pause and resume handlers act on the mp player only
 * when it is non-null and playing.
 */
package com.torlalin.bodyparts_app;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class MoreApps extends BaseClass implements View.OnClickListener
{

	Button icon1,icon2,icon3,icon4,icon5,icon6,icon7,icon8,icon9,btnBack;


	private MediaPlayer mp;

	private boolean stop = true;


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_apps);

		icon1=findViewById(R.id.icon1);
		icon2=findViewById(R.id.icon2);
		icon3=findViewById(R.id.icon3);
		icon4=findViewById(R.id.icon4);
		icon5=findViewById(R.id.icon5);
		icon6=findViewById(R.id.icon6);
		icon7=findViewById(R.id.icon7);
		icon8=findViewById(R.id.icon8);
		icon9=findViewById(R.id.icon9);
		btnBack=findViewById(R.id.btnBack);

		icon1.setOnClickListener(this);
		icon2.setOnClickListener(this);
		icon3.setOnClickListener(this);
		icon4.setOnClickListener(this);
		icon5.setOnClickListener(this);
		icon6.setOnClickListener(this);
		icon7.setOnClickListener(this);
		icon8.setOnClickListener(this);
		icon9.setOnClickListener(this);
		btnBack.setOnClickListener(this);

		// createAd receives this activity as its context.
		createAd(this);

	}

	@Override
	public void intentCallBackward(Context cntxt, Class<?> clsActivity)
	{

		// This override ignores both arguments, so the Info.class that callers pass has no effect
		// and the screen simply closes.
		finish();
		// Setting the transition right after finish() controls the exit animation.
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);

	}


	/**
	 * Opens url with action; every caller here passes ACTION_VIEW and a store page link.
	 */
	public void intentCallForward(String action,String url)
	{
		// This (String, String) method is an overload, not an override. The Context and Class form
		// that FullImage calls is still inherited unchanged.
		startActivity(new Intent(action, Uri.parse(url)));
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

	}

	@Override
	public void onClick(View view)
	{

		// Each icon case passes one hard-coded store link. Adding an icon needs a view id in the
		// layout, a field, a listener in onCreate and a case here.
		switch (view.getId())
		{
			case R.id.icon1:

				intentCallForward(Intent.ACTION_VIEW,
						"https://play.google.com/store/apps/details?id=suave.memorygame");

				break;

			case R.id.icon2:

				intentCallForward(Intent.ACTION_VIEW,
						"https://play.google.com/store/apps/details?id=com.torlalin.urduqaida");

				break;

			case R.id.icon3:

				intentCallForward(Intent.ACTION_VIEW,
						"https://play.google.com/store/apps/details?id=suave.kidsopposites.free");

				break;

			case R.id.icon4:

				intentCallForward(Intent.ACTION_VIEW,
						"https://play.google.com/store/apps/details?id=suave.kidscolors.free");

				break;

			case R.id.icon5:
				intentCallForward(Intent.ACTION_VIEW,
						"https://play.google.com/store/apps/details?id=suave.kidsshapes.free");
				break;

            case R.id.icon6:
                intentCallForward(Intent.ACTION_VIEW,
                        "https://play.google.com/store/apps/details?id=suave.kidsnumbers.free");
                break;

            case R.id.icon7:
                intentCallForward(Intent.ACTION_VIEW,
                        "https://play.google.com/store/apps/details?id=suave.myfirstabc");
                break;

            case R.id.icon8:
                intentCallForward(Intent.ACTION_VIEW,
                        "https://play.google.com/store/apps/details?id=com.torlalin.kidslearning_app");
                break;

            case R.id.icon9:
                intentCallForward(Intent.ACTION_VIEW,
                        "https://play.google.com/store/apps/details?id=suave.tapandlearn.free");
                break;

			case R.id.btnBack:

				// The Info.class argument is ignored by the override above, so this only closes
				// the screen.
				intentCallBackward(this,Info.class);

				break;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// stop is reset on every resume, so onPause pauses playback unless stop is set false
		// elsewhere first.
		stop = true;
		if (mp != null && mp.isPlaying())
		{
			mp.start();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (stop)
		{
			if (mp != null && mp.isPlaying())
			{
				mp.pause();
			}

		}
	}

	@Override
	public void onBackPressed()
	{
		// The custom finish and slide-left animation run first, and super then does the default
		// back handling.
		intentCallBackward(this,Info.class);
		super.onBackPressed();
	}

}
