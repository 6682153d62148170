/*
 * Loads the user's own game list for the game library page. The request endpoint, its parameters
 * and the model used to parse the reply are all chosen from isCurLjbBoxMode and curSelectDevice
 * (and curHotSpotAccBean outside box mode), so callers set these fields and attach both adapters
 * before calling loadUserGameList. On success the recent and main lists go into the adapters, a
 * has-games flag is saved with Hawk, a RefreshAllGameLibraryEvent is posted, the page state is set
 * and mainListDataResult is updated. On failure the page shows an error and the result is cleared.
 */
package ui.fragments.gameLibrary

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kennyc.view.MultiStateView
import com.orhanobut.hawk.Hawk
import com.qy.net.requester.QyNetRequester
import events.RefreshAllGameLibraryEvent
import models.Dev
import models.GameLibraryMacCollectModel
import models.GameLibraryMobileCollectModel
import models.GameLibraryPcCollectModel
import models.MeGameModel
import models.SwitchMobileAccBean
import models.UserGame
import net.NetService
import org.greenrobot.eventbus.EventBus
import utils.AccManager
import utils.AppUtils
import utils.JsonUtil
import utils.AppUtils.helpers as ToastUtil
import viewmodel.BaseViewModel

/**
 * 游戏库-我的
 */
class GameMineViewModel : BaseViewModel() {

    /**
     * Last parsed list result; null before the first load and after any failed load.
     */
    val mainListDataResult by lazy { MutableLiveData<MeGameModel?>(null) }
    /**
     * Receives user_game_list; left untouched when null, which also makes the saved has-games flag
     * false.
     */
    var mainListAdapter: BaseQuickAdapter<UserGame, BaseViewHolder>? = null
    /**
     * Receives user_acct_list, the recent entries shown above the main list.
     */
    var recentListAdapter: BaseQuickAdapter<UserGame, BaseViewHolder>? = null

    var curHotSpotAccBean: SwitchMobileAccBean? = null
    /**
     * False uses the hotspot-account request; true picks the request from curSelectDevice's type.
     */
    var isCurLjbBoxMode: Boolean = false
    var curSelectDevice: Dev? = null

