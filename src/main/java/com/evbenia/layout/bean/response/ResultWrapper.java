/*
 * Reply envelope that ApiClient parses: a status, a message and the payload, whose class Gson
 * takes from the TypeToken each request passes.
 */
package com.evbenia.layout.bean.response;

import java.io.Serializable;

public class ResultWrapper<T> implements Serializable {
    private int status;
    private String message;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
