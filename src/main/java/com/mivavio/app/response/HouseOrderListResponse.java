/*
 * Carries a list of HouseKeepOrderModel entries returned by getOrderList as the stored reference,
 * null until filled; the fixed serialVersionUID keeps serialized forms compatible.
 */
package com.mivavio.app.response;

import com.mivavio.app.model.HouseKeepOrderModel;

import java.io.Serializable;
import java.util.List;

public class HouseOrderListResponse extends BaseResponse implements Serializable
{
    private static final long serialVersionUID = -6765715835705179520L;

    private List<HouseKeepOrderModel> data;

    public List<HouseKeepOrderModel> getOrderList()
    {
        return data;
    }
}
