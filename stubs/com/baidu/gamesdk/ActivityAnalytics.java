// Stand-in for the game platform's SDK (sign-in, pay, analytics, ads): analytics record nothing.
package com.baidu.gamesdk;

import android.app.Activity;

public class ActivityAnalytics {

	public ActivityAnalytics(Activity activity) {
	}

	public void onPause() {
	}

	public void onResume() {
	}
}
