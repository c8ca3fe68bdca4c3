/*
 * Holds state the screens share in static fields and gives small helpers around it.
 * savePreferences writes one string or boolean into the default shared preferences, which is where
 * the push token is kept under GCM_KEY. setImage fetches a picture on a new thread and hands the
 * bitmap back to the main thread through a Handler, because only the main thread may touch the
 * views.
 */
package com.torlalin.body_parts_help;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * State shared by the screens, and the helpers for preferences and pictures from the web.
 */
public class Globals {

	public static MediaPlayer mediaPlayer;
	/**
	 * Set by the sound buttons of Home and the picture pages; read by every screen that plays.
	 */
	public static boolean isMute;
	/**
	 * The key the push token is kept under in the default shared preferences.
	 */
	public static final String GCM_KEY = "GCM_KEY";

	public static void savePreferences(Context context, String key, String value) {
		// apply writes to disk in the background, but later reads in this process see the new
		// value at once, so callers may read it straight back.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
	}

	public static void savePreferences(Context context, String key, boolean value) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
	}

	/**
	 * Shows the progress bar, downloads the picture off the main thread, then puts it into the
	 * image and hides the bar on the main thread (the bar is hidden on failure too).
	 */
	public static void setImage(Context context, final ImageView imageView, final String url,
			final ProgressBar progressBar) {
		progressBar.setVisibility(View.VISIBLE);
		// The Handler is bound to the main looper, so everything posted to it runs on the thread
		// that owns imageView and progressBar.
		final Handler handler = new Handler(context.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				// Try-with-resources closes the stream even when decoding fails. decodeStream
				// gives null for bytes that are not a picture, and then the image is left as it
				// was.
				try (InputStream in = new URL(url).openStream()) {
					bitmap = BitmapFactory.decodeStream(in);
				} catch (IOException e) {
					// A badly formed url is a MalformedURLException, which is an IOException, so
					// it is logged here too and the bar is still hidden below.
					Log.e("Globals", "setImage " + url, e);
				}
				final Bitmap image = bitmap;
				handler.post(new Runnable() {
					@Override
					public void run() {
						// With a null bitmap the view keeps whatever it showed before, and only
						// the bar goes away.
						if (image != null)
							imageView.setImageBitmap(image);
						progressBar.setVisibility(View.GONE);
					}
				});
			}
		}).start();
	}
}
