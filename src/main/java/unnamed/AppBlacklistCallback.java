/*
 * Handles the reply to the app blacklist request. A parsed body yields a set of non-blank package
 * names from app_blacklist, and those names are removed from the package list in the shared
 * session's accInfoContext. The filtered list is logged, and only then is the same
 * AccSessionController passed to startHandler.handle. If the body cannot be parsed,
 * GameAcctDataNull is reported through invokeCallback. A failed request is reported as
 * GameAcctDataFail unless invokeBoolCallback takes it; startHandler is not called on either
 * failure path.
 */
package unnamed;

import android.content.Context;

import com.jy.acc.sdk.R;
import com.jy.acc.sdk.bean.JyAccInfoContext;
import com.jy.acc.sdk.utils.AccLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.acc.domain.ResultCode;

/**
 * App 黑名单远程配置请求回调。
 * 解析响应中的 app_blacklist，按黑名单过滤当前游戏包名列表并写回 accInfoContext，
 * 然后交给 startHandler 继续处理；响应无法解析或请求失败时回调错误码。
 */
public final class AppBlacklistCallback implements ResponseHandler {
    /**
     * Session shared with startHandler: its accInfoContext is rewritten here, and its
     * defaultGameId and defaultRegion go with every failure report.
     */
    public final AccSessionController vpnManager;
    /**
     * Called only after a body parses as JSON, never from onError.
     */
    public final BlacklistAccStrategy startHandler;

    public AppBlacklistCallback(AccSessionController vpnManager, BlacklistAccStrategy startHandler) {
        this.vpnManager = vpnManager;
        this.startHandler = startHandler;
    }

    /**
     * A response that is null, rejected by kotlin.text.StringsKt.isBlank or not valid JSON ends in the
     * GameAcctDataNull callback and never reaches startHandler.
     */
    @Override
    public void onResponse(String response) {
        JSONObject jsonObject = null;
        if (response != null && !kotlin.text.StringsKt.isBlank(response)) {
            try {
                // A parse exception leaves jsonObject null, which sends control to the
                // GameAcctDataNull branch instead of the filtering path.
                jsonObject = new JSONObject(response);
            } catch (Exception e) {
                JsonUtils.checkMissingTypeParameter(e);
                e.printStackTrace();
            }
        }

        if (jsonObject != null) {
            JSONArray jsonAppArray = null;
            if (jsonObject.has("app_blacklist")) {
                jsonAppArray = jsonObject.optJSONArray("app_blacklist");
            }

            // A missing, non-array or empty app_blacklist leaves this list empty, so filtering
            // then only drops null entries and those rejected by kotlin.text.StringsKt.isBlank.
            ArrayList<String> blacklist = new ArrayList<>();
            if (jsonAppArray != null && jsonAppArray.length() > 0) {
                int size = jsonAppArray.length();
                for (int i = 0; i < size; i++) {
                    // Blank entries are dropped here, so they can never match a package name
                    // during filtering.
                    String pkg = jsonAppArray.optString(i);
                    if (pkg != null && !kotlin.text.StringsKt.isBlank(pkg)) {
                        blacklist.add(pkg);
                    }
                }
            }

            // 按黑名单过滤当前游戏包名列表
            JyAccInfoContext ctx = vpnManager.accInfoContext;
            // With no context nothing is filtered, but the log line and startHandler.handle still
            // run.
            if (ctx != null) {
                List<String> packageList = ctx.getAccPackageNameList();
                ArrayList<String> filteredList = null;
                // A null package list stays null, so setAccPackageNameList then receives null
                // rather than an empty list.
                if (packageList != null) {
                    filteredList = new ArrayList<>();
                    for (Object pkgObj : packageList) {
                        String pkg = (String) pkgObj;
                        // Example: list [a, "", b, c] with blacklist [b] becomes [a, c]. Each name
                        // is checked with a linear contains over the blacklist.
                        if (pkg == null || kotlin.text.StringsKt.isBlank(pkg) || blacklist.contains(pkg)) {
                            continue;
                        }
                        filteredList.add(pkg);
                    }
                }
                // The new list replaces the stored one, and the surviving names keep their order.
                ctx.setAccPackageNameList(filteredList);
            }

            // The shared logger is created on first use so the calls below never see null.
            if (AccLogger.instance == null) {
                AccLogger.instance = new AccLogger();
            }
            StringBuilder sb = LogMessageBuilder.startLogMessage(
                    AccLogger.instance,
                    "=====unifiedApiAccHandleNodesAfter===>accPackageNameList:");
            sb.append(vpnManager.accInfoContext != null
                    ? vpnManager.accInfoContext.getAccPackageNameList()
                    : null);
            // Logged before startHandler runs, so the entry shows the same list the handler
            // receives.
            AccLogger.instance.writeLog(sb.toString(), false);

            // 继续后续加速流程
            startHandler.handle(vpnManager);
        } else {
            // Reached when the body is null, blank or not JSON; the raw response text is passed
            // along unchanged.
            int code = ResultCode.GameAcctDataNull.getValue();
            Context context = vpnManager.getContext();
            // Without a Context the message is null, but the callback still fires with the code.
            String message = context != null ? context.getString(R.string.msg_game_acct_null) : null;
            vpnManager.invokeCallback(
                    code,
                    message,
                    response,
                    vpnManager.defaultGameId,
                    vpnManager.defaultRegion);
        }
    }

    /**
     * Returns false on both paths; the response code and text are always logged first.
     */
    @Override
    public boolean onError(int errorType, int responseCode, String response) {
        if (AccLogger.instance == null) {
            AccLogger.instance = new AccLogger();
        }
        AccLogger.instance.writeLog(ErrorLogMessageBuilder.formatLog(
                AccLogger.instance, "=====load====speedup_app_blacklist====err=>(",
                responseCode, ')', response), false);

        // A true result means the session has dealt with the error itself, so GameAcctDataFail is
        // not reported.
        if (vpnManager.invokeBoolCallback(responseCode, response)) {
            return false;
        }

        int code = ResultCode.GameAcctDataFail.getValue();
        Context context = vpnManager.getContext();
        String message = context != null ? context.getString(R.string.msg_game_acct_fail) : null;
        vpnManager.invokeCallback(
                code,
                message,
                response,
                vpnManager.defaultGameId,
                vpnManager.defaultRegion);
        return false;
    }
}
