/*
 * Sends platform calls through Dispatcher.getInfo as the game script does, then checks what
 * reaches the SDK, the toasts and the script. Every call answers an empty string; results come
 * back as messages that Dispatcher logs under its own tag. Each test sets up a fresh activity and
 * destroys it afterwards.
 */
package org.Welvavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.gamesdk.BDGameSDK;
import com.melsarix.yyw.renzhe.baidu.FulltimeNinja;

import java.util.ArrayList;
import java.util.List;

import org.brisarex.Dispatcher;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Script calls on the platform collector, with the activity started as the program starts it. */
@RunWith(RobolectricTestRunner.class)
public class SDKInterfaceTest {

	/**
	 * An order of 600 cents at ratio 10 with extInfo role1; the pay test varies it by string
	 * replacement.
	 */
	private static final String PAY = "{\"message_type\":\"platform\",\"function\":\"pay\","
			+ "\"product_name\":\"元宝\",\"totalPriceCent\":\"600\",\"exchangeRatio\":10,\"extInfo\":\"role1\"}";

	private ActivityController<FulltimeNinja> controller;

	@Before
	public void start() {
		controller = Robolectric.buildActivity(FulltimeNinja.class).setup();
	}

	@After
	public void finish() {
		// Destroying signs the SDK user out, so each test starts without a login.
		controller.pause().stop().destroy();
	}

	private static String call(String function) {
		return Dispatcher.getInfo("{\"message_type\":\"platform\",\"function\":\"" + function + "\"}");
	}

	/** The messages sent to script, as Dispatcher logs them. */
	private static List<JSONObject> sentToScript() throws Exception {
		List<JSONObject> sent = new ArrayList<JSONObject>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Dispatcher")) {
			// Only log lines with the sendMessageToScript prefix carry a message; the JSON after
			// the prefix is parsed.
			if (item.msg.startsWith("sendMessageToScript: ")) {
				sent.add(new JSONObject(item.msg.substring("sendMessageToScript: ".length())));
			}
		}
		return sent;
	}

	private static JSONObject lastSentToScript() throws Exception {
		List<JSONObject> sent = sentToScript();
		return sent.get(sent.size() - 1);
	}

	@Test
	public void loginSendsTheUserToScript() throws Exception {
		assertEquals("", call("login"));

		JSONObject login = lastSentToScript();
		assertEquals("platform", login.getString("message_type"));
		assertEquals("login", login.getString("function"));
		// A successful login reports error_code 0 with the SDK's own uid and access token.
		assertEquals(0, login.getInt("error_code"));
		assertEquals(BDGameSDK.getLoginUid(), login.getString("uid"));
		assertEquals(BDGameSDK.getLoginAccessToken(), login.getString("accesstoken"));
	}

	@Test
	public void payNeedsALoginAndAllFieldsThenShowsTheResultOnTheMainThread() {
		// Without a login the pay call is refused, with a toast that shows once the main looper
		// runs.
		assertEquals("", Dispatcher.getInfo(PAY));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("您当前还未登录,请登录再试", ShadowToast.getTextOfLatestToast());

		call("login");
		// Dropping extInfo, or a price like 6.00 that is not in whole cents, answers empty and
		// starts no pay.
		assertEquals("", Dispatcher.getInfo(PAY.replace(",\"extInfo\":\"role1\"", "")));
		assertEquals("", Dispatcher.getInfo(PAY.replace("\"600\"", "\"6.00\"")));
		Dispatcher.getInfo(PAY);
		Dispatcher.getInfo(PAY.replace("元宝", "月卡"));
		// Right after both pays the latest toast is still the login warning, so the pay results
		// are shown only once the main looper runs.
		assertEquals("您当前还未登录,请登录再试", ShadowToast.getTextOfLatestToast());
		shadowOf(Looper.getMainLooper()).idle();
		// BDGameSDK.pay answers -31 with the text 未支付 by default, and the toast ends with that
		// text.
		assertEquals("支付失败：未支付", ShadowToast.getTextOfLatestToast());
		assertEquals("元宝", BDGameSDK.orders.get(0).getProductName());
		assertEquals("月卡", BDGameSDK.orders.get(1).getProductName());
		// The platform's init, the missing login and two pay results: the calls without extInfo
		// or with a price that is not in whole cents showed none.
		assertEquals(4, ShadowToast.shownToastCount());
	}

	@Test
	public void quitLogsTheUserOut() {
		call("login");
		assertTrue(BDGameSDK.isLogined());
		assertEquals("", call("quit"));
		assertFalse(BDGameSDK.isLogined());
	}

	@Test
	public void platformEventsAfterALoginReachScript() throws Exception {
		call("login");
		String firstUid = BDGameSDK.getLoginUid();

		// An expired session sends a re_login message to script.
		BDGameSDK.expireSession();
		assertEquals("re_login", lastSentToScript().getString("function"));

		// A new account sends a login message marked change_user yes; signIn draws a fresh random
		// uid, so it differs from the first.
		BDGameSDK.changeAccount();
		JSONObject changed = lastSentToScript();
		assertEquals("login", changed.getString("function"));
		assertEquals("yes", changed.getString("change_user"));
		assertNotNull(changed.getString("uid"));
		assertNotEquals(firstUid, changed.getString("uid"));
	}

	@Test
	public void malformedEmptyOrUnknownCallsAnswerNothingAndReachNoOne() throws Exception {
		// Text that is not JSON, an empty object and an unknown message_type all answer empty.
		assertEquals("", Dispatcher.getInfo("not json"));
		assertEquals("", Dispatcher.getInfo("{}"));
		assertEquals("", Dispatcher.getInfo("{\"message_type\":\"shop\",\"function\":\"login\"}"));
		Dispatcher.recvMessageFromScript("not json");
		Dispatcher.recvMessageFromScript("{}");
		// An unknown function_type starts nothing, even with a path.
		Dispatcher.recvMessageFromScript("{\"function_type\":\"openShop\",\"path\":\"/sdcard/a.apk\"}");

		assertFalse(BDGameSDK.isLogined());
		assertTrue(sentToScript().isEmpty());
		assertEquals(null, shadowOf(controller.get()).getNextStartedActivity());
	}
}
