/*
 * Declares an asynchronous upload of a purchase token and product id, with the outcome delivered
 * through the nested callback.
 */
package com.android.qy.payment.base

interface GooglePayUploadProofMethod {

    /**
     * 请求上传google消费凭证并同步google状态
     */
    fun asyncUploadProof(purchaseToken: String?, payProductId: String?, onUploadProofFinishCallback: OnUploadProofFinishCallback)

    interface OnUploadProofFinishCallback {

        // Only isSuccess must be passed; the order id, error text and extra object default to
        // null.
        fun onUploadProofResult(isSuccess: Boolean, orderId: String? = null, errMsg: String? = null, extraObj: Any? = null)
    }
}
