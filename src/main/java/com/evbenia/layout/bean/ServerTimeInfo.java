/*
 * Carries a server time reply: the server's current time as a string, a registration state code
 * and a login phone verification status. It has no logic beyond its accessors, and the int fields
 * stay 0 until set.
 */
package com.evbenia.layout.bean;

import com.ylwl.fixpatch.AntilazyLoad;

import java.io.Serializable;

public class ServerTimeInfo implements Serializable {

    private String nowTime; //服务器现在的时间
    private int regState;
    private int verifyLoginPhoneStatus; //登录手机验证状态

    public ServerTimeInfo() {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public String getNowTime() {
        return nowTime;
    }

    public int getRegState() {
        return regState;
    }

    public int getVerifyLoginPhoneStatus() {
        return verifyLoginPhoneStatus;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    public void setRegState(int regState) {
        this.regState = regState;
    }

    public void setVerifyLoginPhoneStatus(int verifyLoginPhoneStatus) {
        this.verifyLoginPhoneStatus = verifyLoginPhoneStatus;
    }
}
