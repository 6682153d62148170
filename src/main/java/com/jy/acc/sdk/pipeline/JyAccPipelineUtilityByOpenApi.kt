package com.jy.acc.sdk.pipeline

import com.jy.acc.sdk.R
import com.jy.acc.sdk.bean.JyAccGameInfoBean
import com.jy.acc.sdk.bean.JyAccRankingListBean
import com.jy.acc.sdk.listener.OnJyReportGameListCallBack
import com.jy.acc.sdk.listener.OnLoadGameCategoryCallBack
import com.jy.acc.sdk.listener.OnLoadGameListDataCallBack
import com.jy.acc.sdk.listener.OnLoadGameNodeDataCallBack
import com.jy.acc.sdk.listener.OnLoadGameRankingListCallBack
import com.jy.acc.sdk.listener.OnLoadGameZoneDataCallBack
import com.jy.acc.sdk.listener.OnLoadUserPermissionDataCallBack

import org.json.JSONException

import unnamed.AccSessionController
import unnamed.CallbackHelper
import unnamed.PermissionCallbackHelper
import unnamed.ZoneResultNotifier

/**
 * Each loader checks SDK init first. Node, zone and permission loaders then check the login
 * credential. Every path ends in a failure result with a fixed code, and a null callback drops
 * that result silently.
 */
