package com.mivavio.app.util;

/**
 * Birthday ("yyyy-MM-dd") and gender ("M"/"F") read from a mainland ID number; both null when the
 * number is not valid.
 */
public class IdcardInfoExtractor {

    private String birthday;
    private String gender;

    public IdcardInfoExtractor(String idCard) {
        if (PhoneUtil.isIdCard(idCard)) {
            // a 15-digit number has a two-digit year of the 1900s and no check character
            String id = idCard.length() == 15 ? idCard.substring(0, 6) + "19" + idCard.substring(6) : idCard;
            // For example digits "19900101" at positions 6 to 13 give "1990-01-01". The date
            // itself is not checked.
            birthday = id.substring(6, 10) + "-" + id.substring(10, 12) + "-" + id.substring(12, 14);
            // The 17th character is odd for men. On an old 15-digit number, once "19" is inserted,
            // index 16 is its last digit.
            gender = (id.charAt(16) - '0') % 2 == 1 ? "M" : "F";
        }
    }

    public String getBirthday() {
        return birthday;
    }

    public String getGender() {
        return gender;
    }
}
