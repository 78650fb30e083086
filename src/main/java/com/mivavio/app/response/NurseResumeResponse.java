/*
 * Carries one profile string in a field of its own rather than inside a data member.
 */
package com.mivavio.app.response;

import java.io.Serializable;

public class NurseResumeResponse extends BaseResponse implements Serializable {

    private String profile;

    public String getProfile() {
        return profile;
    }
}
