/*
 * Wraps a GeeTest captcha client. initClient builds a configured client from an Activity, and
 * verify shows the captcha and reports the outcome through ResultCallback. When the captcha passes
 * with non-null validData, requestValidation posts that data to a server validation path via
 * QyNetRequester, and ValidResultCallback turns the server response into the callback's result.
 * The client is held as shared state, so initClient or setClient must run before verify, and
 * destroyClient releases it.
 */
package utils

import android.annotation.SuppressLint
import android.app.Activity
import com.geetest.captcha.GTCaptcha4Client
import com.geetest.captcha.GTCaptcha4Config
import com.qy.net.requester.QyNetRequester
import net.NetService
import org.json.JSONObject

class GeeTestTool {

    /**
     * Builds the request for QyNetRequester: given the NetService, it posts validData as the
     * single form field valid_data to the validation path.
     */
    class ValidRequestProvider(
        private val validData: String
    ) : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
        override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
            return retrofitService.postForm(
                "/api/common_bll/v1/geetest4/action/valid",
                mapOf("valid_data" to validData)
            )
        }
    }

    class ValidResultCallback(
        private val callBack: ResultCallback
    ) : QyNetRequester.QyNetRequesterAllCallback<String> {
        /**
         * Any server success counts as passed, and the response body is ignored, so msg and code
         * are always null here.
         */
        override fun onSuccess(data: String?, reqFlagParam: Any?) {
            callBack.onResult(true, null, null)
        }

        override fun onFailure(
            errCode: Int,
            errMsg: String?,
            httpCode: Int,
            reqFlagParam: Any?
        ): Boolean {
            callBack.onResult(false, "验证失败", null)
            return false
        }
    }

    private var captchaId: String? = "YOUR_CAPTCHA_ID"
    private var captchaClient: GTCaptcha4Client? = null

    fun destroyClient() {
        captchaClient?.destroy()
    }

    fun getCaptchaId(): String? = captchaId

    fun getClient(): GTCaptcha4Client? = captchaClient

    fun initClient(context: Activity) {
        val config = GTCaptcha4Config.Builder()
            .setDebug(false)
            .setLanguage("zh")
            .setTimeOut(10000)
            .setCanceledOnTouchOutside(true)
            .build()
        // Replaces any earlier client reference without destroying it, so call destroyClient
        // before initialising again.
        captchaClient = GTCaptcha4Client
            .getClient(context)
            .init(captchaId, config)
    }

    fun setCaptchaId(captchaId: String?) {
        this.captchaId = captchaId
    }

    fun setClient(client: GTCaptcha4Client?) {
        this.captchaClient = client
    }

    interface ResultCallback {
        fun onResult(success: Boolean, msg: String?, code: String?)
    }

    fun verify(callBack: ResultCallback) {
        // Does nothing, and never calls callBack, while captchaClient is null, so initClient must run
        // first.
        captchaClient?.addOnSuccessListener { result, validData ->
            if (result) {
                LogUtil.V("Gt4GeeTestTool 二次验证")
                // If validData is null, no request is sent and callBack is never called.
                validData?.let { requestValidation(it, callBack) }
            } else {
                callBack.onResult(false, null, null)
            }
        }?.addOnFailureListener { errMsg ->
            LogUtil.V("Gt4GeeTestTool onFailure $errMsg")
            // errMsg is parsed as a JSON object, and optString yields empty strings when msg or
            // code is absent. A non-JSON errMsg makes the constructor throw before callBack runs.
            val defObject = JSONObject(errMsg)
            val msg = defObject.optString("msg")
            val code = defObject.optString("code")
            callBack.onResult(false, msg, code)
        }?.verifyWithCaptcha()
    }

    @SuppressLint("CheckResult")
    private fun requestValidation(validData: String, callBack: ResultCallback) {
        // The third parameter and the two after the flags keep their defaults
        QyNetRequester.getInstance().execNetApiRequest(
            NetService::class.java,
            ValidRequestProvider(validData),
            isSelfLoadingShow = false,
            curNetRequesterResultCallback = ValidResultCallback(callBack)
        )
    }
}
