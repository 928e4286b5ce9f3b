/*
 * Hosts the Cocos2d-x game screen and forwards Android lifecycle events to the GL view and the
 * bundled SDKs. The static block loads the native libraries before any instance exists. onCreate
 * then builds the GL view, starts Testin reporting, initializes the SDK singleton, and registers a
 * listener that installs an APK when the script side dispatches the install event. Later callbacks
 * pause, resume and destroy whichever view onCreate left in mGLView.
 */
package com.melsarix.yyw.renzhe.baidu;

import android.content.Context;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.baidu.gamesdk.BDGameSDK;
import com.testin.agent.TestinAgent;

import org.Welvavan.SDKConfig;
import org.Welvavan.SDKInterface;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxEditText;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.brisarex.CommonHelpers;
import org.brisarex.Dispatcher;
import org.brisarex.DispatcherConfig;
import org.brisarex.DispatcherHandler;
import org.json.JSONException;
import org.json.JSONObject;

public class FulltimeNinja extends Cocos2dxActivity {

	private GLSurfaceView mGLView;
	public static boolean enableJPush = false;
	public static boolean mtaDebugMode = false;
	public static int appStartSource = 0;

	static {
		// Runs once when the class is initialized, so these libraries are loaded before onCreate
		// or any native call.
		System.loadLibrary("cocosdenshion");
		System.loadLibrary("lua");
		System.loadLibrary("game");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		super.setPackageName(this.getApplication().getPackageName());

		Cocos2dxActivity.setStorageName(this.getResources().getString(
				R.string.directory_name));

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// Bundle.getInt yields 0 when the key is absent, so a launch without this extra sets
			// appStartSource to 0.
			appStartSource = extras.getInt("app_start_source");
		}

		this.mGLView = new LuaGLSurfaceView(this);
		setContentView(this.mGLView);

		((Cocos2dxGLSurfaceView) this.mGLView).setTextField(new Cocos2dxEditText(this));

		// 换成布局中的GL视图和输入框
		setContentView(R.layout.test_demo);
		// The layout's view replaces the one set above; reassigning mGLView makes onPause,
		// onResume and onDestroy act on the view that is actually on screen.
		mGLView = findViewById(R.id.test_demo_gl_surfaceview);
		((Cocos2dxGLSurfaceView) mGLView).setTextField(findViewById(R.id.textField));

		this.startService();

		// 初始化TestinAgent

		TestinAgent.init(this, SDKConfig.TestinAppKey);

		try {
			// If SDK initialization throws, the exception is only printed and startup continues.
			SDKInterface.getSingleton().initSDK(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.d("fulltimeninja", "onCreate");

		// The listener needs the activity as the context for the installer, so mContext is set
		// before the listener is registered.
		mInstallListener = new InstallAPKListener();
		mInstallListener.mContext = this;
		Dispatcher.addEventListenr(DispatcherConfig.installAPK, mInstallListener);
	}

	@Override
	protected void onStart() {
		Log.d("fulltimeninja", "onStart");
		super.onStart();
	}

	@Override
	protected void onStop() {
		Log.d("fulltimeninja", "onStop");
		super.onStop();

		TestinAgent.onStop(this);
		SDKInterface.getSingleton().get_AdPage().onStop();
	}

	@Override
	protected void onKill() {
		Log.d("fulltimeninja", "onKill");
		BDGameSDK.destroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mGLView.onPause();
		SDKInterface.getSingleton().get_analytics().onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mGLView.onResume();
		TestinAgent.onResume(this);

		SDKInterface.getSingleton().get_analytics().onResume();
		SDKInterface.getSingleton().get_AdPage().onResume();
	}

	@Override
	protected void onDestroy() {
		// The GL view is destroyed before the activity's own teardown. BDGameSDK.destroy also runs
		// in onKill, so it can be reached on both paths.
		Log.d("fulltimeninja", "onDestroy");
		((Cocos2dxGLSurfaceView) this.mGLView).onDestroy();
		super.onDestroy();
		this.stopService();

		BDGameSDK.destroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		Log.d("fulltimeninja", "MainActivity onNewIntent");
		super.onNewIntent(intent);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
	}

	public void startService() {
	}

	public void stopService() {
	}

	public static boolean isExistAlipay() {
		return false;
	}

	public static boolean payAlipay(String strInfo) {
		return false;
	}


	/** Show tips without block Cocos2d-x-Thread */
	public static void showToast(final String toast, final Context context) {
		// Posted to the main thread, whose looper Toast needs, so the Cocos2d-x thread is not
		// blocked.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				Toast.makeText(context, toast, Toast.LENGTH_LONG).show();
			}
		});
	}

	InstallAPKListener mInstallListener = null;

	private class InstallAPKListener implements
			DispatcherHandler.IScriptEventListener {
		public Context mContext = null;

		@Override
		public void onMessage(String func_name, JSONObject result) {
			try {
				// A result without "path" throws JSONException, which is printed, and nothing is
				// installed.
				String path = result.getString("path");
				CommonHelpers.installAPK(mContext, path);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
