/*
 * Wraps a single CouponStatModel, read back through getCouponStat; the value is null until the
 * private data field is filled.
 */
package com.mivavio.app.response;

import com.mivavio.app.model.CouponStatModel;

import java.io.Serializable;

public class CouponStatResponse extends BaseResponse implements Serializable
{
    private CouponStatModel data;

    public CouponStatModel getCouponStat()
    {
        return data;
    }
}
