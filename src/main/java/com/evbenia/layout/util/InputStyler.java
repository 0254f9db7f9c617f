package com.evbenia.layout.util;

import java.util.regex.Pattern;

public class InputStyler {
    private static final Pattern NAME = Pattern.compile("[\\u4e00-\\u9fa5][\\u4e00-\\u9fa5\\u00b7]*[\\u4e00-\\u9fa5]");
    private static final Pattern ID_CARD = Pattern.compile("\\d{15}|\\d{17}[\\dXx]");

    /** A real name: 2 or more Chinese characters, a middle dot allowed between them. */
    public static boolean isValidName(String name) {
        return name != null && NAME.matcher(name).matches();
    }

    /** 15 digits, or 17 digits and a digit or X. */
    public static boolean isValidIdCard(String idCard) {
        return idCard != null && ID_CARD.matcher(idCard).matches();
    }
}
