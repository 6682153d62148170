/*
 * Sends the line-quality report as a JSON POST when invoked. The endpoint path is chosen from the
 * current acceleration status. The response goes to AccQualityReportCallback, which gets the same
 * mode flags, reporter, context and report data.
 */
package unnamed

import android.app.Application
import functions.NoArgFunction
import unnamed.HttpMethod

/**
 * 上传线路质量
 */
class AcctQualityReporter(
    private val reportManager: VpnAcctReporter,
    private val appContext: Application,

    private val isAcctMode: Boolean?,
    private val isGameMode: Boolean?,
    private val reportData: String?     // 上报信息内容
) : NoArgFunction<Any> {
    override fun invoke() {
        val env = reportManager.sdkHolder?.controllerLazy?.value?.accStatus
        // Status checks run top to bottom, so the first match wins. A null status fails every
        // check and gets the last path.
        val path =
            if (env?.isDolphin() == true || env?.isSdkExternal() == true) "/api/data_report/v1/client/game_acct_quality"
            else if (env?.isIpDodo() == true) "/api/accelerate-bff/v1/client/acct_quality"
            else if (env?.isLagoMobile() == true || env?.isLagoConsole() == true) "/api/data_report/client/acct_quality"
            else "/api/client/acct_quality"
        val request = JyAccNetworkRequest(
            url = path,
            method = HttpMethod.PostJson,
            baseUrl = env?.getCurUseDomain()?.reportDomain,
            body = reportData.orEmpty(),
            isGatewayRequest = false,
            isToastErrMsg = true,
        )
        RequestHelper.sendWithListener(request,AccQualityReportCallback(isAcctMode, isGameMode, reportManager, appContext, reportData))
    }
}
