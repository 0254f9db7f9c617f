package com.evbenia.layout.holder;

import com.evbenia.layout.fragment.AccountFragment;

/** Holds the user center's account page while it exists, so other pages can refresh it. */
public class UserCenterHolder {
    private static final UserCenterHolder instance = new UserCenterHolder();
    private AccountFragment userCenterView;

    public static UserCenterHolder getInstance() {
        return instance;
    }

    public AccountFragment getUserCenterView() {
        return userCenterView;
    }

    public void setUserCenterView(AccountFragment userCenterView) {
        this.userCenterView = userCenterView;
    }
}
