/*
 * Wraps a single nurse record found under data, returned as stored or null.
 */
package com.mivavio.app.response;

import com.mivavio.app.model.NurseModel;

import java.io.Serializable;

public class NurseInfoResponse extends BaseResponse implements Serializable {

    private NurseModel data;

    public NurseModel getNurseInfo() {
        return data;
    }
}
