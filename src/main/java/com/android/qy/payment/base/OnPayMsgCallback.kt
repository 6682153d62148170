/*
 * Receives log text that PaymentTool.printLog posts on the main thread.
 */
package com.android.qy.payment.base

interface OnPayMsgCallback {

    fun onPayMsgPrint(msg :String?)
}
