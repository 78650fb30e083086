/*
 * Carries one SosModel in data, returned by getData and null until filled.
 */
package com.mivavio.app.response;

import com.mivavio.app.model.SosModel;

public class SosDetailResponse extends BaseResponse{
    private SosModel data;

    public SosModel getData() {
        return data;
    }
}
