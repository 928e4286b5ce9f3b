/*
 * Starts the game activity under Robolectric and checks its setup, its lifecycle hooks into the
 * platform SDK, the installAPK script event and showToast. Setup must lay out the engine views,
 * keep the launch source, install the crash handler and show the platform's init toast.
 */
package com.melsarix.yyw.renzhe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.baidu.gamesdk.BDGameSDK;
import com.melsarix.yyw.renzhe.baidu.FulltimeNinja;
import com.melsarix.yyw.renzhe.baidu.R;
import com.testin.agent.common.CrashHandler;

import java.lang.reflect.Field;

import org.brisarex.Dispatcher;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxEditText;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FulltimeNinjaTest {

	@Test
	public void startLaysOutTheEngineAndStartsTheServices() throws Exception {
		// The app_start_source extra, 3 here, should end up in the static appStartSource.
		Intent launch = new Intent().putExtra("app_start_source", 3);
		FulltimeNinja ninja = Robolectric.buildActivity(FulltimeNinja.class, launch).setup().get();

		assertTrue(ninja.findViewById(R.id.test_demo_gl_surfaceview) instanceof Cocos2dxGLSurfaceView);
		assertTrue(ninja.findViewById(R.id.textField) instanceof Cocos2dxEditText);
		// storageName is read by reflection, with a null receiver because the field is static.
		Field storageName = Cocos2dxActivity.class.getDeclaredField("storageName");
		storageName.setAccessible(true);
		assertEquals("FulltimeNinja", storageName.get(null));
		assertEquals(3, FulltimeNinja.appStartSource);
		assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
		assertTrue(ShadowToast.showedToast("平台初始化成功"));
	}

	@Test
	public void lifecycleClosesTheAdPageOnResumeAndReleasesTheSdk() {
		ActivityController<FulltimeNinja> controller = Robolectric.buildActivity(FulltimeNinja.class).setup();
		// The login call signs the user in, so the logout on destroy can be seen below.
		Dispatcher.getInfo("{\"message_type\":\"platform\",\"function\":\"login\"}");
		controller.pause().stop();
		// Stopping alone shows no toast; the toast comes only when the resume after the stop
		// closes the ad page.
		assertFalse(ShadowToast.showedToast("继续游戏"));

		controller.restart().start().resume();
		assertEquals("继续游戏", ShadowToast.getTextOfLatestToast());

		assertTrue(BDGameSDK.isLogined());
		controller.pause().stop().destroy();
		// Destroying the activity must leave the SDK signed out.
		assertFalse(BDGameSDK.isLogined());
	}

	@Test
	public void installApkEventStartsThePackageInstallerOnlyWithAPath() {
		FulltimeNinja ninja = Robolectric.buildActivity(FulltimeNinja.class).setup().get();

		Dispatcher.recvMessageFromScript("{\"function_type\":\"installAPK\",\"path\":\"/sdcard/update.apk\"}");
		Intent install = shadowOf(ninja).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(Uri.parse("file:///sdcard/update.apk"), install.getData());
		assertEquals("application/vnd.android.package-archive", install.getType());

		Dispatcher.recvMessageFromScript("{\"function_type\":\"installAPK\"}");
		// Without a path, no installer is started.
		assertNull(shadowOf(ninja).getNextStartedActivity());
	}

	@Test
	public void showToastShowsItsTextAndLeavesNoThreadRunning() throws Exception {
		FulltimeNinja ninja = Robolectric.buildActivity(FulltimeNinja.class).setup().get();
		// The thread count before showToast; an equal count after it means any thread that
		// showToast used has ended.
		int threads = Thread.activeCount();

		FulltimeNinja.showToast("资源加载中", ninja);
		// Waits at most 100 rounds of 50 ms, about 5 s, idling the main looper each round until
		// the toast shows.
		for (int i = 0; i < 100 && !ShadowToast.showedToast("资源加载中"); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertTrue(ShadowToast.showedToast("资源加载中"));
		assertEquals(threads, Thread.activeCount());
	}
}
