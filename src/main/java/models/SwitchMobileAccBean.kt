/*
 * Holds one game's acceleration settings for Switch or phone devices, and works out display
 * choices from them. The two 0/1 flags, ANDROID_HOTSPOT and ANDROID_WIFI_SHARE, feed
 * isAndroidHotspot and isAndroidWifiShare, which drive the mode flag, the label and the mode
 * icons. The config-status icons depend instead on whether gameId appears in the PS Portal list
 * read from app config. isSelectZoneExist checks a chosen zone against this bean's support_list,
 * and convertToHotSpotAccRecord copies the game, the zone and the current accelerated IP into a
 * record.
 */
package models

import com.blankj.utilcode.util.StringUtils
import com.jy.acc.sdk.JYAccSDK
import com.qeeyou.apps.android.onlinetreasure.R
import java.io.Serializable
import org.json.JSONArray
import org.json.JSONObject
import utils.AppUtils
import utils.CommonExtensions
import utils.JsonUtil

/**
 * Switch、手机等游戏加速的通用 model，包括热点、wifi 分享
 */
data class SwitchMobileAccBean(
    var game_name_zh: String? = null,

    var game_name_en: String? = null,

    var gameId: Int? = 0,

    var gameLogoUrl: String? = null,

    // 选中的分区节点
    var selectZoneInfo: Support? = null,

    var ANDROID_HOTSPOT: Int? = 0,

    var ANDROID_WIFI_SHARE: Int? = 0,
    var is_trial: Int? = 0,
    var support_list: MutableList<Support>? = null,

    var plattype: String = Dev.DeviceType.SWITCH.platType,

    // 设备是否来源于本地的默认
    var isFromDefault: Boolean = false

) : Serializable {

    companion object {
        // 手机支持的加速模式
        const val CONSOLE_GAME_SUPPORT_MODES = "ANDROID_HOTSPOT,ANDROID_WIFI_SHARE"
    }

    override fun toString(): String {
        return "SwitchMobileAccBean(game_name_zh=$game_name_zh, game_name_en=$game_name_en, gameId=$gameId, " +
                "gameLogoUrl=$gameLogoUrl, selectZoneInfo=$selectZoneInfo, ANDROID_HOTSPOT=$ANDROID_HOTSPOT, " +
                "ANDROID_WIFI_SHARE=$ANDROID_WIFI_SHARE, is_trial=$is_trial, " +
                "support_list=$support_list, plattype=$plattype, isFromDefault=$isFromDefault)"
    }

    /**
     * Reads and parses the config entry again on every call, with no caching, so each caller below
     * does a fresh parse and may get null.
     */
    private fun loadPsPortalGameJsonObj(): JSONObject? {
        val jsonObjStr = AppUtils.getConfigValue("HOTSPOT_PS_PORTAL_GAME")
        return JsonUtil.parseJsonObject(jsonObjStr)
    }

    /**
     * Zone id and name come out null when no zone is selected. The IP is read from the SDK at call
     * time, so the record only holds a useful IP if acceleration is already running.
     */
    fun convertToHotSpotAccRecord(): HotSpotAccAppInfo {
        return HotSpotAccAppInfo(
            gameId,
            game_name_zh,
            selectZoneInfo?.gid,
            selectZoneInfo?.name,
            JYAccSDK.getInstance().getCurAccOkIpStr()
        )
    }

    /**
     * Only exactly 1 counts as supported; 0, null or any other value means unsupported.
     */
    val isAndroidHotspot: Boolean
        get() = ANDROID_HOTSPOT == 1

    val isAndroidWifiShare: Boolean
        get() = ANDROID_WIFI_SHARE == 1

    /**
     * True only when gameId equals an entry of the psPortalIds array in the config. A missing
     * config, a missing key or a value that is not an array gives false, and a caught exception is
     * logged and also gives false.
     */
    fun isPsPortalDev(): Boolean {
        val psPortalCacheJsonObj = loadPsPortalGameJsonObj()
        psPortalCacheJsonObj?.let {
            if (!it.has("psPortalIds")) {
                return false
            }

            try {
                val psPortalArrayJson: JSONArray = it.optJSONArray("psPortalIds")
                    ?: return false

                val psPortalJsonArrLen = psPortalArrayJson.length()
                for (i in 0 until psPortalJsonArrLen) {
                    val optInt = psPortalArrayJson.optInt(i)
                    if (gameId != null && gameId == optInt) {
                        return true
                    }
                }
            } catch (e: Exception) {
                CommonExtensions.logException(e, "isPsPortalDev")
            }
        }

        return false
    }

    /**
     * Same lookup as isPsPortalDev but against p2pOptimizeIds. The two lists are checked
     * independently, so membership in one says nothing about the other.
     */
    fun isPsPortalSupportP2pOptimize(): Boolean {
        val psPortalCacheJsonObj = loadPsPortalGameJsonObj()
        psPortalCacheJsonObj?.let {
            if (!it.has("p2pOptimizeIds")) {
                return false
            }

            try {
                val array = it.optJSONArray("p2pOptimizeIds")
                    ?: return false

                val arrayLen = array.length()
                for (i in 0 until arrayLen) {
                    val optInt = array.optInt(i)
                    if (gameId != null && gameId == optInt) {
                        return true
                    }
                }
            } catch (e: Exception) {
                CommonExtensions.logException(e, "isPsPortalSupportP2pOptimize")
            }
        }

        return false
    }

    /*
     * 0: 同时支持热点和 wifi 分享；1: 仅热点；2: 仅 wifi 分享；-1: 都不支持
     */
    fun getShowAccTypeFlag(): Int {
        // Example: ANDROID_HOTSPOT=1 and ANDROID_WIFI_SHARE=null give 1, and both 0 give -1.
        return if (isAndroidHotspot && isAndroidWifiShare) {
            0
        } else if (isAndroidHotspot && !isAndroidWifiShare) {
            1
        } else if (isAndroidWifiShare && !isAndroidHotspot) {
            2
        } else {
            -1
        }
    }

    fun getShowAccTypeStr(): String {
        // Hotspot wins when both modes are on. Any bean without hotspot, even one that supports
        // neither mode, gets the Wi-Fi label.
        return if (isAndroidHotspot) StringUtils.getString(R.string.hint_hotspot_type_phone)
        else StringUtils.getString(R.string.hint_hotspot_type_wifi)
    }

    fun getShowAccTypeMainIcon(): Int {
        // Uses the same hotspot-first choice as getShowAccTypeStr, so the label and both icons
        // always agree.
        return if (isAndroidHotspot) R.drawable.icon_phone_for_hotspot_focus
        else R.drawable.icon_phone_for_wifi_focus
    }

    fun getShowAccTypeCardIcon(): Int {
        return if (isAndroidHotspot) R.drawable.icon_phone_for_hotspot_card
        else R.drawable.icon_phone_for_wifi_card
    }

    /**
     * PS Portal 设备与 Switch 使用不同的配置状态图标
     */
    fun getShowConfigErrIcon(): Int {
        // Each of the three config icon getters parses the config again through isPsPortalDev.
        return if (isPsPortalDev()) R.drawable.icon_hotspot_portal_config_err
        else R.drawable.icon_hotspot_switch_config_err
    }

    fun getShowConfigOkIcon(): Int {
        return if (isPsPortalDev()) R.drawable.icon_hotspot_portal_config_ok
        else R.drawable.icon_hotspot_switch_config_ok
    }

    fun getShowConfigNotIcon(): Int {
        return if (isPsPortalDev()) R.drawable.icon_hotspot_portal_config_not
        else R.drawable.icon_hotspot_switch_config_not
    }

    /**
     * Matches the argument's selected zone against this bean's support_list, so call it on the
     * bean that holds the current zone list.
     */
    fun isSelectZoneExist(hotSpotCheckGame: SwitchMobileAccBean): Boolean {
        var retVal = false
        if (hotSpotCheckGame.selectZoneInfo == null) {
            return false
        }
        // 有二级分区
        var parentSupportZone: Support? = null
        // A zone with parentAliasId is treated as second-level: find the top-level entry whose id
        // equals it, then match inside its second_zones. Otherwise match directly among the
        // top-level entries.
        if (hotSpotCheckGame.selectZoneInfo?.parentAliasId != null) {
            this.support_list?.let {
                retVal = false
                // The outer loop keeps running after a hit, but retVal is not reset inside it, so
                // one match is enough to return true.
                for (sItem in it) {
                    // 找到父分区后，在其二级分区中查找
                    if (sItem?.id == hotSpotCheckGame.selectZoneInfo?.parentAliasId && null != sItem) {
                        sItem.second_zones?.let {
                            for (sSubItem in it) {
                                if (sSubItem.isZoneMatched(hotSpotCheckGame.selectZoneInfo)) {
                                    retVal = true
                                    break
                                }
                            }
                        }
                    }
                }
            }
        } else {
            this.support_list?.let {
                for (sItem in it) {
                    if (sItem != null && sItem.isZoneMatched(hotSpotCheckGame.selectZoneInfo)) {
                        parentSupportZone = sItem
                        break
                    }
                }
                // A null support_list leaves retVal false in both branches.
                retVal = (null != parentSupportZone)
            }
        }
        return retVal
    }
}
