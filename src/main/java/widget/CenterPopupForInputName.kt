/*
 * Shows a centered popup for renaming a device. onCreate binds the cancel and confirm buttons.
 * Confirm checks the typed name and then posts a form with the device's mac, platform, vt value
 * and the new alias. If the parsed reply has a non-empty device_list, that DeviceNameListData goes
 * to onUpdateNameCallBack and the popup closes. Both the cancel path and the success path close
 * through saveName, which hides the keyboard first.
 */
package widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.InputFilter
import android.widget.EditText
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.qeeyou.apps.android.onlinetreasure.R
import com.qy.net.requester.QyNetRequester
import models.Dev
import models.DeviceNameListData
import mqtt.DeviceBean
import net.NetService
import utils.AppUtils
import utils.EmojiInputFilter
import utils.JsonUtil
import utils.SoftInputUtils
import utils.ViewClickUtils

/**
 * dev and curLjbDevBean may be null: the title then shows an empty name and each form field is
 * sent as an empty string. When onUpdateNameCallBack is null, a success only shows the toast and
 * closes.
 */
class CenterPopupForInputName(context: Context, private val curLjbDevBean: DeviceBean?, private val dev: Dev?, private val onUpdateNameCallBack: ((result: DeviceNameListData) -> Unit)? = null) :
    CenterPopupView(context) {
    /**
     * Assigned in onCreate, so saveName and the confirm check can only be used after onCreate has
     * run.
     */
    private lateinit var nameEdit: EditText

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // Cancel closes the popup without sending any request.
        ViewClickUtils.bindSingleClick(findViewById(R.id.cancelT), callback = {
            saveName()
        })

        findViewById<TextView>(R.id.titleT).text = "请输入\"${dev?.getDeviceName(curLjbDevBean) ?: ""}\"的新名称"
        nameEdit = findViewById(R.id.nameE)
        try {
            // Puts the cursor after any text already in the field. Any exception is swallowed so
            // that the rest of the setup still runs.
            nameEdit.setSelection(nameEdit.text.toString().length)
        } catch (e: Exception) {
        }
        // Replaces any filters from the layout, leaving only the emoji filter.
        nameEdit.filters = arrayOf<InputFilter>(EmojiInputFilter())
        ViewClickUtils.bindSingleClick(findViewById(R.id.sureT), callback = {
            if (nameEdit.text.toString().isBlank()) {
                AppUtils.helpers.showToast("名称不能为空")
            } else if (nameEdit.text.toString().length > 10) {
                AppUtils.helpers.showToast("名称不能超出10个字符")
            } else {
                QyNetRequester.instance.execNetApiRequest(
                    NetService::class.java,
                    qyNetRequesterProvideMethod = object : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
                        override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
                            return retrofitService.postForm(
                                "/api/common_bll/v1/ljb/game_devices", mapOf("game_device_mac" to (dev?.mac ?: ""), "game_device_platform" to (dev?.devType?.platform ?: ""), "game_device_vt" to (dev?.curVtVal
                                    ?: ""), "game_device_alias_name" to nameEdit.text.toString())
                            )
                        }
                    },
                    curNetRequesterResultCallback = object : QyNetRequester.QyNetRequesterCallback<String> {
                        // Only success is handled here. If parsing gives null, or device_list is
                        // null or empty, the failure toast shows and the popup stays open for
                        // another try.
                        override fun onSuccess(data: String?, reqFlagParam: Any?) {
                            val deviceStatus = JsonUtil.fromJson(data, DeviceNameListData::class.java)
                            if (deviceStatus?.device_list?.isNotEmpty() == true) {
                                // The caller gets the new list before the toast and dismiss.
                                onUpdateNameCallBack?.invoke(deviceStatus)
                                AppUtils.helpers.showToast("修改设备名称成功")
                                saveName()
                            } else {
                                AppUtils.helpers.showToast("修改设备名称失败,请重试!")
                            }
                        }
                    })
            }
        })
    }

    /**
     * Shared close path: hides the keyboard on nameEdit, then dismisses.
     */
    private fun saveName() {
        SoftInputUtils.hideKeyboard(nameEdit)
        dismiss()
    }

    override fun getImplLayoutId() = R.layout.dialog_input_device_name
}
