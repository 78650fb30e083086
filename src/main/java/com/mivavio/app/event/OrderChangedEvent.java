/*
 * Carries the changed OrderModel in a public field for event subscribers.
 */
package com.mivavio.app.event;

import com.mivavio.app.model.OrderModel;

public class OrderChangedEvent {

    public OrderModel order;

    public OrderChangedEvent(OrderModel order) {
        this.order = order;
    }
}
