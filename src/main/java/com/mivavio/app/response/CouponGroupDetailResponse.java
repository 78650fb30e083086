/*
 * Server answer whose data is a list of CouponDetailModel entries, returned as is by
 * getCouponList.
 */
package com.mivavio.app.response;

import com.mivavio.app.model.CouponDetailModel;

import java.io.Serializable;
import java.util.List;

public class CouponGroupDetailResponse extends BaseResponse implements Serializable {

    private List<CouponDetailModel> data;

    public List<CouponDetailModel> getCouponList() {
        return data;
    }
}
