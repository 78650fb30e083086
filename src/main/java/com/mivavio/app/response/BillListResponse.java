/*
 * Server answer whose data is a list of bills, returned by getBillList.
 */
package com.mivavio.app.response;

import com.mivavio.app.model.BillModel;

import java.io.Serializable;
import java.util.List;

public class BillListResponse extends BaseResponse implements Serializable {

    private List<BillModel> data;

    public List<BillModel> getBillList() {
        return data;
    }
}
