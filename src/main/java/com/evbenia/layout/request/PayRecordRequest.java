/*
 * Requests one page of a user's pay records: page and pageSize go to ApiClient.requestPayRecords
 * as form fields, and the reply is parsed as ResultWrapper<PayRecordList> inside
 * ServerRequest.start, which reports to the callback.
 */
package com.evbenia.layout.request;

import android.content.Context;

import com.evbenia.layout.base.ServerRequest;
import com.evbenia.layout.bean.PayRecordList;
import com.evbenia.layout.bean.response.ResultWrapper;
import com.evbenia.layout.callback.function.ActionCallBack;
import com.evbenia.layout.net.ApiClient;
import com.google.gson.reflect.TypeToken;

/**
 * One page of the user's pay records: 1 with the PayRecordList, or 2 with the error description.
 */
public class PayRecordRequest extends ServerRequest {
    public PayRecordRequest(Context context) {
        super(context);
    }

    public void requestPayRecords(final String userName, final int page, final int pageSize, ActionCallBack callback) {
        start("evbenia_java_request_pay_record_fail", callback, () -> ApiClient.requestPayRecords(
                new TypeToken<ResultWrapper<PayRecordList>>() {}.getType(), userName, page, pageSize));
    }
}
