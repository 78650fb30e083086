package com.mivavio.app.util;

import java.math.BigDecimal;

/**
 * Exact arithmetic on two decimal strings, free of float rounding errors.
 */
public class BigDecimalUtils {

    /**
     * Both arguments must be decimal strings; null or "abc" throws. toPlainString avoids exponent
     * form: "0.1" + "0.2" gives "0.3".
     */
    public static String add2(String a, String b) {
        return new BigDecimal(a).add(new BigDecimal(b)).toPlainString();
    }

    public static String multiply2(String a, String b) {
        return new BigDecimal(a).multiply(new BigDecimal(b)).toPlainString();
    }
}
