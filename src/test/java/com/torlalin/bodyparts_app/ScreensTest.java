/*
 * Drives the screens from Home after the splash: Home's music, mute and links; the eleven picture
 * pages; the quiz's rounds and answers; and Info with MoreApps. Sounds are checked by the data
 * source of the screen's own player. Each player runs 300 ms, as Host sets it, so idling 400 ms
 * lets a sound end before a replay is checked.
 */
package com.torlalin.bodyparts_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.torlalin.body_parts_help.Globals;
import com.torlalin.body_parts_help.QuizData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	private Home_Activity home;

	@Before
	public void startTheApp() {
		// isMute is static, so it is set false here so that a mute from one test cannot carry into
		// the next.
		Globals.isMute = false;
		home = (Home_Activity) Host.launch();
	}

	/**
	 * Clicks, then starts the screen the click asked for. Gives null when none was asked for.
	 */
	private static Activity tap(Activity screen, int id) {
		screen.findViewById(id).performClick();
		return Host.next();
	}

	/**
	 * Only reads the intent, for implicit intents such as links, which Host.start cannot build.
	 */
	private static Intent tapForIntent(Activity screen, int id) {
		screen.findViewById(id).performClick();
		return shadowOf(screen).getNextStartedActivity();
	}

	private static DataSource sound(int raw) {
		// Builds the same uri form that BaseClass.playSound uses, so the two data sources compare
		// equal.
		return DataSource.toDataSource(Host.app(), Uri.parse("android.resource://com.torlalin.bodyparts_app/" + raw));
	}

	private static DataSource playing(BaseClass screen) {
		// Null once the player stops, for example 300 ms after a sound starts.
		return screen.mediaPlayer.isPlaying() ? shadowOf(screen.mediaPlayer).getDataSource() : null;
	}

	private static boolean shows(View view, int drawable) {
		// Drawables made from the same resource share one constant state, so this tells whether
		// the background came from that resource.
		return view.getBackground().getConstantState() == view.getContext().getDrawable(drawable).getConstantState();
	}

	private static void idle(int ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	public void homePlaysMusicMutesPulsesAndOpensEveryScreenAndLink() {
		assertEquals(sound(R.raw.sound12), playing(home));
		View sound = home.findViewById(R.id.btnsound);
		assertTrue(shows(sound, R.drawable.sound_m));
		sound.performClick();
		assertTrue(Globals.isMute);
		assertNull(playing(home));
		assertTrue(shows(sound, R.drawable.sound_off_m));
		sound.performClick();
		assertFalse(Globals.isMute);
		assertEquals(sound(R.raw.sound12), playing(home));
		assertTrue(shows(sound, R.drawable.sound_m));

		// After 400 ms of looper time the pulse animation has shrunk both buttons below 95 %.
		idle(400);
		assertTrue(home.findViewById(R.id.btnstart).getScaleX() < 0.95f);
		assertTrue(home.findViewById(R.id.btnQuiz).getScaleY() < 0.95f);

		Intent rate = tapForIntent(home, R.id.btnRate);
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=com.torlalin.bodyparts_app", rate.getDataString());
		Intent share = tapForIntent(home, R.id.btnShare);
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		Intent text = share.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, text.getAction());
		assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).contains("com.torlalin.bodyparts_app"));

		assertTrue(tap(home, R.id.btnstart) instanceof start);
		assertTrue(tap(home, R.id.btnQuiz) instanceof Quiz_Activity);
		assertTrue(tap(home, R.id.btninfo) instanceof Info);

		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(home.isFinishing());
	}

	@Test
	public void picturePagesPlayTheirSoundsAndHideNextAndPreviousAtTheEnds() {
		start pages = (start) tap(home, R.id.btnstart);
		ViewPager pager = pages.findViewById(R.id.pager);
		View next = pages.findViewById(R.id.btnNext), previous = pages.findViewById(R.id.btnPrevious);
		assertEquals(11, pager.getAdapter().getCount());
		assertEquals(sound(R.raw.sound1), playing(pages));
		assertEquals(View.GONE, previous.getVisibility());

		// The pager counts from 0 and sounds from 1, so page 3 plays sound4.
		for (int page = 1; page < 11; page++) {
			next.performClick();
			assertEquals(page, pager.getCurrentItem());
			assertEquals(sound(getRaw("sound" + (page + 1))), playing(pages));
			assertEquals(View.VISIBLE, previous.getVisibility());
		}
		assertEquals(View.GONE, next.getVisibility());

		// 400 ms passes the 300 ms duration, so nothing plays until btnPlay replays the current
		// page, page 10 with sound11.
		idle(400);
		assertNull(playing(pages));
		pages.findViewById(R.id.btnPlay).performClick();
		assertEquals(sound(R.raw.sound11), playing(pages));

		for (int page = 9; page >= 0; page--) {
			previous.performClick();
			assertEquals(page, pager.getCurrentItem());
			assertEquals(View.VISIBLE, next.getVisibility());
		}
		assertEquals(View.GONE, previous.getVisibility());

		pages.findViewById(R.id.btnSound).performClick();
		assertTrue(Globals.isMute);
		assertTrue(shows(pages.findViewById(R.id.btnSound), R.drawable.sound_off));
		// With mute on, pausing and resuming must not start the page's sound again.
		InstrumentationRegistry.getInstrumentation().callActivityOnPause(pages);
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(pages);
		assertNull(playing(pages));
		next.performClick();
		assertNull(playing(pages));

		pages.findViewById(R.id.btnMenu).performClick();
		// The close is posted, so the screen finishes only once the looper runs.
		assertFalse(pages.isFinishing());
		idle(0);
		assertTrue(pages.isFinishing());
	}

	@Test
	public void muteOnHomeCarriesToThePages() {
		home.findViewById(R.id.btnsound).performClick();
		start pages = (start) tap(home, R.id.btnstart);
		assertTrue(shows(pages.findViewById(R.id.btnSound), R.drawable.sound_off));
		assertNull(playing(pages));
		pages.findViewById(R.id.btnPlay).performClick();
		assertNull(playing(pages));
	}

	private static int getRaw(String name) {
		return Host.app().getResources().getIdentifier(name, "raw", Host.app().getPackageName());
	}

	/**
	 * The tags hold image resource ids, and the label's tag is the right one's. Gives the first
	 * tile that matches, or the first that does not.
	 */
	private static ImageView tile(Quiz_Activity quiz, boolean right) {
		for (int id : new int[] { R.id.iv1, R.id.iv2, R.id.iv3, R.id.iv4 }) {
			ImageView image = quiz.findViewById(id);
			if (image.getTag().equals(quiz.tvLabel.getTag()) == right)
				return image;
		}
		throw new AssertionError("no such tile");
	}

	private static void touch(View view) {
		// One ACTION_DOWN at (1,1). The quiz answers on touch down, so a click would not do.
		view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
				MotionEvent.ACTION_DOWN, 1, 1, 0));
	}

	@Test
	public void quizNamesAnItemShowsItsImagesAndARightTouchTurnsGreenThenANewRound() {
		Quiz_Activity quiz = (Quiz_Activity) tap(home, R.id.btnQuiz);
		String name = QuizData.quizNames[quiz.randomQuiz];
		DataSource said = sound(getRaw(name.toLowerCase()));
		assertEquals(name, quiz.tvLabel.getText().toString());
		assertEquals(said, playing(quiz));
		Set<Object> shown = new HashSet<>();
		for (int id : new int[] { R.id.iv1, R.id.iv2, R.id.iv3, R.id.iv4 })
			shown.add(quiz.findViewById(id).getTag());
		Set<Object> expected = new HashSet<>();
		for (int image : QuizData.quizImages[quiz.randomQuiz])
			expected.add(image);
		// The four tiles must show exactly the round's images, in any order.
		assertEquals(expected, shown);

		idle(400);
		quiz.findViewById(R.id.rlLabel).performClick();
		assertEquals(said, playing(quiz));
		idle(400);
		quiz.findViewById(R.id.ivSoundLoud).performClick();
		assertEquals(said, playing(quiz));

		ImageView right = tile(quiz, true);
		touch(right);
		assertTrue(shows((View) right.getParent(), R.drawable.green));
		assertEquals(sound(R.raw.sound100), playing(quiz));
		// Within 500 ms the green box turns white again and a new round speaks its own name.
		idle(500);
		assertTrue(shows((View) right.getParent(), R.drawable.whitebox));
		String newName = QuizData.quizNames[quiz.randomQuiz];
		assertEquals(newName, quiz.tvLabel.getText().toString());
		assertEquals(sound(getRaw(newName.toLowerCase())), playing(quiz));

		quiz.findViewById(R.id.ivBackButton).performClick();
		idle(0);
		assertTrue(quiz.isFinishing());
	}

	@Test
	public void aWrongTouchTurnsRedAndTheRoundStays() {
		Quiz_Activity quiz = (Quiz_Activity) tap(home, R.id.btnQuiz);
		int round = quiz.randomQuiz;
		Object answer = quiz.tvLabel.getTag();
		ImageView wrong = tile(quiz, false);
		touch(wrong);
		assertTrue(shows((View) wrong.getParent(), R.drawable.red));
		assertEquals(sound(R.raw.sound101), playing(quiz));
		// Even after 1000 ms the red stays, and both the round index and the label's answer object
		// are unchanged.
		idle(1000);
		assertTrue(shows((View) wrong.getParent(), R.drawable.red));
		assertEquals(round, quiz.randomQuiz);
		assertSame(answer, quiz.tvLabel.getTag());
	}

	@Test
	public void theQuizDrawsEveryItemIncludingTheLast() {
		Quiz_Activity quiz = (Quiz_Activity) tap(home, R.id.btnQuiz);
		Set<String> asked = new HashSet<>();
		// 300 draws make it practically certain that every name comes up if every index can be
		// drawn. A draw that never reaches the last index leaves that name out of asked.
		for (int round = 0; round < 300; round++) {
			quiz.setValues();
			asked.add(QuizData.quizNames[quiz.randomQuiz]);
		}
		assertEquals(new HashSet<>(Arrays.asList(QuizData.quizNames)), asked);
	}

	@Test
	public void infoOpensMoreAppsAndBackCloses() {
		Info info = (Info) tap(home, R.id.btninfo);
		assertTrue(tap(info, R.id.btnMoreApps) instanceof MoreApps);
		info.onBackPressed();
		assertTrue(info.isFinishing());
	}

	@Test
	public void moreAppsOpensNineStoreLinksAndItsBackCloses() {
		MoreApps more = (MoreApps) tap(tap(home, R.id.btninfo), R.id.btnMoreApps);
		Set<String> links = new HashSet<>();
		for (int id : new int[] { R.id.icon1, R.id.icon2, R.id.icon3, R.id.icon4, R.id.icon5, R.id.icon6,
				R.id.icon7, R.id.icon8, R.id.icon9 }) {
			Intent link = tapForIntent(more, id);
			assertEquals(Intent.ACTION_VIEW, link.getAction());
			// Each of the nine icons must open a different Play store page.
			assertTrue(link.getDataString().startsWith("https://play.google.com/store/apps/details?id="));
			links.add(link.getDataString());
		}
		assertEquals(9, links.size());
		more.findViewById(R.id.btnBack).performClick();
		assertTrue(more.isFinishing());

		// Both ways out close MoreApps: its own button and the system back.
		MoreApps again = (MoreApps) tap(tap(home, R.id.btninfo), R.id.btnMoreApps);
		again.onBackPressed();
		assertTrue(again.isFinishing());
	}
}
