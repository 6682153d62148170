/*
 * Routes the open-platform game, ranking, permission and report calls by product line. When
 * isHyProduct is false, most overrides hand the call to the base pipeline. Otherwise they build a
 * request under the hy paths and send it through RequestHelper, with a callback that converts the
 * reply for the caller's listener. Each request path first passes requireSdkInitialized with a
 * numeric code and an adapter, so an initialization failure reaches the same listener.
 * loadGameZoneData reuses getGameInfoList, while getGameInfoList and loadUserPermissionData keep
 * their own non-HY handling instead of delegating.
 */
package unnamed

import com.jy.acc.sdk.R
import com.jy.acc.sdk.bean.JyAccGameInfoBean
import com.jy.acc.sdk.bean.JyAccRankingListBean
import com.jy.acc.sdk.listener.OnJyReportGameListCallBack
import com.jy.acc.sdk.listener.OnLoadGameCategoryCallBack
import com.jy.acc.sdk.listener.OnLoadGameListDataCallBack
import com.jy.acc.sdk.listener.OnLoadGameRankingListCallBack
import com.jy.acc.sdk.listener.OnLoadGameZoneDataCallBack
import com.jy.acc.sdk.listener.OnLoadUserPermissionDataCallBack
import com.jy.acc.sdk.pipeline.JyAccPipelineUtilityByOpenApi
import com.jy.acc.sdk.utils.JyAccScanGameUtils
import com.jy.acc.sdk.utils.AccLogManager
import unnamed.HttpMethod

import org.json.JSONArray
import org.json.JSONObject

class HyOpenApiPipeline(accUtility: AccContext) : JyAccPipelineUtilityByOpenApi(accUtility) {

    // True when the init config's product line, trimmed, starts with "HY" (case-insensitive)
    private fun isHyProduct(): Boolean {
        // A null config or a null product line makes the safe-call chain yield null, and null ==
        // true is false, so such setups count as non-HY.
        val product = accUtility.initConfig?.saas_product_line?.trim()
        return product?.startsWith("HY", ignoreCase = true) == true
    }

    override fun getGameCategoryList(id: Int, page: Int, pageSize: Int, onBack: OnLoadGameCategoryCallBack?) {
        if (!isHyProduct()) {
            super.getGameCategoryList(id, page, pageSize, onBack)
            return
        }
        // The request is sent only when requireSdkInitialized returns true; the adapter wraps
        // onBack so a not-initialized result still reaches the category listener.
        if (requireSdkInitialized(5000, CategoryCallbackAdapter(onBack))) {
            val params = HashMap<String, String>()
            // An id of 0 leaves tag_id out, so only paging and app_type are sent; e.g. id 12, page
            // 1, pageSize 20 sends tag_id=12, page=1, page_size=20.
            if (id != 0) {
                params["tag_id"] = id.toString()
            }
            params["page"] = page.toString()
            params["page_size"] = pageSize.toString()
            params["app_type"] = "android"
            val base = accUtility.accStatus.domainConfig().baseDomain
            RequestHelper.sendWithListener(
                JyAccNetworkRequest(
                    url = "/api/open_platform/v1/hy/game/tags",
                    baseUrl = base,
                    params = params
                ), HyGameCategoryCallback(onBack)
            )
        }
    }

    override fun getGameInfoList(packageName: String?, onBack: OnLoadGameListDataCallBack?) {
        if (!isHyProduct()) {
            if (requireSdkInitialized(900, GameListCallbackAdapter(onBack))) {
                // Even after the init check passes, a missing initConfig ends the call here with
                // code 930 and no request is sent.
                if (accUtility.initConfig == null) {
                    onBack?.loadGameListData(
                        false, 930, "Init operation not finished, please try again!", null
                    )
                } else {
                    // A null devType or packageName is sent as an empty string rather than leaving
                    // the key out.
                    val params = mapOf(
                        "app_type" to (accUtility.accConfig?.devType ?: ""),
                        "package_name" to (packageName ?: "")
                    )
                    val base = accUtility.accStatus.domainConfig().baseDomain
                    RequestHelper.sendWithListener(
                        JyAccNetworkRequest(
                            url = "/api/open_platform/v1/game/search/by_package_name",
                            baseUrl = base,
                            params = params
                        ), HyPackageNameCallback(onBack)
                    )
                }
            }
            return
        }
        // On the HY path the method returns early unless initialization is confirmed, and the
        // adapter has already been given the listener for that outcome.
        if (!requireSdkInitialized(8000, GameListErrorCallback(onBack))) {
            return
        }
        val params = HashMap<String, String>()
        // The packageName argument is sent as selected_game_ids, which is how loadGameZoneData
        // passes a game id through this method.
        params["selected_game_ids"] = packageName ?: ""
        val base = accUtility.accStatus.domainConfig().baseDomain
        RequestHelper.sendWithListener(
            JyAccNetworkRequest(
                url = "/api/open_platform/v1/hy/game/app_game_list",
                baseUrl = base,
                params = params
            ), GameListResultHandler(onBack)
        )
    }

