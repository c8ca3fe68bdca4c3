/*
 * Routes a notification tap to a screen and then closes itself. A non-empty photoUrl takes
 * priority and opens FullImage with the message, photo and url. Otherwise a non-empty msg opens
 * Home_Activity flagged as coming from a notification. Failing both, Home_Activity opens plainly.
 */
package com.torlalin.bodyparts_app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class UsedforNotificationClickHandler extends BaseClass {

	private Context context = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		currentActivityContext = this;

		Log.e("", "in UsedforNotificationClickHandler");
		// The launching intent must carry extras, since getExtras is dereferenced directly on each
		// read.
		String msg = getIntent().getExtras().getString("msg");
		String url = getIntent().getExtras().getString("url");
		String photoUrl = getIntent().getExtras().getString("photoUrl");

		if (photoUrl != null && photoUrl.length() > 0) {
			Intent in = new Intent(this, FullImage.class);
			in.putExtra("msg", msg);
			in.putExtra("photoUrl", photoUrl);
			in.putExtra("url", url);
			in.putExtra("fromHandler", true);
			startActivity(in);
			finish();
		} else if (msg != null && msg.length() > 0) {
			Intent in = new Intent(this, Home_Activity.class);
			in.putExtra("isFromNotification", true);
			in.putExtra("msg", msg);
			in.putExtra("url", url);
			startActivity(in);
			finish();
		} else {
			startActivity(new Intent(this, Home_Activity.class));
			finish();

		}

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
	}

}
