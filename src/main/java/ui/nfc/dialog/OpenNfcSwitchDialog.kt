/*
 * Bottom popup with two buttons: the second opens the settings page of the current device, if one
 * is set, and both then close the popup.
 */
package ui.nfc.dialog

import android.app.Activity
import android.content.Context
import com.lxj.xpopup.core.BottomPopupView
import com.qeeyou.apps.android.onlinetreasure.R
import app.ui.binding.NfcSwitchDialogBinding
import mqtt.DeviceManager
import utils.AppHelper

class OpenNfcSwitchDialog(context: Context) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.dialog_open_nfc_switch

    override fun onCreate() {
        super.onCreate()
        val binding = NfcSwitchDialogBinding.bind(popupImplView)
        binding.secondButton.setOnClickListener {
            DeviceManager.getCurLjbDeviceBean()?.let {
                // Casting context to Activity requires the dialog to be created with an Activity
                // context.
                AppHelper.openDeviceSettingPage(context as Activity, it)
            }
            dismiss()
        }
        binding.firstButton.setOnClickListener {
            dismiss()
        }
    }

}
