/*
 * Immutable order: each field is final and set once by the constructor. The eight values line up,
 * in order, with ApiClient.requestPreOrder's parameters after the Type, and amount is an int that
 * post sends as its decimal text. Only getters follow, so an order cannot change after it is
 * built.
 */
package com.evbenia.layout.bean;

import java.io.Serializable;

/**
 * The order that the game asks to pay, as sent in the pre-order request.
 */
public class PayOrderInfo implements Serializable {
    private final String order;
    private final int amount;
    private final String productName;
    private final String serverNum;
    private final String serverName;
    private final String playerId;
    private final String playerName;
    private final String extra;

    /**
     * Stores each argument as given, with no checks; a null extra, for example, stays null.
     */
    public PayOrderInfo(String order, int amount, String productName, String serverNum, String serverName,
                        String playerId, String playerName, String extra) {
        this.order = order;
        this.amount = amount;
        this.productName = productName;
        this.serverNum = serverNum;
        this.serverName = serverName;
        this.playerId = playerId;
        this.playerName = playerName;
        this.extra = extra;
    }

    public String getOrder() {
        return order;
    }

    public int getAmount() {
        return amount;
    }

    public String getProductName() {
        return productName;
    }

    public String getServerNum() {
        return serverNum;
    }

    public String getServerName() {
        return serverName;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getExtra() {
        return extra;
    }
}
