/*
 * Starts Alipay and WeChat payments from an Activity and reports each outcome through one stored
 * OnPayResultListener. Both alipay and wechatPay first replace the stored listener, then report
 * OtherError on empty or unusable input. alipay runs PayTask on a new single-thread executor and
 * returns to the UI thread to map the status code. wechatPay only hands a request to the WeChat
 * app and returns. The WeChat result arrives later, when WXPayResultActivity calls
 * callWeChatResponse on this same singleton, so the stored listener must still be the one set by
 * the matching wechatPay call.
 */
package com.android.qy.payment.domestic

import android.app.Activity
import android.text.TextUtils

import com.alipay.sdk.app.PayTask
import com.android.qy.payment.base.OnPayResultListener
import com.android.qy.payment.base.PaymentResult
import com.android.qy.payment.base.PaymentTool
import com.android.qy.payment.base.PaymentType
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.util.concurrent.Executors

import org.json.JSONException
import org.json.JSONObject

class DomesticPayment private constructor() {

    companion object {
        /**
         * 单例
         */
        private var mInstance: DomesticPayment? = null

        /**
         * Synchronized so that concurrent first calls cannot create two instances; the WeChat
         * callback depends on reaching the same object that holds the listener.
         */
        @Synchronized
        @JvmStatic
        fun getInstance(): DomesticPayment {
            return mInstance ?: DomesticPayment().also {
                mInstance = it
            }
        }
    }

    /**
     * 微信api
     */
    private var mWxApi: IWXAPI? = null

    /**
     * 回调
     */
    private var onPayResultListener: OnPayResultListener? = null

    /**
     * 阿里支付
     * @param context Context
     * @param orderInfo String
     * @param tmpPayResultListener OnPayResultListener?
     */
    fun alipay(context: Activity, orderInfo: String?, tmpPayResultListener: OnPayResultListener?) {
        // The listener is stored before validation so that even the early error reports reach the
        // caller. A later call to either method replaces it, so overlapping payments share the
        // newest listener.
        this.onPayResultListener = tmpPayResultListener
        if (orderInfo.isNullOrEmpty()) {
            onPayResultListener?.onPayResult(PaymentType.ALI, false, PaymentResult.OtherError, "支付宝支付请求参数为空")
            return
        }
        // payV2 runs on a background thread, and its result is posted back with runOnUiThread so
        // that listeners are called on the UI thread.
        Executors.newSingleThreadExecutor().execute {
            PaymentTool.printLog("alipay=====>发起支付宝支付orderInfo:$orderInfo")
            val alipay = PayTask(context)
            // 获取支付宝官方返回的结果信息
            val result = AliPayResult(alipay.payV2(orderInfo, true))
            // 对支付结果进行处理
            context.runOnUiThread {
                PaymentTool.printLog("alipay=====>result:$result")
                // Only status "9000" counts as success, and the raw result string is passed on as
                // the message.
                if (TextUtils.equals(result.resultStatus, "9000")) {
                    //获取结果成功
                    onPayResultListener?.onPayResult(PaymentType.ALI, true, PaymentResult.PaymentOk, result.result)
                } else {
                    //获取结果失败
                    val paymentResult = when (result.resultStatus?.toInt()) {
                        // A missing status maps to OtherError. For example, "6001" becomes
                        // UserCancel, "6004" and "8000" become Processing, and any code not listed
                        // here falls to OtherError.
                        null -> {
                            PaymentResult.OtherError
                        }
                        6001 -> {
                            PaymentResult.UserCancel
                        }
                        4000 -> {
                            PaymentResult.PaymentFail
                        }
                        6004, 8000 -> {
                            PaymentResult.Processing
                        }
                        6002, 5000 -> {
                            PaymentResult.PayException
                        }
                        else -> {
                            PaymentResult.OtherError
                        }
                    }
                    // For a cancel, a fixed cancel text replaces the SDK's result string; every
                    // other failure forwards result.result, which may be null.
                    onPayResultListener?.onPayResult(PaymentType.ALI, false, paymentResult, if (result.resultStatus?.toInt() == 6001) "用户取消支付宝支付" else result.result)
                }
            }
        }
    }

    /**
     * Copies the three known keys from the map that payV2 returns. Other keys are ignored, and a
     * null map leaves all three fields null.
     */
    private class AliPayResult constructor(rawResult: Map<String, String>?) {
        var resultStatus: String? = null

        var result: String? = null
        var memo: String? = null

        init {
            if (rawResult != null) {
                for (key in rawResult.keys) {
                    when {
                        TextUtils.equals(key, "resultStatus") -> {
                            resultStatus = rawResult[key]
                        }
                        TextUtils.equals(key, "result") -> {
                            result = rawResult[key]
                        }
                        TextUtils.equals(key, "memo") -> {
                            memo = rawResult[key]
                        }
                    }
                }
            }
        }

