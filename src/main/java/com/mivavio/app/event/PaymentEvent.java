package com.mivavio.app.event;

/**
 * 支付成功事件
 */
public class PaymentEvent {
}
