/*
 * Bottom sheet that lets the user pick one of two NFC modes and writes the choice to the current
 * device over MQTT. onCreate seeds the local mode from curMode, and tapping either option row
 * changes the mode and which mask is visible. The button serialises an NfcSetModel with Gson and
 * sends it to the device. On the main thread, a successful reply passes the chosen mode to
 * modeCallBack and a failed one shows a toast; in both cases the loading dialog and this sheet are
 * dismissed. Callers open the sheet through the companion show.
 */
package ui.nfc.dialog

import android.content.Context
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView
import com.qeeyou.apps.android.onlinetreasure.App
import com.qeeyou.apps.android.onlinetreasure.R
import com.rxlife.coroutine.RxLifeScope
import app.ui.binding.NfcModeSelectDialogBinding
import app.ext.setVisible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mqtt.DeviceManager
import mqtt.MqttCallBack
import mqtt.MqttDataProcessing
import ui.nfc.model.NfcSetModel
import utils.AppUtils
import utils.ViewUtils
import widget.ToastHelper

class ModeSelectDialog(context: Context, val curMode: Int, private val modeCallBack: (mode: Int) -> Unit) :
    BottomPopupView(context) {
    /**
     * Holds the selection sent to the device: 0 for the first option row and 1 for the second.
     */
    private var mode = 1
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_nfc_mdoe_select
    }

    override fun onCreate() {
        super.onCreate()
        val binding = NfcModeSelectDialogBinding.bind(popupImplView)
        // Only a curMode of 1 preselects the second row; any other value, such as 2, falls through
        // to mode 0.
        if (curMode == 1) {
            mode = 1
            binding.modeSelectOneMask.setVisible(false)
            binding.modeSelectTwoMask.setVisible(true)
        } else {
            mode = 0
            binding.modeSelectOneMask.setVisible(true)
            binding.modeSelectTwoMask.setVisible(false)
        }

        binding.modeOne.setOnClickListener {
            mode = 0
            binding.modeSelectOneMask.setVisible(true)
            binding.modeSelectTwoMask.setVisible(false)
        }
        binding.modeTwo.setOnClickListener {
            mode = 1
            binding.modeSelectOneMask.setVisible(false)
            binding.modeSelectTwoMask.setVisible(true)
        }
        binding.button.setOnClickListener {
            val nfcSetModel = NfcSetModel()
            nfcSetModel.act = "mod"
            // The chosen mode goes into data_close and is read at click time, so the last row
            // tapped wins.
            nfcSetModel.data_close = mode
            AppUtils.logLongMessage("writeData nfcSetModel:${nfcSetModel}")
            // The loading dialog appears before the device lookup, so the null branch below has to
            // dismiss it; that path closes the loader without a toast and leaves this sheet open.
            ViewUtils.showLoadingDialog(App.getInstance().getmCurrentActivity())
            val bean = DeviceManager.getCurLjbDeviceBean()
            if (bean == null) {
                ViewUtils.dismissLoadingDialog()
                return@setOnClickListener
            }
            bean?.sendMessage(
                MqttDataProcessing.MqttTopicEnum.TOPIC_NFC_WRITE_SET.topic, false, 3,
                Gson().toJson(nfcSetModel),
                callBack = object : MqttCallBack {
                    override fun result(success: Boolean, value: String?) {
                        RxLifeScope().launch({
                            // Switches to Dispatchers.Main so the callback, toast and dismiss
                            // calls below run on the UI thread, whatever thread delivers the MQTT
                            // result.
                            withContext(Dispatchers.Main) {
                                if (success) {
                                    // modeCallBack receives the mode that was sent, not curMode.
                                    modeCallBack(mode)
                                } else {
                                    AppUtils.logLongMessage("nfc modeSet fail:")
                                    ToastHelper.getInstance().showToast(
                                        App.getInstance().getmCurrentActivity(),
                                        "设置失败",
                                        2
                                    )
                                }
                                ViewUtils.dismissLoadingDialog()
                                dismiss()
                            }
                        }, {
                            AppUtils.logLongMessage(it.message)
                            ViewUtils.dismissLoadingDialog()
                            ToastHelper.getInstance().showToast(
                                App.getInstance().getmCurrentActivity(),
                                "设置失败",
                                2
                            )
                            dismiss()
                        }, {}, {})
                    }

                })
        }
    }

    companion object {
        fun show(context: Context, curMode: Int, modeCallBack: (mode: Int) -> Unit): BasePopupView? {
            return XPopup.Builder(context)
                .M(false)
                .N(false)
                .asCustom(ModeSelectDialog(context,curMode, modeCallBack)).show()
        }
    }
}
