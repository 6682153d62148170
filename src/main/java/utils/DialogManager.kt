/*
 * Shows the app's dialogs and popups: one device-not-found AlertDialog kept in the dialog field,
 * and several CommonDialog or custom popups passed to CommonDialog.builder under a tag string. The
 * tag lets builder.findDialog spot a popup already on screen, as showAccLockHint does, and Hawk
 * flags let some calls skip their popup. handlePendingDialog reads the same field that
 * showNoFindDevice sets and clears, so it reflects only that one dialog. Callers share one
 * instance through getInstance() or instance.
 */
package utils

import android.Manifest
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.blankj.utilcode.util.ActivityUtils
import com.cy.necessaryview.shapeview.RecShapeTextView
import com.lxj.xpopup.core.BasePopupView
import com.orhanobut.hawk.Hawk
import com.qeeyou.apps.android.onlinetreasure.App
import com.qeeyou.apps.android.onlinetreasure.R
import models.BaseAppEventInfo
import models.BeanAppEventForAction
import widget.BottomWebPopup
import widget.CenterPopupForLockAppHint
import widget.CenterPopupForLoginGuide
import widget.CenterPopupPsPortalStreaming
import widget.ToastHelper

class DialogManager {

    /**
     * Set only by showNoFindDevice. Each of its click handlers dismisses it and resets it to null,
     * so handlePendingDialog returns false afterwards.
     */
    var dialog: AlertDialog? = null

    fun showNoFindDevice(activity: Activity, clickOne: () -> Unit, clickTwo: () -> Unit) {
        // A finishing or destroyed activity cannot host a new window, so nothing is shown and
        // neither callback runs.
        if (activity.isFinishing || activity.isDestroyed)
            return
        // Dismisses any earlier dialog from this method before the reference is replaced, so at
        // most one is tracked.
        dialog?.dismiss()
        dialog = AlertDialog.Builder(activity).create()
        // Exceptions from show() are swallowed, and the window setup below still runs. The custom
        // layout is set after show, so it replaces the content the dialog built while showing.
        try {
            dialog?.show()
        } catch (_: Exception) {
        }
        dialog?.window?.run {
            val params = attributes
            // Makes the window full width. The default ColorDrawable is transparent, so only the
            // layout's own background is visible.
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            dialog!!.onWindowAttributesChanged(params)
            setBackgroundDrawable(ColorDrawable())
            setContentView(R.layout.layout_no_find_device_dialog)
            // text_know and textRest each dismiss the dialog, clear the field and then run
            // clickOne or clickTwo. The help icon opens the help page and logs an event but calls
            // neither callback.
            findViewById<RecShapeTextView>(R.id.text_know).setOnClickListener {
                dialog?.dismiss()
                dialog = null
                clickOne()
            }
            findViewById<TextView>(R.id.textRest).setOnClickListener {
                dialog?.dismiss()
                dialog = null
                clickTwo()
            }
            findViewById<ImageView>(R.id.imageHelp).setOnClickListener {
                CommonUtils.openUrl(activity, "https://help.example/#/wifi-err", "")
                AppUtils.trackEvent(activity, "binding_wifihelp_click")
                dialog?.dismiss()
                dialog = null
            }
        }
    }

    /**
     * Returns true only when the popup was actually shown. It returns false when Hawk.contains reports
     * the key, or when a popup with this class name is already open.
     */
    fun showAccLockHint(activity: Activity) = if (Hawk.contains("KeyHintAccAppLockAppReminded") ||
        CommonDialog.builder.findDialog(CenterPopupForLockAppHint::class.java.name) != null
    ) {
        false
    } else {
        // Tagged with the popup's class name, the same name findDialog checks above, so a second
        // call while it is open returns false.
        CommonDialog.builder.show(
            CenterPopupForLockAppHint(activity),
        )
        true
    }

    /**
     * 显示当前风控
     */
    /** 本管理器的弹窗正在显示时返回 true（调用方此时不再自动打开页面） */
    fun handlePendingDialog(activity: Activity): Boolean = dialog?.isShowing == true

    /**
     * One-button risk notice shown with ignorePopupPriority. Its button opens the bottom web popup
     * in RiskControl mode and reports a tap event, while showing it reports a separate event
     * carrying the user uid.
     */
    fun showRiskControlDialog() {
        CommonDialog.builder.show(
            CommonDialog(
                message = SpannableString("当前设备或账号存在异常使用行为，为确保服务安全，已暂时限制加速功能。若需恢复使用，请通过在APP内正常购买套餐后继续。\n\n如果您认为此为误判，请立即通过【人工客服】渠道提交申诉"),
                buttonCount = 1,
                msgColor2 = Color.parseColor("#323642"),
                negButtonTxt = "去解封",
                cancelBtnListener = {
                    MemberManager.showBottomWebPopup(enterVipFlag =
                    BottomWebPopup.WebPopupKind.RiskControl
                    )
                    AppHelper.reportEvent(
                        eventHead = BeanAppEventForAction("risk_popup_BuyBTNtap"),
                    )
                },
                dialogStyle = CommonDialog.DialogStyle.SplitLine
            ),
            "RiskControlHintDialog",
            ignorePopupPriority = true,
            onShowListener = object : PopupListenerAdapter() {
                override fun onShow(popupView: BasePopupView?) {
                    AppHelper.reportEvent(
                        eventHead = BeanAppEventForAction(
                            "risk_popup_show",
                            BaseAppEventInfo.ActionExtraInfo(user_id = MemberManager.getUserUid())
                        ),
                    )
                }
            }
        )
    }

