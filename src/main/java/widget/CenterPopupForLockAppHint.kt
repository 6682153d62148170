/*
 * Shows a centered hint popup with a "do not remind" toggle, a button that opens a web page and a
 * cancel button. The toggle state is only whether hintKey exists in Hawk. onReminderClick flips it
 * by deleting or storing the key, then refreshIcon redraws the radio image from that same check.
 * onCreate wires the clicks and calls refreshIcon once, so the icon matches the saved state when
 * the popup opens.
 */
package widget

import android.app.Activity
import android.view.View
import android.widget.ImageView
import com.lxj.xpopup.core.CenterPopupView
import com.orhanobut.hawk.Hawk
import com.qeeyou.apps.android.onlinetreasure.R
import navigation.ActivityNavigator
import branch.BranchSelector
import ui.otherPage.CommWebActivity
import app.settings.AppConstants
import utils.ViewClickUtils

class CenterPopupForLockAppHint(val context: Activity) : CenterPopupView(context) {
    /**
     * 是否不提醒
     */
    private var hintKey = "KeyHintAccAppLockAppReminded"

    private fun onReminderClick(view: View?) {
        if (Hawk.contains(hintKey)) {
            Hawk.delete(hintKey)
        } else {
            Hawk.put(hintKey, "YES")
        }
        refreshIcon()
    }

    private fun refreshIcon() {
        findViewById<ImageView>(R.id.reminderImgV).setImageResource(BranchSelector.select({
            Hawk.contains(hintKey)
        }, {
            R.drawable.icon_radio_selected
        }, {
            R.drawable.icon_radio_unselect
        }).toInt())
    }

    override fun getImplLayoutId() = R.layout.dialog_lock_app_hint_app

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.reminderLy).setOnClickListener(::onReminderClick)
        refreshIcon()
        // Opens CommWebActivity with interruptGuideUrl passed under "ParamBase"; this popup is not
        // dismissed here.
        ViewClickUtils.bindSingleClick(findViewById<View>(R.id.payAllTime), callback = {
            ActivityNavigator.from(context).putString("ParamBase", AppConstants.interruptGuideUrl.toString()).target(CommWebActivity::class.java).start()
        })
        // Cancel only dismisses and leaves the reminder setting as it is.
        ViewClickUtils.bindSingleClick(findViewById<View>(R.id.cancelT), callback = {
            dismiss()
        })
    }
}
