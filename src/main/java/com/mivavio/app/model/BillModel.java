/*
 * Serializable bill record holding amounts, a status code, a creation time and the related
 * OrderModel. premium is the only field with a setter; every other field has a getter alone.
 */
package com.mivavio.app.model;

import java.io.Serializable;

public class BillModel implements Serializable {

	private static final long serialVersionUID = -5731653563674894824L;

	private float cost;
	private float premium;
	private float tip;
	private float ratio;
	private float amount;
	
	private int status;
	
	private long ctime;
	
	private OrderModel order;
	
	public float getCost() {
		return cost;
	}
	
	public float getPremium() {
		return premium;
	}
	
	public void setPremium(final float premium) {
		this.premium = premium;
	}
	
	public float getTip() {
		return tip;
	}
	
	public float getRatio() {
		return ratio;
	}
	
	public float getAmount() {
		return amount;
	}
	
	public int getStatus() {
		return status;
	}
	
	public long getCtime() {
		return ctime;
	}
	
	public OrderModel getOrder() {
		return order;
	}

	/**
	 * premium is not printed; the order is rendered through OrderModel's own toString, or as null
	 * when unset.
	 */
	@Override
	public String toString() {
		return "BillModel{" +
				"cost=" + cost +
				", tip=" + tip +
				", ratio=" + ratio +
				", amount=" + amount +
				", status=" + status +
				", ctime=" + ctime +
				", order=" + order +
				'}';
	}
}
