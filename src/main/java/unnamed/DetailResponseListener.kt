package unnamed

import app.acc.domain.ReportKind
import app.acc.domain.ResultCode
import com.jy.acc.sdk.R
import com.jy.acc.sdk.bean.JyAccPreFrontFailureBean
import com.jy.acc.sdk.bean.JyAccUnifiedAcctDetailBean
import com.jy.acc.sdk.utils.AccLogManager

/**
 * Answer of the acct_detail_all request: the body becomes the session's account detail, the
 * AccDetailInfo hook may hold the start (answering later through its async callback), then the
 * user's permission and auth are checked and the pipeline goes on to the next stage.
 */
class DetailResponseListener(
    private val step: AccDetailStep,
    private val accUtility: AccSessionController
) : ResponseHandler {

    override fun onResponse(response: String?) {
        accUtility.accountDetail = JsonUtils.fromJson(response, JyAccUnifiedAcctDetailBean::class.java)
        if (accUtility.accountDetail == null) {
            accUtility.callWithDefaults(
                ResultCode.GameAcctDataNull.value,
                accUtility.application?.getString(R.string.msg_game_acct_null),
                accData = response
            )
            return
        }
        // The hook answers async through a JSON of JyAccPreFrontFailureBean.
        val asyncHandler = AsyncEventHandler(step, accUtility)
        val preFront = accUtility.dispatchEvent(ReportKind.AccDetailInfo, response) { json ->
            JsonUtils.fromJson(json, JyAccPreFrontFailureBean::class.java)?.let { asyncHandler.invoke(it) }
        }
        // No hook result: go straight on to the permission and auth check.
        if (preFront == null) {
            AccDetailStep.checkUserAuthAndContinue(step, accUtility) { step.proceed(accUtility) }
            return
        }
        if (preFront.eventCode > ResultCode.AccAsyncContinueCallback.value) {
            accUtility.callWithDefaults(
                preFront.eventCode,
                if (preFront.eventMsg.isNullOrBlank()) accUtility.application?.getString(R.string.msg_game_expire_not_passed) else preFront.eventMsg
            )
        } else {
            AccLogManager.getInstance().writeLog(
                "=========>JyAccExtra.AccDetailInfo返回Code为${preFront.eventCode}，请在异步回调asyncCallback处理，否则加速卡住",
                false
            )
        }
    }

    override fun onError(errorCode: Int, statusCode: Int, errorMsg: String?): Boolean {
        AccLogManager.getInstance().writeLog("=====load====acct detail all====err=>($statusCode)$errorMsg", false)
        // If the session's bool callback takes the error, no failure result is sent.
        if (accUtility.invokeBoolCallback(statusCode, errorMsg)) return false
        accUtility.callWithDefaults(
            ResultCode.GameAcctDataFail.value,
            accUtility.application?.getString(R.string.msg_game_acct_fail),
            accData = errorMsg
        )
        return false
    }
}
