/*
 * Holds one user's account, profile, binding, token and coin data. It can be built empty, seeded
 * from a user name and token, or copied from another UserInfo, with the password carried over only
 * on request; clone gives a shallow copy instead. Apart from toString, every other member is a
 * plain getter or setter without checks.
 */
package com.evbenia.layout.bean;

import com.ylwl.fixpatch.AntilazyLoad;

import java.io.Serializable;

public class UserInfo implements Serializable, Cloneable {
    private String account;         //账号
    private String lastLoginTime;    //最后登录时间
    private boolean loginSelect;
    private String userName;    //返回的用户名
    private String password;    //返回的密码
    private String countryCode; //电话号码的国家码
    private String userID;      //用户ID
    private String nikeName;    //昵称
    private String birthday;    //生日
    private String avatarPicture;   //头像地址
    private String bindEmail;   //绑定的邮箱
    private String gameName;    //游戏名称
    private String gameId;      //游戏ID
    private String bindingPhone;    //绑定的手机号
    private String hasGift;
    private int protocolStatus;
    private String hasActivity;
    private String hasMessage;
    private int otherShow;
    /**
     * These four object fields are shared by reference, never duplicated, by both the copy
     * constructor and clone.
     */
    private AppUrlInfo appUrl;
    private RealNameInfo verifiedData;
    private PTCoinInfo PTB;
    private PTZSCoinInfo ZSB;
    //token
    private String token;
    private String accessToken;
    private String refreshToken;
    private int loginType;

