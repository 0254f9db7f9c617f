/*
 * Holds one pre-order as PreOrderHandler fills it from a server reply: the payment options and
 * vouchers offered, the product, server and player it is for, the order number, its base and
 * computed amounts, a coin record and an order signature. Accessors read and write fields without
 * checks, so any field may stay null or 0 until set. Instances are serializable and can be
 * shallow-copied with clone, and toString prints every field.
 */
package com.evbenia.layout.bean;

import com.ylwl.fixpatch.AntilazyLoad;

import java.io.Serializable;
import java.util.ArrayList;

public class PreOrderInfo implements Serializable, Cloneable {

    private ArrayList<PayInfo> payList; //	支付列表
    private ArrayList<PayVoucher> voucherList; //		代金券列表
    private String rebate; //	返利信息
    private String productName; //	产品名称
    private String serverNum; //	游戏服务器编号
    private String serverName; //	游戏服务器名称
    private String playerId; // 	玩家代码
    private String playerName; // 	玩家名称
    private String extra; //	附加信息
    private String ext1;    //自定义字段 ext1
    private String order;       //订单号
    private double payAmount;  //计算后的订单金额
    private double amount; //订单金额
    /**
     * With Gson's default naming this field maps to the key spelled exactly BiData, so renaming it
     * would change which key fills it.
     */
    private PreOrderCoinInfo BiData;

    private String orderSign;

    /**
     * The body never runs, because Boolean.FALSE unboxes to false; it only leaves a compile-time
     * reference to AntilazyLoad in this class.
     */
    public PreOrderInfo() {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public double getAmount() {
        return amount;
    }

    public PreOrderCoinInfo getBiData() {
        return BiData;
    }

    public String getExt1() {
        return ext1;
    }

    public String getExtra() {
        return extra;
    }

    public String getOrder() {
        return order;
    }

    public String getOrderSign() {
        return orderSign;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public ArrayList<PayInfo> getPayList() {
        return payList;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getProductName() {
        return productName;
    }

    public String getRebate() {
        return rebate;
    }

    public String getServerName() {
        return serverName;
    }

    public String getServerNum() {
        return serverNum;
    }

    public ArrayList<PayVoucher> getVoucherList() {
        return voucherList;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setBiData(PreOrderCoinInfo BiData) {
        this.BiData = BiData;
    }

    public void setExt1(String ext1) {
        this.ext1 = ext1;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setOrderSign(String orderSign) {
        this.orderSign = orderSign;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getPayList.
     */
    public void setPayList(ArrayList<PayInfo> payList) {
        this.payList = payList;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setRebate(String rebate) {
        this.rebate = rebate;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setServerNum(String serverNum) {
        this.serverNum = serverNum;
    }

    /**
     * Like setPayList, this keeps the caller's list reference.
     */
    public void setVoucherList(ArrayList<PayVoucher> voucherList) {
        this.voucherList = voucherList;
    }

    /**
     * Object.clone makes a shallow copy: strings and doubles are copied by value, while both lists
     * and BiData stay shared between the original and the copy. Being protected, it is callable
     * only from this package or subclasses.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public String toString() {
        // Lists and BiData print through their own toString, string fields are wrapped in single
        // quotes, and a null field prints as null.
        return "PreOrderInfo{" +
                "payList=" + payList +
                ", voucherList=" + voucherList +
                ", rebate='" + rebate + '\'' +
                ", productName='" + productName + '\'' +
                ", serverNum='" + serverNum + '\'' +
                ", serverName='" + serverName + '\'' +
                ", playerId='" + playerId + '\'' +
                ", playerName='" + playerName + '\'' +
                ", extra='" + extra + '\'' +
                ", ext1='" + ext1 + '\'' +
                ", order='" + order + '\'' +
                ", payAmount=" + payAmount +
                ", amount=" + amount +
                ", BiData=" + BiData +
                ", orderSign='" + orderSign + '\'' +
                '}';
    }
}
