/*
 * Carries one push message: a title, a description, an int open_type, a pkg_content string and a
 * nested CustomContentEntity whose type_code is read with getTypeCode. The two String constants
 * hold the codes "1" and "2", and the class itself never compares them with any field.
 */
package com.mivavio.app.model;

import java.io.Serializable;

public class PushMessageModel implements Serializable {

    private static final long serialVersionUID = 7823790676070127180L;

    /**
     * These codes are Strings, so a check must use equals, as in ORDER_DETAIL.equals(code), rather
     * than ==.
     */
    public static final String ORDER_DETAIL = "1";


    public static final String SOS_CALL = "2";

    private String description;

    private CustomContentEntity custom_content;
    private int open_type;
    private String pkg_content;
    private String title;

    public CustomContentEntity getCustom_content() {
        return custom_content;
    }

    public String getDescription() {
        return description;
    }

    public int getOpen_type() {
        return open_type;
    }

    public String getPkg_content() {
        return pkg_content;
    }

    public String getTitle() {
        return title;
    }

    public void setCustom_content(CustomContentEntity custom_content) {
        this.custom_content = custom_content;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setOpen_type(int open_type) {
        this.open_type = open_type;
    }

    public void setPkg_content(String pkg_content) {
        this.pkg_content = pkg_content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * type_content has no accessor. This nested class is Serializable so that a
     * PushMessageModel whose custom_content is set can be serialized.
     */
    public static class CustomContentEntity implements Serializable {
        private String type_code;
        private String type_content;

        /**
         * type_code has no initializer and no setter in this class, so this returns null unless
         * the field is filled some other way.
         */
        public String getTypeCode() {
            return type_code;
        }
    }
}
