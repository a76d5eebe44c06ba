/*
 * Carries a payment result flag and an order number, both set by the constructor but kept in
 * public, writable fields; toString prints both for logging.
 */
package com.lornenex.baselib.beans;

public class PaySuccessEvent extends BaseBean {

    /**
     * 是否 支付成功
     */
    public boolean isSuccess;
    /**
     * 订单号
     */
    public String orderNumber;

    public PaySuccessEvent(boolean isSuccess, String orderNumber) {
        this.isSuccess = isSuccess;
        this.orderNumber = orderNumber;
    }

    @Override
    public String toString() {
        return "PaySuccessEvent{" +
                "isSuccess=" + isSuccess +
                ", orderNumber='" + orderNumber + '\'' +
                '}';
    }
}
