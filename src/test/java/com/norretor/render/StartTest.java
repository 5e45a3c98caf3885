/*
 * Checks that the splash logo is centred and that home starts only after the 2-second timer. It
 * also checks home's button and both method images, and each image's plans key must exist in the
 * bundled price list.
 */
package com.norretor.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import anywheresoftware.b4a.keywords.Common;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Before
	public void newProcess() {
		Screens.newProcess();
	}

	@Test
	public void mainShowsTheCentredLogoThenStartsHome() {
		main splash = Screens.start(main.class, null);
		View logo = splash.layout.getChildAt(0);
		// Integer division, matching how the centred position is computed in whole pixels.
		assertEquals((splash.layout.getWidth() - logo.getWidth()) / 2, logo.getLeft());
		assertEquals((splash.layout.getHeight() - logo.getHeight()) / 2, logo.getTop());
		// At 1000 ms nothing has started; by 2100 ms the 2000 ms tick has started home and
		// finished the splash.
		Screens.idle(1000);
		assertNull(shadowOf(splash).getNextStartedActivity());
		Screens.idle(1100);
		Screens.follow(splash, home.class);
		assertTrue(splash.isFinishing());
	}

	@Test
	public void homeButtonShowsTheMethodsAndEachOpensRenderWithItsPlansKey() throws Exception {
		home screen = Screens.start(home.class, null);
		View header = screen.layout.getChildAt(0), buttons = screen._pnlbuttons.getObject();
		// LS_home centres the buttons half the header's height below the middle
		assertEquals(screen.layout.getHeight() / 2 + header.getHeight() / 2 - buttons.getHeight() / 2, buttons.getTop(), 1);
		assertFalse(screen._pnlmethods.getObject().isShown());
		Screens.click(screen, "شروع محاسبه", null);
		assertTrue(screen._pnlmethods.getObject().isShown());
		JSONObject prices = new JSONObject(Common.File.ReadString(Common.File.getDirAssets(), "price.json"));
		// GPU first, then CPU. Each click's intent is consumed before the next click, and each key
		// must name a non-empty plan array in the bundled list.
		for (int image : new int[] { 2, 0 }) {
			screen._pnlmethods.getObject().getChildAt(image).performClick();
			Intent started = shadowOf(screen).getNextStartedActivity();
			assertEquals(render.class.getName(), started.getComponent().getClassName());
			assertEquals(image == 0 ? "cpu" : "gpu", render._jsonplanskey);
			assertTrue(prices.getJSONArray(render._jsonplanskey).length() > 0);
		}
	}
}
