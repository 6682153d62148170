/*
 * Shows a centered popup that invites the user to log in, with giftHours filled into the
 * user_login_guide_free_hours string. onCreate binds the close icon to dismiss. It binds the login
 * button to open LoginActivity with KeyGotoMineWhenDone set to true. It reports the poptry_uv
 * event after both bindings.
 */
package widget

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import com.blankj.utilcode.util.StringUtils
import com.lxj.xpopup.core.CenterPopupView
import com.qeeyou.apps.android.onlinetreasure.R
import navigation.ActivityNavigator
import ui.login.LoginActivity
import utils.AppUtils
import utils.ViewClickUtils

class CenterPopupForLoginGuide(context: Context, private var giftHours: Int) :
    CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_user_login_guide
    }

    @SuppressLint("CheckResult")
    override fun onCreate() {
        ViewClickUtils.bindSingleClick(
            findViewById(R.id.closeImgV),
            callback = {
                dismiss()
            })

        findViewById<TextView>(R.id.giftDurationT).text =
            StringUtils.getString(R.string.user_login_guide_free_hours, giftHours)
        // Order on click: start LoginActivity, report poptry_signbtn_click, then dismiss the
        // popup.
        ViewClickUtils.bindSingleClick(findViewById(R.id.guideLoginBtn), callback = {
            ActivityNavigator.from(activity)
                .target(LoginActivity::class.java)
                .putBoolean("KeyGotoMineWhenDone", true).start()
            AppUtils.helpers.reportEvent(context,"poptry_signbtn_click")
            dismiss()
        })
        // Sent on every onCreate, whether or not the user then clicks anything.
        AppUtils.helpers.reportEvent(context,"poptry_uv")
    }
}
