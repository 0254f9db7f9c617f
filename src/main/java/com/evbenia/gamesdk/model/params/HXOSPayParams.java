/*
 * Mutable holder that the game fills with setters before it calls HXOSApi.pay. pay reads only the
 * fields that have getters: the order id, amount, product name, server id and name, role fields
 * and extra go into PayOrderInfo, and gearMark is passed to Google Play as the product id.
 */
package com.evbenia.gamesdk.model.params;

/**
 * What the game asks to pay: its order, the SDK amount, the product and the role that pays.
 */
public class HXOSPayParams {
    private String username;
    private String gameServerId;
    private String gameServerName;
    private int amount;
    private String rolename;
    private String rolenid;
    private String orderid;
    private String productname;
    private String productDesc;
    private String orderTime;
    private String extra;
    /**
     * Becomes the Google Play product id in pay and is kept for onActivityResult, where it is sent
     * to the server with the purchase.
     */
    private String gearMark;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setGameServerId(String gameServerId) {
        this.gameServerId = gameServerId;
    }

    public void setGameServerName(String gameServerName) {
        this.gameServerName = gameServerName;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public void setRolenid(String rolenid) {
        this.rolenid = rolenid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * Must be set before pay whenever the player may choose Google Play, since pay passes it to
     * BillingActivity.buy as it stands.
     */
    public void setGearMark(String gearMark) {
        this.gearMark = gearMark;
    }

    public String getGameServerId() {
        return gameServerId;
    }

    public String getGameServerName() {
        return gameServerName;
    }

    public int getAmount() {
        return amount;
    }

    public String getRolename() {
        return rolename;
    }

    public String getRolenid() {
        return rolenid;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getProductname() {
        return productname;
    }

    public String getExtra() {
        return extra;
    }

    public String getGearMark() {
        return gearMark;
    }
}
