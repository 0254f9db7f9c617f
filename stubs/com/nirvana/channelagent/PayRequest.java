package com.nirvana.channelagent;

/**
 * Stand-in for the game framework's pay request.
 */
public class PayRequest {
    private final String orderId;
    private final int currencyAmount;

    public PayRequest(String orderId, int currencyAmount) {
        this.orderId = orderId;
        this.currencyAmount = currencyAmount;
    }

    public String GetOrderId() {
        return orderId;
    }

    public int GetCurrencyAmount() {
        return currencyAmount;
    }
}
