/*
 * Bridges script requests to the Baidu game SDK. initSDK registers the single instance with
 * Dispatcher under the "platform" type and initializes the SDK. After that,
 * DispatcherHandler.getInfo hands matching requests to syncMessage, which picks login, pay or quit
 * from the "function" field. Each returns an empty string at once, and results arrive later in SDK
 * callbacks that either show toasts or send JSON back through Dispatcher.sendMessageToScript. The
 * account-switch and session listeners are attached only from the login callback.
 */
package org.Welvavan;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.baidu.gamesdk.ActivityAdPage;
import com.baidu.gamesdk.ActivityAnalytics;
import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.baidu.platformsdk.PayOrderInfo;

import java.util.UUID;

import org.brisarex.Dispatcher;
import org.brisarex.DispatcherHandler;
import org.json.JSONException;
import org.json.JSONObject;

public class SDKInterface implements DispatcherHandler.IScriptInfoCollector {
	
	private ActivityAnalytics mActivityAnalytics;
	private ActivityAdPage mActivityAdPage;
	private static SDKInterface m_singleton = null;

	/**
	 * Created on the first call and reused by every later call.
	 */
	public static SDKInterface getSingleton(){
		if(m_singleton == null)
		{
			m_singleton = new SDKInterface();
		}
		return m_singleton;
	}

    public ActivityAnalytics get_analytics(){
		return mActivityAnalytics;
    }
    public ActivityAdPage get_AdPage(){
		return mActivityAdPage;
    }

	/**
	 * Set by initSDK and used as the context for the SDK init and every toast; null until initSDK
	 * runs.
	 */
	private Activity main_activity = null;

