/*
 * Posts the name and identity card through ServerRequest.start, and the reply is parsed as
 * ResultWrapper<RealNameInfo>. A wrapper callback stands between start and the caller: on code 1
 * it stores the returned pair on the kept user before passing the result on. Pages that read
 * UserManager afterwards therefore see the user as verified.
 */
package com.evbenia.layout.request;

import android.content.Context;

import com.evbenia.layout.base.ServerRequest;
import com.evbenia.layout.bean.RealNameInfo;
import com.evbenia.layout.bean.response.ResultWrapper;
import com.evbenia.layout.callback.function.ActionCallBack;
import com.evbenia.layout.net.ApiClient;
import com.evbenia.layout.user.UserManager;
import com.google.gson.reflect.TypeToken;

/**
 * 实名认证: on success the kept user's verifiedData becomes the verified pair.
 */
public class IdentityVerifier extends ServerRequest {
    public IdentityVerifier(Context context) {
        super(context);
    }

    public void verify(final ActionCallBack callback, final String name, final String idCard) {
        start("evbenia_java_request_verify_fail", (resultCode, obj) -> {
            // When no user is kept, for example after an account switch during the request,
            // nothing is stored, but the caller still gets the result.
            if (resultCode == 1 && UserManager.getUserInfo() != null) {
                UserManager.getUserInfo().setVerifiedData((RealNameInfo) obj);
            }
            callback.onActionResult(resultCode, obj);
        }, () -> ApiClient.verify(new TypeToken<ResultWrapper<RealNameInfo>>() {
        }.getType(), name, idCard));
    }
}
