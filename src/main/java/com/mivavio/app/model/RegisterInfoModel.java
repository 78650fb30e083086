/*
 * Holds two Strings, mb and passwd, each stored and read through a plain accessor; both start as
 * null.
 */
package com.mivavio.app.model;

import java.io.Serializable;

public class RegisterInfoModel implements Serializable {
    private static final long serialVersionUID = -2184798107303896981L;
    private String mb;
    private String passwd;

    public String getMb() {
        return mb;
    }

    public String getPasswd() {
        return passwd;
    }

    public void setMb(String mb) {
        this.mb = mb;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }
}
