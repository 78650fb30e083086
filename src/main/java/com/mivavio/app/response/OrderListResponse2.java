/*
 * Wraps a flat order list found under data, without the published, working and done split used by
 * OrderListResponse.
 */
package com.mivavio.app.response;

import com.mivavio.app.model.OrderModel;

import java.io.Serializable;
import java.util.List;

public class OrderListResponse2 extends BaseResponse  implements Serializable {

    private static final long serialVersionUID = -6765715835705179520L;

    private List<OrderModel> data;

    public List<OrderModel> getOrderList() {
        return data;
    }
}
