// Stand-in for the Cocos2d-x engine's activity (the engine is not in this project): only the
// members that the game's activity calls, no renderer and no native calls.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {

	private static String storageName;
	private String packageName;

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public static void setStorageName(String name) {
		storageName = name;
	}

	/** Hook the engine calls when it kills the game. */
	protected void onKill() {
	}
}