        /**
         * Gives the UI-thread log line a readable form of all three fields.
         */
        override fun toString(): String {
            return "resultStatus={$resultStatus};memo={$memo};result={$result}"
        }
    }

    /**
     * 微信支付
     * @param context Context
     * @param orderInfo String?
     * @param tmpPayResultListener OnPayResultListener
     */
    @Throws(JSONException::class)
    fun wechatPay(context: Activity, orderInfo: String?, tmpPayResultListener: OnPayResultListener?) {
        this.onPayResultListener = tmpPayResultListener
        // The WeChat key from PaymentTool's config is checked first because registerApp below
        // needs it; if it is missing or empty, OtherError is reported.
        if (PaymentTool.getPaymentConfig()?.wxPayKey.isNullOrEmpty()) {
            onPayResultListener?.onPayResult(PaymentType.WX, false, PaymentResult.OtherError, "微信支付Key为空")
            return
        }
        if (orderInfo.isNullOrEmpty()) {
            onPayResultListener?.onPayResult(PaymentType.WX, false, PaymentResult.OtherError, "微信支付请求参数为空")
            return
        }
        // A parse failure is caught and turned into null, so the caller gets an OtherError report
        // instead of an exception.
        val jsonObject = try {
            JSONObject(orderInfo)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (jsonObject == null) {
            onPayResultListener?.onPayResult(PaymentType.WX, false, PaymentResult.OtherError, "获取微信支付请求参数错误")
            return
        }
        PaymentTool.printLog("wechat=====>result:$jsonObject")
        //首次使用时创建并注册微信api
        if (mWxApi == null) {
            // Created and registered only on the first call that gets this far; later calls reuse
            // the same API object.
            mWxApi = WXAPIFactory.createWXAPI(context, null)
            mWxApi?.registerApp(PaymentTool.getPaymentConfig()?.wxPayKey)
        }
        //判断是否安装微信
        val isInstallWx = mWxApi?.isWXAppInstalled ?: false
        if (!isInstallWx) {
            onPayResultListener?.onPayResult(PaymentType.WX, false, PaymentResult.NotInstall, "检测到未安装微信,无法支付")
            return
        }

        // A non-empty pre_entrustweb_id selects a business-webview request instead of a payment,
        // and that id is the only field sent.
        if (jsonObject.has("pre_entrustweb_id") && jsonObject.getString("pre_entrustweb_id").isNotEmpty()) {
            //微信免密
            val req = WXOpenBusinessWebview.Req()
            req.businessType = 12
            val queryMap = HashMap<String, String>()
            queryMap["pre_entrustweb_id"] = if (jsonObject.has("pre_entrustweb_id")) jsonObject.getString("pre_entrustweb_id") else ""//获取免密协议号
            req.queryInfo = queryMap
            mWxApi?.sendReq(req)
            PaymentTool.printLog("wechat=====>发起微信签约")
        } else {
            //微信支付
            val payReq = PayReq()
            // Each missing key becomes an empty string rather than failing, so an incomplete order
            // is still sent.
            payReq.appId = if (jsonObject.has("appid")) jsonObject.getString("appid") else ""
            payReq.partnerId = if (jsonObject.has("partnerid")) jsonObject.getString("partnerid") else ""
            payReq.prepayId = if (jsonObject.has("prepayid")) jsonObject.getString("prepayid") else ""
            payReq.packageValue = if (jsonObject.has("package")) jsonObject.getString("package") else ""
            payReq.nonceStr = if (jsonObject.has("noncestr")) jsonObject.getString("noncestr") else ""
            payReq.timeStamp = if (jsonObject.has("timestamp")) jsonObject.getString("timestamp") else ""
            payReq.sign = if (jsonObject.has("sign")) jsonObject.getString("sign") else ""
            mWxApi?.sendReq(payReq)
            PaymentTool.printLog("wechat=====>发起微信支付")

            //支付结果在WXPayResultActivity里面回调
        }
    }

    /**
     * 微信回调处理
     * @param errorCode Int?
     * @param errorMsg String?
     */
    fun callWeChatResponse(errorMsg: String? = null, errorCode: Int? = 0) {
        //支付成功,用户取消,其他错误
        when (errorCode) {
            // Code 0 is success, and a null errorMsg is replaced by a default text. With the
            // defaults (null, 0), a call without arguments reports success.
            0 -> {
                onPayResultListener?.onPayResult(PaymentType.WX, true, PaymentResult.PaymentOk, errorMsg ?: "微信支付成功")
            }
            -2 -> {
                onPayResultListener?.onPayResult(PaymentType.WX, false, PaymentResult.UserCancel, "用户取消微信支付")
            }
            else -> {
                onPayResultListener?.onPayResult(PaymentType.WX, false, PaymentResult.OtherError, errorMsg ?: "微信支付未知错误")
            }
        }
    }
}
