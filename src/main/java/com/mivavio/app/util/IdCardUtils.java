package com.mivavio.app.util;

/**
 * Identity card numbers of the mainland, Hong Kong, Macau and Taiwan.
 */
public class IdCardUtils {

    /**
     * id must not be null; the first check lets null through and matches would throw. Hong Kong
     * and Macau numbers may bracket the check digit: "A123456(7)".
     */
    public boolean isValidAnyIdCard(String id) {
        return PhoneUtil.isIdCard(id)
                || id.matches("[A-Z]{1,2}\\d{6}\\(?[\\dA]\\)?")  // Hong Kong
                || id.matches("[157]\\d{6}\\(?\\d\\)?")          // Macau
                || id.matches("[A-Z][12]\\d{8}");               // Taiwan
    }
}
