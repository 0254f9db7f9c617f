/*
 * Checks InputStyler's real-name and ID-card rules against accepted and rejected examples, with no
 * Android runtime.
 */
package com.evbenia.layout.util;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class InputStylerTest {
    @Test
    public void realNameIsTwoOrMoreChineseCharactersWithMiddleDots() {
        assertTrue(InputStyler.isValidName("张三"));
        assertTrue(InputStyler.isValidName("阿依·买买提"));
        // Rejected names: a single character, a name containing a digit, and a name that starts
        // with the middle dot.
        assertFalse(InputStyler.isValidName("张"));
        assertFalse(InputStyler.isValidName("张3"));
        assertFalse(InputStyler.isValidName("·张三"));
    }

    @Test
    public void idCardIsFifteenDigitsOrSeventeenAndDigitOrX() {
        assertTrue(InputStyler.isValidIdCard("110101900101123"));
        assertTrue(InputStyler.isValidIdCard("11010119900101123X"));
        // Rejected ID numbers: 16 digits, 17 digits followed by a letter other than X, and 19
        // digits.
        assertFalse(InputStyler.isValidIdCard("1101011990010112"));
        assertFalse(InputStyler.isValidIdCard("11010119900101123Y"));
        assertFalse(InputStyler.isValidIdCard("1101011990010112345"));
    }
}
