/*
 * Robolectric tests of the render screen, each opened through home by Screens after its first
 * price download. They cover the first layout, a calculation's results, the validation toasts, the
 * plan tabs, the help boxes, the share and send reports, focus styling and the closing links. With
 * no URL overridden, the prices come from the bundled price.json, and calculate ends with that
 * list's "offline" message.
 */
package com.norretor.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import anywheresoftware.b4a.keywords.Common;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class RenderTest {
	/**
	 * Indexes of the images in home's method panel; index 1 is never clicked.
	 */
	private static final int CPU = 0, GPU = 2;

	@Before
	public void newProcess() {
		Screens.newProcess();
	}

	@Test
	public void opensWithTheMethodsPlansAndTheResultsHidden() throws Exception {
		render screen = Screens.openRender(GPU);
		// The first GPU plan's speed in the bundled list is 20000.
		assertEquals(20000, render._planspeeds[0], 0);
		assertTrue(new File(screen.getFilesDir(), "price.json").exists());
		assertFalse(screen._pnlresault.getObject().isShown());
		// The message label ends exactly where the input panel starts.
		assertEquals(screen._lblmsg.getTop() + screen._lblmsg.getHeight(), screen._pnlinput.getTop());
		// LS_rendercontent: the plan tabs fill thirds of the width from the right
		int width = screen._scrlcontent.getWidth(), third = width / 3;
		// A tolerance of 1 pixel allows for integer division of the width into thirds.
		assertEquals(third, screen._btnplana.getWidth(), 1);
		assertEquals(2 * third, screen._btnplana.getLeft(), 1);
		assertEquals(third, screen._btnplanb.getLeft(), 1);
		assertEquals(0, screen._btnplanc.getLeft(), 1);
	}

	@Test
	public void calculateShowsTheTotalTheOwnTimeAndTheFirstPlan() throws Exception {
		render screen = Screens.openRender(CPU);
		// 1500 frames at 2 minutes each is 3000 minutes, which gives 2 days and 2 hours with
		// nothing left over. A total of 4,595 at 6000 per hour is about 45.95 minutes, shown
		// rounded as 46.
		Screens.calculate("1500", "1452", "2");
		assertTrue(screen._pnlresault.getObject().isShown());
		assertEquals("4,595 گیگاهرتز ساعت", screen._lbltotal.getText());
		assertEquals("2 روز و 2 ساعت", screen._lbltotaltime.getText());
		assertEquals("6000 گیگاهرتز در ساعت", screen._lblplan.getText());
		assertEquals("46 دقیقه", screen._lblduration.getText());
		assertEquals("3,000,000 تومان", screen._lblprice.getText());
		assertTrue(screen._btnshare.getObject().isEnabled());
		JSONObject prices = new JSONObject(Common.File.ReadString(Common.File.getDirAssets(), "price.json"));
		assertEquals(prices.getString("offline"), Screens.message());
	}

	@Test
	public void anEmptyOrABadFieldIsToldAndNothingIsCalculated() throws Exception {
		render screen = Screens.openRender(CPU);
		// The empty second field (the score) gives the "fill in your score" toast, and the time
		// "." gives the "invalid time" toast. The second check is triggered by Done on the time
		// field, not by the button.
		Screens.fill("1500", "", "2");
		Screens.click(screen, "محاسبه", null);
		assertEquals("لطفاً امتیاز سیستم خودتان را پر نمایید.", ShadowToast.getTextOfLatestToast());
		Screens.fill("1500", "1452", ".");
		screen._txttime.getObject().onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals("مقدار زمان رندر درست وارد نشده است.", ShadowToast.getTextOfLatestToast());
		// Any download started by either attempt is waited for, so the hidden result panel proves
		// that nothing was calculated.
		Screens.waitForPrices();
		assertFalse(screen._pnlresault.getObject().isShown());
	}

	@Test
	public void aPlanTabShowsItsSpeedDurationAndPriceAndMovesTheSelection() throws Exception {
		render screen = Screens.openRender(CPU);
		// Ten times the frames: 45,950 at 3000 per hour is 919 minutes, which is 15 hours and 19
		// minutes.
		Screens.calculate("15000", "1452", "2");
		// The middle tab is told apart by its tag "1"; the wait lets the selection bar reach the
		// tab before its left edge is compared.
		Screens.click(screen, "متوسط", "1");
		Screens.idle(500);
		assertEquals("3000 گیگاهرتز در ساعت", screen._lblplan.getText());
		assertEquals("15 ساعت و 19 دقیقه", screen._lblduration.getText());
		assertEquals("3,446,550 تومان", screen._lblprice.getText());
		assertEquals(render._tab_sel_back, ((ColorDrawable) screen._btnplanb.getBackground()).getColor());
		assertEquals(render._tab_unsel_back, ((ColorDrawable) screen._btnplana.getBackground()).getColor());
		assertEquals(screen._btnplanb.getLeft(), screen._pnlsel.getLeft());
	}

	@Test
	public void helpButtonsShowTheInputsAndThePlansDescriptions() throws Exception {
		render screen = Screens.openRender(CPU);
		// The help button tagged "1" shows the second input's description; after calculating, the
		// untagged one shows the first plan's description.
		Screens.click(screen, "؟", "1");
		assertEquals(screen._msg_desc[1], Screens.message());
		Screens.calculate("1500", "1452", "2");
		Screens.click(screen, "؟", null);
		assertEquals(screen._msg_plan[0], Screens.message());
	}

	@Test
	public void shareAndSendStartAChooserWithTheReport() throws Exception {
		render screen = Screens.openRender(CPU);
		Screens.calculate("1500", "1452", "2");
		screen._txtcustomer.setText("رضا");
		// Share produces the report itself, with the chosen fast plan's line last.
		Screens.click(screen, "اشتراک گذاری نتیجه", null);
		String report = sharedText(screen);
		assertTrue(report, report.startsWith("* مشتری:\tرضا\n\nتعداد فریم پروژه:\t1500\n"));
		assertTrue(report, report.contains("حجم پروژه:\t4,595 گیگاهرتز ساعت\n"));
		assertTrue(report, report.endsWith("\n✅ سریع:\t46 دقیقه\nهزینه:\t3,000,000 تومان\n"));
		// Done on the customer field sends the same report, prefixed with the line that asks for
		// it to be sent to main's phone number.
		screen._txtcustomer.getObject().onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals("لطفا متن زیر را به شماره " + main._phone_no + " ارسال کنید...\n\n" + report, sharedText(screen));
	}

	/**
	 * Takes the next started activity, so each call consumes one launch; it unwraps the chooser to
	 * the send intent's text.
	 */
	private static String sharedText(render screen) {
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
	}

	@Test
	public void focusSwapsTheBackgroundAndANumericFieldGetsSeparatorsWhenLeft() throws Exception {
		render screen = Screens.openRender(CPU);
		EditText frames = screen._txtframe.getObject(), minutes = screen._txttime.getObject();
		frames.requestFocus();
		// assertSame is used because focus swaps in the very drawable instances of the two panels.
		assertSame(screen._pnltextboxsel.getBackground(), frames.getBackground());
		frames.setText("15000");
		minutes.requestFocus();
		// Leaving a whole-number field adds thousands separators, while the decimal minutes keep
		// their text unchanged.
		assertEquals("15,000", frames.getText().toString());
		assertSame(screen._pnltextbox.getBackground(), frames.getBackground());
		minutes.setText("1234.5");
		frames.requestFocus();
		assertEquals("1234.5", minutes.getText().toString());
	}

	@Test
	public void theDownloadLinkOpensTheBrowserAndBackCloses() throws Exception {
		render screen = Screens.openRender(CPU);
		Screens.click(screen, "https://www.maxon.net/cinebench", null);
		Intent browser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("https://www.maxon.net/cinebench", browser.getDataString());
		Screens.click(screen, "بازگشت", null);
		assertTrue(screen.isFinishing());
	}
}