	public void initSDK(Activity context) {
        Log.d(SDKConfig.GAME_TAG,"initSDK");
		main_activity = context;

		if(main_activity == null) {
            Log.d(SDKConfig.GAME_TAG,"main_activity is null");
		}

		// Registration happens whatever result the init callback below reports, so requests can
		// reach syncMessage even if init fails.
		Dispatcher.addInfoCollector(SDKConfig.MESSAGE_TYPE, this);

        BDGameSDKSetting mBDGameSDKSetting = new BDGameSDKSetting();
        mBDGameSDKSetting.setAppID(SDKConfig.AppID); // 设置APPID
        mBDGameSDKSetting.setAppKey(SDKConfig.AppKey); // 设置APPKEY
        mBDGameSDKSetting.setDomain(BDGameSDKSetting.Domain.RELEASE); // 设置是debug环境还是release环境
        mBDGameSDKSetting.setOrientation(BDGameSDKSetting.Orientation.LANDSCAPE); // 设置横竖屏方向

        BDGameSDK.init(main_activity, mBDGameSDKSetting, new IResponse<Void>() {
            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
                // Code 0 means success; any other code is reported only by a toast, and nothing is
                // sent to the script.
                switch (resultCode) {
                    case 0: {
                        Toast.makeText(main_activity, "平台初始化成功", Toast.LENGTH_LONG).show();
                    }
                    break;
                    default: {
                        Toast.makeText(main_activity, "平台初始化失败", Toast.LENGTH_LONG).show();
                    }

                }
            }
        });
		// Kept only for the getters above; closing the ad page shows a toast.
		mActivityAnalytics = new ActivityAnalytics(main_activity);
		mActivityAdPage = new ActivityAdPage(main_activity, new ActivityAdPage.Listener() {
            @Override
            public void onClose() {
                Toast.makeText(main_activity, "继续游戏", Toast.LENGTH_LONG).show();
            }
        });

	}

	private void setSessionInvalidListener(){
		BDGameSDK.setSessionInvalidListener(new IResponse<Void>() {
			@Override
			public void onResponse(int resultCode, String resultDesc, Void extraData) {
				// Only code 0 forwards a message to the script, e.g.
				// {"message_type":"platform","function":"re_login"}; other codes are ignored.
				switch (resultCode) {
					case 0: {
						JSONObject json = new JSONObject();
						try {
							json.put(SDKConfig.MESSAGE_TYPE_KEY,SDKConfig.MESSAGE_TYPE);
							json.put(SDKConfig.FUNCTION_KEY, SDKConfig.FUNC_RE_LOGIN);
							Dispatcher.sendMessageToScript(json.toString());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					break;
					default:
						break;
				}
			}
		});
	}


	private void setSuspendWindowChangeAccountListener(){
		BDGameSDK.setSuspendWindowChangeAccountListener(new IResponse<Void>() {
			//切换账号之后的回调
			@Override
			public void onResponse(int resultCode, String resultDesc, Void extraData) {
				// Same shape as the login reply plus change_user "yes", so the script can tell an
				// account switch from a first login; uid and token are read from the SDK at
				// callback time.
				JSONObject json = new JSONObject();
				try {
					json.put(SDKConfig.MESSAGE_TYPE_KEY,SDKConfig.MESSAGE_TYPE);
					json.put(SDKConfig.FUNCTION_KEY,
							SDKConfig.FUNC_LOGIN);
					json.put(SDKConfig.ERROR_CODE, resultCode);
					String uid = BDGameSDK.getLoginUid(); // 用户的百度uid
					String accesstoken = BDGameSDK.getLoginAccessToken(); // accesstoken，应用服务器验证用户身份时使用
					json.put("uid", uid);
					json.put("accesstoken", accesstoken);
					json.put("change_user", "yes"); // 为yes则表示是切换账号的回调
					Dispatcher.sendMessageToScript(json.toString());

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
 
	public void destroy() {

	}

	@Override
	public String syncMessage(String key, JSONObject json) {
		try {
			// A missing function field throws JSONException and a non-numeric price
			// NumberFormatException; both are caught here and "" is returned, as for any other
			// function name such as re_login.
			String function = json.getString(SDKConfig.FUNCTION_KEY);
			if(function.equals(SDKConfig.FUNC_LOGIN)){
			    return login(json);
			}
			else if(function.equals(SDKConfig.FUNC_PAY)){
			    return pay(json);
			}
			else if(function.equals(SDKConfig.FUNC_QUIT)){
			    return quit(json);
			}
		} catch (JSONException | NumberFormatException e) {
			e.printStackTrace();
		}
		
		return "";
	}

	/**
	 * Returns "" at once; the callback sends error_code, uid and accesstoken whatever the result
	 * code, e.g.
	 * {"message_type":"platform","function":"login","error_code":0,"uid":...,"accesstoken":...}.
	 */
	public String login(JSONObject json){
		BDGameSDK.login(new IResponse<Void>() {
			@Override
			public void onResponse(int resultCode, String resultDesc, Void extraData) {
				JSONObject json = new JSONObject();
				try {
					json.put(SDKConfig.MESSAGE_TYPE_KEY,SDKConfig.MESSAGE_TYPE);
					json.put(SDKConfig.FUNCTION_KEY, SDKConfig.FUNC_LOGIN);
					json.put(SDKConfig.ERROR_CODE, resultCode);
					String uid = BDGameSDK.getLoginUid(); // 用户的百度uid
					String accesstoken = BDGameSDK.getLoginAccessToken(); // accesstoken，应用服务器验证用户身份时使用
					json.put("uid", uid);
					json.put("accesstoken", accesstoken);
			
					Dispatcher.sendMessageToScript(json.toString());

					// Runs on every login callback, so both listeners are set again after each
					// login answer.
					setSuspendWindowChangeAccountListener();
                    setSessionInvalidListener();

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		return "";
	}
	
	/**
	 * A missing field throws JSONException, and a non-numeric price NumberFormatException, to the
	 * caller before any login check.
	 */
	public String pay(JSONObject json) throws JSONException {
		final PayOrderInfo payOrderInfo = buildOrderInfo(json);
		if(payOrderInfo!=null)
		{
			// Checked only after the order is built; when not logged in, the script gets no reply,
			// only a toast.
			if (!BDGameSDK.isLogined()) {
				Toast.makeText(main_activity, "您当前还未登录,请登录再试", Toast.LENGTH_LONG).show();
			} else {
				// 在主线程中调用支付接口
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {

						BDGameSDK.pay(payOrderInfo, null, new IResponse<PayOrderInfo>() {
							@Override
							public void onResponse(int resultCode, String resultDesc, PayOrderInfo extraData) {
								// The result goes to a toast only, never to the script; a code
								// other than 0, -30, -31 or -32 leaves resultStr empty.
								String resultStr = "";
								switch (resultCode) {
									case 0: {
										resultStr = "支付成功:" + resultDesc;
									}
									break;
									case -31: {
										resultStr = "支付失败：" + resultDesc;
									}
									break;
									case -30: {
										resultStr = "取消支付";
									}
									break;
									case -32: {
										resultStr = "订单已经提交，支付结果未知";
									}
									break;
								}
								Toast.makeText(main_activity, resultStr, Toast.LENGTH_LONG).show();
							}
						});
					}
				});
			}
		}
		
		return "";
	}
	
	private PayOrderInfo buildOrderInfo(JSONObject json) throws JSONException {
		// A fresh random UUID on each call, so repeating the same request creates a new order
		// serial.
		String cpOrderId = UUID.randomUUID().toString();							// 订单ID
		String goodsName = json.getString("product_name");							// 商品名称
		String totalPriceCent = json.getString("totalPriceCent");					// 商品价格，单位为"分"
		int exchangeRatio =  json.getInt("exchangeRatio");						// 充值比例
		String extInfo = json.getString("extInfo");											//额外支付信息

		PayOrderInfo payOrderInfo = new PayOrderInfo();
		payOrderInfo.setCooperatorOrderSerial(cpOrderId);
		payOrderInfo.setProductName(goodsName);
		// The price arrives as a string in cents, e.g. "600" becomes 600L; a non-digit string
		// throws NumberFormatException.
		payOrderInfo.setTotalPriceCent(Long.parseLong(totalPriceCent));
		payOrderInfo.setRatio(exchangeRatio);
		payOrderInfo.setExtInfo(extInfo);
		
		return payOrderInfo;
	}
	
	public String quit(JSONObject json) throws JSONException {
		// Logs out without sending any message to the script.
		BDGameSDK.logout();
		return "";
	}
}
