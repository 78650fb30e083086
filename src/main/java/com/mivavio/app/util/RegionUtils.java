package com.mivavio.app.util;

import android.text.TextUtils;

/**
 * Region names shown to the user and checks of free text entered with an order.
 */
public class RegionUtils {

    // A coupon or service without a province holds everywhere.
    public static String formatProvinceName(String provinceName) {
        // Both null and "" count as having no province.
        return TextUtils.isEmpty(provinceName) ? "全国" : provinceName;
    }

    public static boolean isLegalText(String text) {
        // text must not be null.
        return !SpecialCharValidator.containsSpecialChars(text);
    }
}
