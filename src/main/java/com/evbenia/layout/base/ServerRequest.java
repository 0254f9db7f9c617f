package com.evbenia.layout.base;

import android.content.Context;
import android.os.AsyncTask;

import com.evbenia.layout.bean.response.ResultWrapper;
import com.evbenia.layout.callback.function.ActionCallBack;
import com.evbenia.layout.callback.function.RequestCallBack;
import com.evbenia.layout.util.SdkUtils;
import com.pudding.resloader.ReflectResource;

/**
 * One request to the SDK server at a time, run as a RequestTask: the callback gets 1 with the
 * reply's data, or 2 with the server's message or, when the server can't be reached, the named
 * failure text. Starting another request or cancel() stops the one running.
 */
public class ServerRequest extends BaseAction {
    public interface Call {
        Object run() throws Exception;
    }

    private RequestTask task;

    public ServerRequest(Context context) {
        super(context);
    }

    public void cancel() {
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.onCancel();
        }
    }

    public void start(final String failure, final ActionCallBack callback, final Call call) {
        cancel();
        task = new RequestTask(mContext, new RequestCallBack() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public Object doInBackground() throws LayoutException {
                try {
                    return call.run();
                } catch (Exception e) {
                    throw new LayoutException(ReflectResource.getInstance(mContext).getString(failure));
                }
            }

            @Override
            public void onResponse(int statusCode, String desc, Object data) {
                if (statusCode == 1) {
                    callback.onActionResult(1, ((ResultWrapper<?>) data).getData());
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
