/*
 * Launches the app as Host does, then prints the screen class and the text of every Button under
 * the window's decor view, and writes a PNG of that view. Native graphics mode is needed so that
 * draw produces real pixels.
 */
package com.torlalin.bodyparts_app;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start, with Robolectric as the host: the launcher activity from the manifest, its
 * splash, then the screen that shows, its buttons and a picture of it in target/start.png.
 * Not a test: mvn test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Activity screen = Host.launch();
		System.out.println("Showing: " + screen.getClass().getSimpleName());
		View root = screen.getWindow().getDecorView();
		printButtons(root);
		// The decor view has been laid out by setup, so its width and height are the window's.
		Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		// The path is relative to the working directory, so the target folder must already exist.
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture: target/start.png");
	}

	/**
	 * Depth first. Only Button and its subclasses are printed, so an ImageButton or an ImageView
	 * used as a button is not listed.
	 */
	private static void printButtons(View view) {
		if (view instanceof Button) {
			System.out.println("Button: " + ((Button) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printButtons(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
