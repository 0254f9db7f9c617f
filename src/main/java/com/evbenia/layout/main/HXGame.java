package com.evbenia.layout.main;

import com.evbenia.gamesdk.callback.HXOSLogoutCallBack;
import com.evbenia.layout.user.UserManager;

/**
 * The SDK's session state: whether a user is kept, and the game's logout listener.
 */
public class HXGame {
    public static HXOSLogoutCallBack logoutCallBack;

    public static boolean isLogin() {
        return UserManager.getUserInfo() != null;
    }
}
