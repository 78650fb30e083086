/*
 * Wraps the nurse list found under data; getNurseList returns it as stored, or null.
 */
package com.mivavio.app.response;

import com.mivavio.app.model.NurseModel;

import java.util.List;

public class NearNurseListResponse extends BaseResponse {

    private List<NurseModel> data;

    public List<NurseModel> getNurseList() {
        return data;
    }
}
