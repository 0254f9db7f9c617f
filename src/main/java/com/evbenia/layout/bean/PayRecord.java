package com.evbenia.layout.bean;

import java.io.Serializable;

/**
 * One order of the user, as the pay records list shows it.
 */
public class PayRecord implements Serializable {
    private String order;
    private String productName;
    private String amount;
    private long time;
    private boolean paid;

    public String getOrder() {
        return order;
    }

    public String getProductName() {
        return productName;
    }

    public String getAmount() {
        return amount;
    }

    public long getTime() {
        return time;
    }

    public boolean isPaid() {
        return paid;
    }
}
