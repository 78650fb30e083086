package com.mivavio.app.util;

/**
 * Format checks of phone numbers, SMS codes, cash passwords and mainland ID numbers.
 */
public class PhoneUtil {

    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    public static boolean isMobile(String phone) {
        // Eleven digits, starting 1 then 3 to 9.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    public static boolean isVerifyCode(String code) {
        return code != null && code.matches("\\d{4,6}");
    }

    public static boolean isCashPassword(String pwd) {
        return pwd != null && pwd.matches("\\d{6}");
    }

    // 15 digits (old card), or 17 digits and a check character that matches the GB 11643 checksum.
    public static boolean isIdCard(String id) {
        // Any 15 digits pass, since old numbers have no check character; null gives false.
        if (id == null || id.matches("\\d{15}")) {
            return id != null;
        }
        if (!id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Weight i is 2^(17-i) mod 11; the first is 2^17 mod 11 = 7.
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // The remainder indexes the check character: remainder 2 needs 'X', and lowercase x is
        // accepted.
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }
}
