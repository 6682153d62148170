/*
 * Builds a debug screen of buttons, each of which opens a page, shows a dialog, or rewrites stored
 * flags for testing. initViews registers every action through insertFunc into mFuncMap, keyed by
 * the button label. showFuncList then turns that map into Buttons inside mainView. Most actions
 * write Hawk keys, fields of App.appGlobalBean or mVM state, post events, or open popups through
 * CommonDialog.builder and XPopup. Some flags only matter after a restart, so those actions end by
 * finishing the page or relaunching the app.
 */
package ui.otherPage

import android.graphics.Color
import android.text.SpannableString
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.lxj.xpopup.XPopup
import com.orhanobut.hawk.Hawk
import com.qeeyou.apps.android.onlinetreasure.App
import com.qeeyou.apps.android.onlinetreasure.R
import app.ui.binding.CodeTestBinding
import events.MsgOperationEvent
import events.PushCheckEvent
import events.post
import models.ClientAdvertisementsModel
import models.GameModToolBean
import models.GameTipDataBean
import mqtt.DeviceManager
import mqtt.model.DeviceUdpModel
import navigation.ActivityNavigator
import org.greenrobot.eventbus.EventBus
import ui.BaseActivity
import ui.devices.AllDevicesActivity
import ui.discount.DiscountGameWishListActivity
import ui.fragments.host.HostSelectNodeActivity
import ui.hotSpotGuide.HotSpotGuideActivity
import ui.ljbBoxAccDetails.BoxAccDetailsActivity
import ui.mod.ModListActivity
import ui.nfc.fileManager.FileManagerActivity
import ui.nfc.nfcAssistant.NfcAssistantActivity
import ui.psPortalGuide.PsPortalGuidePage
import ui.setting4pro.device.DeviceManageActivity
import ui.settingLjb.LjbAccelerateDetailsActivity
import utils.AccManager
import utils.AppUtils
import utils.CommonDialog
import utils.CommonExtensions
import utils.DialogManager
import utils.JsonUtil
import utils.MemberManager
import widget.BottomPopupForHotConfigStepTutorial
import widget.BottomPopupForPluginUpgradeTime
import widget.CenterPopupForMemberVip
import widget.CenterPopupForMultipleSd
import widget.CenterPopupForObtainVip
import widget.CenterPopupForPluginUpdatedInfo
import widget.CenterPopupP2pStreamingOkGuide
import widget.LjbV3BottomDialog

/**
 * Screen whose content is built entirely at runtime from mFuncMap. The layout only supplies the
 * title bar and the mainView container.
 */
class CodeTestActivity : BaseActivity<CodeTestBinding, CodeTestViewModel>() {

    /**
     * Lazily inflated, so the first access creates the view tree.
     */
    override val mBinding: CodeTestBinding by lazy { CodeTestBinding.inflate(layoutInflater) }
    /**
     * Scoped to this activity by ViewModelProvider. It keeps allModDataList between taps, which is
     * needed for the mod actions further down.
     */
    override val mVM: CodeTestViewModel by lazy { ViewModelProvider(this).get(CodeTestViewModel::class.java) }
    /**
     * A LinkedHashMap keeps labels in insertion order, and showFuncList depends on that order.
     * Re-inserting an existing label replaces its listener but keeps its original position.
     */
    private val mFuncMap: LinkedHashMap<String, View.OnClickListener> by lazy { LinkedHashMap() }

    /**
     * Registration only. The map is not read until showFuncList runs, so entries added after that
     * call get no button.
     */
    private fun insertFunc(btnString: String, onClickListener: View.OnClickListener) {
        // A duplicate label overwrites the earlier listener, so two actions with the same text
        // collapse into one button.
        mFuncMap[btnString] = onClickListener
    }

