/*
 * Wraps a list of nurse records found under data and returns it as stored, or null when unset.
 */
package com.mivavio.app.response;

import com.mivavio.app.model.NurseModel;

import java.io.Serializable;
import java.util.List;

public class NurseInfoListResponse extends BaseResponse implements Serializable {

    private List<NurseModel> data;

    public List<NurseModel> getNurseInfoList() {
        return data;
    }
}
