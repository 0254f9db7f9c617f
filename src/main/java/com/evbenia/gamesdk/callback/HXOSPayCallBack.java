/*
 * Receives pay outcomes; checking means a web payment opened, result unknown.
 */
package com.evbenia.gamesdk.callback;

public interface HXOSPayCallBack {
    void onPaySuccess();

    void onPayFailed();

    void onPayCancel();

    void onPayChecking();
}