    /**
     * Rebuilds the whole list from scratch. The map is iterated in insertion order and every
     * button is inserted at index 0, so the on-screen order is reversed. For example, inserting A,
     * B, C shows C, B, A from top to bottom, which puts the last registered action first.
     */
    private fun showFuncList() {
        // Clears previously added buttons so a second call does not duplicate them.
        mBinding.mainView.removeAllViews()
        // Declared once outside the loop, but each pass assigns a fresh Button, so no view is
        // added twice.
        var btn: Button
        mFuncMap.keys.forEach { btnString ->
            btn = Button(this)
            btn.apply {
                setBackgroundColor(Color.parseColor("#FF007FFF"))
                AppUtils.helpers.apply {
                    // Padding is given in dp and converted to pixels for this activity's display:
                    // 20 dp horizontally and 5 dp vertically.
                    setPadding(20F.dpToPx(this@CodeTestActivity), 5F.dpToPx(this@CodeTestActivity), 20F.dpToPx(this@CodeTestActivity), 5F.dpToPx(this@CodeTestActivity))
                }
                gravity = Gravity.CENTER
                text = btnString
                setTextColor(Color.parseColor("#FFFFFF"))
                // Combined with the END ellipsis below, labels longer than the button width are
                // cut to one line ending in an ellipsis instead of wrapping.
                setSingleLine()
                ellipsize = TextUtils.TruncateAt.END
                // The key comes straight from the map's own key set, so the lookup always finds
                // the listener registered for that label.
                setOnClickListener(mFuncMap[btnString])
            }

            // Full width, with height sized to the text.
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            AppUtils.helpers.apply {
                params.topMargin = 10F.dpToPx(this@CodeTestActivity)
                params.leftMargin = 20F.dpToPx(this@CodeTestActivity)
                params.rightMargin = 20F.dpToPx(this@CodeTestActivity)
            }
            params.gravity = Gravity.CENTER_HORIZONTAL
            // Index 0 puts each new button above the ones already added, which produces the
            // reversed order described on showFuncList.
            mBinding.mainView.addView(btn, 0, params)
        }
    }

    /**
     * Only renders the list. It relies on mFuncMap having been filled by initViews beforehand.
     */
    override fun initData() {
        showFuncList()
    }

