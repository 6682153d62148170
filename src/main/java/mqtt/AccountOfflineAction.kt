/*
 * Handles the account being taken over elsewhere. On the update screen, it returns to
 * MainActivity, calls the SDK's stopAcc and runs AppHelper.checkAppVersionUpdate right away. On
 * any other screen, it shows a one-button dialog. That dialog calls stopAcc as soon as it appears,
 * and its OK button returns to MainActivity and requests logout.
 */
package mqtt

import android.text.SpannableString
import android.view.Gravity

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.StringUtils
import com.jy.acc.sdk.JYAccSDK
import com.lxj.xpopup.core.BasePopupView
import com.qeeyou.apps.android.onlinetreasure.App
import com.qeeyou.apps.android.onlinetreasure.R

import ui.MainActivity

import utils.AppHelper
import utils.CommonDialog
import utils.MemberManager
import utils.PopupListenerAdapter

object AccountOfflineAction : () -> Unit {
    override fun invoke() {
        // Falls back to the top activity from ActivityUtils when App.currentActivity is null.
        val act = App.currentActivity ?: ActivityUtils.getTopActivity()
        // The match is on the class name string, so renaming or moving UpdateAppActivity silently
        // sends it to the dialog branch.
        if (act.javaClass.name == "ui.UpdateAppActivity") {
            ActivityUtils.startActivity(MainActivity::class.java)
            JYAccSDK.getInstance().stopAcc("账号下线")
            AppHelper.checkAppVersionUpdate("getUserEventList", 1000)
        } else {
            CommonDialog.Builder.showPopup(
                dialog = CommonDialog(
                    msg = SpannableString(StringUtils.getString(R.string.user_account_occupy)),
                    msgGravity = Gravity.CENTER,
                    title = StringUtils.getString(R.string.user_account_occupy_title),
                    okBtnTxt = StringUtils.getString(R.string.sure),
                    okClick = {
                        ActivityUtils.startActivity(MainActivity::class.java)
                        MemberManager.requestLogout()
                    },
                    style = CommonDialog.DialogStyle.SplitLine
                ),
                tag = "DialogTagForAccountOffline",
                popupCallback = object : PopupListenerAdapter() {
                    // stopAcc runs when the dialog appears, not on OK, so it is called even if the
                    // user never confirms.
                    override fun onShow(popupView: BasePopupView?) {
                        JYAccSDK.getInstance().stopAcc("账号下线")
                    }
                }
            )
        }
    }
}
