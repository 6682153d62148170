/*
 * Shows a centered popup that asks the user to finish real-name verification or, for a minor, to
 * switch account or quit. The type passed to the constructor picks the layout and decides which
 * buttons get handlers: verification offers verify and switch-account, while the minor type offers
 * switch-account, exit and a notice link. Both types share a close icon that is shown only when
 * showClose is true. Most actions first dismiss all popups through the shared manager. Opening the
 * verification page keeps them up when no close icon is offered, and the notice link never
 * dismisses them.
 */
package widget

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.qeeyou.apps.android.onlinetreasure.App
import com.qeeyou.apps.android.onlinetreasure.R
import branch.BranchSelector
import manager.ActivityStackManager
import utils.AppUtils
import utils.CommonUtils
import utils.MemberManager
import utils.RealNameAuthPopupManager
import utils.bindSingleClick
import kotlin.system.exitProcess

@SuppressLint("ViewConstructor")
class RealNameAuthOrNonageCenterPopup(
    private val activity: Activity,
    private val mType: Int,
    private val showClose: Boolean,
    private val msgStr: String? = null,
    private val descStr: String? = null
) :
    CenterPopupView(activity) {

    /**
     * Any value other than TYPE_REAL_NAME_AUTH gets the minor layout, but only these two values
     * get button handlers in onCreate.
     */
    companion object {
        const val TYPE_REAL_NAME_AUTH = 1
        const val TYPE_NONAGE = 2
    }

    override fun getImplLayoutId(): Int {
        return when (mType) {
            TYPE_REAL_NAME_AUTH -> {
                R.layout.dialog_real_name_auth
            }
            else -> {
                R.layout.dialog_noage
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // A null or blank message keeps the layout's default text.
        msgStr?.let {
            if (it.isNotBlank()) findViewById<TextView>(R.id.msgInfoT).text = it
        }
        when (mType) {
            TYPE_REAL_NAME_AUTH -> {
                // The description view is made visible only when non-blank text is given;
                // otherwise the layout's own visibility stays as it is.
                descStr?.let {
                    if (it.isNotBlank()) {
                        val descInfoT = findViewById<TextView>(R.id.descInfoT)
                        AppUtils.setViewsShowOrInvisible(true, descInfoT)
                        descInfoT.text = it
                    }
                }
                findViewById<View>(R.id.buttonAuth).bindSingleClick { openRealNameAuth() }
                findViewById<View>(R.id.buttonCutOver).bindSingleClick { cutOver() }
            }
            TYPE_NONAGE -> {
                findViewById<View>(R.id.buttonCutOver).bindSingleClick { cutOver() }
                findViewById<View>(R.id.buttonExit).bindSingleClick { exitApp() }
                findViewById<LinearLayout>(R.id.inforLayout).bindSingleClick { openMinorNotice() }
            }
        }
        findViewById<ImageView>(R.id.image_close).apply {
            // The close icon is VISIBLE when showClose is true and GONE when it is false.
            visibility = BranchSelector.select({ showClose }, { View.VISIBLE }, { View.GONE })
            bindSingleClick {
                RealNameAuthPopupManager.getInstance().dismissAll()
            }
        }
    }

    private fun cutOver() {
        // Switching account is handled as a logout, done after every auth popup has been closed.
        RealNameAuthPopupManager.getInstance().dismissAll()
        MemberManager.exitLogin(false)
    }

    /**
     * Tears things down in order: close the popups, finish the tracked activities, move the task
     * to the back, then kill the process. exitProcess(0) runs only if killProcess has not already
     * ended the process.
     */
    private fun exitApp() {
        RealNameAuthPopupManager.getInstance().dismissAll()
        ActivityStackManager.getInstance().finishAll(activity)
        activity.moveTaskToBack(true)
        android.os.Process.killProcess(android.os.Process.myPid())
        exitProcess(0)
    }

    /**
     * 打开未成年人须知
     */
    private fun openMinorNotice() {
        // Opens the page on the activity that is current at click time, not on the activity passed
        // to this popup.
        CommonUtils.openUrl(
            App.getInstance().getCurrentActivity(),
            "https://h5.app.example/#/minor-notice",
            ""
        )
    }

    private fun openRealNameAuth() {
        // When a close icon is offered, the popup is optional and is dismissed before the page
        // opens. Without one, it stays up, so the user still faces it on return.
        if (showClose) RealNameAuthPopupManager.getInstance().dismissAll()
        CommonUtils.openUrl(
            App.getInstance().getCurrentActivity(),
            "https://h5.app.example/#/cert-real-name",
            ""
        )
    }
}
