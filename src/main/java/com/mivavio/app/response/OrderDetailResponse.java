/*
 * Wraps one order found under data; getOrderModel returns it as stored, or null.
 */
package com.mivavio.app.response;

import com.mivavio.app.model.OrderModel;

import java.io.Serializable;

public class OrderDetailResponse extends BaseResponse implements Serializable {

    private static final long serialVersionUID = 5226729562081179710L;

    private OrderModel data;

    public OrderModel getOrderModel() {
        return data;
    }
}