    /**
     * The branch never runs, since Boolean.FALSE unboxes to false; it only keeps a reference to
     * AntilazyLoad.
     */
    public UserInfo() {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * Only userName and token are set. String.valueOf turns a null argument into the text "null",
     * so UserInfo(null, "t1") gives userName "null" rather than null. Every other field keeps its
     * default.
     */
    public UserInfo(String userName, String token) {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.userName = String.valueOf(userName);
        this.token = String.valueOf(token);
    }

    /**
     * Copies every field of bean through its getters, one by one. bean must not be null, because
     * the first getter call would then throw NullPointerException.
     */
    public UserInfo(UserInfo bean, boolean isContrast) {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.userName = bean.getUserName();
        // With isContrast false the password stays null in the new bean, while all other fields
        // are still copied.
        if (isContrast) {
            this.password = bean.getPassword();
        }
        this.token = bean.getToken();
        this.accessToken = bean.getAccessToken();
        this.refreshToken = bean.getRefreshToken();
        this.account = bean.getAccount();
        this.lastLoginTime = bean.getLastLoginTime();
        this.gameId = bean.getGameId();
        this.gameName = bean.getGameName();
        this.userID = bean.getUserID();
        this.nikeName = bean.getNikeName();
        this.birthday = bean.getBirthday();
        this.avatarPicture = bean.getAvatarPicture();
        this.bindEmail = bean.getBindEmail();
        this.hasGift = bean.getHasGift();
        this.hasActivity = bean.getHasActivity();
        this.hasMessage = bean.getHasMessage();
        // The new bean and bean now point at the same nested AppUrlInfo, RealNameInfo, PTCoinInfo
        // and PTZSCoinInfo objects, so a change made through one shows in the other.
        this.appUrl = bean.getAppUrl();
        this.verifiedData = bean.getVerifiedData();
        this.PTB=bean.getPTB();
        this.ZSB=bean.getZSB();
        this.loginSelect = bean.isLoginSelect();
        this.loginType = bean.getLoginType();
        this.otherShow = bean.getOtherShow();
        this.countryCode = bean.getCountryCode();
        this.bindingPhone = bean.getBindingPhone();
        this.protocolStatus = bean.getProtocolStatus();
    }

    /**
     * This is public, unlike Object.clone. It makes a shallow copy that always includes the
     * password, and callers must cast the result to UserInfo.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getAccount() {
        return account;
    }

    public AppUrlInfo getAppUrl() {
        return appUrl;
    }

    public String getAvatarPicture() {
        return avatarPicture;
    }

    public String getBindEmail() {
        return bindEmail;
    }

    public String getBindingPhone() {
        return bindingPhone;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getGameId() {
        return gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public String getHasActivity() {
        return hasActivity;
    }

    public String getHasGift() {
        return hasGift;
    }

    public String getHasMessage() {
        return hasMessage;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public int getLoginType() {
        return loginType;
    }

    public String getNikeName() {
        return nikeName;
    }

    public int getOtherShow() {
        return otherShow;
    }

    public PTCoinInfo getPTB() {
        return PTB;
    }

    public String getPassword() {
        return password;
    }

    public int getProtocolStatus() {
        return protocolStatus;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getToken() {
        return token;
    }

    public String getUserID() {
        return userID;
    }

    public String getUserName() {
        return userName;
    }

    public RealNameInfo getVerifiedData() {
        return verifiedData;
    }

    public PTZSCoinInfo getZSB() {
        return ZSB;
    }

    public boolean isLoginSelect() {
        return loginSelect;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAppUrl(AppUrlInfo appUrl) {
        this.appUrl = appUrl;
    }

    public void setAvatarPicture(String avatarPicture) {
        this.avatarPicture = avatarPicture;
    }

    public void setBindEmail(String bindEmail) {
        this.bindEmail = bindEmail;
    }

    public void setBindingPhone(String bindingPhone) {
        this.bindingPhone = bindingPhone;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setHasActivity(String hasActivity) {
        this.hasActivity = hasActivity;
    }

    public void setHasGift(String hasGift) {
        this.hasGift = hasGift;
    }

    public void setHasMessage(String hasMessage) {
        this.hasMessage = hasMessage;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public void setLoginSelect(boolean loginSelect) {
        this.loginSelect = loginSelect;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setNikeName(String nikeName) {
        this.nikeName = nikeName;
    }

    public void setOtherShow(int otherShow) {
        this.otherShow = otherShow;
    }

    public void setPTB(PTCoinInfo PTB) {
        this.PTB = PTB;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setProtocolStatus(int protocolStatus) {
        this.protocolStatus = protocolStatus;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVerifiedData(RealNameInfo verifiedData) {
        this.verifiedData = verifiedData;
    }

    public void setZSB(PTZSCoinInfo ZSB) {
        this.ZSB = ZSB;
    }

    @Override
    public String toString() {
        // The int fields protocolStatus and otherShow are quoted like strings, for example '0',
        // while loginType is printed bare.
        return "UserInfo{" +
                "account='" + account + '\'' +
                ", lastLoginTime='" + lastLoginTime + '\'' +
                ", loginSelect=" + loginSelect +
                ", userName='" + userName + '\'' +
                ", password='" + password + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", userID='" + userID + '\'' +
                ", nikeName='" + nikeName + '\'' +
                ", birthday='" + birthday + '\'' +
                ", avatarPicture='" + avatarPicture + '\'' +
                ", bindEmail='" + bindEmail + '\'' +
                ", gameName='" + gameName + '\'' +
                ", gameId='" + gameId + '\'' +
                ", bindingPhone='" + bindingPhone + '\'' +
                ", hasGift='" + hasGift + '\'' +
                ", protocolStatus='" + protocolStatus + '\'' +
                ", hasActivity='" + hasActivity + '\'' +
                ", hasMessage='" + hasMessage + '\'' +
                ", otherShow='" + otherShow + '\'' +
                ", appUrl=" + appUrl +
                ", verifiedData=" + verifiedData +
                ", PTB=" + PTB +
                ", ZSB=" + ZSB +
                ", token='" + token + '\'' +
                ", accessToken='" + accessToken + '\'' +
                ", refreshToken='" + refreshToken + '\'' +
                ", loginType=" + loginType +
                '}';
    }
}
