package com.evbenia.layout.request;

import android.content.Context;
import android.os.AsyncTask;

import com.evbenia.layout.base.BaseAction;
import com.evbenia.layout.base.LayoutException;
import com.evbenia.layout.base.RequestTask;
import com.evbenia.layout.bean.RealNameInfo;
import com.evbenia.layout.bean.response.ResultWrapper;
import com.evbenia.layout.callback.function.ActionCallBack;
import com.evbenia.layout.callback.function.RequestCallBack;
import com.evbenia.layout.net.ApiClient;
import com.evbenia.layout.user.UserManager;
import com.evbenia.layout.util.SdkUtils;
import com.google.gson.reflect.TypeToken;
import com.pudding.resloader.ReflectResource;

/**
 * 实名认证: on success the kept user's verifiedData becomes the verified pair.
 */
public class IdentityVerifier extends BaseAction {
    public IdentityVerifier(Context context) {
        super(context);
    }

    public void verify(final ActionCallBack callback, final String name, final String idCard) {
        RequestTask task = new RequestTask(mContext, new RequestCallBack() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public Object doInBackground() throws LayoutException {
                try {
                    return ApiClient.verify(new TypeToken<ResultWrapper<RealNameInfo>>() {
                    }.getType(), name, idCard);
                } catch (Exception e) {
                    throw new LayoutException(ReflectResource.getInstance(mContext)
                            .getString("evbenia_java_request_verify_fail"));
                }
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onResponse(int statusCode, String desc, Object data) {
                if (statusCode == 1) {
                    RealNameInfo info = ((ResultWrapper<RealNameInfo>) data).getData();
                    if (UserManager.getUserInfo() != null) {
                        UserManager.getUserInfo().setVerifiedData(info);
                    }
                    callback.onActionResult(1, info);
                } else {
                    callback.onActionResult(2, desc);
                }
            }
        });
        if (SdkUtils.shouldUseThreadPool()) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            task.execute();
        }
    }
}
