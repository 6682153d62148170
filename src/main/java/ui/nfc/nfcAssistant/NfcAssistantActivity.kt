/*
 * Shows the NFC assistant screen and lets the user into file management only when the device is
 * ready. Tapping the main button checks three things in turn: that a device is bound, that the
 * current device's MQTT link is connected, and the firmware against the "nfc_support" feature.
 * Only the second callback of that firmware check opens FileManagerActivity. The other two buttons
 * close the screen or open the shopping page.
 */
package ui.nfc.nfcAssistant

import android.os.Bundle
import android.widget.LinearLayout
import com.android.puy.puymvpjava.mvp.XActivity
import com.cy.necessaryview.shapeview.RecShapeTextView
import com.qeeyou.apps.android.onlinetreasure.R
import navigation.ActivityNavigator
import mqtt.DeviceManager
import ui.nfc.fileManager.FileManagerActivity
import utils.AppUtils
import widget.IOSAlertDialog

/**
 * nfc助手
 */
class NfcAssistantActivity : XActivity<PNfcAssistant>(), VNfcAssistant {

    override fun getLayoutId(): Int = R.layout.activity_nfc_assistant

    override fun newP() = PNfcAssistant()

    override fun initData(savedInstanceState: Bundle?) {
        initStatusBar(R.id.ly_title_bar, true, com.puy.updateapp.R.color.white)
        findViewById<LinearLayout>(R.id.ly_close).setOnClickListener {
            finish()
        }
        findViewById<RecShapeTextView>(R.id.recShapeTextView).setOnClickListener {
            // With no bound device, a non-cancelable alert asks the user to bind one, and its
            // confirm button only closes it.
            if (!DeviceManager.hasBindDevices()) {
                IOSAlertDialog(context).build().reset()
                    .setCancelable(false)
                    .setTitle("请绑定联机宝X1 PRO\n后继续")
                    .setPositiveButton("确定") {

                    }
                    .show()
            } else {
                // When the connection callback reports false, nothing further happens.
                DeviceManager.isLjbMqttConnected(context, DeviceManager.getCurLjbDeviceBean(), { connect ->
                    if (connect) {
                        DeviceManager.checkFirmwareHighOrLowVerStateThenShowDialog(
                            "nfc_support",
                            DeviceManager.getCurLjbDeviceBean(),
                            {//忽略

                            },
                            {
                                //跳转文件管理界面
                                ActivityNavigator.from(context)
                                    .to(FileManagerActivity::class.java)
                                    .start()
                                // Finishing after navigation takes the assistant off the back
                                // stack, so going back from file management skips it.
                                finish()
                            })
                    }
                })
            }
        }
        findViewById<LinearLayout>(R.id.goBuyLjbT).setOnClickListener {
            AppUtils.helpers.openX1ProShopping(this)
        }
    }
}
