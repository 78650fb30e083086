/*
 * Wraps one HouseKeepOrderModel exposed by getOrderModel, null until filled; the fixed
 * serialVersionUID keeps serialized forms compatible while its value stays the same.
 */
package com.mivavio.app.response;

import com.mivavio.app.model.HouseKeepOrderModel;

import java.io.Serializable;

public class HouseOrderDetailResponse extends BaseResponse implements Serializable
{
    private static final long serialVersionUID = 5226729562081179710L;

    private HouseKeepOrderModel data;

    public HouseKeepOrderModel getOrderModel()
    {
        return data;
    }
}
