package com.melsarix.yyw.renzhe;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.melsarix.yyw.renzhe.baidu.FulltimeNinja;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.brisarex.Dispatcher;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: plays the Android host's part. Starts FulltimeNinja, makes the script's calls from
 * the file named by -Dscript (one a line: "getInfo {json}" or "recvMessageFromScript {json}") and
 * prints what comes back. Surefire runs it only when named (README).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	private int toasts;

	@Test
	public void run() throws Exception {
		ActivityController<FulltimeNinja> controller = Robolectric.buildActivity(FulltimeNinja.class).create().start().resume();
		printOutcome(controller.get());
		for (String line : Files.readAllLines(Paths.get(System.getProperty("script")))) {
			String[] call = line.trim().split(" ", 2);
			if (call.length < 2) {
				continue;
			}
			System.out.println("script> " + line);
			if (call[0].equals("getInfo")) {
				System.out.println("getInfo answer: \"" + Dispatcher.getInfo(call[1]) + "\"");
			} else {
				Dispatcher.recvMessageFromScript(call[1]);
			}
			printOutcome(controller.get());
		}
		controller.pause().stop().destroy();
	}

	private void printOutcome(FulltimeNinja ninja) {
		shadowOf(Looper.getMainLooper()).idle();
		if (ShadowToast.shownToastCount() > toasts) {
			toasts = ShadowToast.shownToastCount();
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		}
		for (Intent started; (started = shadowOf(ninja).getNextStartedActivity()) != null;) {
			System.out.println("activity started: " + started + " for " + started.getDataString());
		}
	}
}
