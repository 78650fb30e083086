/*
 * Exposes the token, nurse and user carried in the data object of a login reply, through getters
 * that tolerate a missing data object.
 */
package com.mivavio.app.response;

import com.mivavio.app.model.NurseModel;
import com.mivavio.app.model.UserModel;

import java.io.Serializable;

public class LoginResponse extends BaseResponse implements Serializable {

    private static final long serialVersionUID = -8279154443656763227L;

    private LoginData data;

    public NurseModel getNurse() {
        return data != null ? data.nurse : null;
    }

    public UserModel getUser() {
        return data != null ? data.user : null;
    }

    /**
     * Gives an empty string, not null, when data is absent; a LoginData made through its
     * constructor also starts with an empty token.
     */
    public String getToken() {
        return data != null ? data.token : "";
    }

    private class LoginData implements Serializable {

        private static final long serialVersionUID = 7935225310141300899L;
        private String token = "";
        private NurseModel nurse;

        private UserModel user;
    }
}
