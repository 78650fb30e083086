/*
 * Callback for starting a route, overloaded for an order and for an SOS record.
 */
package com.mivavio.app.ui.base;

import com.mivavio.app.model.OrderModel;
import com.mivavio.app.model.SosModel;

public interface OnRouteStartClickListener {
    void onRouteStartClick(OrderModel orderModel);

    void onRouteStartClick(SosModel sosModel);
}
