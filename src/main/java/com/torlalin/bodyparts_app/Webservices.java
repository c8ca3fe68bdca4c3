/*
 * Wraps one shared asynchronous HTTP client. getData sends a GET to a base URL joined with a value
 * and reports to an OnTaskCompleted listener: a parsed JSONObject on success, or a failure flag
 * otherwise. isNetworkAvailable only checks that an active network is reported.
 */
package com.torlalin.bodyparts_app;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class Webservices {

	private static AsyncHttpClient client = new AsyncHttpClient();
	static JSONObject json;
	String coupon = "";

	public static boolean isNetworkAvailable(Context context) {
		boolean status = false;
		try {
			ConnectivityManager connectivity = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = connectivity.getActiveNetworkInfo();
			// Any non-null active network counts, and any exception during the lookup yields
			// false.
			if (info != null) {
				status = true;
			}
		} catch (Exception e) {
			status = false;
		}
		return status;
	}

	public static void getData(final OnTaskCompleted listener, final String tag,
			String value) {
		// The 15-second timeout is set again on the shared client for every call.
		client.setTimeout(15000);
		String str = tag + value;
		// The value part may carry a device token, so only the base URL is logged.
		Log.e("webservices", "Web URL = " + tag);
		client.get(str, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(String response) {
				super.onSuccess(response);
				try {
					Log.e("response", response);
					// A reply that does not parse as JSON is reported to the listener as a failure.
					json = new JSONObject(response);
					// The listener gets the base URL back as its tag, not the full URL, and json
					// keeps the last parsed reply in a static field shared by all calls.
					listener.onSuccessWebservice(json, tag);
				} catch (JSONException e) {
					e.printStackTrace();
					listener.onFailureWebservice(true);
				}

			}

			@Override
			public void onFailure(Throwable error) {
				super.onFailure(error);
				Log.e("onFailure  webservice", "" + error.toString());
				// A failed request reports true, the same flag used for a reply that does not
				// parse.
				listener.onFailureWebservice(true);
			}
		});

	}

}
