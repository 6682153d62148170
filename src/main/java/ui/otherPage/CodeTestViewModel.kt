/*
 * Gathers developer-only actions for a test page. These let a developer override the app channel
 * and open the device details, PPPoE binding and NFC screens directly. A developer can also log in
 * from a pasted credential string, preview the old hotspot dialog and toggle whether the launch ad
 * may be skipped in the test environment. Settings are kept in PreferenceCache under the
 * KeyTestChannelVal and KeyIsNotSkipAdEnter keys. The channel override is only saved after a
 * second confirmation, and the dialog then offers an app relaunch. Each method works from the
 * Activity passed in for its dialogs, preferences and navigation.
 */
package ui.otherPage

import android.app.Activity
import android.graphics.Color
import android.text.SpannableString
import android.view.Gravity
import android.widget.Toast
import com.android.puy.puymvpjava.cache.PreferenceCache
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.qeeyou.apps.android.onlinetreasure.App
import com.qeeyou.apps.android.onlinetreasure.R
import models.GameModToolBean
import models.PwdLoginSuccessV2Model
import navigation.ActivityNavigator
import ui.nfc.nfcAssistant.NfcAssistantActivity
import ui.setting4pro.bind.BindPppoeInfoActivity
import ui.setting4pro.device.DeviceDetailsActivity
import utils.AppUtils
import utils.CommonDialog
import utils.MemberManager
import viewmodel.BaseViewModel
import widget.ToastHelper

class CodeTestViewModel : BaseViewModel() {

    var allModDataList : List<GameModToolBean.ModToolItem>? = null


    fun changeAppChannel(activity: Activity) {
        // Read only to label the prompt as configured or not configured. A blank stored value
        // counts as not configured.
        val mTargetChannel = PreferenceCache.getInstance(activity).getString("KeyTestChannelVal", null)
        XPopup.Builder(activity)
            .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
            .asInputConfirm("输入测试渠道(${if (!mTargetChannel.isNullOrBlank()) "已" else "未"}配置):",
            "当前渠道:${App.channel}",
            { targetChannel: String? ->
                CommonDialog.showDialog(CommonDialog(
                    message = SpannableString(
                        (if (!targetChannel.isNullOrBlank()) "输入的渠道为:$targetChannel" else "准备删除测试渠道") + ",保存后重启生效!"
                    ),
                    confirmBtnText = "保存",
                    cancelBtnText = "放弃",
                    onConfirmBtnClick = {
                        if (!targetChannel.isNullOrBlank()) {
                            // Non-blank input is stored as typed, without trimming, so " test01 "
                            // keeps its spaces. Choosing 放弃 in the confirmation dialog saves
                            // nothing.
                            PreferenceCache.getInstance(activity).putString("KeyTestChannelVal", targetChannel)
                        } else {
                            // Blank or null input deletes the override instead of storing an empty
                            // channel. In both branches, relaunchApp(true) runs only when the
                            // second dialog's single button is pressed.
                            PreferenceCache.getInstance(activity).remove("KeyTestChannelVal")
                        }
                        CommonDialog.showDialog(CommonDialog(
                            message = SpannableString(
                                (if (!targetChannel.isNullOrBlank()) "保存" else "删除") + "成功,确定将重启应用!"
                            ),
                            singleBtnText = "立即重启",
                            onSingleBtnClick = {
                                utils.AppUtils.relaunchApp(true)
                            }
                        ))
                    }
                ))
            }).show()
    }


    fun execJumpLjb4ProDeviceDetailsPage(activity: Activity) {
        ActivityNavigator.from(activity).to(DeviceDetailsActivity::class.java).launch()
    }

    fun execJumpLjb4ProNetPage(activity: Activity) {
        ActivityNavigator.from(activity).to(BindPppoeInfoActivity::class.java).launch()
    }

    fun execJumpNfcPage(activity: Activity){
        ActivityNavigator.from(activity).to(NfcAssistantActivity::class.java).launch()
    }

    /**
     * 动态登陆
     */
    fun loginByLoginCredential(activity: Activity) {
        // The input is split on "_" and must give exactly three parts. For example, "123_abc_XYZ"
        // gives member_id "123", userPwdStr "123_abc" and login_credential "XYZ". A password that
        // itself contains "_" gives more than three parts, so the format toast is shown. Null or
        // empty input shows the empty-input toast instead.
        XPopup.Builder(activity).asInputConfirm("请输入LoginCredential_密码", null, { text->
            if(text!=null&&text.isNotEmpty()){
                val dataList = text.split("_")
                if(dataList.size == 3){
                    val sonData=PwdLoginSuccessV2Model(
                        userPwdStr = dataList[0]+"_"+dataList[1],
                        member_id = dataList[0],
                        login_credential = dataList[2]
                    )
                    // The parsed login is saved first, and then refreshLoginState(true) is called
                    // to apply it.
                    MemberManager.saveLoginData(sonData)
                    MemberManager.refreshLoginState(true)
                } else {
                    ToastHelper.getInstance().showToast(activity,"格式不正确： LoginCredential_密码",Toast.LENGTH_LONG)
                }
            } else{
                ToastHelper.getInstance().showToast(activity,"LoginCredential_密码 不能为空",Toast.LENGTH_LONG)
            }

        }).show()
    }

    /**
     * 展示旧版手机热点未开启提示弹窗（测试用）
     */
    fun showTestOldDialog(activity: Activity) {
        // The message and image are passed by position, and no button click handlers are given.
        // The call only shows the dialog's layout: split-line style, centred grey tip text, title
        // and two button labels.
        CommonDialog.showDialog(
            CommonDialog(
                SpannableString("请确认手机热点已开启"),
                R.drawable.pic_acc_hotspot_unopen,
                cDialogStyle = CommonDialog.DialogStyle.SplitLine,
                tipsTextSize = 48f,
                tipsTextMaxLen = 48f,
                tipsTextGravity = Gravity.CENTER,
                tipsTextColor = Color.parseColor("#9EA5B5"),
                title = "手机热点已断开",
                confirmBtnText = "好的",
                cancelBtnText = "去开启",
            )
        )
    }


    /**
     * 切换测试环境下是否跳过启动广告
     */
    fun toggleNotSkipAdEnter(activity: Activity) {
        // Only the key's presence is checked, not its stored value. Each call flips the setting:
        // an existing key is removed, otherwise true is written. The toast states the new mode.
        if (PreferenceCache.getInstance(activity).contains("KeyIsNotSkipAdEnter")) {
            PreferenceCache.getInstance(activity).remove("KeyIsNotSkipAdEnter")
            AppUtils.showToast("已设置测试环境可跳过启动广告",true)
        } else {
            PreferenceCache.getInstance(activity).putBoolean("KeyIsNotSkipAdEnter", true)
            AppUtils.showToast("已设置测试环境不跳过启动广告",true)
        }
    }



}
