/*
 * A verified real name and identity card number. IdentityVerifier sets it on the kept user, and
 * the account page shows its realName.
 */
package com.evbenia.layout.bean;

import java.io.Serializable;

public class RealNameInfo implements Serializable {
    private String realName;
    private String identityCard;

    public String getRealName() {
        return realName;
    }

    public String getIdentityCard() {
        return identityCard;
    }
}
