/*
 * Wraps the order list found under data.
 */
package com.mivavio.app.response;

import com.mivavio.app.model.OrderModel;

import java.io.Serializable;
import java.util.List;

public class NearOrderListResponse extends BaseResponse implements Serializable {

    /**
     * The same value appears in other order responses, but the JVM checks it per class, so sharing
     * it causes no clash.
     */
    private static final long serialVersionUID = -6765715835705179520L;

    private List<OrderModel> data;

    public List<OrderModel> getOrderList() {
        return data;
    }
}
