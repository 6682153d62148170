/*
 * Backs the app settings screen with confirmation dialogs for uploading logs, logging out and
 * opening the system notification settings, plus two push switches. The general push switch is
 * toggled through PushAgent and stored in PreferenceCache. The auto-acceleration push switch is
 * read from the LJB_AUTO_ACCT_NOTIFY remote parameter into isAutoAccPush. That value fills in
 * asynchronously, so observers see null until the query answers. Every method needs an Activity
 * from the caller, and isAutoAccPush is the only state the class keeps.
 */
package ui.otherPage

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.SpannableString
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.android.puy.puymvpjava.cache.PreferenceCache
import com.qeeyou.apps.android.onlinetreasure.R
import com.umeng.message.PushAgent
import com.umeng.message.api.UPushSettingCallback
import org.json.JSONObject
import utils.AppHelper
import utils.AppUtils
import utils.CommonDialog
import utils.MemberManager
import viewmodel.BaseViewModel
import widget.IOSAlertDialog

class AppSettingViewModel : BaseViewModel() {
    // 是否启用自动加速推送，布尔值：null-未设置，false-关闭状态，true-开启状态
    val isAutoAccPush: MutableLiveData<Boolean?> by lazy {
        MutableLiveData(null)
    }

    /**
     * The confirm button calls AppHelper.flushLogs and the cancel button calls
     * AppHelper.uploadLog. The dialog may also be closed with its close button, back or an outside
     * touch.
     */
    fun execLogReportLogic() {
        CommonDialog.showDialog(
            CommonDialog(
                message = SpannableString("为了更快解决问题并优化体验，是否愿意上传诊断日志？"),
                title = "日志上传",
                confirmBtnText = "分享",
                cancelBtnText = "上传",
                showCloseBtn = true,
                onConfirmBtnClick = { AppHelper.flushLogs() },
                onCancelBtnClick = { AppHelper.uploadLog() },
            ),
            isCancelable = true,
            isTouchOutCancel = true,
        )
    }

    /**
     * Chooses enable or disable by isChecked. Both callbacks only log the outcome and do not
     * change any state.
     */
    fun execUpdatePush(context: Activity, isChecked: Boolean) {
        if (isChecked) {
            // 点击打开开关
            PushAgent.getInstance(context)
                .enable(object : UPushSettingCallback {
                    override fun onSuccess() {
                        AppUtils.logLongMessage("push enable onSuccess")
                    }

                    override fun onFailure(
                        s: String?,
                        s1: String?,
                    ) {
                        AppUtils.logLongMessage("push enable onFailure")
                    }
                })
        } else {
            // 点击关闭开关
            PushAgent.getInstance(context)
                .disable(object : UPushSettingCallback {
                    override fun onSuccess() {
                        AppUtils.logLongMessage("push disable onSuccess")
                    }

                    override fun onFailure(
                        s: String?,
                        s1: String?,
                    ) {
                        AppUtils.logLongMessage("push disable onFailure")
                    }
                })
        }
        // This is written as soon as the request is issued, before either callback runs. The
        // stored value is therefore the user's choice even if PushAgent later reports failure.
        PreferenceCache.getInstance(context).putBoolean("user_push_status", isChecked)
    }

    fun getLjbAutoAccPushSwitchState() {
        // The callback may receive a null or empty map, and in that case nothing is changed.
        AppUtils.queryParamConfig("LJB_AUTO_ACCT_NOTIFY") { result: HashMap<String, JSONObject>? ->
            if (!result.isNullOrEmpty()) {
                val element: JSONObject? = result["LJB_AUTO_ACCT_NOTIFY"]
                if (element != null && element.has("param_content")) {
                    // Only the exact string "1" gives true, so "0", "true" or " 1" all give false.
                    // A missing entry or missing param_content leaves the previous value, which
                    // stays null if nothing was ever loaded. Assigning value requires this
                    // callback to run on the main thread.
                    isAutoAccPush.value = "1" == element.getString("param_content")
                }
            }
        }
    }

    fun hintLogoutOperation(context: Activity) {
        // The dialog cannot be cancelled, so the user must press a button. Only the positive
        // button calls MemberManager.exitLogin with isOnlyCurFinish = false, and the negative
        // button is given no listener.
        IOSAlertDialog(context).build()
            .reset()
            .setCancelable(false)
            .setMessage("退出将无法继续使用会员加速服务，严重影响游戏体验，确定退出？")
            .setPositiveButton("退出", R.color.color_F95D25, View.OnClickListener {
                MemberManager.exitLogin(isOnlyCurFinish = false)
            })
            .setNegativeButton("取消", R.color.black, null)
            .show()
    }

    @SuppressLint("InlinedApi")
    fun hintReceivePushNotify(activity: Activity) {
        IOSAlertDialog(activity).build()
            .reset()
            .setTitle("提示")
            .setMessage("请先在系统“设置”-“通知”中，允许联机宝通知")
            .setCancelable(false)
            .setPositiveButton("去设置", View.OnClickListener {
                // Tries the per-app notification settings page first. It sets the standard extra
                // key and also the older app_package/app_uid pair so that both newer and older
                // settings screens can find the package.
                try {
                    val intent = Intent()
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    intent.putExtra("android.provider.extra.APP_PACKAGE", activity.applicationContext.packageName)
                    intent.putExtra("android.provider.extra.CHANNEL_ID", activity.applicationInfo.uid)
                    intent.putExtra("app_package", activity.applicationContext.packageName)
                    intent.putExtra("app_uid", activity.applicationInfo.uid)
                    activity.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // Used when no activity handles that action. It opens the general app details
                    // page for a package: URI built from the package name, and a failure here is
                    // not caught.
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    val uri = Uri.fromParts("package", activity.packageName, null)
                    intent.data = uri
                    activity.startActivity(intent)
                }
            })
            .setNegativeButton("取消", View.OnClickListener { })
            .show()
    }
}
