/*
 * Reports a payment outcome as channel type, success flag, result code and an optional message or
 * data.
 */
package com.android.qy.payment.base

interface OnPayResultListener {
    /**
     * 支付结果
     */
    fun onPayResult(type : PaymentType, isSuccess : Boolean, resultCode : PaymentResult, msgOrData : String?)
}
