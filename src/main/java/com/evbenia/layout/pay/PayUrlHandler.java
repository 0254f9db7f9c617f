/*
 * Opens a payment web page: the URL given at construction is kept, and openPayUrl passes it to
 * WebPayLauncher together with the Activity that SdkUtils obtains from the context.
 */
package com.evbenia.layout.pay;

import android.content.Context;

import com.evbenia.layout.base.BaseAction;
import com.evbenia.layout.util.SdkUtils;
import com.evbenia.layout.web.WebPayLauncher;
import com.ylwl.fixpatch.AntilazyLoad;

public class PayUrlHandler extends BaseAction {

    private String payUrl;

    public PayUrlHandler(Context context, String payUrl) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.payUrl = payUrl;
    }

    public void openPayUrl() {
        WebPayLauncher.launch(SdkUtils.getActivity(mContext), payUrl);
    }

}
