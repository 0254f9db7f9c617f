/*
 * Carries a message; RequestTask reports it with status 2.
 */
package com.evbenia.layout.base;

public class LayoutException extends Exception {
    public LayoutException(String message) {
        super(message);
    }
}
