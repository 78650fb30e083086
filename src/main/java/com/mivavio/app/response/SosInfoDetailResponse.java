/*
 * Carries one SosInfoModel returned by getSosInfo; with no setter, data stays null unless
 * deserialization fills it.
 */
package com.mivavio.app.response;

import com.mivavio.app.model.SosInfoModel;

import java.io.Serializable;

public class SosInfoDetailResponse extends BaseResponse implements Serializable {
    private SosInfoModel data;

    public SosInfoModel getSosInfo() {
        return data;
    }
}