    /**
     * Sets up the title bar, then registers every test action. Nothing is shown until showFuncList
     * runs.
     */
    override fun initViews() {
        initTitleBar(mBinding.titleBar.titleBar, mBinding.titleBar.titleBarBackImgV, true, mBinding.titleBar.titleBarTitleT, "TestPage")

        insertFunc("通过LoginCredential快速登录") {
            mVM.loginByLoginCredential(this)
        }

        insertFunc("清除灯牌/促销记录") {
            // Removes both stored records so the related tips and promotions count as never seen.
            Hawk.delete("KeyTipsNoticeReadListNew")
            Hawk.delete("KeyHardwareUpgradeGuideClick")
            AppUtils.helpers.showToast("清除成功")
        }

        insertFunc("清除固件版本弹窗记录") {
            // Both keys are suffixed with DeviceManager.curDevFragmentFlag, so only the records
            // for the flag that is current at tap time are removed.
            Hawk.delete("KeyForHintUpgradeFirm_" + DeviceManager.curDevFragmentFlag)
            Hawk.delete("KeyForTipsUpgradeFirm_" + DeviceManager.curDevFragmentFlag)
            AppUtils.helpers.showToast("清除成功")
        }

        insertFunc("4Pro网络页") {
            mVM.execJumpLjb4ProNetPage(this)
        }

        insertFunc("4Pro设备详情页") {
            mVM.execJumpLjb4ProDeviceDetailsPage(this)
        }

        insertFunc("nf测试页面") {
            mVM.execJumpNfcPage(this)
        }

        insertFunc("主机节点页") {
            ActivityNavigator.from(this).navigate(HostSelectNodeActivity::class.java).go()
        }

        insertFunc("显示测试新弹窗") {
        }

        insertFunc("设备管理页") {
            ActivityNavigator.from(this).navigate(DeviceManageActivity::class.java).go()
        }

        insertFunc("nfc文件管理页") {
            ActivityNavigator.from(this).navigate(FileManagerActivity::class.java).go()
        }

        insertFunc("nfc文引导页") {
            ActivityNavigator.from(this).navigate(NfcAssistantActivity::class.java).go()
        }

        insertFunc("所有设备页") {
            ActivityNavigator.from(this).navigate(AllDevicesActivity::class.java).go()
        }

        insertFunc("网络监控页") {
            // Passes the current game host's mac under ParamBase. When there is no current host,
            // the extra is null.
            ActivityNavigator.from(this).navigate(LjbAccelerateDetailsActivity::class.java)
                .putExtra("ParamBase", DeviceManager.getLjbDeviceCurGameHost()?.mac).go()
        }

        insertFunc("固件版本弹窗") {
            // The same sentence is concatenated six times so the dialog is exercised with a long
            // body. button1Callback is empty, so tapping the upgrade button does nothing beyond
            // what the dialog does itself.
            CommonDialog.builder.show(CommonDialog(
                SpannableString("【android 3.2.5】【升级固件版本弹窗】弹窗UI圆角显示白边，建议优化" +
                        "【android 3.2.5】【升级固件版本弹窗】弹窗UI圆角显示白边，建议优化" +
                        "【android 3.2.5】【升级固件版本弹窗】弹窗UI圆角显示白边，建议优化" +
                        "【android 3.2.5】【升级固件版本弹窗】弹窗UI圆角显示白边，建议优化" +
                        "【android 3.2.5】【升级固件版本弹窗】弹窗UI圆角显示白边，建议优化" +
                        "【android 3.2.5】【升级固件版本弹窗】弹窗UI圆角显示白边，建议优化"),
                resourcesId = R.drawable.pic_update_plugin_hint_head,
                resourcesWidth = -1F,
                resourcesHeight = 194F,
                resourcesMarginTop = -80F,
                dialogTitle = "发现新版本",
                dialogTitleBold = true,
                button1Str = "立即升级",
                dialogCancelButtonStr = "暂不升级",
                dialogTitleTextColor = Color.parseColor("#FF212121"),
                dialogContentTextColor = Color.parseColor("#FF757575"),
                dialogTitleDpSize = 20F,
                dialogContentSDpSize = 14F,
                button1Callback = {
                },
                dialogStyle = CommonDialog.DialogStyle.BigImgApp
            ),
            "UpgradeFirmwareDialog",
            dialogDimAmount = 0.6F
            )
        }

        insertFunc("Pc游戏库页") {
            // dt = 5 is set on the result of CommonExtensions.copyDev rather than on originDev
            // directly. With no current host, null is passed instead.
            AccManager.instance.openGameLibraryPage(
                this,
                DeviceManager.getLjbDeviceCurGameHost()?.originDev?.let { CommonExtensions.copyDev(it) }?.apply { dt = 5 }, null
            )
        }

        insertFunc("切换是否跳过启动广告") {
            mVM.toggleNotSkipAdEnter(this)
        }

        insertFunc("测试字节数") {
            // String.toByteArray() encodes as UTF-8. The CJK character takes 3 bytes, the four
            // ASCII characters take 1 byte each, and the surrogate pair is one code point above
            // U+FFFF taking 4 bytes, so the toast shows 3 + 4 + 4 = 11.
            val content = "字Aa@1\uD83D\uDE00"
            AppUtils.helpers.showToast("字节长度为:" + content.toByteArray().size)
        }

        insertFunc("触发个空指针崩溃") {
            // obj is always null, so the !! on the next line throws a NullPointerException on
            // every tap. Nothing here catches it.
            val obj: Any? = null
            obj!!.hashCode()
        }

        insertFunc("联机宝绑定动画") {
            CommonDialog.builder.show(LjbV3BottomDialog(this), LjbV3BottomDialog::class.java.name, true, true)
        }

        insertFunc("测试发送加速数据") {
            // Sends whatever AccManager.needGameInfo holds at the moment of the tap.
            AccManager.instance.sendHotSpotAccInfo(AccManager.needGameInfo)
        }

        insertFunc("引导登录弹窗") {
            DialogManager.instance.showLoginGuideDialog(this@CodeTestActivity, 3)
        }

        insertFunc("获得时长弹窗") {
            // The dialog receives 3 as its second argument and is shown with a dialogPadding of
            // 0.75.
            CommonDialog.builder.show(
                CenterPopupForObtainVip(this, 3),
                dialogPadding = 0.75f
            )
        }
        insertFunc("加入会员弹窗") {
            CommonDialog.builder.show(
                CenterPopupForMemberVip(this)
            )
        }

        insertFunc("多个 Sd 弹窗") {

            // Builds two device models from literal JSON that differ only in mac, sn and name, so
            // the popup always receives a list of exactly two devices. The cast throws if fromJson
            // returns null or a different type.
            val model = JsonUtil.fromJson(
                "{ \"mqtt\": 5, \"host\": \"192.168.50.1\", \"ssid\": \"\", \"mac\": " +
                        "\"fc:34:97:82:d9:58\", \"sn\": \"fc349782d958\", \"mode\": " +
                        "\"QYPLUG_ASUS_RTARM53\", \"name\": \"华硕-D958\", \"brand\": \"华硕\" }",
                DeviceUdpModel::class.java
            ) as DeviceUdpModel
            val device2 = JsonUtil.fromJson(
                "{ \"mqtt\": 5, \"host\": \"192.168.50.1\", \"ssid\": \"\", \"mac\": " +
                        "\"qq:23:97:82:d9:45\", \"sn\": \"fc234782d958\", \"mode\": " +
                        "\"QYPLUG_ASUS_RTARM53\", \"name\": \"华硕-1258\", \"brand\": \"华硕\" }",
                DeviceUdpModel::class.java
            ) as DeviceUdpModel
            CommonDialog.builder.show(
                CenterPopupForMultipleSd(this, listOf(model, device2)) {},
                dialogPadding = 0.8f
            )
        }

        insertFunc("插件更新信息Tips") {
            // The notice is stored only when a current device flag exists. Its title embeds
            // System.currentTimeMillis(), so each tap produces a different text.
            DeviceManager.curDevFragmentFlag?.also {
                DeviceManager.pluginUpdatedTipsInfoMap[it] = GameTipDataBean.Notice(
                    notice_id = -88,
                    notice_title = "\uD83D\uDCEE联机宝V1.2.${System.currentTimeMillis()}\n插件已\r\n更新\uD83D\uDCE2",
                    redirect_url = "-88",
                    display_type = "TEXT"
                )
            }
            // Posted even when no flag was set above, in which case no new notice has been added
            // to the map.
            post(MsgOperationEvent(MsgOperationEvent.MsgShowLjbHostAdTips))
            // The effect shows up on another screen, so the toast tells the tester where to look.
            AppUtils.helpers.showToast("已添加，可去联机宝列表页查看")
        }

        insertFunc("插件更新信息弹窗") {
            CommonDialog.builder.show(
                CenterPopupForPluginUpdatedInfo(
                    this,
                    "1。发现贝新增抽件內谷频道，深度介绍插件专业知识"
                ) {
                },
                dialogPadding = 1.0f
            )
        }

        insertFunc("插件升级时间弹窗") {
            // Passes seven weekday labels, two empty lists and the indexes 1, 0 and 2. The
            // selection callback only prints its six values to standard output.
            CommonDialog.builder.show(
                BottomPopupForPluginUpgradeTime(
                    this,
                    mutableListOf(
                        "周一",
                        "周二",
                        "周三",
                        "周四",
                        "周五",
                        "周六",
                        "周日"
                    ),
                    arrayListOf(),
                    arrayListOf(),
                    1,
                    0,
                    2
                ) { weekIndex, startIndex, endIndex, selectedWeekData, selectedStartTimeInfo, selectedEndTimeInfo ->
                    println("======BottomPopupForPluginUpgradeTime====>selectedInfo:$weekIndex, $startIndex, $endIndex，$selectedWeekData, $selectedStartTimeInfo, $selectedEndTimeInfo")
                },
                dialogPadding = 1.0f
            )
        }

        insertFunc("修改默认渠道") {
            mVM.changeAppChannel(this)
        }

        insertFunc("热点配置弹窗") {
            // Opens the tutorial directly at the SwitchHotSpotStep2 step, with dragging enabled
            // and the class name as the dialog tag.
            CommonDialog.builder.show(
                BottomPopupForHotConfigStepTutorial(
                    this, BottomPopupForHotConfigStepTutorial.StepType.SwitchHotSpotStep2
                ),
                BottomPopupForHotConfigStepTutorial::class.java.name,
                true,
                true,
                enableDrag = true
            )
        }

        insertFunc("打开热点加速引导页") {
            ActivityNavigator.from(this).navigate(HotSpotGuideActivity::class.java).go()
        }

        insertFunc("清除热点上次使用端口记录") {
            // Forgets the last used hot-spot port, so the next run behaves as if none was stored.
            Hawk.delete("HOT_SPOT_ACC_LAST_USE_PORT")
            AppUtils.helpers.showToast("清除成功")
        }

        insertFunc("清除热点主机设备连接记录") {
            // Removes both first-online records, for hot spot and for Wi-Fi, in one action.
            Hawk.delete("IS_ACC_FIRST_ONLINE_HOT_SPOT")
            Hawk.delete("IS_ACC_FIRST_ONLINE_WIFI")
            AppUtils.helpers.showToast("清除成功")
        }

        // The label is computed once, when initViews runs, so it reflects the stored flag at that
        // moment. The action toggles the key: present means delete, absent means put true.
        // finish() closes the page, so the next opening rebuilds the label with the new state.
        insertFunc("下次启动${if (Hawk.contains("KeyForDebugNotLoadData")) "不" else ""}加载客户端某些数据") {
            if (Hawk.contains("KeyForDebugNotLoadData")) {
                Hawk.delete("KeyForDebugNotLoadData")
                AppUtils.helpers.showToast("清除成功")
            } else {
                Hawk.put("KeyForDebugNotLoadData", true)
                AppUtils.helpers.showToast("配置成功")
            }
            finish()
        }

        insertFunc("联机宝绑定页Tips") {
            // Replaces the whole bind-page advertisement list with a single entry, then posts the
            // event so the bind page can show it.
            App.appGlobalBean.ljbBindAdvertiseList = mutableListOf(
                ClientAdvertisementsModel.AdList.AdvertiseData(
                    adv_priority = 1,
                    resource_content = "dhhdh",
                    show_type = 20,
                    adv_title = "",
                    client_type = 12,
                    adv_type = 1,
                    redirect_url = "https://www.baidu.com/",
                    resource_uri = "https://ebui-cdn.cdn.bcebos.com/i18n/zh/layout/yiyan-logo.png"
                )
            )
            post(MsgOperationEvent(MsgOperationEvent.MsgShowLjbBindAdTips))
            AppUtils.helpers.showToast("已添加，可去联机宝绑定页查看")
        }

        insertFunc("热点加速成功引导页面") {
            // Confirm sets AccManager.isFirstOnline to true and cancel sets it to false. Closing
            // with back leaves the value unchanged.
            CommonDialog.builder.show(
                CommonDialog(SpannableString("热点加速成功是否显示引导页面？"),
                    dialogTitle = "热点引导页面",
                    button1Str = "显示",
                    dialogCancelButtonStr = "不显示",
                    button1Callback = {
                        AccManager.isFirstOnline = true
                    },
                    dialogCancelCallback = {
                        AccManager.isFirstOnline = false
                    },
                    dialogStyle = CommonDialog.DialogStyle.SplitLine
                ),
                dismissOnBackPressed = true
            )
        }

        insertFunc("加速详情权限状态") {
            // Three-state switch: confirm sets the flag to true, cancel to false, and button1
            // resets it to null to restore the interface-provided state.
            CommonDialog.builder.show(
                CommonDialog(SpannableString("请设置测试环境用户真实付费状态"),
                    dialogTitle = "用户真实付费状态",
                    button1Str = "恢复接口态",
                    dialogConfirmButtonStr = "有权限",
                    dialogCancelButtonStr = "无权限",
                    dialogConfirmCallback = {
                        App.appGlobalBean.isTestAcctPermission = true
                    },
                    dialogCancelCallback = {
                        App.appGlobalBean.isTestAcctPermission = false
                    },
                    button1Callback = {
                        App.appGlobalBean?.isTestAcctPermission = null
                    },
                    dialogStyle = CommonDialog.DialogStyle.SplitLine
                ),
                dismissOnBackPressed = true
            )
        }

        // Same three-state pattern as above. Only the paid choice also calls
        // MemberManager.refreshMember(false); the other two only change the flag.
        insertFunc("用户真实付费状态") {
            CommonDialog.builder.show(
                CommonDialog(SpannableString("请设置测试环境用户真实付费状态"),
                    dialogTitle = "用户真实付费状态",
                    button1Str = "恢复接口态",
                    dialogConfirmButtonStr = "付费成功",
                    dialogCancelButtonStr = "未付费",
                    dialogConfirmCallback = {
                        App.appGlobalBean.isTestUserRealPaid = true
                        MemberManager.refreshMember(false)
                    },
                    dialogCancelCallback = {
                        App.appGlobalBean.isTestUserRealPaid = false
                    },
                    button1Callback = {
                        App.appGlobalBean?.isTestUserRealPaid = null
                    },
                    dialogStyle = CommonDialog.DialogStyle.SplitLine
                ),
                dismissOnBackPressed = true
            )
        }

        // Only two states are offered here, so once set, isTestUserCanTrial cannot be returned to
        // null from this page.
        insertFunc("用户是否可以试用") {
            CommonDialog.builder.show(
                CommonDialog(SpannableString("请设置设置用户是否可以试用"),
                    dialogTitle = "用户是否可以试用",
                    button1Str = "可以试用",
                    dialogCancelButtonStr = "不可试用",
                    button1Callback = {
                        App.appGlobalBean.isTestUserCanTrial = true
                    },
                    dialogCancelCallback = {
                        App.appGlobalBean.isTestUserCanTrial = false
                    },
                    dialogStyle = CommonDialog.DialogStyle.SplitLine
                ),
                dismissOnBackPressed = true
            )
        }

        // The percentage is read from hotSpotSwitchSpeedUpValue at tap time, not when the action
        // is registered. The dialog is tagged DialogForTrialUserBGroup with a dim amount of 0.3.
        insertFunc("试用结束弹框") {
            CommonDialog.builder.show(
                CommonDialog(SpannableString("本次为您提速${App.appGlobalBean.hotSpotSwitchSpeedUpValue}%\n如需继续加速，请开通超级会员"),
                    dialogContentGravity = Gravity.CENTER,
                    dialogTitle = "试用已结束",
                    dialogConfirmButtonStr = "开通超级会员",
                    dialogTitleTextColor = Color.parseColor("#FF323642"),
                    dialogContentTextColor = Color.parseColor("#FF747987"),
                    dialogTitleDpSize = 16F,
                    dialogContentSDpSize = 14F,
                    closeIconResId = R.drawable.icon_close_btn2,
                    closeIconWidth = 12F,
                    closeIconHeight = 12F,
                    dialogConfirmCallback = {
                        MemberManager.showMemberVipDialog()
                    },
                    dialogStyle = CommonDialog.DialogStyle.BigImgApp,
                ),
                "DialogForTrialUserBGroup",
                dialogDimAmount = 0.3F
            )
        }

        // The label reflects the stored state when initViews ran. The input is prefilled with the
        // stored dt, or left empty when none is stored. The third argument is the input hint
        // listing the accepted numbers.
        insertFunc("模拟成固定设备:${if (Hawk.contains("KeyForDebugSimulateDevDt")) "已模拟" else "未模拟"}") {
            XPopup.Builder(this)
                .asInputConfirm("输入设备dt标识1~9,保存将重启！",
                    if (Hawk.contains("KeyForDebugSimulateDevDt")) { Hawk.get("KeyForDebugSimulateDevDt", 0).toString() } else { "" },
                    "PS1,Xbox2,Switch3,Phone4,PC5,Oculus6,SteamOS7,Mac8,Rog9") { devDtStr ->
                    if (devDtStr.isNullOrEmpty()) {
                        // Empty input clears both the dt and vt overrides.
                        Hawk.delete("KeyForDebugSimulateDevDt")
                        Hawk.delete("KeyForDebugSimulateDevVt")
                        KeyboardUtils.hideSoftInput(this@CodeTestActivity)
                        // The relaunch runs after a 1000 ms delay, once the keyboard has been
                        // hidden.
                        AppUtils.helpers.runDelayedAfterLoading(1000) {
                            utils.AppUtils.relaunchApp(true)
                        }
                    } else {
                        // Accepted values are 1 to 9. For example, "3" is stored as 3, while "0",
                        // "12" or text that yields null all fall through to the error toast, with
                        // no change and no relaunch.
                        val num = CommonExtensions.stringToInteger(devDtStr)
                        if (num != null && num in 1..9) {
                            // The dt is saved before the second dialog opens, so the stored dt
                            // does not depend on how that dialog is closed.
                            Hawk.put("KeyForDebugSimulateDevDt", num)

                            // Second step, asking for the vt text. It is prefilled with the stored
                            // value or left empty, and its hint lists example identifiers.
                            XPopup.Builder(this)
                                .asInputConfirm("输入设备vt标识,比如PS4、android等,保存将重启！",
                                    if (Hawk.contains("KeyForDebugSimulateDevVt")) { Hawk.get<String>("KeyForDebugSimulateDevVt", "").toString() } else { "" },
                                    "\"PS4\" | \"PS5\" | \"PSV\" | \"XboxOneS\" | \"XboxOne”" +
                                            " | \"XboxOneX\" | \"XboxSeriesX\" | \"XboxSeriesS\"" +
                                            " | \"3DS\" | \"NS\" | \"NSCN\" | \"oculus\"" +
                                            " | \"steamdeck”" +
                                            " | \"ios\" | \"android\" | \"windows\" | \"mac\"") {
                                    // Empty vt input removes only the vt override; the dt saved
                                    // above is kept. Either branch ends in a relaunch so the
                                    // overrides are read on the next start.
                                    if (it.isNullOrEmpty()) {
                                        Hawk.delete("KeyForDebugSimulateDevVt")
                                    } else {
                                        Hawk.put("KeyForDebugSimulateDevVt", it)
                                    }
                                    KeyboardUtils.hideSoftInput(this)
                                    AppUtils.helpers.runDelayedAfterLoading(1000) {
                                        utils.AppUtils.relaunchApp(true)
                                    }
                                }.show()
                        } else {
                            // Invalid dt input leaves stored values unchanged and does not restart
                            // the app.
                            AppUtils.helpers.showToast("输入的设备类型标识不合法")
                        }
                    }
                }.show()

        }

        insertFunc("模拟成Sd:${if (Hawk.contains("KeyForDebugSimulateSdFlag")) "已模拟" else "未模拟"}") {
            // Prefilled from Hawk with an empty default. The hint shows the expected pattern of
            // two values joined by &.
            XPopup.Builder(this)
                .asInputConfirm("输入设备标识,保存将重启！",
                    Hawk.get("KeyForDebugSimulateSdFlag", ""),
                    "类似:5c:c7:d7:64:f1:7d&OL4A020234700135") {
                    // Empty input removes the override and any other text is stored as is. Either
                    // way, the app relaunches after 1000 ms.
                    if (it.isNullOrEmpty()) {
                        Hawk.delete("KeyForDebugSimulateSdFlag")
                    } else {
                        Hawk.put("KeyForDebugSimulateSdFlag", it)
                    }
                    KeyboardUtils.hideSoftInput(this)
                    AppUtils.helpers.runDelayedAfterLoading(1000) {
                        utils.AppUtils.relaunchApp(true)
                    }
                }.show()
        }

        insertFunc("MOD列表") {
            ActivityUtils.startActivity(ModListActivity::class.java)
        }

        insertFunc("是否忽略Sd-Mod的exist") {
            // Confirm sets isTestIgnoreExist to true and cancel sets it to false. No choice here
            // resets it to null.
            CommonDialog.builder.show(
                CommonDialog(SpannableString("请设置忽略Sd-Mod的exist"),
                    dialogTitle = "忽略Sd-Mod的exist",
                    button1Str = "忽略",
                    dialogCancelButtonStr = "不忽略",
                    button1Callback = {
                        App.appGlobalBean?.isTestIgnoreExist = true
                    },
                    dialogCancelCallback = {
                        App.appGlobalBean.isTestIgnoreExist = false
                    },
                    dialogStyle = CommonDialog.DialogStyle.SplitLine
                ),
                dismissOnBackPressed = true
            )
        }

        insertFunc("Sd-Mod数据测试") {
            // The three buttons share mVM.allModDataList. Cancel fetches the list, while button1
            // and confirm act only on its first item, so the fetch must run first or they just
            // show a toast.
            CommonDialog.builder.show(
                CommonDialog(SpannableString("请选择操作进行MOD数据测试"),
                    dialogTitle = "Sd-Mod数据测试",
                    button1Str = "卸载Mod",
                    dialogConfirmButtonStr = "安装Mod",
                    dialogCancelButtonStr = "拉取Mod",
                    button1Callback = {
                        val modData: GameModToolBean.ModToolItem? = if (!mVM.allModDataList.isNullOrEmpty()) {
                            // Only element 0 is used; any other fetched mods are ignored.
                            mVM.allModDataList!![0]
                        } else null

                        if (modData == null) {
                            // The install path below uses the same first-item rule, passing false
                            // here for uninstall and true for install.
                            AppUtils.helpers.showToast("暂无可卸载的Mod,请先执行拉取Mod操作")
                        } else {
                            // 5011 is used when the current host device has no game id
                            AccManager.instance.installGameMods(
                                DeviceManager.getLjbDeviceCurGameHost()?.originDev?.gameid ?: 5011,
                                false,
                                listOf(modData),
                                { index, total, errorMsg ->
                                    AppUtils.helpers.showToast("卸载进度: ${index + 1}/$total, 错误信息: $errorMsg")
                                },
                                { result, total, successCount, failCount ->
                                    AppUtils.helpers.showToast("卸载结果: $result, 成功: $successCount, 失败: $failCount, 总数: $total")
                                }
                            )
                        }
                    },
                    dialogConfirmCallback = {
                        val modData: GameModToolBean.ModToolItem? = if (!mVM.allModDataList.isNullOrEmpty()) {
                            mVM.allModDataList!![0]
                        } else null

                        if (modData == null) {
                            AppUtils.helpers.showToast("暂无可安装的Mod,请先执行拉取Mod操作")
                        } else {
                            AccManager.instance.installGameMods(
                                DeviceManager.getLjbDeviceCurGameHost()?.originDev?.gameid ?: 5011,
                                true,
                                listOf(modData),
                                { index, total, errorMsg ->
                                    AppUtils.helpers.showToast("安装进度: ${index + 1}/$total, 错误信息: $errorMsg")
                                },
                                { result, total, successCount, failCount ->
                                    AppUtils.helpers.showToast("安装结果: $result, 成功: $successCount, 失败: $failCount, 总数: $total")
                                }
                            )
                        }
                    },
                    dialogCancelCallback = {
                        AccManager.instance.getModToolList(
                            DeviceManager.getLjbDeviceCurGameHost()?.originDev?.gameid ?: 5011
                        ) { list, tool, isGameInstalled ->
                            AppUtils.helpers.showToast("获取数据: ${list?.size ?: 0}, 是否安装: $isGameInstalled, Mod工具信息: $tool")
                            // Null entries are dropped. A null list leaves allModDataList null,
                            // which makes both install and uninstall show their empty toast.
                            mVM.allModDataList = list?.filterNotNull()
                            // Writes the fetched values to the app log in addition to the toast
                            // above.
                            AppUtils.helpers.printLog("===loadLjbSteamDeckModList===>isGameInstalled: $isGameInstalled, modToolInfo: $tool, allModDataList: $list")
                        }
                    },
                    dialogStyle = CommonDialog.DialogStyle.SplitLine
                ),
                dismissOnBackPressed = true
            )
        }

        insertFunc("模拟ns上线/下线") {
            // button1 posts MsgTestSwitchOnlineState with paramBoolean false and cancel posts it
            // with true. Any delay is left to whoever handles the event.
            CommonDialog.builder.show(
                CommonDialog(SpannableString("请设置测试环境ns上线/下线"),
                    dialogTitle = "模拟ns上线/下线",
                    button1Str = "模拟5s后下线",
                    dialogCancelButtonStr = "模拟5s后上线",
                    button1Callback = {
                        post(
                            MsgOperationEvent(
                                MsgOperationEvent.MsgTestSwitchOnlineState,
                                paramBoolean = false
                            )
                        )
                    },
                    dialogCancelCallback = {
                        post(
                            MsgOperationEvent(
                                MsgOperationEvent.MsgTestSwitchOnlineState,
                                paramBoolean = true
                            )
                        )
                    },
                    dialogStyle = CommonDialog.DialogStyle.SplitLine
                ),
                dismissOnBackPressed = true
            )
        }

        insertFunc("加速详情页") {
            ActivityUtils.startActivity(BoxAccDetailsActivity::class.java)
        }

        insertFunc("心愿单列表页") {
            ActivityUtils.startActivity(DiscountGameWishListActivity::class.java)
        }

        insertFunc("跳转统一推送") {
            // Posts a fixed deep-link string through EventBus as a PushCheckEvent. The outcome
            // depends on the event's subscribers.
            EventBus.getDefault().post(PushCheckEvent("qeeyouljb://com.xg.push/main?type=qeeyou://tool_tip&android_tool_game_id=20842"))
        }

        insertFunc("ps portal 引导页") {
            ActivityUtils.startActivity(PsPortalGuidePage::class.java)
        }

        insertFunc("p2p串流引导弹窗") {
            // Uses the activity recorded in appGlobalBean and falls back to
            // ActivityUtils.getTopActivity() when that is null. The second argument is null.
            CommonDialog.builder.show(
                CenterPopupP2pStreamingOkGuide(
                    App.appGlobalBean.currentActivity ?: ActivityUtils.getTopActivity(),
                    null
                )
            )
        }
    }
}
