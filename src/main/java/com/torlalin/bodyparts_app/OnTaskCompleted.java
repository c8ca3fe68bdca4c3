/*
 * Callback for web service calls: success receives the parsed JSON and the api string, and failure
 * receives an exception flag.
 */
package com.torlalin.bodyparts_app;

import org.json.JSONObject;

public interface OnTaskCompleted
{
	void onSuccessWebservice(JSONObject jsonObj, String api);

	void onFailureWebservice(boolean exception);
}
