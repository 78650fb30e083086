/*
 * Splits orders into published, working and done lists held in an inner Wrapper under data. Each
 * of the three getters returns null when data is absent and otherwise returns that list as stored.
 */
package com.mivavio.app.response;

import com.mivavio.app.model.OrderModel;

import java.io.Serializable;
import java.util.List;

public class OrderListResponse extends BaseResponse implements Serializable {

    private static final long serialVersionUID = -6765715835705179520L;

    public class Wrapper implements Serializable {
        private List<OrderModel> published;
        private List<OrderModel> working;
        private List<OrderModel> done;
    }

    private Wrapper data;

    public List<OrderModel> getPublished() {
        return data == null ? null : data.published;
    }

    public List<OrderModel> getWorking() {
        return data == null ? null : data.working;
    }

    public List<OrderModel> getDone() {
        return data == null ? null : data.done;
    }

    /**
     * Always returns null, whatever data holds; the three getters above are the only way to reach
     * the orders.
     */
    @Deprecated
    public List<OrderModel> getOrderList() {
        return null;
    }
}
