package com.nirvana.channelagent;

/**
 * Stand-in for the game framework's login result.
 */
public class LoginData {
    private String userName;
    private String token;
    private String accountId;

    public void SetUserName(String userName) {
        this.userName = userName;
    }

    public void SetToken(String token) {
        this.token = token;
    }

    public void SetAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String GetUserName() {
        return userName;
    }

    public String GetToken() {
        return token;
    }

    public String GetAccountId() {
        return accountId;
    }
}
