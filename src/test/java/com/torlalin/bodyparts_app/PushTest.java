/*
 * Runs the push paths end to end under Robolectric. One test takes a token refresh through the
 * registration service to a local registration server. Others deliver messages through
 * GCMIntentService, both while a screen shows and while none does, where a notification is posted
 * and tapped. The last test checks that Webservices delivers only JSON replies and reads the
 * network state.
 */
package com.torlalin.bodyparts_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.test.platform.app.InstrumentationRegistry;

import com.sun.net.httpserver.HttpServer;
import com.torlalin.body_parts_help.Globals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import server.RegistrationServer;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

	/**
	 * Only compared against the intents the app starts, never fetched.
	 */
	private static final String PAGE = "http://example.com/page";

	private static Bundle message(String message, String actionURL, String photo) {
		Bundle data = new Bundle();
		data.putString("message", message);
		data.putString("actionURL", actionURL);
		data.putString("photo", photo);
		return data;
	}


	/** Serves one reply at /reply on localhost, and gives the base url. */
	private static HttpServer serve(String type, byte[] reply) throws Exception {
		// Port 0 lets the system pick a free port, and url reads it back. The server stays up
		// until the test stops it.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/reply", exchange -> {
			exchange.getResponseHeaders().set("Content-Type", type);
			// The length is sent up front, so the client reads exactly reply.length bytes.
			exchange.sendResponseHeaders(200, reply.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(reply);
			}
		});
		server.start();
		return server;
	}

	private static String url(HttpServer server) {
		return "http://localhost:" + server.getAddress().getPort() + "/reply";
	}

	/** The notification that a message posts while no screen shows, tapped. */
	private static Activity tapNotification(Bundle data) {
		// Pausing Home sets the visibility flag in MyApplication to false, so the message takes
		// the notification path instead of opening a screen.
		Activity home = Host.launch();
		InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
		Robolectric.setupService(GCMIntentService.class).onMessageReceived("/topics/global", data);
		NotificationManager manager = (NotificationManager) Host.app().getSystemService(Context.NOTIFICATION_SERVICE);
		// The message is expected under notification id 0.
		Notification notification = shadowOf(manager).getNotification(0);
		assertNotNull(notification);
		assertEquals(Host.app().getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals(data.getString("message"), notification.extras.getString(Notification.EXTRA_TEXT));
		// The pending intent may hold a back stack. The last saved intent is the one on top, the
		// screen that the tap opens.
		Intent[] tap = shadowOf(notification.contentIntent).getSavedIntents();
		Activity handler = Host.start(tap[tap.length - 1]);
		assertTrue(handler instanceof UsedforNotificationClickHandler);
		assertTrue(handler.isFinishing());
		// UsedforNotificationClickHandler has finished and started the screen that is returned
		// here.
		return Host.next();
	}

	@Test
	public void tokenRefreshRegistersTheTokenWithTheServerAndTheTopic() throws Exception {
		HttpServer server = RegistrationServer.start(80);
		try {
			List<Intent> done = new ArrayList<>();
			LocalBroadcastManager.getInstance(Host.app()).registerReceiver(new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					done.add(intent);
				}
			}, new IntentFilter(QuickstartPreferences.REGISTRATION_COMPLETE));

			// onTokenRefresh only asks for RegistrationIntentService to start. The test picks that
			// request up and runs the service by hand with start id 1.
			Robolectric.setupService(GcmIDListenerService.class).onTokenRefresh();
			Intent registration = shadowOf(Host.app()).getNextStartedService();
			assertEquals(RegistrationIntentService.class.getName(), registration.getComponent().getClassName());
			Robolectric.buildService(RegistrationIntentService.class, registration).create().startCommand(0, 1);

			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(Host.app());
			// Registration finishes on another thread, so the test waits for both the stored flag
			// and the REGISTRATION_COMPLETE broadcast.
			assertTrue(Host.await(() -> prefs.getBoolean("isRegisterd", false) && !done.isEmpty()));
			assertTrue(prefs.getBoolean(QuickstartPreferences.SENT_TOKEN_TO_SERVER, false));
			String token = prefs.getString(Globals.GCM_KEY, null);
			assertNotNull(token);
			// The server keeps the registered tokens per package name.
			assertTrue(RegistrationServer.devices.get("com.torlalin.bodyparts_app").contains(token));
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void aMessageWhileAScreenShowsOpensAScreenAtOnce() {
		Host.launch();
		GCMIntentService gcm = Robolectric.setupService(GCMIntentService.class);

		gcm.onMessageReceived("/topics/global", message("Look", PAGE, "http://localhost/photo.png"));
		// The photo intent is only read, not started. Taking it off the queue lets the next
		// Host.next find DummyActivity.
		Intent photo = shadowOf(Host.app()).getNextStartedActivity();
		assertEquals(FullImage.class.getName(), photo.getComponent().getClassName());
		assertEquals("http://localhost/photo.png", photo.getStringExtra("photoUrl"));

		gcm.onMessageReceived("/topics/global", message("Hello", PAGE, null));
		Activity dummy = Host.next();
		assertTrue(dummy instanceof DummyActivity);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Hello", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The button's work is posted, so the looper must run before the started intent and the
		// finishing state can be seen.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(PAGE, shadowOf(Host.app()).getNextStartedActivity().getDataString());
		assertTrue(dummy.isFinishing());

		gcm.onMessageReceived("/topics/global", message("Bye", null, null));
		Activity cancelled = Host.next();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(cancelled.isFinishing());

		gcm.onMessageReceived("/topics/global", message(null, PAGE, null));
		assertTrue(Host.next() instanceof Home_Activity);
	}

	@Test
	public void aTappedNotificationWithATextOpensHomeWhichOpensTheUrl() {
		Activity home = tapNotification(message("Hello", PAGE, null));
		assertTrue(home instanceof Home_Activity);
		Intent browse = shadowOf(Host.app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browse.getAction());
		assertEquals(PAGE, browse.getDataString());
	}

	@Test
	public void aTappedNotificationWithAPhotoShowsItInFullImageThenGoesHome() throws Exception {
		// The path is relative to the module root, so the tests must run from there.
		HttpServer pictures = serve("image/png", Files.readAllBytes(Paths.get("src/main/res/drawable/face.png")));
		try {
			FullImage full = (FullImage) tapNotification(message("Look", PAGE, url(pictures)));
			View progress = full.findViewById(R.id.pb);
			ImageView image = full.findViewById(R.id.imgFull);
			// setImage decodes on its own thread and posts the bitmap back, which is why the test
			// waits for it.
			assertTrue(Host.await(() -> image.getDrawable() != null));
			assertEquals(View.GONE, progress.getVisibility());
			assertEquals("Look", ((TextView) full.findViewById(R.id.tv)).getText().toString());
			// rl opens the message's actionURL. rlCancel then closes FullImage, and Home is
			// started after it.
			full.findViewById(R.id.rl).performClick();
			assertEquals(PAGE, shadowOf(Host.app()).getNextStartedActivity().getDataString());
			full.findViewById(R.id.rlCancel).performClick();
			assertTrue(full.isFinishing());
			assertTrue(Host.next() instanceof Home_Activity);
		} finally {
			pictures.stop(0);
		}
	}

	@Test
	public void webservicesHandsOnlyJsonRepliesWithTheirTagAndTellsTheNetwork() throws Exception {
		HttpServer text = serve("text/plain", "not json".getBytes());
		HttpServer json = serve("application/json", "{\"status\":true}".getBytes());
		try {
			List<String> tags = new ArrayList<>();
			List<JSONObject> replies = new ArrayList<>();
			OnTaskCompleted listener = new OnTaskCompleted() {
				@Override
				public void onSuccessWebservice(JSONObject jsonObj, String api) {
					replies.add(jsonObj);
					tags.add(api);
				}

				@Override
				public void onFailureWebservice(boolean exception) {
				}
			};
			Webservices.getData(listener, url(text) + "?id=", "1");
			Webservices.getData(listener, url(json) + "?id=", "2");
			assertTrue(Host.await(() -> !replies.isEmpty()));
			// Gives the plain-text reply time to arrive as well, so a wrongly delivered one would
			// make the size 2.
			Thread.sleep(300);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(1, replies.size());
			assertTrue(replies.get(0).getBoolean("status"));
			assertEquals(url(json) + "?id=", tags.get(0));
		} finally {
			text.stop(0);
			json.stop(0);
		}

		assertTrue(Webservices.isNetworkAvailable(Host.app()));
		ConnectivityManager connectivity = (ConnectivityManager) Host.app().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, isNetworkAvailable gives false.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertFalse(Webservices.isNetworkAvailable(Host.app()));
	}
}
