/*
 * Serializable wrapper around a single list of OrderListInfo entries, with a getter, a setter and
 * a toString that prints the list.
 */
package com.mivavio.app.model;

import java.io.Serializable;
import java.util.List;

/**
 * 新订单列表类
 */
public class NewOrderListInfo implements Serializable{
	private static final long serialVersionUID = 5559468777757477442L;
	private List<OrderListInfo> orderQtys;

	@Override
	public String toString() {
		return "NewOrderListInfo{" +
				"orderQtys=" + orderQtys +
				'}';
	}

	public List<OrderListInfo> getOrderQtys() {
		return orderQtys;
	}

	/**
	 * Stores the list reference itself, not a copy, so later edits to it show through.
	 */
	public void setOrderQtys(List<OrderListInfo> orderQtys) {
		this.orderQtys = orderQtys;
	}
}
