/*
 * Invoked from exit's dialog listener when the player confirms leaving.
 */
package com.evbenia.gamesdk.callback;

public interface HXOSExitCallBack {
    void onExit();
}
