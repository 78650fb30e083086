/*
 * Carries a list of DiscountCouponModel entries, returned by getDiscountCouponList as the stored
 * reference, which is null until filled.
 */
package com.mivavio.app.response;

import com.mivavio.app.model.DiscountCouponModel;

import java.io.Serializable;
import java.util.List;

public class DiscountCouponResponse extends BaseResponse implements Serializable
{
    private List<DiscountCouponModel> data;

    public List<DiscountCouponModel> getDiscountCouponList()
    {
        return data;
    }
}
