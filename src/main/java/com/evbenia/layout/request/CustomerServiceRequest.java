/*
 * Passes ServerRequest.start a resource name, the callback and a lambda that calls
 * ApiClient.requestCustomerInfo with a ResultWrapper<CustomerList> type, so the reply is parsed as
 * that wrapper.
 */
package com.evbenia.layout.request;

import android.content.Context;

import com.evbenia.layout.base.ServerRequest;
import com.evbenia.layout.bean.CustomerList;
import com.evbenia.layout.bean.response.ResultWrapper;
import com.evbenia.layout.callback.function.ActionCallBack;
import com.evbenia.layout.net.ApiClient;
import com.google.gson.reflect.TypeToken;

/**
 * The customer service page's data: 1 with the CustomerList, or 2 with the error description.
 */
public class CustomerServiceRequest extends ServerRequest {
    public CustomerServiceRequest(Context context) {
        super(context);
    }

    public void requestCustomerInfo(final String userName, ActionCallBack callback) {
        start("evbenia_java_request_customer_fail", callback, () -> ApiClient.requestCustomerInfo(
                new TypeToken<ResultWrapper<CustomerList>>() {}.getType(), userName));
    }
}