open class JyAccPipelineUtilityByOpenApi(
    internal val accUtility: AccSessionController,
) {
    /**
     * Load game library data
     * @param packageNameStr package name
     * @param onLoadGameListDataCallBack The callback of the loading data result.
     */
    open fun loadGameLibraryData(
        packageNameStr: String? = "",
        onLoadGameListDataCallBack: OnLoadGameListDataCallBack?
    ) {
        // A missing init reports 1000 here, and the empty-result path below reports 1100. The
        // other loaders use the same pattern of a base code plus 100.
        if (!requireSdkInitialized(1000) { code, msg ->
                onLoadGameListDataCallBack?.loadGameListData(false, code, msg, null)
            }) return
        // Once initialized, this always reports false with null data, whatever packageNameStr
        // holds.
        onLoadGameListDataCallBack?.loadGameListData(
            false,
            1100,
            "Return game library data is empty, please try again!",
            null
        )
    }

    /**
     * Load gaming node list.
     * @param gameInfo The game whose nodes are requested, may be null.
     * @param onLoadGameNodeDataCallBack The callback of the loading data result.
     */
    open fun loadGameNodeData(
        gameInfo: JyAccGameInfoBean? = null,
        onLoadGameNodeDataCallBack: OnLoadGameNodeDataCallBack?
    ) {
        if (!requireSdkInitialized(3000) { code, msg ->
                onLoadGameNodeDataCallBack?.let {
                    CallbackHelper.notifyGameNodeData(it, false, code, msg)
                }
            }) return
        // Null, empty and whitespace-only credentials all count as missing, so a blank token never
        // reaches the empty-result path.
        if (accUtility.userInfo.login_credential.isNullOrBlank()) {
            onLoadGameNodeDataCallBack?.let {
                // If application is null, the message is null, but code 3100 is still delivered.
                CallbackHelper.notifyGameNodeData(
                    it, false, 3100,
                    accUtility.application?.getString(R.string.msg_user_token_empty),
                )
            }
            return
        }
        // The empty node result uses 3300 rather than base plus 100, because 3100 is already taken
        // by the missing-credential case.
        onLoadGameNodeDataCallBack?.let {
            CallbackHelper.notifyGameNodeData(
                it, false, 3300,
                "Return node library data is empty, please try again!",
            )
        }
    }

    /**
     * Load game zone data.
     * @param packageNameStr package name
     */
    open fun loadGameZoneData(
        packageNameStr: String? = "",
        onLoadGameZoneDataCallBack: OnLoadGameZoneDataCallBack?
    ) {
        // This loader's codes are 900 for not initialized, 910 for no credential and 920 for an
        // empty result.
        if (!requireSdkInitialized(900) { code, msg ->
                onLoadGameZoneDataCallBack?.let {
                    ZoneResultNotifier.notifyGameZoneData(it, false, code, msg)
                }
            }) return
        if (accUtility.userInfo.login_credential.isNullOrBlank()) {
            onLoadGameZoneDataCallBack?.let {
                ZoneResultNotifier.notifyGameZoneData(
                    it, false, 910,
                    accUtility.application?.getString(R.string.msg_user_token_empty),
                )
            }
            return
        }
        onLoadGameZoneDataCallBack?.let {
            ZoneResultNotifier.notifyGameZoneData(
                it, false, 920,
                "Return game zone data is empty, please try again!",
            )
        }
    }

    /**
     * Load user permission data
     * @param onLoadUserPermissionDataCallBack The callback of the loading data result.
     */
    open fun loadUserPermissionData(
        onLoadUserPermissionDataCallBack: OnLoadUserPermissionDataCallBack?
    ) {
        // Permission codes follow the zone loader's layout: 800, 810 and 820.
        if (!requireSdkInitialized(800) { code, msg ->
                onLoadUserPermissionDataCallBack?.let {
                    PermissionCallbackHelper.invokeLoadUserPermission(it, false, code, msg)
                }
            }) return
        if (accUtility.userInfo.login_credential.isNullOrBlank()) {
            onLoadUserPermissionDataCallBack?.let {
                PermissionCallbackHelper.invokeLoadUserPermission(
                    it, false, 810,
                    accUtility.application?.getString(R.string.msg_user_token_empty),
                )
            }
            return
        }
        onLoadUserPermissionDataCallBack?.let {
            PermissionCallbackHelper.invokeLoadUserPermission(
                it, false, 820,
                "The user\u2019s permission data information is empty!",
            )
        }
    }

    /**
     * Get game list info
     *
     * @param gameKeyStr
     * @param onLoadGameListDataCallBack The callback of the loading data result.
     */
    open fun getGameInfoList(
        gameKeyStr: String?,
        onLoadGameListDataCallBack: OnLoadGameListDataCallBack?
    ) {
        // A missing init reports 8000, and the empty result reports 8100, for any gameKeyStr.
        if (!requireSdkInitialized(8000) { code, msg ->
                onLoadGameListDataCallBack?.loadGameListData(false, code, msg, null)
            }) return
        onLoadGameListDataCallBack?.loadGameListData(
            false,
            8100,
            "Return get game data is empty, please try again!",
            null
        )
    }

    /**
     * Search game list info
     *
     * @param searchKey
     * @param onLoadGameListDataCallBack The callback of the loading data result.
     */
    open fun searchGameInfoList(
        searchKey: String?,
        onLoadGameListDataCallBack: OnLoadGameListDataCallBack?
    ) {
        // A missing init reports 7000, and the empty result reports 7100, for any searchKey.
        if (!requireSdkInitialized(7000) { code, msg ->
                onLoadGameListDataCallBack?.loadGameListData(false, code, msg, null)
            }) return
        onLoadGameListDataCallBack?.loadGameListData(
            false,
            7100,
            "Return search game data is empty, please try again!",
            null
        )
    }

    /**
     * Scan to get local game info.
     * @param onLoadGameListDataCallBack The callback of the loading data result.
     */
    open fun scanGameInfoList(
        onLoadGameListDataCallBack: OnLoadGameListDataCallBack?
    ) {
        if (!requireSdkInitialized(4000) { code, msg ->
                onLoadGameListDataCallBack?.loadGameListData(false, code, msg, null)
            }) return
        onLoadGameListDataCallBack?.loadGameListData(
            false,
            4100,
            "Return game data is empty, please try again!",
            null
        )
    }

    /**
     * Get a list of games.
     * @param tagId The tag ID of game classification.
     * @param page Current page
     * @param pageSize Number of items displayed per page
     * @param onLoadGameCategoryCallBack The callback of the loading data result.
     */
    open fun getGameCategoryList(
        tagId: Int,
        page: Int,
        pageSize: Int,
        onLoadGameCategoryCallBack: OnLoadGameCategoryCallBack?
    ) {
        // Any tagId, page and pageSize give the same outcome: 5000 if not initialized, otherwise
        // 5100.
        if (!requireSdkInitialized(5000) { code, msg ->
                onLoadGameCategoryCallBack?.loadGamesData(false, code, msg, null)
            }) return
        onLoadGameCategoryCallBack?.loadGamesData(
            false,
            5100,
            "Return game category data is empty, please try again!",
            null
        )
    }

    /**
     * Get game list rank.
     * @param onGameRankingListCallBack The callback of the loading data result.
     */
    open fun getGameRankingList(
        topType: JyAccRankingListBean.Top.TopType,
        onGameRankingListCallBack: OnLoadGameRankingListCallBack?
    ) {
        // Every topType gets the same outcome: 6000 if not initialized, otherwise 6100.
        if (!requireSdkInitialized(6000) { code, msg ->
                onGameRankingListCallBack?.loadGamesData(false, code, msg, null)
            }) return
        onGameRankingListCallBack?.loadGamesData(
            false,
            6100,
            "Return game ranking data is empty, please try again!",
            null
        )
    }

    /**
     * Report the obtained game list information.
     * @param gameInfoList JyAccGameInfoBean Collection of game information objects.
     * @param onReportGameListCallBack Upload the callback of game data results.
     */
    @Throws(JSONException::class)
    open fun reportGameInfoList(
        gameInfoList: List<JyAccGameInfoBean>?,
        onReportGameListCallBack: OnJyReportGameListCallBack?
    ) {
        // Report failures use 9000 and 9100, and the list contents are not read on either path.
        if (!requireSdkInitialized(9000) { code, msg ->
                onReportGameListCallBack?.reportGamesData(false, code, msg)
            }) return
        onReportGameListCallBack?.reportGamesData(
            false,
            9100,
            "Return report game data is empty, please try again!"
        )
    }

    /**
     * Common pre-check: verify SDK init. If yes, return true.
     * If no, calls onFailure with (errCode, not-initialized message) and returns false.
     */
    fun requireSdkInitialized(errCode: Int,
                              onFailure: (Int, String) -> Unit
    ): Boolean {
        // The SDK counts as initialized only on an explicit true. A null callbacks holder or a
        // null isSdkInitialized counts as not initialized.
        val callbacks = accUtility.callbacks
        val isInit = callbacks?.isSdkInitialized?.invoke() == true
        if (isInit) return true
        // With no message supplier, onFailure receives an empty string, never null.
        val hintFromCallbacks = callbacks?.sdkNotInitMessage?.invoke().orEmpty()
        // onFailure runs synchronously before false is returned, so callers can return straight
        // after the check without losing the notification.
        onFailure(errCode, hintFromCallbacks)
        return false
    }
}
