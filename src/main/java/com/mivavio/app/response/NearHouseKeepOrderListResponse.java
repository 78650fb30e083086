/*
 * Wraps the list of house-keeping orders found under data.
 */
package com.mivavio.app.response;

import com.mivavio.app.model.HouseKeepOrderModel;

import java.io.Serializable;
import java.util.List;

public class NearHouseKeepOrderListResponse extends BaseResponse implements Serializable {

    /**
     * Changing this value stops instances serialized before the change from being read back.
     */
    private static final long serialVersionUID = -6765715835705179520L;

    private List<HouseKeepOrderModel> data;

    public List<HouseKeepOrderModel> getOrderList() {
        return data;
    }
}
