/*
 * Wraps the order summary object found under data.
 */
package com.mivavio.app.response;

import com.mivavio.app.model.NewOrderListInfo;

public class OrderListInfosResponse extends BaseResponse {

    /**
     * {"status":1,"msg":"","data":{"toPrice":{"10":2},"orderType":{},"countTotal":1,"staTotal":1,"toServerTime":{"10":1500782700220},
     * "serviceNeeds":{"10":"024305"}}}
     */
    private NewOrderListInfo data;
    /**
     * In the sample, toPrice, toServerTime and serviceNeeds are all maps keyed by the same string
     * "10".
     */
    public NewOrderListInfo getInfo() {
        return data;
    }
}
