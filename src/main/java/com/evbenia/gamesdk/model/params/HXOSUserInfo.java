package com.evbenia.gamesdk.model.params;

/**
 * What the game gets of a login: user name, token and account.
 */
public class HXOSUserInfo {
    private final String userName;
    private final String token;
    private final String account;

    public HXOSUserInfo(String userName, String token, String account) {
        this.userName = userName;
        this.token = token;
        this.account = account;
    }

    public String getUserName() {
        return userName;
    }

    public String getToken() {
        return token;
    }

    public String getAccount() {
        return account;
    }
}
