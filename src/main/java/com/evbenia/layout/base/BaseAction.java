/*
 * Gives subclasses such as ServerRequest the Context passed in at construction.
 */
package com.evbenia.layout.base;

import android.content.Context;

public class BaseAction {
    protected Context mContext;

    public BaseAction(Context context) {
        this.mContext = context;
    }
}
