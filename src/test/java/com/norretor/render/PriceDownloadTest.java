/*
 * Checks render's price download against a local HTTP server. A successful fetch is saved as
 * price.json in internal files and used for the calculation. A 404 keeps the saved file, and
 * calculate then shows the list's "offline" message. The customer name TEST fetches the test list.
 * Every test starts as a new process with a fresh server.
 */
package com.norretor.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import anywheresoftware.b4a.keywords.Common;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class PriceDownloadTest {
	/**
	 * The two lists use different CPU speeds, 5000 and 7000, so the plan label shows which list
	 * was used.
	 */
	private static final String PRICES = "{\"cpu\": [{\"speed\": 5000, \"price\": 80, \"min\": 100000}], \"offline\": \"آفلاین\"}";
	private static final String TEST_PRICES = "{\"cpu\": [{\"speed\": 7000, \"price\": 1, \"min\": 1}], \"offline\": \"\"}";
	private HttpServer server;
	private String url;

	@Before
	public void start() throws Exception {
		Screens.newProcess();
		// Port 0 lets the OS pick a free port, which is read back below to build the URL.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			// Every path except /price.json is sent TEST_PRICES, so /missing returns a valid list
			// with a 404 status that must still be ignored.
			byte[] body = (path.equals("/price.json") ? PRICES : TEST_PRICES).getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(path.equals("/missing") ? 404 : 200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		url = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stop() {
		server.stop(0);
	}

	@Test
	public void aDownloadedListIsSavedAndUsedOnline() throws Exception {
		render screen = Screens.openRender(0);
		screen._url_price = url + "/price.json";
		Screens.calculate("1500", "1452", "2");
		assertEquals(PRICES, Common.File.ReadString(Common.File.getDirInternal(), "price.json"));
		assertNull(Screens.message());
		assertEquals("5000 گیگاهرتز در ساعت", screen._lblplan.getText());
	}

	@Test
	public void aFailedDownloadKeepsTheCachedListAndCalculateSaysOffline() throws Exception {
		// Written before the screen opens, so a saved list exists when the download fails.
		Common.File.WriteString(RuntimeEnvironment.getApplication().getFilesDir().toString(), "price.json", PRICES);
		render screen = Screens.openRender(0);
		screen._url_price = url + "/missing";
		Screens.calculate("1500", "1452", "2");
		assertEquals("آفلاین", Screens.message());
		assertEquals("5000 گیگاهرتز در ساعت", screen._lblplan.getText());
	}

	@Test
	public void theCustomerNameTestFetchesTheTestListAndCalculates() throws Exception {
		render screen = Screens.openRender(0);
		screen._url_price_test = url + "/price_test.json";
		Screens.fill("1500", "1452", "2");
		// Only the name is set and calculate is never clicked: entering TEST alone starts the
		// fetch and the recalculation.
		screen._txtcustomer.setText("TEST");
		Screens.waitForPrices();
		assertEquals("7000 گیگاهرتز در ساعت", screen._lblplan.getText());
	}
}
