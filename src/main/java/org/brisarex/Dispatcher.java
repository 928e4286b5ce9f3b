/*
 * Static bridge between the script side and Java. Outgoing messages go to a native method.
 * Incoming events and synchronous info requests are passed to one DispatcherHandler created when
 * the class loads.
 */
package org.brisarex;

import android.util.Log;

public class Dispatcher {
	private static DispatcherHandler dispatcherHandler = new DispatcherHandler();
 
	public static void sendMessageToScript(String message) {
		Log.d("Dispatcher", "sendMessageToScript: " + message);
		Dispatcher.nativeSendMessageToScript(message);
	}

	public static void recvMessageFromScript(String message) {
		Log.d("Dispatcher", "recvMessageFromScript: " + message);
		if (dispatcherHandler != null) {
			dispatcherHandler.recvMessageFromScript(message);
		}
	}

	public static void addEventListenr(String key, DispatcherHandler.IScriptEventListener listener) {
		if (dispatcherHandler != null) {
			dispatcherHandler.addEventListenr(key, listener);
		}
	}

	public static void addInfoCollector(String key, DispatcherHandler.IScriptInfoCollector obj) {
		if (dispatcherHandler != null) {
			dispatcherHandler.addInfoCollector(key, obj);
		}
	}
		
	public static String getInfo(String arg){
		if (dispatcherHandler != null) {
			return dispatcherHandler.getInfo(arg);
		}
		else {
			return "";
		}
	}


	/**
	 * Backed by a native library; calling it before that library is loaded throws
	 * UnsatisfiedLinkError.
	 */
	private static native void nativeSendMessageToScript(String message);
}
