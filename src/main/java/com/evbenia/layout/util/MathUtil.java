package com.evbenia.layout.util;

import java.math.BigDecimal;

public class MathUtil {
    /**
     * The exact decimal product, so 0.1 x 3 gives 0.3.
     */
    public static double multiply(double a, double b) {
        return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b)).doubleValue();
    }
}
