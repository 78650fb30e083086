/*
 * Carries the selected OrderModel, passed at construction, in a public field.
 */
package com.mivavio.app.event;

import com.mivavio.app.model.OrderModel;

public class OrderSelectedEvent {

    public OrderModel order;

    public OrderSelectedEvent(OrderModel orderModel) {

        this.order = orderModel;
    }
}
