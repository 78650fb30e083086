/*
 * Server answer whose data is one CouponDetailModel, returned by getCouponDetail.
 */
package com.mivavio.app.response;

import com.mivavio.app.model.CouponDetailModel;

import java.io.Serializable;

public class CouponDetailResponse extends BaseResponse implements Serializable {

    private CouponDetailModel data;

    public CouponDetailModel getCouponDetail() {
        return data;
    }
}
