/*
 * Requests a pre-order from the server for a PayOrderInfo and returns the resulting PreOrderInfo
 * to an ActionCallBack. requestPreOrder stores the callback, cancels any unfinished earlier task
 * and starts a new RequestTask. Its doInBackground sends the order's number, amount, product,
 * server, player and extra fields through ApiClient. On status 1, onResponse URL-decodes five text
 * fields of the returned PreOrderInfo in place and reports code 1 with it; otherwise it reports
 * code 2 with the description.
 */
package com.evbenia.layout.pay;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.reflect.TypeToken;
import com.evbenia.layout.base.BaseAction;
import com.evbenia.layout.base.LayoutException;
import com.evbenia.layout.base.RequestTask;
import com.evbenia.layout.bean.PayOrderInfo;
import com.evbenia.layout.bean.PreOrderInfo;
import com.evbenia.layout.bean.response.ResultWrapper;
import com.evbenia.layout.callback.function.ActionCallBack;
import com.evbenia.layout.callback.function.RequestCallBack;
import com.evbenia.layout.net.ApiClient;
import com.evbenia.layout.util.SdkUtils;
import com.pudding.resloader.ReflectResource;
import com.ylwl.fixpatch.AntilazyLoad;

import java.lang.reflect.Type;
import java.net.URLDecoder;

/**
 * 预订单
 */
public class PreOrderHandler extends BaseAction {
    private RequestTask task;
    /**
     * onResponse reads this through PreOrderHandler.this, so a finishing task reports to the
     * callback of the latest requestPreOrder call, which may not be the callback it was started
     * with.
     */
    private ActionCallBack callback;

    public PreOrderHandler(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * Calls onCancel only on a task that exists and has not FINISHED.
     */
    public void cancelTask() {
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.onCancel();
        }
    }

    public void requestPreOrder(final PayOrderInfo payOrderInfo, final ActionCallBack callback) {
        this.callback = callback;
        cancelTask();
        task = new RequestTask(mContext, new RequestCallBack() {
            {
                if (Boolean.FALSE) {
                    System.out.println(AntilazyLoad.class);
                }
            }

            @Override
            public void onPreExecute() {

            }

            @SuppressWarnings("unchecked")
            @Override
            public Object doInBackground() throws LayoutException {
                ResultWrapper<PreOrderInfo> result;
                try {
                    Type type = new TypeToken<ResultWrapper<PreOrderInfo>>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(AntilazyLoad.class);
                            }
                        }
                    }.getType();
                    // The PayOrderInfo values go in this fixed positional order. Swapping any two
                    // String arguments would still compile.
                    result = (ResultWrapper<PreOrderInfo>) ApiClient.requestPreOrder(type, payOrderInfo.getOrder(), payOrderInfo.getAmount(), payOrderInfo.getProductName(),
                            payOrderInfo.getServerNum(), payOrderInfo.getServerName(), payOrderInfo.getPlayerId(), payOrderInfo.getPlayerName(), payOrderInfo.getExtra());
                } catch (Exception e) {
                    // The cause is dropped, and the message is the string resource
                    // evbenia_java_control_pre_order_fail looked up through ReflectResource.
                    throw new LayoutException(ReflectResource.getInstance(mContext)
                            .getString("evbenia_java_control_pre_order_fail"));
                }
                return result;
            }


            @SuppressWarnings("unchecked")
            @Override
            public void onResponse(int statusCode, String desc, Object data) {
                if (statusCode == 1) {
                    ResultWrapper<PreOrderInfo> resultWrapper = (ResultWrapper<PreOrderInfo>) data;
                    // Decoding happens only when a callback is set; with no callback the result is
                    // discarded untouched.
                    if (PreOrderHandler.this.callback != null) {
                        PreOrderInfo preOrderInfo = resultWrapper.getData();
                        // URLDecoder.decode(String) uses the platform default charset and turns
                        // %XX escapes into characters and '+' into a space, so "Gold+Pack%21"
                        // becomes "Gold Pack!". Each of these five fields must be non-null here.
                        // The order number, extra, ext1 and amounts pass through unchanged.
                        preOrderInfo.setProductName(URLDecoder.decode(preOrderInfo.getProductName()));
                        preOrderInfo.setServerNum(URLDecoder.decode(preOrderInfo.getServerNum()));
                        preOrderInfo.setServerName(URLDecoder.decode(preOrderInfo.getServerName()));
                        preOrderInfo.setPlayerId(URLDecoder.decode(preOrderInfo.getPlayerId()));
                        preOrderInfo.setPlayerName(URLDecoder.decode(preOrderInfo.getPlayerName()));

                        PreOrderHandler.this.callback.onActionResult(1, preOrderInfo);
                    }
                } else {
                    if (PreOrderHandler.this.callback != null) {
                        PreOrderHandler.this.callback.onActionResult(2, desc);
                    }
                }

            }
        });
        // This uses the same executor choice as GoogleBillingHandler, decided by
        // SdkUtils.shouldUseThreadPool.
        if (SdkUtils.shouldUseThreadPool()) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            task.execute();
        }
    }
}
