/*
 * Receives logoutAccount's outcome once registered through registerLogoutCallBack.
 */
package com.evbenia.gamesdk.callback;

public interface HXOSLogoutCallBack {
    void onSwitch();

    void onLogoutSuccess();

    void onLogoutFail();
}
