package com.mivavio.app.model;

import java.io.Serializable;

/**
 * Government subsidy of the patient: amount is the most it pays toward an order.
 */
public class GovObjInfoModel implements Serializable {

    /**
     * A cap, not a charge: with amount 50 and an order of 30, the subsidy pays 30.
     */
    private double amount;

    public double getAmount() {
        return amount;
    }
}
