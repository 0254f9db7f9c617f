package com.evbenia.layout.bean;

import java.io.Serializable;

/**
 * A way to reach customer service: type "1" is a QQ number, "2" a phone number.
 */
public class CusContactWay implements Serializable {
    private String title;
    private String content;
    private String type;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }
}
