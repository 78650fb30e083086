package com.mivavio.app.ui.unionpay;

import com.mivavio.app.response.BaseResponse;

import java.io.Serializable;

/**
 * The UnionPay transaction serial number (tn) for an order, handed to the payment plugin.
 */
public class TnResponse extends BaseResponse implements Serializable {

    private String data;

    /**
     * The tn arrives in the field named data; only this getter exposes it.
     */
    public String getTn() {
        return data;
    }
}
