/*
 * A centered popup that announces granted hours, written as plain digits into obtainHoursT. The
 * close icon gets an enlarged touch area and dismisses the popup, and the experience button
 * dismisses it as well.
 */
package widget

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.qeeyou.apps.android.onlinetreasure.R
import utils.AppUtils
import utils.CommonExtensions
import utils.ViewClickUtils

/**
 * @Description 用户获得会员到账弹窗
 */
class CenterPopupForObtainVip(
    context: Context,
    private var obtainHours: Int
) : CenterPopupView(context) {

    @SuppressLint("CheckResult", "SetTextI18n")
    override fun onCreate() {
        val closeImgV = findViewById<View>(R.id.closeImgV)
        CommonExtensions.expandTouchArea(closeImgV, 100)
        ViewClickUtils.bindSingleClick<View>(
            closeImgV,
            callback = {
                dismiss()
            }
        );

        findViewById<TextView>(R.id.obtainHoursT).text = obtainHours.toString()

        // The main activity opens only when AppUtils.checkLogin, called with showLogin false and
        // showVip true, returns true. The popup closes in both cases.
        ViewClickUtils.bindSingleClick<View>(
            findViewById<View>(R.id.experienceBtn),
            callback = {
                if (AppUtils.checkLogin(showLogin = false, showVip = true))
                    AppUtils.openMainActivity(activity)
                dismiss()
            }
        );
    }

    override fun getImplLayoutId() = R.layout.dialog_user_obtain_vip

}
