package com.evbenia.layout.user;

import com.evbenia.layout.bean.UserInfo;

/**
 * Keeps the logged-in user; null while nobody is logged in.
 */
public class UserManager {
    private static UserInfo userInfo;

    public static UserInfo getUserInfo() {
        return userInfo;
    }

    public static void setUserInfo(UserInfo info) {
        userInfo = info;
    }
}
