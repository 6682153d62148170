/*
 * Starts two device-binding flows from the bind page, each first checking for missing permissions
 * and showing a permission guide dialog before going on. The shared isBindLoading flag makes
 * either call return at once while it is set. Only the router flow sets it; that flow clears it
 * again when readiness fails, when nearby permission is denied, or right after the dialog is
 * shown.
 */
package ui.bind

import android.annotation.SuppressLint
import android.view.View
import app.ext.setVisible
import navigation.ActivityNavigator
import mqtt.DeviceManager
import mqtt.udp.UdpUtils
import ui.BindDeviceActivity
import utils.AppHelper
import utils.AppUtils
import utils.DialogManager
import utils.SteamDeckBinder
import viewmodel.BaseViewModel

class BindPageViewModel : BaseViewModel() {
    var isBindLoading = false

    /**启动绑定裸机箱流程*/
    fun startBindLjbBox(activity: BindPageActivity) {
        if (isBindLoading) {
            return
        }

        // Runs at once when nothing is missing, otherwise only from the dialog's allowAction
        // callback. It clears the cached bind device and stops all UDP before it opens
        // BindDeviceActivity.
        fun nextAction() {
            DeviceManager.clearCacheBindDevice()
            UdpUtils.stopAllUdp()
            // 启动 裸机箱绑定 deviceBind
            ActivityNavigator.with(activity).to(BindDeviceActivity::class.java).start()
        }

        //判断缺失的权限
        val missingList =
            AppHelper.getMissingPermissionsDefault(false)
        // The flag is never set on this path, so repeated taps can open the permission dialog more
        // than once.
        if (missingList.isNotEmpty()) {
            DialogManager.getInstance()
                .showPermissionGuide(activity, missingList, allowAction = {
                    nextAction()
                })
        } else {
            nextAction()
        }
    }

    @SuppressLint("CheckResult")
    fun startBindElbeTro(
        activity: BindPageActivity,
        imageCheckRouterWifi: View,
        imageCheckRouterWifiArrow: View
    ) {
        if (isBindLoading) {
            return
        }

        // Set before the permission check so a second tap during the check returns early.
        isBindLoading = true

        fun nextAction() {
            val appHelper = AppUtils
            // When isReady(true, true) fails, jump type 4 is recorded and the flag is cleared so
            // the user can tap again.
            if (!appHelper.isReady(true, true)) {
                appHelper.setJumpTypeValue(4)

                isBindLoading = false

                return
            }

            imageCheckRouterWifi.setVisible(true)
            imageCheckRouterWifiArrow.setVisible(false)

            SteamDeckBinder.getInstance().searchRouter(activity)
        }

        //判断缺失的权限
        val missingList = AppHelper.getMissingPermissionsDefault()
        if (missingList.isNotEmpty()) {
            DialogManager.getInstance()
                .showPermissionGuide(activity, missingList, allowAction = {
                    isBindLoading = true
                    nextAction()
                }, onNearbyDenied = {
                    isBindLoading = false
                }
                )

            // Cleared as soon as the dialog is shown, which is why allowAction sets the flag again
            // before it continues.
            isBindLoading = false
        } else {
            nextAction()
        }
    }
}
