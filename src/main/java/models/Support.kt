/*
 * Models one game zone entry, possibly holding child zones in second_zones, with constructor flags
 * plus mutable body properties. convertToAccZoneInfo maps it to the SDK's ZoneInfo. The predicate
 * methods read integer flags, and isMultiLinkZone also queries DeviceManager about the current
 * device's firmware.
 */
package models

import com.jy.acc.sdk.bean.JyAccGameInfoBean
import mqtt.DeviceManager
import java.io.Serializable

/**
 * 支持区服
 */
data class Support(

    /**
     * 对应游戏id
     */
    val gid: Int? = null,

    /**
     * 区服名
     */
    var name: String? = null,

    /**
     * 区服英文名
     */
    val en_name: String? = null,

    /**
     * 游戏时区
     */
    val time_zone: String? = null,

    /**
     * 0：不推荐 1：一般 2：推荐
     */
    val is_recommend: Int? = null,

    /**
     * 0、不支持 1、会员独享（如果为1，则该游戏必须是会员畅玩才能绑定使用，普通用户不可用）
     */
    var member_support_exclusive: Int? = null,

    /**
     * ge 初区 zs 转服
     */
    val zone_flag: String? = null,

    /**
     * 分流占线标识： S 爆满  N 无爆满
     */
    val split_flow_flag: String? = null,

    /**
     * 理论排队时长
     */
    val acct_flag: String? = null,

    /**
     * 多链区服标识
     */
    var multilink: Int? = null,

    /**
     * 显示的子列表数据集合
     */
    val second_zones: List<Support>? = null,

    /**
     * 区服id
     */
    val id: Int? = null,

    /**
     * 是否是热门推荐区服（二级区服显示智能推荐/热门推荐）
     */
    val is_hot: Int? = null,

    var isExpand: Boolean? = false,

    var isSelect: Boolean? = false,

    var parentAliasId: Int? = null
) : Serializable {
    /**
     * Declared in the body, so this and the properties below are left out of equals, hashCode,
     * toString and copy.
     */
    var selectMode: String = ""

    /**
     * 多链游戏-跳转地址
     */
    var multiLinkHopMainArea : AccConfigModel.AccMultiLinkMultiAreaBean.MultiAreaLink? = null
    var multiLinkHopOtherArea : ArrayList<AccConfigModel.AccMultiLinkMultiAreaBean.MultiAreaLink>? = null
    var gameAreaFlag : String = ""
    /**
     * Only the five fields shown are mapped: name becomes cn_name and split_flow_flag becomes
     * split_flag.
     */
    fun convertToAccZoneInfo(): JyAccGameInfoBean.ZoneInfo {
        // isSelect, isExpand and parentAliasId are not carried over.
        return JyAccGameInfoBean.ZoneInfo(
            zone_flag = zone_flag,
            cn_name = name,
            en_name = en_name,
            split_flag = split_flow_flag,
            id = id
        )
    }


    /**
     * 是否是多链区服，适配ljb_acc版本～
     */
    fun isMultiLinkZone(): Boolean {
        val isFirmwareHighVersion: Boolean =
            DeviceManager.isFirmwareHighVersion(
                "multi_open",
                DeviceManager.getCurLjbDeviceBean()
            )
        // Firmware support is required too, so a multilink of 1 still gives false when the
        // firmware check fails.
        return isFirmwareHighVersion && multilink != null && multilink == 1
    }

    /**
     * 是否是独享区服，针对会员区服模块的⚠️
     */
    fun isSupportExclusive(): Boolean {
        // Null, 0 or any other value counts as not exclusive.
        return member_support_exclusive != null && member_support_exclusive == 1
    }

    /**
     * 区服匹配
     */
    fun isZoneMatched(checkZone: Support?, isCheckParentId: Boolean = false): Boolean {
        // Nulls compare equal, so two zones with null id and gid match, and a null checkZone
        // matches a zone whose id and gid are null. parentAliasId is compared only when
        // isCheckParentId is true.
        var res = checkZone?.id == id && checkZone?.gid == gid &&
                if (isCheckParentId) checkZone?.parentAliasId == parentAliasId else true
        return res
    }
}
