/*
 * Routes results of cache-backed requests to a Handler as Messages and maps cache error codes onto
 * message kinds. Every sendMessage overload funnels into the five-argument one, which puts the
 * request kind in arg1 and the error code in arg2. handleCacheError is the shared error path: it
 * picks a message what from the exception's code, sends it through the same funnel, and returns
 * whether the code was recognized.
 */
package com.baidu.android.pay.presenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.baidu.android.pay.cache.CacheListener;
import com.baidu.android.pay.cache.CacheManager;
import com.baidu.android.pay.cache.CacheRequest;
import com.baidu.android.pay.cache.exception.CacheException;
import com.baidu.android.pay.cache.handler.PrimaryCacheHandler;
import com.baidu.android.pay.cache.handler.SecondaryCacheHandler;
import com.baidu.android.pay.resource.ResourceUtils;
import com.baidu.android.pay.util.Account;
import com.baidu.android.pay.util.CheckUtils;

/**
 * 通过Handler发送结果消息，并把缓存请求的错误码转换为对应的消息。
 */
public abstract class BasePayPresenter implements CacheListener {

    protected CacheManager cache;

    protected Account account;

    protected Handler handler;

    protected Context context;

    private boolean stopped = false;

    public BasePayPresenter(Context context) {
        // The application context is kept and used for CacheManager, Account and string lookups,
        // so the presenter does not hold on to the Activity or other context that was passed in.
        this.context = context.getApplicationContext();
        cache = CacheManager.getInstance(this.context);
        // Each construction registers a new primary handler and then a secondary handler on the
        // CacheManager instance.
        cache.addHandler(new PrimaryCacheHandler());
        cache.addHandler(new SecondaryCacheHandler());
        account = Account.getInstance(this.context, null);
    }

    protected void sendMessage(int what, int type, Object obj) {
        sendMessage(what, type, -1, obj);
    }

    protected void sendMessage(int what, int type, Bundle data) {
        sendMessage(what, type, -1, "", data);
    }

    protected void sendMessage(int what, int type, int code, Object obj) {
        sendMessage(what, type, code, obj, null);
    }

    protected void sendMessage(int what, int type, int code, Object obj, Bundle data) {
        // Receivers never see a null obj, because it is replaced by an empty string.
        if (obj == null) {
            obj = "";
        }
        // While handler is unset, the message is dropped silently, so subclasses must assign
        // handler before results arrive.
        if (handler != null) {
            Message msg = handler.obtainMessage(what, type, code, obj);
            msg.setData(data);
            msg.sendToTarget();
        }
    }
    
    /**
     * 已停止时不发送消息，直接返回true；未识别的错误码返回false。
     */
    protected boolean handleCacheError(int what, CacheRequest cacheRequest, CacheException e) {
        boolean handled = true;
        if (!isStopped()) {
            int code = e.getErrorCode();
            String msg = e.getLocalizedMessage();
            // Order matters: -8 is tested before the general code < -1 branch, so a missing
            // network yields the no-network text rather than the resolve-error text.
            if(code == -8) {//无网络
                sendMessage(-57346, what, ResourceUtils.getString(context, "ebpay_no_network"));
            } else if (code == 5003 || code == 5123) {
                sendMessage(-57347, what, code, msg);
            } else if (CheckUtils.isShowExitDialog(e)) {
                sendMessage(-57349, what, code, msg);
            } else if (code == 2428 || code == 38513) {
                sendMessage(-57350, what, code, msg);
            } else if (code == 38509 || code == 38510 ||
                       code == 38513 || code == 38601 || code == 38509) {
                sendMessage(-57352, what, code, msg);
            } else if (code == 100018) {
                // For these four codes the code itself becomes the message what; e.g. 100015 is
                // sent as what 100015, with arg1 set to what and arg2 set to 100015.
                sendMessage(code, what, code, msg);
            } else if (code == 100015) {
                sendMessage(code, what, code, msg);
            } else if (code == 100035) {
                sendMessage(code, what, code, msg);
            } else if (code == 100036) {
                sendMessage(code, what, code, msg);
            } else if (code < -1) {
                sendMessage(-57353, what, code, ResourceUtils.getString(context, "ebpay_resolve_error"));
            } else {
                // Codes such as 0 or 404 match no branch, so returning false tells the caller to
                // handle them itself.
                handled = false;
            }
         }

        return handled;
    }

    public boolean isStopped() {
        return stopped;
    }

}
