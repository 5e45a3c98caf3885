/*
 * Static helpers shared by all the tests. newProcess undoes the static state a previous test left.
 * start and follow launch activities and then run the paused main looper, so the posted layout
 * polls and timers run. openRender, fill and calculate drive home and the render screen. views,
 * click and message find views and dialogs. waitForPrices must follow any step that can start a
 * download.
 */
package com.norretor.render;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.Msgbox;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/** Drives the app's screens as a user would, under Robolectric. */
final class Screens {
	/** The app keeps its process state in statics: each test starts as a new process. */
	static void newProcess() {
		// Each module then rebuilds its process BA and runs the process globals again; the Msgbox
		// statics are cleared so that no dialog from an earlier test remains.
		main.isFirst = home.isFirst = render.isFirst = true;
		main.processGlobalsRun = false;
		Msgbox.msgbox = Msgbox.progressDialog = null;
	}

	static void idle(long millis) {
		// Advances the looper's clock, running every task posted for that span, such as the 5 ms
		// layout polls and the splash timer.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static <T extends Activity> T start(Class<T> activity, Intent intent) {
		T started = Robolectric.buildActivity(activity, intent).setup().get();
		// 100 ms is far more than the 5 ms polls need before the first layout is done.
		idle(100);
		return started;
	}

	/** The activity that the given one started, started in turn. */
	static <T extends Activity> T follow(Activity from, Class<T> activity) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Fails with both class names if another activity was started; if nothing was started, the
		// intent is null and getComponent throws.
		assertEquals(activity.getName(), intent.getComponent().getClassName());
		return start(activity, intent);
	}

	/** Home, its button, then the method's image (0: CPU, 2: GPU): the render screen with its first download ended. */
	static render openRender(int method) throws InterruptedException {
		home screen = start(home.class, null);
		((ViewGroup) screen._pnlbuttons.getObject()).getChildAt(0).performClick();
		screen._pnlmethods.getObject().getChildAt(method).performClick();
		render opened = follow(screen, render.class);
		waitForPrices();
		return opened;
	}

	static void waitForPrices() throws InterruptedException {
		// The download runs on another thread, so real sleeping is mixed with idling the looper;
		// after at most 1000 rounds of 10 ms it gives up without failing, and the extra 500 ms
		// lets posted UI work finish.
		for (int i = 0; i < 1000 && render._downloading; i++) {
			Thread.sleep(10);
			idle(10);
		}
		idle(500);
	}

	static void fill(String frames, String score, String minutes) {
		render.mostCurrent._txtframe.setText(frames);
		render.mostCurrent._txtbench.setText(score);
		render.mostCurrent._txttime.setText(minutes);
	}

	static void calculate(String frames, String score, String minutes) throws InterruptedException {
		fill(frames, score, minutes);
		click(render.mostCurrent, "محاسبه", null);
		waitForPrices();
	}

	/** Every view on the activity's screen, parents before their children. */
	static List<View> views(Activity activity) {
		List<View> all = new ArrayList<View>();
		all.add(activity.getWindow().getDecorView());
		// The list grows while it is walked, which gives a breadth-first order; i is checked
		// against the current size on every round.
		for (int i = 0; i < all.size(); i++)
			if (all.get(i) instanceof ViewGroup)
				for (int j = 0; j < ((ViewGroup) all.get(i)).getChildCount(); j++)
					all.add(((ViewGroup) all.get(i)).getChildAt(j));
		return all;
	}

	/** Clicks the view that shows the text and carries the tag. */
	static void click(Activity activity, String text, String tag) {
		for (View view : views(activity))
			if (view instanceof TextView && ((TextView) view).getText().toString().equals(text) && Objects.equals(view.getTag(), tag)) {
				view.performClick();
				return;
			}
		throw new AssertionError("No view shows " + text);
	}

	/** The message of the last message box shown, or null. */
	static String message() {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		// Walked from newest to oldest. A ProgressDialog is skipped because it is also an
		// AlertDialog and would otherwise hide the message box.
		for (int i = shown.size() - 1; i >= 0; i--)
			if (shown.get(i) instanceof AlertDialog && !(shown.get(i) instanceof ProgressDialog))
				return shadowOf((AlertDialog) shown.get(i)).getMessage().toString();
		return null;
	}
}
