package com.evbenia.layout.base;

import android.content.Context;
import android.os.AsyncTask;

import com.evbenia.layout.bean.response.ResultWrapper;
import com.evbenia.layout.callback.function.RequestCallBack;

/**
 * Runs a RequestCallBack off the main thread and reports the server's status, message and the
 * whole ResultWrapper to onResponse. A failed request reports 2 with the exception's message.
 */
public class RequestTask extends AsyncTask<Void, Void, Object> {
    private final RequestCallBack callBack;
    private String error;

    public RequestTask(Context context, RequestCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onPreExecute() {
        callBack.onPreExecute();
    }

    @Override
    protected Object doInBackground(Void... params) {
        try {
            return callBack.doInBackground();
        } catch (LayoutException e) {
            error = e.getMessage();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        if (result instanceof ResultWrapper) {
            ResultWrapper<?> wrapper = (ResultWrapper<?>) result;
            callBack.onResponse(wrapper.getStatus(), wrapper.getMessage(), wrapper);
        } else {
            callBack.onResponse(2, error, null);
        }
    }

    public void onCancel() {
        cancel(true);
    }
}
