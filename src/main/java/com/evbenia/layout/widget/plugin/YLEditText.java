/*
 * An EditText subclass built from layout attributes that adds no behavior of its own.
 */
package com.evbenia.layout.widget.plugin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The SDK's text field.
 */
public class YLEditText extends EditText {
    public YLEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
