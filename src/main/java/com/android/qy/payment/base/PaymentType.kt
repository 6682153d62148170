package com.android.qy.payment.base

/**
 * Declaration order sets the ordinals, so Err is 0 and GOOGLE is 3.
 */
enum class PaymentType() {
    Err,
    WX,         //微信
    ALI,        //支付宝
    GOOGLE,     //谷歌
}
