/*
 * Receives login results: success with user info, failure, or cancel.
 */
package com.evbenia.gamesdk.callback;

import com.evbenia.gamesdk.model.params.HXOSUserInfo;

public interface HXOSLoginCallBack {
    void onLoginSuccess(HXOSUserInfo info);

    void onLoginFailed();

    void onLoginCanceled();
}
