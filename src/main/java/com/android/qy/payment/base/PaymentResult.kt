package com.android.qy.payment.base

/**
 * The values are not sequential: NotInstall is -1 and OtherError is 88.
 */
enum class PaymentResult(val value: Int) {
    NotInstall(-1), //未安装客户端
    PaymentOk(1),   //支付成功
    PaymentFail(2), //支付失败
    Processing(3),  //正在处理中
    PayException(4),//支付异常
    UserCancel(5),   //用户取消
    OtherError(88)   //其他错误
}
