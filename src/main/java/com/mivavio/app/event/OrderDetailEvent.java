/*
 * Built empty; its public order field must be assigned after construction.
 */
package com.mivavio.app.event;

import com.mivavio.app.model.OrderModel;

public class OrderDetailEvent {

    public OrderDetailEvent() {
    }

    public OrderModel order;
}
