package com.mivavio.app.response;

// 优惠券组
public class CouponGroupModel
{
}