    override fun getGameRankingList(type: JyAccRankingListBean.Top.TopType, onBack: OnLoadGameRankingListCallBack?) {
        if (!isHyProduct()) {
            super.getGameRankingList(type, onBack)
            return
        }
        if (requireSdkInitialized(6000, GameRankingErrorHandler(onBack))) {
            val params = HashMap<String, String>()
            // type.name sends the enum constant's declared name, so renaming a TopType constant
            // changes the request value.
            params["top_type"] = type.name
            params["app_type"] = "android"
            val base = accUtility.accStatus.domainConfig().baseDomain
            RequestHelper.sendWithListener(
                JyAccNetworkRequest(
                    url = "/api/open_platform/v1/hy/game/hots",
                    baseUrl = base,
                    params = params
                ), GameRankingListCallback(onBack)
            )
        }
    }

    override fun loadGameZoneData(gameId: String?, onBack: OnLoadGameZoneDataCallBack?) {
        if (!isHyProduct()) {
            super.loadGameZoneData(gameId, onBack)
        } else {
            // Because getGameInfoList re-checks isHyProduct, this call takes its HY branch;
            // HyGameInfoZoneCallback adapts the game-list result for the zone listener.
            getGameInfoList(gameId, HyGameInfoZoneCallback(onBack))
        }
    }

    override fun loadUserPermissionData(onBack: OnLoadUserPermissionDataCallBack?) {
        // The branch is the reverse of the other overrides: HY products use the base
        // implementation, and every other product line fetches the account here.
        if (isHyProduct()) {
            super.loadUserPermissionData(onBack)
            return
        }
        if (!requireSdkInitialized(800, UserPermissionDataCallbackAdapter(onBack))) {
            return
        }
        val token = accUtility.userInfo.login_credential
        // A null or blank login_credential fails with code 810 and a localized message; if
        // application is null, the message passed is null.
        if (token.isNullOrBlank()) {
            onBack?.invokeLoadUserPermission(
                false, 810, accUtility.application?.getString(R.string.msg_user_token_empty)
            )
            return
        }
        if (accUtility.initConfig == null) {
            onBack?.invokeLoadUserPermission(
                false, 840, "Init operation not finished, please try again!"
            )
            return
        }
        // No params are added; the request carries only the path and the base domain.
        RequestHelper.sendWithListener(
            JyAccNetworkRequest(
                url = "/api/open_platform/v1/gh/user/account",
                baseUrl = accUtility.accStatus.domainConfig().baseDomain
            ), UserPermissionCallback(onBack)
        )
    }

    override fun reportGameInfoList(gameList: List<JyAccGameInfoBean>?, onBack: OnJyReportGameListCallBack?) {
        if (!isHyProduct()) {
            super.reportGameInfoList(gameList, onBack)
            return
        }
        if (!requireSdkInitialized(9000, GameListReportCallback(onBack))) {
            return
        }
        // Null and empty lists are both rejected with 9001 before any JSON is built.
        if (gameList.isNullOrEmpty()) {
            onBack?.reportGamesData(false, 9001, "reportGameInfoList is empty")
            return
        }
        // Each game becomes an object with name, package and version taken from cn_name,
        // package_name and version_name; e.g. two games give a two-element JSON array posted as
        // the raw body.
        val array = JSONArray()
        (gameList as List<JyAccGameInfoBean>).forEach { item ->
            val obj = JSONObject()
            obj.put("name", item.cn_name)
            obj.put("package", item.package_name)
            obj.put("version", item.version_name)
            array.put(obj)
        }
        // Reports go to reportDomain rather than baseDomain, and they use a JSON POST instead of
        // query params.
        val base = accUtility.accStatus.domainConfig().reportDomain
        RequestHelper.sendWithListener(
            JyAccNetworkRequest(
                method = HttpMethod.PostJson,
                url = "/api/data_report/v1/client/not_find_game_report",
                baseUrl = base,
                body = array.toString()
            ), HyReportUnknownGameCallback(onBack)
        )
    }

    override fun scanGameInfoList(callBack: OnLoadGameListDataCallBack?) {
        if (!isHyProduct()) {
            super.scanGameInfoList(callBack)
            return
        }
        if (requireSdkInitialized(4000, GameListErrorForwarder(callBack))) {
            val scanUtils = JyAccScanGameUtils.instance
            val resultCallback = GameListLoadCallback(callBack)
            // AccLogManager.instance is created lazily here so the following non-null assertion
            // holds.
            if (AccLogManager.instance == null) {
                AccLogManager.instance = AccLogManager()
            }
            val logManager = AccLogManager.instance
            logManager!!.writeLog("JyAccScanGameUtils execScanGames enter", false)
            // ScanGameListLoader is built with the shared JyAccScanGameUtils instance and the same
            // resultCallback that checkAppContext receives.
            JyAccScanGameUtils.checkAppContext(resultCallback, ScanGameListLoader(scanUtils, resultCallback))
        }
    }

    override fun searchGameInfoList(name: String?, onBack: OnLoadGameListDataCallBack?) {
        if (!isHyProduct()) {
            super.searchGameInfoList(name, onBack)
            return
        }
        if (!requireSdkInitialized(7000, GameListCallbackWrapper(onBack))) {
            return
        }
        val params = HashMap<String, String>()
        // A null name becomes an empty keyword; it does not skip the request.
        params["keyword"] = name ?: ""
        params["app_type"] = "android"
        val base = accUtility.accStatus.domainConfig().baseDomain
        RequestHelper.sendWithListener(
            JyAccNetworkRequest(
                url = "/api/open_platform/v1/hy/game/search",
                baseUrl = base,
                params = params
            ), GameSearchResultHandler(onBack)
        )
    }
}
