package com.evbenia.layout.bean;

import java.io.Serializable;

/**
 * One pay way offered for an order: its name, its kind ("web" or "google"), and for web the pay
 * URL of that order.
 */
public class PayInfo implements Serializable {
    private String name;
    private String type;
    private String payUrl;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getPayUrl() {
        return payUrl;
    }
}
