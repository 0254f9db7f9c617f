/*
 * Posts the code through ApiClient.exchange inside ServerRequest.start and parses the reply as
 * ResultWrapper<PayVoucher> for the caller's callback.
 */
package com.evbenia.layout.task;

import android.content.Context;

import com.evbenia.layout.base.ServerRequest;
import com.evbenia.layout.bean.PayVoucher;
import com.evbenia.layout.bean.response.ResultWrapper;
import com.evbenia.layout.callback.function.ActionCallBack;
import com.evbenia.layout.net.ApiClient;
import com.google.gson.reflect.TypeToken;

/**
 * Exchanges a voucher code: 1 with the PayVoucher it gave, or 2 with the refusal.
 */
public class ExchangeTask extends ServerRequest {
    public ExchangeTask(Context context) {
        super(context);
    }

    public void exchange(final String code, ActionCallBack callback) {
        start("evbenia_java_task_exchange_fail", callback, () -> ApiClient.exchange(
                new TypeToken<ResultWrapper<PayVoucher>>() {}.getType(), code));
    }
}
