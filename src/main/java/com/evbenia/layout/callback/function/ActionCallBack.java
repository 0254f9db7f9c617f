/*
 * Result callback; callers treat code 1 as data and other codes as a message string.
 */
package com.evbenia.layout.callback.function;

public interface ActionCallBack {
    void onActionResult(int resultCode, Object obj);
}
