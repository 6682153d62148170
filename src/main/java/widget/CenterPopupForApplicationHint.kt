/*
 * A center dialog whose texts and buttons depend on hintFlag, either HINT_APP_NOT_INSTALLED or
 * HINT_SYS_VER_LOW. Each flag also picks a Hawk key. Tapping the reminder row adds or deletes that
 * key, and refreshReminderIcon then redraws the icon from the key's presence. callback runs only
 * from the link in the not-installed case or the button in the low-version case, each followed by
 * dismiss. For any other hintFlag, only the reminder listener is set and the key stays "Unknow".
 */
package widget

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import branch.branchSelector
import com.lxj.xpopup.core.CenterPopupView
import com.orhanobut.hawk.Hawk
import com.qeeyou.apps.android.onlinetreasure.R
import navigation.ActivityNavigator
import ui.otherPage.CommWebActivity
import app.settings.AppConstants
import utils.AppUtils
import utils.ShapeDrawableHelper
import utils.bindSingleClick

class CenterPopupForApplicationHint(
    val context: Activity,
    val hintFlag: Int, val callback: () -> Unit,
) : CenterPopupView(context) {

    /**
     * Replaced by the flag's own key in onCreate before any icon refresh; it keeps this value only
     * for unmatched flags.
     */
    private var hintKey = "Unknow"

    private fun onReminderClicked(view: View) {
        // Only the key's presence is read, never the stored "YES", so each tap flips the state.
        if (Hawk.contains(hintKey))Hawk.delete(hintKey)
        else Hawk.put(hintKey, "YES")
        refreshReminderIcon()
    }

    private fun refreshReminderIcon() {
        // Passes a presence check of hintKey and the two icon suppliers to branchSelector, then
        // sets the returned drawable id on reminderImgV.
        findViewById<ImageView>(R.id.reminderImgV).setImageResource(branchSelector({ Hawk.contains(hintKey) }, BindOkIconSupplier, RadioUnselectIconSupplier))
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_application_hint_info

    override fun onCreate() {
        super.onCreate()
        // Bound before the flag branch, so the reminder row responds for every hintFlag.
        findViewById<View>(R.id.reminderLy).setOnClickListener(::onReminderClicked)
        when (hintFlag) {
            HINT_APP_NOT_INSTALLED -> {
                hintKey = "KeyHintAppNotInstallReminded" //错开Key
                refreshReminderIcon()
                AppUtils.helpers.setViewsShowOrInvisible(false, findViewById<View>(R.id.hintIconImgV))
                AppUtils.helpers.setViewsShowOrInvisible(true, findViewById<View>(R.id.linkT))
                findViewById<TextView>(R.id.titleT).text = "未检测到应用"
                findViewById<TextView>(R.id.descT).text = "检测到未安装应用。请查看下载教程，或桌面手动打开应用"
                findViewById<TextView>(R.id.linkT).text = "已安装，立即打开游戏 >"
                findViewById<TextView>(R.id.buttonT).text = "未安装，查看下载教程"
                // The link runs callback and closes. The button only opens the guide.
                findViewById<View>(R.id.linkT).bindSingleClick(callback = {
                    callback.invoke()
                    dismiss()
                })
                // This button opens the download guide page with the URL under "ParamBase" and
                // closes without invoking callback.
                findViewById<View>(R.id.buttonT).bindSingleClick(callback = {
                    ActivityNavigator.with(context).putString("ParamBase", AppConstants.interruptGuideUrl.toString()).target(CommWebActivity::class.java).start()
                    dismiss()
                })
            }

            HINT_SYS_VER_LOW -> {
                hintKey = "KeyHintAppSysVerLowReminded"
                refreshReminderIcon()
                // Only the low-version hint gives the top area a white background with an 18
                // radius.
                ShapeDrawableHelper.applyShapeBackground(context, findViewById<View>(R.id.hintTopBgFy),
                    radius = 18f, solidColor = Color.WHITE)
                // The link is hidden here, so the button is the only action that invokes callback.
                AppUtils.helpers.setViewsShowOrInvisible(false, findViewById<View>(R.id.linkT))
                findViewById<TextView>(R.id.titleT).text = "手机系统版本过低"
                findViewById<TextView>(R.id.descT).text = "可能导致加速过程中断线或加速失败"
                findViewById<TextView>(R.id.buttonT).text = "我知道了"
                findViewById<View>(R.id.buttonT).bindSingleClick(callback = {
                    callback.invoke()
                    dismiss()
                })
            }
        }
    }

    companion object {
        /**
         * hintFlag values checked in onCreate.
         */
        const val HINT_APP_NOT_INSTALLED = 1
        const val HINT_SYS_VER_LOW = 0
    }
}
