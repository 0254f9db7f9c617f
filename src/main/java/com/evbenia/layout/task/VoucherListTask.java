/*
 * Loads vouchers through ServerRequest.start: ApiClient.requestVoucherList posts first and
 * userName, and the reply is parsed as ResultWrapper<ArrayList<PayVoucher>>. A null first is left
 * out of the form, because post skips pairs with null values.
 */
package com.evbenia.layout.task;

import android.content.Context;

import com.evbenia.layout.base.ServerRequest;
import com.evbenia.layout.bean.PayVoucher;
import com.evbenia.layout.bean.response.ResultWrapper;
import com.evbenia.layout.callback.function.ActionCallBack;
import com.evbenia.layout.net.ApiClient;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * The user's vouchers: 1 with the ArrayList of PayVoucher, or 2 with the error description.
 */
public class VoucherListTask extends ServerRequest {
    public VoucherListTask(Context context) {
        super(context);
    }

    public void loadVoucherList(final String first, final String userName, ActionCallBack callback) {
        start("evbenia_java_task_voucher_list_fail", callback, () -> ApiClient.requestVoucherList(
                new TypeToken<ResultWrapper<ArrayList<PayVoucher>>>() {}.getType(), first, userName));
    }
}
