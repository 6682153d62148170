/*
 * Shows and edits the download line chosen for PS and Xbox devices, keeping the working config as
 * a JSONObject in the item container's tag. The view model's initData sends a get request over
 * MQTT. The MsgAccelerateLineConfigList event delivers the reply, which becomes both the tag and
 * the saved baseline, and the rows are rebuilt from the tag. Picking a line arrives as
 * MsgAccelerateLineConfigChange, which updates the tag and enables save when it differs from the
 * baseline. Save publishes the tag and, on success, makes it the new baseline.
 */
package ui.settingLjb

import android.graphics.Color
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.binding.AccelerateConfigBinding
import com.qeeyou.apps.android.onlinetreasure.R
import events.MsgOperationEvent
import models.AccLineModel
import mqtt.DeviceManager
import mqtt.MqttDataProcessing
import mqtt.MqttSendSimpleListener
import navigation.ActivityNavigator
import org.eclipse.paho.mqttv5.client.IMqttToken
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import ui.BaseActivity
import utils.AppUtils
import utils.CommonDialog
import utils.JsonUtil
import utils.bindSingleClickDefault

class LjbAccelerateConfigActivity :
    BaseActivity<AccelerateConfigBinding, LjbAccelerateConfigViewModel>() {

    override val mBinding: AccelerateConfigBinding by lazy {
        AccelerateConfigBinding.inflate(layoutInflater)
    }

    override val mVM: LjbAccelerateConfigViewModel by lazy {
        LjbAccelerateConfigViewModel()
    }

    /**
     * Set to true because this screen gets its config and line changes only through onOpMsgEvent.
     */
    override var useEventBus: Boolean = true


    /**
     * Baseline the tag is compared with to decide whether there are unsaved edits: last config
     * received or last one saved successfully; null until the first config arrives.
     */
    private var curAccelerateConfigJson : JSONObject? = null


    /**
     * Builds one row for a device type and appends it to itemLayout; the row's line label comes
     * from the tag JSON, so the tag must be set before calling.
     */
    private fun generateMainItemUi(aimDeviceTag: String, devTypeName: String, devMsg: String) {
        val newItem =
            LayoutInflater.from(this@LjbAccelerateConfigActivity).inflate(R.layout.item_accelerate_config, null)
        newItem.visibility = View.VISIBLE

        newItem.findViewById<TextView>(R.id.tv_name).text = devTypeName
        newItem.findViewById<TextView>(R.id.tv_msg).text = devMsg

        // Defaults to 1 when the tag is not a JSONObject or lacks this key; e.g. tag {"PS":3}
        // gives 3 for "PS" and 1 for "XB".
        var curLineModel = 1
        mBinding.itemLayout.tag?.let { curCfg ->
            if (curCfg is JSONObject && curCfg.has(aimDeviceTag)) {
                curLineModel = curCfg.getInt(aimDeviceTag)
            }
        }
        // If no entry has this value, tv_line keeps whatever text the layout gives it.
        ConfigLineListAry.find { it.value == curLineModel }?.let {
            newItem.findViewById<TextView>(R.id.tv_line).text = it.name
        }

        // The click captures curLineModel as it was when the row was built, which is why rows are
        // rebuilt after every change.
        newItem.bindSingleClickDefault {
            ActivityNavigator.from(this@LjbAccelerateConfigActivity)
                .withString("ParamBase", aimDeviceTag)
                .withInt("ParamData", curLineModel)
                .to(LjbAccelerateLineActivity::class.java)
                .start()
        }

        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Only rows after the first get the 23dp gap; since the container is cleared before
        // rebuilding, the first row is never offset.
        if (mBinding.itemLayout.childCount != 0) {
            // 设置topMargin（上边距）
            params.topMargin = AppUtils.dpToPx(23f, this@LjbAccelerateConfigActivity)
        }

        mBinding.itemLayout.addView(newItem, params)
    }

    /**
     * Null leaves the save button as it is; otherwise its state is set before the rows are rebuilt
     * in PS, Xbox order.
     */
    private fun generateMainPageUi(isSaveBtnEnable: Boolean? = null) {
        if (isSaveBtnEnable != null) {
            updateSaveBtnStatus(isSaveBtnEnable)
        }

        mBinding.itemLayout.removeAllViews()
        generateMainItemUi(
            ConfigTypeForPs,
            "PS下载线路",
            "针对PS设备的下载线路进行手动调整，可以针对性优化下载表现"
        )
        generateMainItemUi(
            ConfigTypeForXbox,
            "Xbox下载线路",
            "针对Xbox设备的下载线路进行手动调整，可以针对性优化下载表现"
        )
    }


    /**
     * The enabled state doubles as the unsaved-changes flag that onBackPressedSupport checks.
     */
    fun updateSaveBtnStatus(enableStatus: Boolean) {
        mBinding.titleBarBinding.titleBarSaveT.isEnabled = enableStatus
        mBinding.titleBarBinding.titleBarSaveT.setTextColor(
            Color.parseColor(
                if (enableStatus) "#212121" else "#999999"
            )
        )
    }

    override fun initData() {
        // Nothing is sent until the confirm button of the dialog is pressed; "不保存" just closes it.
        mBinding.titleBarBinding.titleBarSaveT.bindSingleClickDefault {
            CommonDialog.showDialog(
                CommonDialog(
                    SpannableString("加速配置将在下次加速时生效，是否继续保存"),
                    rightBtnOnClickBlock = {
                        val saveTagData = mBinding.itemLayout.tag
                        if (saveTagData is JSONObject) {
                            // Text snapshot of the sent config, so the baseline set on success
                            // matches what was published.
                            val savedConfigText = saveTagData.toString()
                            // When setBothDeviceBean is null nothing is sent and no toast appears.
                            DeviceManager.setBothDeviceBean?.sendMessage(
                                MqttDataProcessing.MqttTopicEnum.TOPIC_DOWNLOAD_LINE_SET.topic,
                                (mBinding.itemLayout.tag as JSONObject).toString(),
                                listener = object : MqttSendSimpleListener() {
                                    override fun onFailure(
                                        asyncActionToken: IMqttToken?,
                                        exception: Throwable?,
                                    ) {
                                        // Listener callbacks hop to the main thread before showing
                                        // toasts or touching views.
                                        runOnUiThread {
                                            AppUtils.showToast("加速配置保存失败，检查网络后重试")
                                        }
                                    }

                                    override fun onConnectionLost() {
                                        runOnUiThread {
                                            AppUtils.showToast("加速配置保存失败，检查网络后重试")
                                        }
                                    }

                                    override fun onSuccess(
                                        iMqttToken: IMqttToken?,
                                    ) {
                                        runOnUiThread {
                                            AppUtils.showToast("加速配置保存成功")
                                            // A fresh object parsed from the snapshot, so later
                                            // in-place edits to the tag cannot alter the baseline.
                                            curAccelerateConfigJson = JSONObject(savedConfigText)
                                            updateSaveBtnStatus(false)
                                        }
                                    }
                                }
                            )
                        } else {
                            AppUtils.showToast("数据异常,无法保存加速配置,请重试!")
                        }
                    },
                    leftBtnTextString = "不保存",
                    leftBtnTextStrColor = Color.parseColor("#666666"),
                    leftBtnTextStrSize = 16f,
                    rightBtnTextString = "继续保存",
                    rightBtnTextStrColor = Color.parseColor("#333333"),
                    rightBtnTextStrSize = 14f,
                    contentTextStrSize = 14f,
                    dialogStyle = CommonDialog.DialogStyle.LeftBtnGray
                )
            )
            // Reported on each save click, whatever the dialog choice.
            AppUtils.reportEvent(this, "accconfiguration_save_click")
        }
        AppUtils.reportEvent(this, "accconfiguration_uv")
    }

    override fun initViews() {
        initTitleBar(
            mBinding.titleBarBinding.titleBar,
            mBinding.titleBarBinding.titleBarBackImgV,
            true,
            mBinding.titleBarBinding.titleBarTitleT,
            "加速配置",
            0,
            16f,
            mBinding.titleBarBinding.titleBarSaveT
        )

        mBinding.titleBarBinding.titleBarBackImgV.bindSingleClickDefault {
            onBackPressedSupport()
        }
        generateMainPageUi(false)
    }

    override fun onBackPressedSupport() {
        // Enabled save means unsaved edits, so leaving needs confirmation; "退出" finishes without
        // saving.
        if (mBinding.titleBarBinding.titleBarSaveT.isEnabled) {
            CommonDialog.showDialog(
                CommonDialog(
                    content = SpannableString("修改的内容尚未保存，是否确定退出"),
                    leftBtnTextString = "留下",
                    rightBtnTextString = "退出",
                    rightBtnOnClickBlock = { finish() },
                    dialogStyle = CommonDialog.DialogStyle.LeftBtnGray,
                    leftBtnTextStrColor = Color.parseColor("#666666"),
                    rightBtnTextStrColor = Color.parseColor("#333333"),
                    leftBtnTextStrSize = 16f,
                    rightBtnTextStrSize = 14f,
                    contentTextStrSize = 14f,
                )
            )
            return
        }
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Throws(JSONException::class)
    fun onOpMsgEvent(event: MsgOperationEvent) {
        when (event.flag) {
            // Current download line configuration received
            MsgOperationEvent.MsgAccelerateLineConfigList -> {
                // Ignored unless param0 is a String that JsonUtil turns into an object; "msgseq"
                // is dropped so it is neither compared nor sent back on save.
                event.param0
                    ?.let { it as? String }
                    ?.let { JsonUtil.parseJsonObject(it) }
                    ?.let { obj ->
                        obj.remove("msgseq")
                        // Copied through its string form so the baseline and the tag are separate
                        // objects.
                        curAccelerateConfigJson = JSONObject(obj.toString())
                        mBinding.itemLayout.tag = obj
                        generateMainPageUi(false)
                    }
            }

            // Line selection for one device type changed
            MsgOperationEvent.MsgAccelerateLineConfigChange -> {
                val aimTag = event.param0?.let { it as? String }
                val aimTagData = event.param1?.let { it as? Int }
                if (aimTag != null && aimTagData != null) {

                    // The existing tag object is edited in place; a new one is made only when
                    // there is none yet.
                    val newTagData = (mBinding.itemLayout.tag as? JSONObject) ?: JSONObject()
                    newTagData.remove(aimTag)
                    newTagData.put(aimTag, aimTagData)

                    mBinding.itemLayout.tag = newTagData
                    // E.g. baseline {"PS":1,"XB":1} and PS set to 2 gives tag {"PS":2,"XB":1},
                    // which differs, so save is enabled; setting PS back to 1 disables it when
                    // isJsonEqual reports equality.
                    generateMainPageUi(!AppUtils.isJsonEqual(curAccelerateConfigJson, newTagData))
                }
            }
        }
    }

    companion object {
        const val ConfigTypeForPs = "PS"
        const val ConfigTypeForXbox = "XB"
        /**
         * Line values 1 to 6; value 1 is also the fallback used when the config has no entry for a
         * device.
         */
        private val ConfigLineListAry = arrayListOf(
            AccLineModel(name = "默认线路", value = 1, msg = "适用于绝大多数网络情况"),
            AccLineModel(name = "备用线路1", value = 2, msg = ""),
            AccLineModel(name = "备用线路2", value = 3, msg = ""),
            AccLineModel(name = "备用线路3", value = 4, msg = ""),
            AccLineModel(name = "备用线路4", value = 5, msg = ""),
            AccLineModel(name = "备用线路5", value = 6, msg = ""),
        )

        /**
         * Returns the list itself, not a copy, so changes by callers also affect the labels shown
         * here.
         */
        fun getConfigLineListAry(): ArrayList<AccLineModel> {
            return ConfigLineListAry
        }
    }


}
