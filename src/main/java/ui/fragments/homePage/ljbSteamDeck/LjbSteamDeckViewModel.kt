/*
 * Drives the bind flow behind the unbound page's button. startBindSteamDeck first checks the
 * device count. It shows a type picker only when system config guide_sdplug is "1", then hands off
 * to startBindSteamDeckCore. That method checks permissions, login and network before calling
 * SteamDeckBinder. The button's tag works as a busy flag that the fragment's click handler also
 * checks. The button and loading views are swapped while the network check runs.
 */
package ui.fragments.homePage.ljbSteamDeck

import android.annotation.SuppressLint
import android.app.Activity
import android.text.SpannableString
import android.view.View
import app.ext.setVisible
import mqtt.DeviceManager
import navigation.ActivityNavigator
import ui.deviceSettingManager.DeviceSettingManagerActivity
import utils.AppHelper
import utils.AppUtils
import utils.CommonDialog
import utils.CommonUtils
import utils.DialogManager
import utils.NetworkHelper
import utils.SteamDeckBinder
import viewmodel.BaseViewModel
import widget.BottomPopupForSteamDeckType
import widget.ToastHelper

class LjbSteamDeckViewModel : BaseViewModel() {
  @SuppressLint("CheckResult")
  private fun startBindSteamDeckCore(
      activity: Activity?,
      bindButtonV: View,
      bindLoadingV: View
  ) {
    // Without an activity there is nothing to bind from.
    activity ?: return
    // tag为true表示绑定流程正在进行，防止重复点击
    if (bindButtonV.tag == true) return
    // The flag is set before any async work, so a second tap hits the guard above.
    bindButtonV.tag = true
    val realFun = fun() {
      // A failed login check clears the flag so the user can try again.
      if (!AppUtils.helpers.checkLoginState(true, true)) {
        bindButtonV.tag = false
        return
      }
      bindButtonV.setVisible(false)
      bindLoadingV.setVisible(true)
      // The callback restores both views and clears the flag first. It then shows a toast when
      // there is no network, and otherwise starts SteamDeckBinder.
      NetworkHelper.checkInternetAccess { isNetworkAvailable, isServerConnected ->
        bindButtonV.setVisible(true)
        bindLoadingV.setVisible(false)
        bindButtonV.tag = false
        when {
          !isNetworkAvailable -> ToastHelper.getInstance().showToast(activity, "手机网络异常，请检查手机网络后重试", 1)
          else -> SteamDeckBinder.getInstance().bindSteamDeck(activity, null)
        }
      }
    }
    val permissions = AppHelper.getMissingPermissions()
    if (permissions.isNotEmpty()) {
      // When permissions are missing, the bind runs only from the guide's callback. The flag is
      // cleared right away, so the button is tappable while the guide is open.
      DialogManager.getInstance().showPermissionGuide(activity, permissions, { realFun.invoke() })
      bindButtonV.tag = false
    } else {
      realFun.invoke()
    }
  }

  fun startBindSteamDeck(
      activity: Activity?,
      goToBindDevBtn: View,
      bindLoadingImgV: View
  ) {
    val realFun = fun() {
      activity?.let { itActivity ->
        val checkVal = AppUtils.helpers.getSystemConfig("guide_sdplug")
        // Only the exact string "1" shows the picker; any other value, including null, goes
        // straight to the core flow.
        if ("1" == checkVal) {
          CommonDialog.showDialog(
              BottomPopupForSteamDeckType(itActivity) {
                // A true choice continues with binding; false opens a tutorial web page.
                if (it)
                  startBindSteamDeckCore(itActivity, goToBindDevBtn, bindLoadingImgV)
                else CommonUtils.openWebPage(itActivity, "https://www.vendor.example/games/?p=87491", "SteamOS下载安装教程")
              },
              dismissOnBackPressed = true,
              dismissOnTouchOutside = true
          )
        } else // 1.获取权限
          startBindSteamDeckCore(itActivity, goToBindDevBtn, bindLoadingImgV)
        Unit
      }
    }
    // The limit counts every entry in DeviceManager.allDeviceList. With 5 or more entries, a
    // dialog that cannot be dismissed by back or an outside tap offers device settings. With 4,
    // the flow proceeds.
    if (DeviceManager.allDeviceList.size >= 5) {
      CommonDialog.showDialog(
          CommonDialog(
              msg = SpannableString("当前硬件设备绑定数量已达上限，请解绑其他硬件后继续"),
              positiveButtonText = "去解绑其它硬件",
              positiveButtonClick = {
                ActivityNavigator.from(activity)
                    .to(DeviceSettingManagerActivity::class.java)
                    .start()
              },
              dialogType = CommonDialog.DialogType.BigImgApp
          ),
          dismissOnBackPressed = false,
          dismissOnTouchOutside = false
      )
    } else realFun.invoke()
  }
}
