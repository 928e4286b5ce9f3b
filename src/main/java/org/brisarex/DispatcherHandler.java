/*
 * Routes parsed script JSON to handlers kept in two maps. Events from recvMessageFromScript are
 * looked up by function_type and return nothing, while getInfo looks up message_type and returns
 * the collector's string reply. Registering the same key again replaces the earlier handler, since
 * each map holds one handler per key.
 */
package org.brisarex;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DispatcherHandler{
	
	public interface IScriptEventListener {
		public void onMessage(String key, JSONObject json); 
	}
	
	public interface IScriptInfoCollector {
		public String syncMessage(String key, JSONObject json); 
	}

	private Map<String, IScriptEventListener> functionMaps_ = null;
	private Map<String, IScriptInfoCollector> infoMaps_ = null;
	
	public DispatcherHandler(){
		functionMaps_ = new HashMap<String, IScriptEventListener>();
		infoMaps_ = new HashMap<String, IScriptInfoCollector>();
	}
	
	public void addEventListenr(String key, IScriptEventListener listener){
		if (functionMaps_ != null){
			functionMaps_.put(key, listener);
		}
	}
	
	public void addInfoCollector(String key, IScriptInfoCollector obj){
		if (infoMaps_ != null){
			infoMaps_.put(key, obj);
		}
	}
	
	/**
	 * Malformed JSON or a missing function_type is logged and dropped, an empty object does
	 * nothing, and an unknown key is ignored.
	 */
	public void recvMessageFromScript(String message){
		try 
		{
			if (functionMaps_ != null)
			{
				Log.d("DispatcherHandler", "message received : " + message);
				JSONObject json = new JSONObject(message);
				if (json != null && json.length() > 0)
				{
					String map_key = json.getString(DispatcherConfig.FUNCTION_TYPE_KEY);
					IScriptEventListener listener = functionMaps_.get(map_key);
					if (listener != null){
						listener.onMessage(map_key, json);
					}
				}
			}
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns "" when parsing fails, message_type is missing, no collector matches, or the
	 * collector returns null; e.g. {"message_type":"platform","function":"quit"} reaches
	 * SDKInterface.syncMessage and yields "".
	 */
	public String getInfo(String jdata){
		String strInfo = "";
		
		try 
		{
			Log.d("DispatcherHandler", "getInfo : " + jdata);
			JSONObject json = new JSONObject(jdata);
			if (json != null && json.length() > 0)
			{
				String map_key = json.getString(DispatcherConfig.MESSAGE_TYPE_KEY);
				IScriptInfoCollector info_ = infoMaps_.get(map_key);
				if (info_ != null)
					strInfo = info_.syncMessage(map_key, json);
				if (strInfo == null)
					strInfo = "";
			}
			
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
		
		Log.d("DispatcherHandler", "getInfo result: " + strInfo);
		
		return strInfo;
	}
}
