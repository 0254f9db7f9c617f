package com.evbenia.layout.bean;

import java.io.Serializable;

/**
 * A voucher of the user: its name, amount and expiry.
 */
public class PayVoucher implements Serializable {
    private String name;
    private String amount;
    private String expiry;

    public String getName() {
        return name;
    }

    public String getAmount() {
        return amount;
    }

    public String getExpiry() {
        return expiry;
    }
}
