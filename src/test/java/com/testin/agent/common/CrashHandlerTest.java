/*
 * Drives the installed crash handler through three crashes. Offline, it hands on without
 * reporting. Online, it posts one JSON report to a local collector and then hands on. After that
 * report, a further crash kills the process without handing on or reporting again.
 */
package com.testin.agent.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Process;

import com.melsarix.yyw.renzhe.baidu.FulltimeNinja;
import com.testin.collector.CrashCollector;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

	@Test
	public void crashesAreReportedOnlineHandedOnAndKillAfterAReport() throws Exception {
		Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		CrashCollector collector = new CrashCollector(0);
		// The runtime's default handler, in place before the game starts: it ends the process, so
		// it notes how many reports had arrived by then.
		List<Integer> reportsWhenHandedOn = new CopyOnWriteArrayList<Integer>();
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> reportsWhenHandedOn.add(collector.reports.size()));
		// The collector's port goes into the http.proxyPort property, which the finally block
		// clears again.
		System.setProperty("http.proxyPort", String.valueOf(collector.getPort()));
		try {
			FulltimeNinja ninja = Robolectric.buildActivity(FulltimeNinja.class).setup().get();
			// After setup the default handler is the agent's crash handler, which the test calls
			// directly rather than throwing.
			Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
			ConnectivityManager cm = (ConnectivityManager) ninja.getSystemService(Context.CONNECTIVITY_SERVICE);

			// No active network makes the device offline for the first crash.
			shadowOf(cm).setActiveNetworkInfo(null);
			handler.uncaughtException(Thread.currentThread(), new IllegalStateException("offline"));
			// Handed on with 0 reports: nothing was posted while offline.
			assertEquals(Arrays.asList(0), reportsWhenHandedOn);

			shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
					ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
			// The report's timestamp is in seconds, so the bounds are taken in seconds too.
			long before = System.currentTimeMillis() / 1000;
			handler.uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
			assertEquals(Arrays.asList(0, 1), reportsWhenHandedOn);
			JSONObject report = new JSONObject(collector.reports.get(0));
			// The report's envelope carries pro 1.1, dei and nwt but no mach key; the crash itself
			// sits under data.
			assertEquals("1.1", report.getString("pro"));
			assertTrue(report.has("dei") && report.has("nwt"));
			assertFalse(report.has("mach"));
			JSONObject data = report.getJSONObject("data");
			assertTrue(data.getString("stackTrace").contains("IllegalStateException: boom"));
			long timestamp = Long.parseLong(data.getString("timestamp"));
			assertTrue(timestamp >= before && timestamp <= System.currentTimeMillis() / 1000);

			handler.uncaughtException(Thread.currentThread(), new IllegalStateException("again"));
			// Once one report has been posted, the next crash ends the process itself instead of
			// handing on.
			assertTrue(ShadowProcess.wasKilled(Process.myPid()));
			assertEquals(Arrays.asList(0, 1), reportsWhenHandedOn);
			assertEquals(1, collector.reports.size());
		} finally {
			// Later tests then run with neither the proxy port nor this test's handlers.
			System.clearProperty("http.proxyPort");
			collector.stop();
			Thread.setDefaultUncaughtExceptionHandler(previous);
		}
	}
}