    /** 同 [showLoginGuide] */
    fun showLoginGuideDialog(activity: Activity, giftHours: Int) = showLoginGuide(activity, giftHours)

    /**
     * Shown under its class name as the tag, with its width capped at 75 percent through
     * maxWidthRatio.
     */
    fun showLoginGuide(activity: Activity, giftHours: Int) {
        CommonDialog.builder.show(
            CenterPopupForLoginGuide(activity, giftHours),
            CenterPopupForLoginGuide::class.java.name,
            maxWidthRatio = 0.75f
        )
    }

    fun showPsPortalStreaming(showBtn: Boolean, onclick: ((Boolean) -> Unit)? = null) {
        if (showBtn
        ) {
            // When the Hawk flag is true the popup is skipped and onclick receives true at once.
            if (Hawk.get(
                    "ps_portal_streaming_hint_not_reminded", false
                )
            ) {
                onclick?.invoke(true)
                return
            }
            CommonDialog.builder.show(
                CenterPopupPsPortalStreaming(App.getInstance().getmCurrentActivity(), true, onclick),
                "PsPortalStreamingTipsDialog",
            )
        } else {
            // Without the button the popup gets no callback, so onclick is never invoked on this
            // path. Both paths use the same tag.
            CommonDialog.builder.show(
                CenterPopupPsPortalStreaming(App.getInstance().getmCurrentActivity(), false, null),
                "PsPortalStreamingTipsDialog"
            )
        }
    }

    /**
     * 显示权限请求提示弹窗。
     *
     * @param activity 可为空，为空时另取当前 Activity。
     * @param permissions 需要申请的权限，决定显示定位和/或附近设备说明。
     * @param allowAction 权限通过后的回调。
     * @param onNearbyDenied 附近设备权限被拒绝时的回调，默认为空实现。
     */
    /** 同 [showPermissionGuide]：context 为显示的界面，contentText 为需要申请的权限，rightBtnClickListener 为权限通过后的回调 */
    fun showPermissionDialog(context: Activity?, contentText: List<String>, rightBtnClickListener: () -> Unit) =
        showPermissionGuide(context, contentText, rightBtnClickListener)

    fun showPermissionGuide(
        activity: Activity?,
        permissions: List<String>,
        allowAction: () -> Unit,
        onNearbyDenied: () -> Unit = {},
    ) {
        // A null activity falls back to ActivityUtils.getTopActivity().
        val safeActivity = activity ?: ActivityUtils.getTopActivity()
        // A missing activity or an empty permission list ends here with a toast, and neither
        // allowAction nor onNearbyDenied is called.
        if (safeActivity == null || permissions.isEmpty()) {
            ToastHelper.getInstance().showToast(App.getContext(), "申请权限出现异常", 2)
            return
        }
        val content =
            LayoutInflater.from(safeActivity).inflate(R.layout.layout_permission_guide_content, null)
        content.findViewById<LinearLayout>(R.id.locationPermissionLy).visibility =
            if (permissions.contains(Manifest.permission.ACCESS_FINE_LOCATION)) View.VISIBLE
            else View.GONE
        // One row covers both the nearby Wi-Fi permission and the local network permission string.
        // The local network case only changes that row's label below.
        content.findViewById<LinearLayout>(R.id.nearbyPermissionLy).visibility =
            if (permissions.contains(Manifest.permission.NEARBY_WIFI_DEVICES)
                || permissions.contains("android.permission.ACCESS_LOCAL_NETWORK")
            ) View.VISIBLE
            else View.GONE
        if (permissions.contains("android.permission.ACCESS_LOCAL_NETWORK")) {
            content.findViewById<TextView>(R.id.nearbyPermissionNameT)
                .setText(R.string.permission_guide_local_network_name)
        }
        // Counts entries, not kinds. [ACCESS_FINE_LOCATION, NEARBY_WIFI_DEVICES] gives size 2 and
        // the request-twice text, while a single entry gives the request-once text.
        val askTimesResId = if (permissions.size > 1) {
            R.string.permission_guide_request_twice
        } else {
            R.string.permission_guide_request_once
        }
        val message = SpannableString(safeActivity.getString(askTimesResId))
        // The permission request hangs on cancelBtnListener, the negative button labelled with the
        // confirm string. It waits through runDelayedAfterLoading(800L) before
        // requestPermissionsOrDenied receives both callbacks.
        CommonDialog.builder.show(
            CommonDialog(
                message = message,
                content = content,
                positiveButtonTxt = safeActivity.getString(R.string.allow_location),
                negButtonTxt = safeActivity.getString(R.string.permission_guide_confirm),
                msgSize = 16f,
                msgColor = Color.parseColor("#FF1A1A1A"),
                msgSize2 = 14f,
                msgColor2 = Color.parseColor("#FF585F6E"),
                dividerScale = 1f,
                btnTextSize = 15f,
                cancelBtnListener = {
                    AppUtils.runDelayedAfterLoading(800L) {
                        AppHelper.requestPermissionsOrDenied(
                            permissions, allowAction, onNearbyDenied
                        )
                    }
                },
                dialogStyle = CommonDialog.DialogStyle.NewStandard,
                activity = safeActivity
            ),
            "PermissionGuideDialog",
            false,
            false,
            activity = safeActivity,
        )
    }

    companion object {
        /**
         * getInstance() and instance return the same SingletonHolder.helper. The holder object is
         * created on first access, and JvmName gives the getter the Java name instanceValue.
         */
        fun getInstance() = SingletonHolder.helper

        @get:JvmName("instanceValue")
        val instance: DialogManager get() = SingletonHolder.helper


        private object SingletonHolder {
            val helper = DialogManager()
        }
    }
}
