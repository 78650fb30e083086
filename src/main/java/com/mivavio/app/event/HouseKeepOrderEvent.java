/*
 * Wraps one HouseKeepOrderModel in a public field so a subscriber receiving the event can read the
 * order.
 */
package com.mivavio.app.event;

import com.mivavio.app.model.HouseKeepOrderModel;

public class HouseKeepOrderEvent {
    public HouseKeepOrderModel houseKeepOrder;

    public HouseKeepOrderEvent(HouseKeepOrderModel houseKeepOrderModel) {
        this.houseKeepOrder = houseKeepOrderModel;
    }
}
