/*
 * Request hooks: a setup step, a background step that may throw LayoutException, and a response
 * carrying status, text and data.
 */
package com.evbenia.layout.callback.function;

import com.evbenia.layout.base.LayoutException;

public interface RequestCallBack {
    void onPreExecute();

    Object doInBackground() throws LayoutException;

    void onResponse(int statusCode, String desc, Object data);
}
