/*
 * Holds mutable payment settings: debug flag, user id, channel keys, a log callback and the
 * proof-upload hook. PaymentTool keeps one instance and reads isDebug and onPayMsgCallback from
 * it.
 */
package com.android.qy.payment.base

data class PaymentConfig(

    /**
     * 是否打印debug日志
     */
    var isDebug: Boolean? = false,

    /**
     * 用户id
     */
    var loginUserId: String? = null,

    var wxPayKey: String? = null,

    var aliPayJsonKey: String? = null,

    /**
     * 输出日志监听
     */
    var onPayMsgCallback : OnPayMsgCallback? = null,

    var googlePaySubJsonKey: String? = null,
    var googlePaySubJsonVal: Any? = null,

    var googlePayGoodsSkuJsonKey : String? = null,

    /**
     * 上传google消费凭证
     */
    var googlePayUploadProofMethod: GooglePayUploadProofMethod? = null,
)
