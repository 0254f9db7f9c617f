/*
 * Receives auth's outcome: success only on server status 1.
 */
package com.evbenia.gamesdk.callback;

public interface HXOSInitCallBack {
    void onAuthSuccess();

    void onAuthFailed();
}
