/*
 * Serves as both a JUnit test and a command: main runs this class through JUnitCore, prints each
 * failure's trace, and exits with 0 on success or 1 on failure. The test walks splash, home and
 * the CPU render screen, printing each screen's visible text and images.
 */
package com.norretor.render;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start command: runs main under Robolectric, follows it to home, picks CPU and prints each screen. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(StartApp.class);
		result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		main splash = Screens.start(main.class, null);
		print("main (Splash)", splash);
		// Long enough for the 2000 ms splash timer to start home.
		Screens.idle(2000);
		home screen = Screens.follow(splash, home.class);
		print("home", screen);
		Screens.click(screen, "شروع محاسبه", null);
		print("home, after its button", screen);
		screen._pnlmethods.getObject().getChildAt(0).performClick();
		Screens.follow(screen, render.class);
		Screens.waitForPrices();
		print("render (CPU)", render.mostCurrent);
	}

	private static void print(String title, android.app.Activity activity) {
		System.out.println("== " + title);
		for (View view : Screens.views(activity))
			if (view.isShown() && view instanceof TextView) {
				TextView text = (TextView) view;
				// An empty field prints its hint in brackets.
				System.out.println(text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]");
			} else if (view.isShown() && view instanceof ImageView)
				System.out.println("[image]");
	}
}
