package com.torlalin.bodyparts_app;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.gcm.GcmPubSub;
import com.google.android.gms.iid.InstanceID;
import com.torlalin.body_parts_help.Globals;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationIntentService extends IntentService {

	private static final String TAG = "RegIntentService";

	private static final String[] TOPICS = { "global" };

	public RegistrationIntentService() {
		super(TAG);

		Log.i("", "RegistrationIntentService");
	}

	/**
	 * Runs on the IntentService worker thread, so the blocking token and subscribe calls do not
	 * hold up the UI.
	 */
	@Override
	protected void onHandleIntent(Intent intent) {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);

		try {
			// R.string.gcm_defaultSenderId is the Sender ID.
			InstanceID instanceID = InstanceID.getInstance(this);
			String token = instanceID.getToken(
					getString(R.string.gcm_defaultSenderId),
					"GCM", null);

			// save token
			Globals.savePreferences(this, Globals.GCM_KEY, token);

			Log.i(TAG, "GCM Registration Token received");

			sendRegistrationToServer(token);

			// Subscribe to topic channels
			subscribeTopics(token);

			// Remember that the token has been sent to the server; a failed or refused reply clears this.
			sharedPreferences.edit().putBoolean(QuickstartPreferences.SENT_TOKEN_TO_SERVER, true)
					.apply();
		} catch (Exception e) {
			// Any failure in the try block, including an IOException from subscribeTopics, ends
			// here and clears the sent flag.
			Log.e(TAG, "Failed to complete token refresh", e);
			sharedPreferences.edit().putBoolean(QuickstartPreferences.SENT_TOKEN_TO_SERVER, false)
					.apply();
		}
		// Notify UI that registration has completed.
		Intent registrationComplete = new Intent(QuickstartPreferences.REGISTRATION_COMPLETE);
		LocalBroadcastManager.getInstance(this).sendBroadcast(
				registrationComplete);
	}

	/**
	 * Sends the GCM registration token to the app's server.
	 * 
	 * @param token
	 *            The new token.
	 */
	private void sendRegistrationToServer(String token) {
		Webservices.getData(new OnTaskCompleted() {

			@Override
			public void onSuccessWebservice(JSONObject json, String tag) {
				try {
					if (json != null && json.getBoolean("status"))
						Globals.savePreferences(RegistrationIntentService.this,
								"isRegisterd", true);
					else
						onFailureWebservice(false);
				} catch (JSONException e) {
					e.printStackTrace();
					onFailureWebservice(true);
				}
			}

			@Override
			public void onFailureWebservice(boolean exception) {
				Globals.savePreferences(RegistrationIntentService.this,
						QuickstartPreferences.SENT_TOKEN_TO_SERVER, false);
			}
		}, "http://api.example/admin/API/webServices.php?task=registerDevice&packageName=com.torlalin.bodyparts_app&deviceToken=",
				token);
	}

	/**
	 * Subscribe to any GCM topics of interest, as defined by the TOPICS
	 * constant.
	 * 
	 * @param token
	 *            GCM token
	 * @throws IOException
	 *             if unable to reach the GCM PubSub service
	 */
	private void subscribeTopics(String token) throws IOException {
		GcmPubSub pubSub = GcmPubSub.getInstance(this);
		for (String topic : TOPICS) {
			// GCM topic names need the "/topics/" prefix.
			pubSub.subscribe(token, "/topics/" + topic, null);
		}
	}
}
