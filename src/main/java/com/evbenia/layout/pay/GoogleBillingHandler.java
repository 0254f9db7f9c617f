/*
 * Sends one Google in-app purchase record (product id, purchase data and signature) to the server
 * through a RequestTask, an AsyncTask, and reports the outcome to an ActionCallBack. Each
 * saveGoogleBilling call first cancels any unfinished earlier task and then replaces it in the
 * task field. A failure in the ApiClient call is rethrown as LayoutException. onResponse turns
 * status 1 into code 1 with SUCCESS and any other status into code 2 with the description.
 */
package com.evbenia.layout.pay;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.reflect.TypeToken;
import com.evbenia.layout.base.BaseAction;
import com.evbenia.layout.base.LayoutException;
import com.evbenia.layout.base.RequestTask;
import com.evbenia.layout.bean.response.ResultWrapper;
import com.evbenia.layout.callback.function.ActionCallBack;
import com.evbenia.layout.callback.function.RequestCallBack;
import com.evbenia.layout.net.ApiClient;
import com.evbenia.layout.util.SdkUtils;
import com.ylwl.fixpatch.AntilazyLoad;

import java.lang.reflect.Type;

/**
 * 保存 Google billing 购买记录
 */
public class GoogleBillingHandler extends BaseAction {
    /**
     * This is the most recently started request, kept so that cancelTask can reach it.
     */
    private RequestTask task;

    public GoogleBillingHandler(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * Does nothing when no task was started yet or the last one has FINISHED. A PENDING or RUNNING
     * task gets onCancel.
     */
    public void cancelTask() {
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.onCancel();
        }
    }

    /**
     * callback may be null, in which case the result is simply not reported.
     */
    public void saveGoogleBilling(final String inAppId, final String inAppPurchaseData, final String inAppSignature, final ActionCallBack callback) {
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
                ResultWrapper<String> result;
                try {
                    Type type = new TypeToken<ResultWrapper<String>>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(AntilazyLoad.class);
                            }
                        }
                    }.getType();
                    // The TypeToken hands ApiClient the full generic type ResultWrapper<String>,
                    // which a plain Class object cannot express because of erasure.
                    result = (ResultWrapper<String>) ApiClient.saveGoogleBilling(type, inAppId, inAppPurchaseData, inAppSignature);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception, including one from the cast, becomes a LayoutException with a
                    // fixed message. The cause is only printed, not chained.
                    throw new LayoutException("Google billing 保存记录失败！");
                }
                return result;
            }

            @Override
            public void onResponse(int statusCode, String desc, Object data) {
                if (statusCode == 1) {
                    if (callback != null) {
                        callback.onActionResult(1, "SUCCESS");
                    }
                } else {
                    if (callback != null) {
                        callback.onActionResult(2, desc);
                    }
                }
            }
        });
        // SdkUtils chooses between the shared THREAD_POOL_EXECUTOR, where tasks may run in
        // parallel, and execute(), which uses AsyncTask's default executor.
        if (SdkUtils.shouldUseThreadPool()) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            task.execute();
        }
    }
}
