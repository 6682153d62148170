/*
 * Models one device as a serializable record of connection, speed, acceleration and live-stream
 * fields plus local UI flags, and derives typed views from those raw fields. The device type is
 * never trusted from storage: devType and everything built on it (client type, host and mobile
 * checks, icons, whether it can accelerate) recompute from set_dt/set_vt when present, else dt/vt,
 * so changing those fields is how the type changes. Acceleration status is read from the accstate
 * string through getAccState. Two partial-copy methods merge non-null fields from another Dev into
 * this one, and two builders turn the current acceleration fields into start or stop
 * AccConfigModel requests.
 */
package models

import android.widget.ImageView
import com.github.promeg.pinyinhelper.Pinyin
import com.qeeyou.apps.android.onlinetreasure.App
import com.qeeyou.apps.android.onlinetreasure.R
import entity.HostDeviceEntity
import java.io.Serializable
import java.util.UUID
import mqtt.DeviceBean
import mqtt.DeviceManager
import utils.AccManager
import utils.AppUtils
import utils.BindConstants
import utils.CommonUtils
import utils.loadImage

/**
 * 设备信息
 */
data class Dev(
    var is_acclist: Int? = null, // 是否在 acclist 中
    var ct: Int? = null, // 连接类型（有线 / wifi）
    var dt: Int? = null, // 设备类型, 1-->PS ; 2-->Xbox ; 3-->Switch ; 4-->手机; 5-->PC; 6-->Oculus; 7--->SteamDeck; 8--->Mac; 9-ROG; 0--->未识别
    val vt: String? = null, // 操作系统类型
    var set_dt: Int? = null, // 客户端设置的设备类型
    var set_vt: String? = null, // 与 set_dt 成对的系统类型
    val ip: String? = null, // 设备IP
    var mac: String? = null, // 设备mac
    var name: String? = null, // 设备名称
    var forbid: Int? = null, // 0: 正常状态; 1: 禁网状态
    val wifi_ct: String? = null, // 无线连接类型
    var set_name: String? = null, // 设备名称
    var online_time: Long? = null, // 设备上线时间
    var offline_time: Long? = null, // 设备离线时间
    var down_speed: Long? = null, // 下载速度
    var up_speed: Long? = null, // 上传速度
    var limit_down_speed: Long? = null, // 限速下行
    var limit_up_speed: Long? = null, // 限速上行
    val forbid_settime: Long? = null, // 禁网时间
    var accip: String? = null, // 加速节点地址
    var accmode: Int? = null, // 加速模式
    var enable: Int? = null, // 加速开关状态
    var accstate: String? = null, // 加速状态，见 AccState
    var acczone: String? = null, // 加速大区
    var acczoneid: Int? = null, // 加速大区id
    var acczonearea: String? = null, // 加速节点信息
    var accsplitarea: String? = null,
    var accname: String? = null, // 加速节点名称
    var accgame: String? = null, // 加速游戏名称
    var gameid: Int? = null, // 加速游戏id
    var udpport: Int? = null, // 加速节点UDP端口
    var acctime: Long? = null, // 加速时间
    var groupid: String? = null, // 设备分组归属
    var node_resource: String? = null, // 加速节点资源类型，exclusive-专属节点
    var support_mode: ArrayList<String>? = null, // 可用加速模式
    var accarea: ArrayList<AccConfigModel.AccAreaBean>? = null, // 加速地区列表
    var jpgid: String? = null, // 多跳方案id
    var jumps: AccConfigModel.AccMultiLinkMultiAreaBean? = null, // 多跳加速详情
    var acctime_start: Long? = null, // 加速开始的时间
    var acctime_stop: Long? = null, // 加速结束的时间
    var ret: Int? = null, // Steam 联机状态
    var rtmp : Int? = null, // 直播状态，1:已直播
    var rtmp_url: String? =null, // 直播地址

    // 1--->开启p2p穿透
    var p2p_tun: Int? = null,

    // 以下为本地提供的字段
    var isEditMode: Boolean = false, // 是否处于编辑模式
    var isSelected: Boolean = false, // 是否处于已选中的状态
    var isOptional: Boolean = false // 在编辑模式下，该条目是否处于可功能操作状态
): Serializable {

    // Properties declared in the body, from here down to belongDevFlag, are outside the primary
    // constructor, so the data-class copy and toString skip them, and the explicit equals and
    // hashCode below ignore them too; Java serialization still writes them.
    var serverDeviceIconUrl: String? = null     // 服务端下发设备 图标

    var serverAliasName: String? = null    // 服务端下发的备注名

    var curGameId: Int? = null  // 当前游戏id

    var plattype: String? = null // 加速平台类型

    var lossPkg: Int? = null // 丢包值
    var delay: Int? = null   // 延迟值

    var belongDevFlag: String? = null // 所属设备标识


    // The backing field is only a cache: every read overwrites it from getCurDtVal/getCurVtVal, so
    // a value stored by the setter survives only through the set_dt/set_vt it writes.
    var devType: DeviceType = DeviceType.UNKNOWN
        get() {
            // Example: set_dt null, dt 4, vt "ios" gives IOS; dt 4 with any vt other than
            // "android" or "ios" gives PHONE; dt 1 with vt "Portal" (case-sensitive) gives
            // PS_PORTAL, otherwise PS.
            field = when(getCurDtVal()){
                1 -> if(getCurVtVal() == DeviceType.PS_PORTAL.vtType) DeviceType.PS_PORTAL else DeviceType.PS
                2 -> DeviceType.XBOX
                3 -> DeviceType.SWITCH
                4 -> {
                    if(getCurVtVal() == DeviceType.ANDROID.vtType) DeviceType.ANDROID
                    else if(getCurVtVal() == DeviceType.IOS.vtType) DeviceType.IOS
                    else DeviceType.PHONE
                }
                5 -> DeviceType.PC
                8 -> DeviceType.MAC
                6 -> DeviceType.OCULUS
                7 -> DeviceType.STEAM_DECK
                9 -> DeviceType.ROG
                else -> DeviceType.UNKNOWN
            }
            return field
        }
        set(value) {
            // Assigning the field here has no lasting effect, because the next read recomputes it;
            // only set_dt and set_vt carry the choice.
            field = value
            val (dt, vt) = when(value){
                DeviceType.PS -> 1 to DeviceType.PS.vtType
                DeviceType.PS_PORTAL -> 1 to DeviceType.PS_PORTAL.vtType
                DeviceType.XBOX -> 2 to DeviceType.XBOX.vtType
                DeviceType.SWITCH -> 3 to DeviceType.SWITCH.vtType
                DeviceType.ANDROID -> 4 to DeviceType.ANDROID.vtType
                DeviceType.IOS -> 4 to DeviceType.IOS.vtType
                // Because PHONE returns before touching set_dt/set_vt, setting PHONE on a device
                // that currently reads as IOS still reads back as IOS.
                DeviceType.PHONE -> return // PHONE 不修改 set_dt / set_vt
                DeviceType.PC -> 5 to DeviceType.PC.vtType
                DeviceType.MAC -> 8 to DeviceType.MAC.vtType
                DeviceType.OCULUS -> 6 to DeviceType.OCULUS.vtType
                DeviceType.STEAM_DECK -> 7 to DeviceType.STEAM_DECK.vtType
                DeviceType.ROG -> 9 to DeviceType.ROG.vtType
                DeviceType.UNKNOWN -> 0 to DeviceType.UNKNOWN.vtType
            }

            set_dt = dt
            set_vt = vt
        }

    // Merges acceleration state from copyDev into this instance and returns this; only non-null
    // source values are copied, so a null in copyDev never clears a value here, and a null copyDev
    // changes nothing. Lists and the jumps object are assigned by reference, so both instances
    // then share them.
    fun accConfPartCopy(copyDev: Dev?) = this.apply {
        copyDev?.is_acclist?.apply { is_acclist = this }
        copyDev?.ret?.apply { ret = this }
        copyDev?.accip?.apply { accip = this }
        copyDev?.node_resource?.apply { node_resource = this }
        copyDev?.accstate?.apply { accstate = this }
        copyDev?.acczone?.apply { acczone = this }
        copyDev?.acczoneid?.apply { acczoneid = this }
        copyDev?.acczonearea?.apply { acczonearea = this }
        copyDev?.accsplitarea?.apply { accsplitarea = this }
        copyDev?.accname?.apply { accname = this }
        copyDev?.accgame?.apply { accgame = this }
        copyDev?.plattype?.apply { plattype = this }
        copyDev?.groupid?.apply { groupid = this }
        copyDev?.support_mode?.apply { support_mode = this }
        copyDev?.enable?.apply { enable = this }
        copyDev?.accmode?.apply { accmode = this }
        copyDev?.gameid?.apply { gameid = this }
        copyDev?.udpport?.apply { udpport = this }
        copyDev?.accarea?.apply { accarea = this }
        copyDev?.acctime?.apply { acctime = this }
        copyDev?.acctime_start?.apply { acctime_start = this }
        copyDev?.acctime_stop?.apply { acctime_stop = this }

        copyDev?.jumps?.apply { jumps = this }
        copyDev?.jpgid?.apply { jpgid = this }
    }

    // Copies the user-editable name and type fields when non-null; since devType reads
    // set_dt/set_vt, this can change the copied-into device's type.
    fun editablePartCopy(copyDev: Dev?) = this.apply {
        copyDev?.name?.apply { name = this }
        copyDev?.set_name?.apply { set_name = this }
        copyDev?.set_dt?.apply { set_dt = this }
        copyDev?.set_vt?.apply { set_vt = this }
    }

    // The entity is keyed by mac, which may be null, and keeps this instance itself as originDev
    // rather than a copy.
    fun convertToDevItemEntity(): HostDeviceEntity{

        return HostDeviceEntity(
            mac,
            originDev = this
        )
    }

    // Compares every constructor property, including the local isEditMode/isSelected/isOptional
    // flags, so toggling selection makes two otherwise identical devices unequal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Dev) return false

        if (is_acclist != other.is_acclist) return false
        if (ct != other.ct) return false
        if (dt != other.dt) return false
        if (vt != other.vt) return false
        if (set_dt != other.set_dt) return false
        if (set_vt != other.set_vt) return false
        if (ip != other.ip) return false
        if (mac != other.mac) return false
        if (name != other.name) return false
        if (forbid != other.forbid) return false
        if (wifi_ct != other.wifi_ct) return false
        if (set_name != other.set_name) return false
        if (online_time != other.online_time) return false
        if (offline_time != other.offline_time) return false
        if (down_speed != other.down_speed) return false
        if (up_speed != other.up_speed) return false
        if (limit_down_speed != other.limit_down_speed) return false
        if (limit_up_speed != other.limit_up_speed) return false
        if (forbid_settime != other.forbid_settime) return false
        if (accip != other.accip) return false
        if (accmode != other.accmode) return false
        if (enable != other.enable) return false
        if (accstate != other.accstate) return false
        if (acczone != other.acczone) return false
        if (acczoneid != other.acczoneid) return false
        if (acczonearea != other.acczonearea) return false
        if (accsplitarea != other.accsplitarea) return false
        if (accname != other.accname) return false
        if (accgame != other.accgame) return false
        if (gameid != other.gameid) return false
        if (udpport != other.udpport) return false
        if (acctime != other.acctime) return false
        if (groupid != other.groupid) return false
        if (node_resource != other.node_resource) return false
        if (support_mode != other.support_mode) return false
        if (accarea != other.accarea) return false
        if (jpgid != other.jpgid) return false
        if (jumps != other.jumps) return false
        if (acctime_start != other.acctime_start) return false
        if (acctime_stop != other.acctime_stop) return false
        if (ret != other.ret) return false
        if (rtmp != other.rtmp) return false
        if(rtmp_url != other.rtmp_url) return false
        if (p2p_tun != other.p2p_tun) return false
        if (isEditMode != other.isEditMode) return false
        if (isSelected != other.isSelected) return false
        if (isOptional != other.isOptional) return false

        return true
    }

    // Mirrors equals field by field with the usual 31 multiplier; because it reads mutable vars,
    // changing any of them after putting the Dev into a hash-based set or map key changes its
    // hash.
    override fun hashCode(): Int {
        var result = is_acclist?.hashCode() ?: 0
        result = 31 * result + (ct?.hashCode() ?: 0)
        result = 31 * result + (dt?.hashCode() ?: 0)
        result = 31 * result + (vt?.hashCode() ?: 0)
        result = 31 * result + (set_dt?.hashCode() ?: 0)
        result = 31 * result + (set_vt?.hashCode() ?: 0)
        result = 31 * result + (ip?.hashCode() ?: 0)
        result = 31 * result + (mac?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (forbid?.hashCode() ?: 0)
        result = 31 * result + (wifi_ct?.hashCode() ?: 0)
        result = 31 * result + (set_name?.hashCode() ?: 0)
        result = 31 * result + (online_time?.hashCode() ?: 0)
        result = 31 * result + (offline_time?.hashCode() ?: 0)
        result = 31 * result + (down_speed?.hashCode() ?: 0)
        result = 31 * result + (up_speed?.hashCode() ?: 0)
        result = 31 * result + (limit_down_speed?.hashCode() ?: 0)
        result = 31 * result + (limit_up_speed?.hashCode() ?: 0)
        result = 31 * result + (forbid_settime?.hashCode() ?: 0)
        result = 31 * result + (accip?.hashCode() ?: 0)
        result = 31 * result + (accmode?.hashCode() ?: 0)
        result = 31 * result + (enable?.hashCode() ?: 0)
        result = 31 * result + (accstate?.hashCode() ?: 0)
        result = 31 * result + (acczone?.hashCode() ?: 0)
        result = 31 * result + (acczoneid?.hashCode() ?: 0)
        result = 31 * result + (acczonearea?.hashCode() ?: 0)
        result = 31 * result + (accsplitarea?.hashCode() ?: 0)
        result = 31 * result + (accname?.hashCode() ?: 0)
        result = 31 * result + (accgame?.hashCode() ?: 0)
        result = 31 * result + (gameid?.hashCode() ?: 0)
        result = 31 * result + (udpport?.hashCode() ?: 0)
        result = 31 * result + (acctime?.hashCode() ?: 0)
        result = 31 * result + (groupid?.hashCode() ?: 0)
        result = 31 * result + (node_resource?.hashCode() ?: 0)
        result = 31 * result + (support_mode?.hashCode() ?: 0)
        result = 31 * result + (accarea?.hashCode() ?: 0)
        result = 31 * result + (jpgid?.hashCode() ?: 0)
        result = 31 * result + (jumps?.hashCode() ?: 0)
        result = 31 * result + (acctime_start?.hashCode() ?: 0)
        result = 31 * result + (acctime_stop?.hashCode() ?: 0)
        result = 31 * result + (ret?.hashCode() ?: 0)
        result = 31 * result + (rtmp?.hashCode() ?: 0)
        result = 31 * result + (rtmp_url?.hashCode() ?: 0)
        result = 31 * result + (p2p_tun?.hashCode() ?: 0)
        result = 31 * result + (if (isEditMode) 1 else 0)
        result = 31 * result + (if (isSelected) 1 else 0)
        result = 31 * result + (if (isOptional) 1 else 0)
        return result
    }


    /**
     * 生成开始加速的参数
     */
    fun generateStartAccConfigModel(ljbMac: String?, accModeName: String? = null): AccConfigModel{
        // Both MACs are lowercased; the accelerate mode is the stored accmode when accModeName is
        // null or blank, otherwise the flag AccManager maps that name to. The literal 1 sits in
        // the position where the stop builder passes 0, and a new random UUID is generated on
        // every call.
        return AccConfigModel(
            ljbMac?.lowercase(),
            mac?.lowercase(),
            accip,
            if(accModeName.isNullOrBlank()) accmode else AccManager.getInstance().getLjbAccModeFlag(accModeName),
            acczone, acczoneid, acczonearea,
            accsplitarea, accname, accgame,
            gameid, plattype, udpport,
            node_resource, 1, UUID.randomUUID().toString(),
            support_mode = support_mode,
            accarea = accarea,

            jumps = jumps,
            jpgid = jpgid
        )
    }

    /**
     * 生成停止加速需要的参数
     */
    fun generateStopAccConfigModel(ljbMac: String?): AccConfigModel{
        // Only the two lowercased MACs and the literal 0 are set; every acceleration detail is
        // passed as null.
        return AccConfigModel(
            ljbMac?.lowercase(),
            mac?.lowercase(),
            null, null, null, null, null, null, null, null,
            null, null, null, null, 0
        )
    }

    fun hasGameAccInfo(): Boolean{
        // Elvis binds tighter than the comparison, so this reads (gameid ?: 0) > 0; a null gameid
        // or acczoneid therefore fails, and all five conditions must hold, e.g. gameid 12 with
        // acczoneid null gives false.
        return !accgame.isNullOrBlank() && !accip.isNullOrBlank() && gameid ?: 0 > 0 && acczoneid ?: 0 > 0 && !acczone.isNullOrBlank()
    }

    /**
     * 后台配置是否是 专属节点
     */
    fun isExclusiveNode(): Boolean{
        // Exact, case-sensitive match on the string; null gives false.
        return node_resource == "exclusive"
    }
    // The property wraps the function; @JvmName gives its getter a distinct JVM name, so it does
    // not clash with the function of the same name. The same pattern is used for the other paired
    // properties below.
    val isExclusiveNode: Boolean @JvmName("isExclusiveNodeValue") get() = isExclusiveNode()

    /**
     * 是否离线
     */
    fun isOfflineDevice(): Boolean{
        // Parsed as (offline_time ?: -1) > 0, so a null or non-positive time is not offline by
        // itself, yet forbid == 1 marks the device offline regardless of times.
        return offline_time ?: -1 > 0 || forbid == 1
    }
    val isOfflineDevice: Boolean @JvmName("isOfflineDeviceValue") get() = isOfflineDevice()

    /**
     * 是否在线状态 (有在线时长)
     */
    fun isOnlineDevice(): Boolean{
        // Independent of isOfflineDevice, so a device with both times positive reports both online
        // and offline.
        return online_time ?: -1 > 0
    }
    val isOnlineDevice: Boolean @JvmName("isOnlineDeviceValue") get() = isOnlineDevice()

    /**
     * 是否是 结束中
     */
    fun isAccStopping(): Boolean{
        // All these state checks go through getAccState, so an unrecognised or null accstate
        // counts as ACC_NO, never as any of these.
        return getAccState() == AccState.ACC_STOP_ING
    }
    val isAccStopping: Boolean @JvmName("isAccStoppingValue") get() = isAccStopping()

    /**
     * 是否加速失败
     */
    fun isAccFailure(): Boolean{
        return getAccState() == AccState.ACC_FAIL
    }

    /**
     * 是否是 开始加速中
     */
    fun isAccStarting(): Boolean{
        return getAccState() == AccState.ACC_ING
    }
    val isAccStarting: Boolean @JvmName("isAccStartingValue") get() = isAccStarting()

    /**
     * 是否是 已加速中
     */
    fun isAccSuccess(): Boolean{
        return getAccState() == AccState.ACC_OK
    }
    val isAccSuccess: Boolean @JvmName("isAccSuccessValue") get() = isAccSuccess()

    /**
     * 加速是否未开始（未加速）
     */
    fun isAccNo(): Boolean{
        return getAccState() == AccState.ACC_NO
    }

    /**
     * 是否是 开始加速中 或 已加速中
     */
    fun isStartingOrAccing(): Boolean{
        // Either an acceleration in progress or one already established counts; ACC_FAIL, ACC_DOWN
        // and ACC_STOP_ING do not.
        return isAccStarting() || isAccSuccess()
    }

    fun getDeviceName(curLjbDevBean: DeviceBean?): String {
        // Firmware passing the "set_name_new" check uses the device's own name field; older
        // firmware uses the server-provided alias instead.
        val realName = if (DeviceManager.isFirmwareHighVersion("set_name_new", curLjbDevBean, "getDeviceName")) {
            name
        } else {
            serverAliasName
        }
        // Never returns blank: a null or blank name falls back to the UNKNOWN display text.
        return if (realName.isNullOrBlank()) DeviceType.UNKNOWN.type else realName
    }

    /**
     * 获取设备名第一个字的拼音（大写）
     */
    fun getNameFirstWord(): String {
        val name = getDeviceName(DeviceManager.getCurLjbDeviceBean())
        // Indexing [0] relies on getDeviceName never returning an empty string; a Chinese
        // character is converted to its pinyin, and other characters come back as themselves
        // before uppercasing.
        val pinYinFirstWord = Pinyin.toPinyin(name[0])
        return pinYinFirstWord.uppercase()
    }

    // The default argument is evaluated on each call; a null bean, or one that is not a plugin
    // type, yields the host flag.
    fun getCurLjbDevAccFlag(curLjbDeviceBean: DeviceBean? = DeviceManager.getCurLjbDeviceBean()): Int{
        val curLjbDeviceIsPlugin = curLjbDeviceBean?.isPluginType() == true
        return if(curLjbDeviceIsPlugin) BindConstants.ClientType.LjbPlugin.flag else BindConstants.ClientType.LjbHost.flag
    }

    fun getAccState(): AccState {
        // Matches the raw string against enum names exactly; null or any other text, including a
        // different letter case, falls back to ACC_NO.
        return when(accstate){
            AccState.ACC_ING.name -> AccState.ACC_ING
            AccState.ACC_OK.name -> AccState.ACC_OK
            AccState.ACC_DOWN.name -> AccState.ACC_DOWN
            AccState.ACC_FAIL.name -> AccState.ACC_FAIL
            AccState.ACC_STOP_ING.name -> AccState.ACC_STOP_ING
            else -> AccState.ACC_NO
        }
    }
    val accState: AccState @JvmName("accStateValue") get() = getAccState()

    fun isGameHostDevice(): Boolean{
        // Anything that is neither PC, MAC nor classed as phone by AccManager counts as a game
        // host.
        return devType != DeviceType.PC && devType != DeviceType.MAC && !isMobileDevice()
    }

    /**
     * 当前主机是否支持 投屏直播
     */
    fun isSupportSteamLive(): Boolean{
        // Only PS qualifies; PS_PORTAL, although it shares dt 1, returns false.
        return devType == DeviceType.PS
    }

    /**
     * 主机当前是否 steam 直播中
     */
    fun isSteamLiveSuccess(): Boolean{
        return rtmp == 1
    }

    /**
     * 当前 加速主机是否开启p2p穿透
     * p2p_tun 字段 1表示开启
     */
    fun isOpenP2pSteaming(): Boolean{
        return p2p_tun == 1
    }
    val isOpenP2pSteaming: Boolean @JvmName("isOpenP2pSteamingValue") get() = isOpenP2pSteaming()

    fun isMobileDevice(): Boolean {
        return AccManager.getInstance().isPhoneType(devType)
    }

    fun isSupportSoloHall(): Boolean {
        try {
            // Requires a game-host type and a known gameid; the config string is split on commas
            // and compared as exact tokens without trimming, e.g. "101,205" with gameid 205 gives
            // true, while "101, 205" does not match 205.
            if (isGameHostDevice() && gameid != null) {
                val soloHallGameIdStr = AppUtils.getConfigString("SOLO_HALL_GAME_ID_LIST")
                if (soloHallGameIdStr.isBlank()) return false
                val gameIdList = soloHallGameIdStr.split(",")
                if (gameIdList.isNotEmpty() && gameIdList.contains("$gameid")) {
                    return true
                }
            }
        } catch (_: Exception) { }
        return false
    }

    /**
     * 是否是当前手机本机
     */
    fun isSelfMachine(): Boolean{
        // Matches either by MAC, compared case-insensitively, or by IP, compared exactly against
        // this phone's Wi-Fi address; the && groups bind before ||, and a blank field on one side
        // skips only that side.
        return !mac.isNullOrBlank() && mac?.lowercase() == CommonUtils.getMacAddress(App.getContext())?.lowercase()
            || !ip.isNullOrBlank() && ip == CommonUtils.getWifiIpAddress(App.getContext())
    }
    val isSelfMachine: Boolean @JvmName("isSelfMachineValue") get() = isSelfMachine()

    fun getAccGameNameShow(): String? {
        // Removes every occurrence of each platform suffix anywhere in the name, e.g. "Apex-PS5"
        // becomes "Apex"; a null accgame stays null.
        return accgame?.replace("-XboxS","")
            ?.replace("-XB1","")
            ?.replace("-PS4","")
            ?.replace("-PS5","")
    }
    val accGameNameShow: String? @JvmName("accGameNameShowValue") get() = getAccGameNameShow()

    fun showDeviceIcon(imageView: ImageView){
        // The local icon resource is looked up first because it serves both as the direct image
        // and as the placeholder for the remote load.
        val res_id = AccManager.getInstance().getDeviceIconRes(devType)
        // Oculus 使用本地图标
        if(devType == DeviceType.OCULUS || serverDeviceIconUrl.isNullOrBlank()){
            // Oculus always uses the local icon, as does any device without a server icon URL;
            // return skips the remote load.
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            imageView.setImageResource(res_id)
            return
        }
        // Loads the server icon with the local icon as placeholder and a fixed drawable if loading
        // fails.
        imageView.loadImage(serverDeviceIconUrl, errResId = R.drawable.icon_game_play, placeholder = res_id, isCenterCrop = true)
    }

    /**
     * 优先使用客户端设置的设备类型
     */
    fun getCurDtVal() = set_dt ?: dt

    // Pairs with getCurDtVal: a client-set value wins over the reported one, e.g. dt 5 with set_dt
    // 1 and set_vt "ps" reads as PS.
    fun getCurVtVal() = set_vt ?: vt
    val curVtVal @JvmName("curVtValValue") get() = getCurVtVal()

    /**
     * 获取当前的 设备描述，以供比较是否是属于此设备
     */
    fun getCurDevFlag() = "**$mac**${getCurDtVal()}**${getCurVtVal()}**"
    val curDevFlag @JvmName("curDevFlagValue") get() = getCurDevFlag()

    fun isCanAccDevice(curLjbDevBean: DeviceBean?): Boolean{
        // The firmware check decides between two rules: newer firmware accepts every recognised
        // type, while older firmware accepts only the listed console and headset types, so PC,
        // MAC, phones and ROG are refused there.
        return if(DeviceManager.isFirmwareHighVersion("set_name_new", curLjbDevBean)){
            // 未识别的设备无法加速
            devType != Dev.DeviceType.UNKNOWN
        }else{
            // 仅指定的主机类型可加速
            devType == Dev.DeviceType.PS || devType == Dev.DeviceType.PS_PORTAL
                || devType == Dev.DeviceType.XBOX || devType == Dev.DeviceType.SWITCH
                || devType == Dev.DeviceType.OCULUS || devType == Dev.DeviceType.STEAM_DECK
        }
    }

    // Maps ct to Ethernet or Wi-Fi by flag; any other value, including null, gives null.
    fun getConnNetType() = when (ct) {
        NetTypeCheckModel.ConnNetType.Ethernet.flag -> NetTypeCheckModel.ConnNetType.Ethernet
        NetTypeCheckModel.ConnNetType.Wifi.flag -> NetTypeCheckModel.ConnNetType.Wifi
        else -> null
    }
    val connNetType @JvmName("connNetTypeValue") get() = getConnNetType()

    fun getClientType(): BindConstants.ClientType?{
        // ROG and UNKNOWN fall into the else branch, so they become Mobile only when AccManager
        // reports them as a phone type, otherwise null.
        return when(devType){
            DeviceType.PS,
            DeviceType.PS_PORTAL,
            DeviceType.XBOX,
            DeviceType.SWITCH,
            DeviceType.OCULUS,
            DeviceType.STEAM_DECK -> BindConstants.ClientType.LjbHost
            DeviceType.PC -> BindConstants.ClientType.Pc
            DeviceType.MAC -> BindConstants.ClientType.Mac
            else -> {
                if(isMobileDevice()){
                    BindConstants.ClientType.Mobile
                }else{
                    null
                }
            }
        }
    }
    val clientType: BindConstants.ClientType? @JvmName("clientTypeValue") get() = getClientType()


    // Entries are positional: display name, backend platform string, OS string, platform, device
    // description, net type and supported modes; vtType is what the devType getter compares
    // against the current vt to tell PS from PS_PORTAL and ANDROID or IOS from PHONE.
    enum class DeviceType(
        val type: String,  // 在页面上展示的设备名称
        val platType: String,  // 用于与后台交互的 设备描述 值
        val vtType: String? = null,    // 对应json中的 vt 字段（操作系统类型）
        val platform: String? = null,  // 游戏平台
        val devType: String? = null,            // 设备类型描述
        val netType: String? = null,            // 网络类型
        val supportModes: String? = null,       // 支持的加速模式
    ){

        // Only SWITCH passes all seven arguments; the other entries leave supportModes null.
        ANDROID("Android", "android", "android", "phone", null, "Open"),
        IOS("iOS", "ios", "ios", "phone", null, "Open"),
        PHONE("Phone", "phone", "phone", "phone", null, "Open"),
        PC("PC", "pc", "windows", "pc", null, "Open"),
        MAC("Mac", "mac", "mac", "mac", null, "Open"),
        SWITCH("Switch", "switch", "switch", "switch", "NS", "A", "ANDROID_HOTSPOT,ANDROID_WIFI_SHARE"),
        XBOX("Xbox", "xbox", "xbox", "xbox", null, "Open"),
        STEAM_DECK("SteamOS", "steamdeck", "steamdeck", "steamdeck", null, "-"),
        OCULUS("Oculus", "oculus", "oculus", "oculus", null, "-"),
        PS("PS", "ps", "ps", "ps", null, "1"),
        PS_PORTAL("PS Portal", "PsPortal", "Portal", "ps", "PSP", "1"),
        ROG("ROG", "rog", "rog", "rog", null, "-"), // 掌机
        UNKNOWN("未知设备", "unknown", "", "unknown", null, "-");
    }

    // getAccState turns the accstate string into one of these by name, with ACC_NO also serving as
    // the fallback for missing or unknown text.
    enum class AccState {
        ACC_NO,
        ACC_DOWN,
        ACC_ING,
        ACC_OK,
        ACC_FAIL,
        ACC_STOP_ING
    }

}
