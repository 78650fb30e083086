package com.mivavio.app.util;

import java.util.regex.Pattern;

/**
 * Free text may hold Chinese, letters, digits, spaces and common punctuation only.
 */
public class SpecialCharValidator {

    /**
     * Anything outside the class is special, so emoji count as special. Empty text has nothing to
     * find.
     */
    private static final Pattern SPECIAL = Pattern.compile("[^\\u4e00-\\u9fa5a-zA-Z0-9\\s，。、！？；：“”‘’（）,.!?;:()\\-]");

    public static boolean containsSpecialChars(String text) {
        return SPECIAL.matcher(text).find();
    }
}
