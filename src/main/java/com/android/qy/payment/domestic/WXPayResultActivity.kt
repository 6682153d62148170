/*
 * Receives WeChat SDK callbacks in an otherwise empty Activity and forwards payment responses to
 * the DomesticPayment singleton. onCreate and onNewIntent pass the delivered intent to
 * IWXAPI.handleIntent, which calls back onReq or onResp on this handler. onResp forwards the error
 * text and code to callWeChatResponse and then closes the activity.
 */
package com.android.qy.payment.domestic

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.android.qy.payment.base.PaymentTool
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信回调空页面
 */
open class WXPayResultActivity constructor() : Activity(), IWXAPIEventHandler {
    /**
     * 微信支付api
     */
    private var mWxApi: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PaymentTool.printLog("WXPayExtendActivity=====>onCreate")
        if (mWxApi == null) {
            // The API is built with the configured key and registered on every onCreate, before
            // handleIntent parses the intent.
            mWxApi = WXAPIFactory.createWXAPI(this, PaymentTool.getPaymentConfig()?.wxPayKey, false)
        }
        mWxApi?.registerApp(PaymentTool.getPaymentConfig()?.wxPayKey)
        mWxApi?.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent in step with the newest delivery, and handleIntent then parses
        // that same intent.
        setIntent(intent)
        PaymentTool.printLog("WXPayExtendActivity=====>onNewIntent")
        mWxApi?.handleIntent(intent, this)
    }

    /**
     * Requests are only logged and never forwarded.
     */
    override fun onReq(baseReq: BaseReq?) {
        PaymentTool.printLog("WXPayExtendActivity=====onReq===>type:${baseReq?.type}")
    }

    override fun onResp(baseResp: BaseResp) {
        PaymentTool.printLog("WXPayExtendActivity=====onResp===>errCode:${baseResp.errCode}===>type:${baseResp.type}")
        // Every code of a pay response is handed on; other response types reach no listener.
        when (baseResp.errCode) {
            0 -> {
                //支付成功
                if (baseResp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
                    DomesticPayment.getInstance().callWeChatResponse(baseResp.errStr, baseResp.errCode)
                }
            }
            -2 -> {
                //用户取消
                if (baseResp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
                    DomesticPayment.getInstance().callWeChatResponse(baseResp.errStr, baseResp.errCode)
                }
            }
            else -> {
                //其他错误
                if (baseResp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
                    DomesticPayment.getInstance().callWeChatResponse(baseResp.errStr, baseResp.errCode)
                }
            }
        }
        // finish runs for every response type, so the activity closes whether or not a listener
        // was notified.
        finish()
    }

}
