/*
 * Carries one app-wide message: `flag` picks a kind from the companion constants, and the other
 * fields are an optional payload whose meaning depends on that kind. A sender sets `flag` and
 * fills only the slots that kind uses. A receiver compares `flag` against the constants and reads
 * just those slots. Every payload property is a mutable `var`, so an instance can be built with
 * only the flag and filled in afterwards. Because this is a data class, equality and `hashCode`
 * cover the flag and all ten payload slots, so two events with the same flag but different
 * payloads are not equal.
 */
package events

import android.graphics.Rect
import android.graphics.RectF
import models.AccConfigModel
import models.Dev

/**
 * Every payload slot defaults to null, and nothing ties a flag to the slots it must set, so
 * receivers must null-check each slot they read. The `param0` to `param2` slots are `Any?` and
 * need a cast whose type only the sender fixes; the typed slots avoid that cast for common shapes
 * such as a `Rect` or a `Dev`.
 */
data class MsgOperationEvent(
    var flag: Int,
    var param0: Any? = null,
    var param1: Any? = null,
    var param2: Any? = null,

    var paramBoolean: Boolean? = null,
    var paramInt: Int? = null,
    var paramLong: Long? = null,
    var paramString: String? = null,

    var paramRect: Rect? = null,
    var paramRectF: RectF? = null,

    var paramHostDev: Dev? = null,
    var paramAccConfig: AccConfigModel? = null,
) : BaseEvent() {
    /**
     * Flags are compile-time `Int` constants, so they work as `when` branch labels. The values run
     * from 1 to 30 and then continue from 33 to 64, so code must not assume a contiguous range,
     * for example by sizing or indexing an array by flag.
     */
    companion object {
        const val MsgBackPrevPage = 1 //返回上一级页面
        const val MsgShowLjbHostAdTips = 2
        const val MsgAppTopViewShowHide = 3 //APP悬浮窗显隐
        const val MsgCommonlyDevChange = 4 //常用设备变更
        const val MsgBlackListData = 5 //黑名单数据数据
        const val MsgVipExpireRedHide = 6 //隐藏App内部存储的会员到期消息;
        const val MsgDevAccStateChange = 7 // 当前设备状态改变
        const val MsgGetDevCurAccState = 8 // 取当前设备的加速状态
        const val MsgServerDevMacUpdate = 9 // 服务器设备MAC地址，buyType版本变更后刷新UI
        const val MsgHotSpotChangeState = 10 // 热点连接状态变更
        const val MsgGlobalIntervalData = 11 // 全局刷新间隔时间，打开定时器刷新ui展示
        const val MsgShowMineBannerAdTips = 12 //显示我的 banner 提示
        const val MsgLogoutEventInfo = 13 //账号顶号退出
        const val MsgLjbStartAccPreCheck = 14 //准备开始加速，列表进来前的准备
        const val MsgGameLibraryLoadFinish = 15 //游戏库加载完成
        const val MsgChangeMineTabBar = 16 //变更tabbar
        const val MsgShowLjbBindAdTips = 17 //账号绑定tips展示
        const val MsgShowScoringFlagFloat = 18 //展示五星好评弹框
        const val MsgCheckTrialUserBanner = 19 //校验控制留存banner展示隐藏
        const val MsgLjbAndHotGameRelatedFlagFloat = 20 //LJB账号绑定加速特定游戏示例展示
        const val MsgChangeLjbAccTabBar = 21 //变更加速box-tabbar
        const val MsgDiscountHeartRefresh = 22 //加速时按折扣提交心跳
        const val MsgUpdateUserInfoFinish = 23 // 刷新个人信息
        const val MsgMsgNewsUnreadUpdate = 24 //消息中心未读更新
        const val MsgNoReadNumForMineUpdate = 25 //个人中心 未读消息
        const val MsgLjbCurSwlinkData = 26 //当前节点状态变更
        const val MsgPlatformDataInfoRefresh = 27 //平台数据刷新
        const val MsgShowMemberExpireHintView = 28 //会员到期提示
        const val MsgNoReadNumForToolsUpdate = 29 // 工具箱未读更新
        const val MsgTestSwitchOnlineState = 30 //测试节点可用性
        const val MsgDiscountCommentRefresh = 33 //按折后点评按钮刷新
        const val MsgDiscountGiveLikeRefresh = 34 //按折后点评-点赞按钮刷新

        const val MsgDevListHandleFinished = 35 //设备列表处理完成
        const val MsgExtranetMqttChanged = 36 //盒子内外切换网络
        const val MsgAccelerateLineConfigList = 37 // 节点列表
        const val MsgAccelerateLineConfigChange = 38 //节点配置改变
        const val MsgNewVideoMineUpdate = 39 //个人中心新教程红点刷新
        const val MsgPlatformBindCallback = 40 //平台绑定回调
        const val MsgChangeAccTopTabBar = 41 //变更加速页tabbar
        const val MsgLocationChangeState = 42 //定位变更
        const val MsgJumpMeSetting = 43 //跳转我的设置
        const val MsgVersionDataLoaded = 44 //版本数据加载完成
        const val MsgVersionDataReset = 45 //版本数据需要重置
        const val MsgCommonWebPageClose = 46 //关闭公共webView
        const val MsgGetSystemConfigFinish = 47 //获取系统配置结束
        const val MsgConnectedStatusDelayLost = 48 // vpn已连接状态丢失，通知ui延迟效果刷新
        const val MsgLjbAccDelayLostData = 49 //加速ms延迟数据
        const val MsgNetworkExceptionRecord = 50 // 网络异常记录
        const val MsgLjbHardWareSetChange = 51 //状态栏设置更新
        const val MsgHotSpotAccConfigChange = 52 //状态栏设置热点加速器列表更新
        const val MsgAllHostDevInfoUpdateOk = 53 ///设备信息更新完毕
        const val MsgDevInfoEditCompleted = 54 //设备信息编辑完成
        const val MsgDevInfoEditedHandleOk = 55 //设备信息编辑 处理完成
        const val MsgLjbDevicesRefresh = 56 //刷新设备
        const val MsgLjbDevicesFirmwareUpdateFail = 57 //固件升级失败
        const val MsgLjbFirewareUpdateSuccess = 58 //固件升级成功
        const val MsgShowGuideForSteamDeck = 59 //显示SteamDeck引导
        const val MsgNodeSelectCloseEvent = 60 //节点链接弹框关
        const val MsgBoxDeviceOffLineEvent = 61 //设备离线
        const val MsgPreStartAccIngChanged = 62 //准备加速接口返回
        const val MsgRefreshP2pStreamStatusList = 63 //刷新数据流数据
        const val MsgAccountCancellationSuccess = 64 //注销成功
    }
}