    @SuppressLint("NotifyDataSetChanged")
    fun loadUserGameList() {
        updatePageState(MultiStateView.ViewState.LOADING)
        // Outside box mode the v2 user_game_list endpoint is used; in box mode Mac and PC get
        // their own endpoints, mobile devices get the common mobile endpoint, and any other device
        // falls back to the v1 user_game_list.
        val (urlPath, apiParams) = if (!isCurLjbBoxMode) {
            "/api/cbs_assist_ljb/v2/user_game_list" to hashMapOf(
                "sort_type" to "BY_ACCT_TIME",
                "console_game_support_modes" to "ANDROID_HOTSPOT,ANDROID_WIFI_SHARE"
            ).apply {
                // game_platform is only sent for a non-blank plattype, so a null, "" or "  " value
                // requests all platforms.
                if (curHotSpotAccBean?.plattype != null && curHotSpotAccBean?.plattype?.isNotBlank() == true) {
                    this["game_platform"] = curHotSpotAccBean!!.plattype
                }
            }
        } else {
            when (curSelectDevice?.devType) {
                Dev.DeviceType.MAC -> {
                    "/api/cbs_assist_ljb/v1/mac/all_plat_user_game" to hashMapOf(
                        "all_plat_type" to curSelectDevice?.getCurLjbDevAccFlag().toString(),
                        "client_type" to AppUtils.ClientType.Mac.value.toString()
                    )
                }

                Dev.DeviceType.PC -> {
                    "/api/cbs_assist_ljb/v1/pc/all_plat_user_game" to hashMapOf(
                        "all_plat_type" to curSelectDevice?.getCurLjbDevAccFlag().toString(),
                        "client_type" to AppUtils.ClientType.Pc.value.toString()
                    )
                }

                else ->  {
                    // Mobile devices also send app_type taken from curVtVal, beside the account
                    // flag and client type.
                    if (curSelectDevice?.isMobileDevice() == true) {
                        "/api/common_bll/v1/mobile/all_plat_user_game" to hashMapOf(
                            "all_plat_type" to curSelectDevice?.getCurLjbDevAccFlag().toString(),
                            "client_type" to AppUtils.ClientType.Mobile.value.toString(),
                            "app_type" to curSelectDevice?.curVtVal.toString()
                        )
                    } else {
                        "/api/cbs_assist_ljb/v1/user_game_list" to hashMapOf("sort_type" to "BY_ACCT_TIME").apply {
                            // Same non-blank rule as the hotspot branch, using the device's own
                            // plattype.
                            if (curSelectDevice?.plattype != null && curSelectDevice?.plattype?.isNotBlank() == true) {
                                this["game_platform"] = curSelectDevice!!.plattype!!
                            }
                        }
                    }
                }
            }
        }
        QyNetRequester.getInstance().execNetApiRequest(
            NetService::class.java,
            { mapApiService ->
                return@execNetApiRequest mapApiService.get(urlPath, apiParams)
            },
            null,
            false,
            null,
            true,
            null,
            null,
            curNetRequesterResultCallback = object : QyNetRequester.QyNetRequesterAllCallback<String> {
                override fun onSuccess(data: String?, reqFlagParam: Any?) {
                    // The parse choice repeats the request branching but reads the fields again
                    // when the reply arrives, so changing the mode or device while a request is
                    // pending can parse the reply with the wrong model. The Mac, PC and mobile
                    // replies are converted into a MeGameModel, so all branches yield the same
                    // type.
                    var characterized = if (!isCurLjbBoxMode) {
                        JsonUtil.fromJson(data, MeGameModel::class.java)
                    } else when (curSelectDevice?.devType) {
                        Dev.DeviceType.MAC -> {
                            JsonUtil.fromJson(
                                data,
                                GameLibraryMacCollectModel::class.java
                            )?.convertToGameUserModel()
                        }

                        Dev.DeviceType.PC -> {
                            JsonUtil.fromJson(
                                data,
                                GameLibraryPcCollectModel::class.java
                            )?.convertToGameUserModel()
                        }

                        else -> {
                            if (curSelectDevice?.isMobileDevice() == true) {
                                JsonUtil.fromJson(
                                    data,
                                    GameLibraryMobileCollectModel::class.java
                                )?.convertToGameUserModel()
                            } else {
                                JsonUtil.fromJson(data, MeGameModel::class.java)
                            }
                        }
                    }
                    // Every entry of both lists goes through handleSubZoneFlag before any adapter
                    // sees it.
                    characterized?.let{
                        it.user_acct_list?.forEach {
                            it?.handleSubZoneFlag()
                        }
                    }
                    characterized?.let{
                        it.user_game_list?.forEach {
                            it?.handleSubZoneFlag()
                        }
                    }
                    // ifEmpty { null } passes null instead of an empty list to setNewInstance.
                    recentListAdapter?.setNewInstance(characterized?.user_acct_list?.ifEmpty { null }?.toMutableList())
                    mainListAdapter?.setNewInstance(characterized?.user_game_list?.ifEmpty { null }?.toMutableList())
                    // The key depends on the device type, with SWITCH used outside box mode. The
                    // value is true only when the main adapter exists and holds at least one game.
                    Hawk.put(
                        AccManager.instance.getHaveMeGameListKey(
                            if (isCurLjbBoxMode) curSelectDevice?.devType else Dev.DeviceType.SWITCH
                        ),
                        !mainListAdapter?.data.isNullOrEmpty()
                    )
                    // Carries the main adapter's data, which is null when that adapter is not
                    // attached.
                    EventBus.getDefault().post(RefreshAllGameLibraryEvent(mainListAdapter?.data))
                    // EMPTY only when both lists are empty; for example, two recent entries and no
                    // main games still give CONTENT.
                    updatePageState(
                        if (recentListAdapter?.data.isNullOrEmpty() &&
                            mainListAdapter?.data.isNullOrEmpty()
                        ) MultiStateView.ViewState.EMPTY else MultiStateView.ViewState.CONTENT
                    )
                    // Set after the adapters and page state, so observers see the already-filled
                    // lists.
                    mainListDataResult.value = characterized
                    AccManager.instance.sendAppEvent(
                        if (isCurLjbBoxMode) curSelectDevice?.devType else Dev.DeviceType.SWITCH,
                        "game_my_list_data_succ", null
                    )
                }

                override fun onFailure(
                    errCode: Int,
                    errMsg: String?,
                    httpCode: Int,
                    reqFlagParam: Any?
                ): Boolean {
                    updatePageState(MultiStateView.ViewState.ERROR)
                    ToastUtil.showToast("获取失败，请重试")
                    mainListDataResult.value = null
                    // The error event uses the same device-type rule as the success event.
                    AccManager.instance.sendAppEvent(
                        if (isCurLjbBoxMode) curSelectDevice?.devType else Dev.DeviceType.SWITCH,
                        "game_my_list_data_error", null
                    )
                    return false
                }
            }
        )

    }

}
