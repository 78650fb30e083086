/*
 * Carries a TakeCashInfoModel list returned by getTakeCashList; with no setter, data stays null
 * unless filled.
 */
package com.mivavio.app.response;

import com.mivavio.app.model.TakeCashInfoModel;

import java.util.List;

public class TakeCashListResponse extends BaseResponse {

    private List<TakeCashInfoModel> data;

    public List<TakeCashInfoModel> getTakeCashList() {
        return data;
    }
}
