/*
 * Checks how the pay presenter turns cache errors into messages: a known code sends one message
 * with arg1 set to the caller's what and returns true, while unknown codes send nothing and return
 * false. The recording handler sits on the paused main looper.
 */
package com.baidu.android.pay.presenter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.android.pay.cache.CacheRequest;
import com.baidu.android.pay.cache.exception.CacheException;
import com.melsarix.yyw.renzhe.baidu.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BasePayPresenterTest {

	private static final int WHAT = 7;

	private static class PayPresenter extends BasePayPresenter {
		PayPresenter(Context context) {
			super(context);
		}
	}

	private final List<Object[]> sent = new ArrayList<Object[]>();
	private Context context;
	private PayPresenter presenter;

	@Before
	public void attachHandler() {
		context = RuntimeEnvironment.getApplication();
		presenter = new PayPresenter(context);
		// Replaces the presenter's own handler; each message lands in sent as what, arg1, arg2 and
		// obj.
		presenter.handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				sent.add(new Object[] {msg.what, msg.arg1, msg.arg2, msg.obj});
			}
		};
	}

	/** The one message that the error sends, or null when it sends none. */
	private Object[] messageFor(int code, boolean handled) {
		sent.clear();
		assertEquals(handled, presenter.handleCacheError(WHAT, new CacheRequest(), new CacheException(code, "error " + code)));
		// Runs the queued messages; without this, sent would stay empty. Any error may send at
		// most one message.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(sent.size() <= 1);
		return sent.isEmpty() ? null : sent.get(0);
	}

	@Test
	public void noNetworkAndResolveErrorsSendTheResourceTexts() {
		// Codes -8 and -5 send resource texts instead of the exception message, with arg2 -1 for
		// -8 but -5 for -5.
		assertArrayEquals(new Object[] {-57346, WHAT, -1, context.getString(R.string.ebpay_no_network)}, messageFor(-8, true));
		assertArrayEquals(new Object[] {-57353, WHAT, -5, context.getString(R.string.ebpay_resolve_error)}, messageFor(-5, true));
	}

	@Test
	public void eachErrorCodeBranchSendsItsMessage() {
		// Here arg2 is the code and obj is the exception message; 5001 expects its own what,
		// though it lies in the 5000 to 5999 range that 5003 and 5123 share.
		int[][] codeToWhat = {
				{5003, -57347}, {5123, -57347}, {5001, -57349}, {2428, -57350}, {38513, -57350},
				{38601, -57352}, {100018, 100018}, {100015, 100015}, {100035, 100035}, {100036, 100036}};
		for (int[] pair : codeToWhat) {
			assertArrayEquals(new Object[] {pair[1], WHAT, pair[0], "error " + pair[0]}, messageFor(pair[0], true));
		}
	}

	@Test
	public void unknownCodesAreLeftUnhandled() {
		assertEquals(null, messageFor(-1, false));
		assertEquals(null, messageFor(200, false));
	}

	@Test
	public void sendMessageNeverHandsOnNullAndDropsWithoutHandler() {
		// A null obj arrives as an empty string, with arg2 -1.
		presenter.sendMessage(1, 2, (Object) null);
		shadowOf(Looper.getMainLooper()).idle();
		assertArrayEquals(new Object[] {1, 2, -1, ""}, sent.get(0));

		sent.clear();
		// Without a handler the message is dropped without an exception.
		presenter.handler = null;
		presenter.sendMessage(1, 2, "lost");
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(sent.isEmpty());
	}
}
