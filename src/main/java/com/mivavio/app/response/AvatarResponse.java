/*
 * Server answer whose data field is a bare string, returned by getUrl.
 */
package com.mivavio.app.response;

import java.io.Serializable;

public class AvatarResponse extends BaseResponse implements Serializable {

    private String data; // 新头像地址

    public String getUrl() {
        return data;
    }
}
