/*
 * Keeps one shared manager that shows the real-name / minor verification popup through
 * DialogManager after a delay, with showing blocking overlapping calls. show sets the flag at once
 * and clears it on each early exit inside the delayed block. Once the popup is handed to
 * DialogManager and shown, the flag stays set until dismissAll.
 */
package utils

import com.android.puy.puymvpjava.dialogmanager.DialogManager
import com.android.puy.puymvpjava.dialogmanager.DialogWrapper

import com.lxj.xpopup.XPopup
import com.qeeyou.apps.android.onlinetreasure.App
import com.qy.net.requester.QyNetRequester

import utils.ViewUtils

import widget.PopupDialog
import widget.RealNameAuthOrNonageCenterPopup

class RealNameAuthPopupManager {

    /**
     * Last wrapper handed to DialogManager; replaced on each show that gets that far.
     */
    var popupItem: DialogWrapper? = null

    var showing: Boolean = false

    /**
     * Clears the guard and dismisses every dialog registered under
     * BindConstants.defaultIndexes[4], the same type show uses; exceptions are printed and
     * swallowed.
     */
    fun dismissAll() {
        try {
            showing = false
            for (item in DialogManager.getInstance().getDialogs(BindConstants.defaultIndexes[4])) {
                item.dialog.dismiss(false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 实名认证/未成年认证弹出框
     */
    fun show(type: Int, showClose: Boolean, delayMill: Long = 1500, msgStr: String? = null, descStr: String? = null) {
        if (showing) {
            return
        }

        // Set before the delay, so calls made while one is pending, within the 1500 ms default,
        // return at once.
        showing = true

        AppUtils.helpers.runDelayed(delayMill) {
            ViewUtils.dismissLoadingDialog()

            if (App.getInstance().getmCurrentActivity() == null) {
                showing = false
                return@runDelayed
            }

            // Second element of the token info; getOrNull gives null when there are fewer than two
            // elements, which counts as logged out below.
            val userToken = QyNetRequester.getInstance().getQyUserTokenInfo().getOrNull(1)

            //未登录或版本更新的不展示弹窗
            if (userToken.isNullOrBlank() || AppUpdater.hasNewVersion()) {
                showing = false
                return@runDelayed
            }

            val popupHolder = PopupDialog(
                XPopup.Builder(App.getInstance().getmCurrentActivity().applicationContext)
                    .N(false)
                    .dismissOnBackPressed(false)
            )

            popupHolder.setPopupView(
                RealNameAuthOrNonageCenterPopup(
                    App.getInstance().getmCurrentActivity(),
                    type,
                    showClose,
                    msgStr,
                    descStr
                )
            )

            popupItem = DialogWrapper.Builder().setDialog(popupHolder).setType(BindConstants.defaultIndexes[4]).build()
            DialogManager.getInstance().add(popupItem)

            // The wrapper is already added to DialogManager at this point; for a finishing or
            // destroyed activity only the show call is skipped.
            if (App.getInstance().getmCurrentActivity().isFinishing || App.getInstance().getmCurrentActivity().isDestroyed) {
                showing = false
            } else {
                DialogManager.getInstance().show()
            }
        }
    }

    companion object {
        private var instance: RealNameAuthPopupManager? = null

        @JvmStatic
        @Synchronized
        fun obtain(): RealNameAuthPopupManager {
            if (instance == null) {
                instance = RealNameAuthPopupManager()
            }
            return instance!!
        }

        @JvmStatic
        fun getInstance() = obtain()
    }
}
