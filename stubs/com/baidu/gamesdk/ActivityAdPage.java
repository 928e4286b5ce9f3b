// Stand-in for the game platform's SDK (sign-in, pay, analytics, ads): the ad page shows nothing;
// when the game resumes after a stop, the page that would be shown is closed at once.
package com.baidu.gamesdk;

import android.app.Activity;

public class ActivityAdPage {

	public interface Listener {
		void onClose();
	}

	private final Listener listener;
	private boolean stopped;

	public ActivityAdPage(Activity activity, Listener listener) {
		this.listener = listener;
	}

	public void onStop() {
		stopped = true;
	}

	public void onResume() {
		if (stopped) {
			stopped = false;
			listener.onClose();
		}
	}
}
