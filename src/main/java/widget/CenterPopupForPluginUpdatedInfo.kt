/*
 * A centered popup that shows plugin firmware update text. Creating its content also has side
 * effects: it sends an updone message to the current device, drops the tip keyed by extraFlag,
 * posts a MsgShowLjbHostAdTips event and reports a show event. The confirm button closes the popup
 * before running sureCallback.
 */
package widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.qeeyou.apps.android.onlinetreasure.R
import events.MsgOperationEvent
import events.post
import models.BeanAppEventForAction
import models.GameTipDataBean
import mqtt.DeviceBean
import mqtt.DeviceManager
import mqtt.MqttDataProcessing
import utils.AppHelper
import utils.ViewClickUtils

/**
 * @Description 插件固件升级通知弹窗
 */
class CenterPopupForPluginUpdatedInfo(
    context: Context,
    private val infoStr: String,
    private val extraFlag: String? = null,
    private var sureCallback: () -> Unit
) : CenterPopupView(context) {

    @SuppressLint("CheckResult")
    override fun onCreate() {
        super.onCreate()

        ViewClickUtils.bindSingleClick<View>(
            findViewById<View>(R.id.closeImgV),
            callback = {
                dismiss()
            }
        )

        ViewClickUtils.bindSingleClick<TextView>(
            findViewById<TextView>(R.id.sureTV),
            callback = {
                dismiss()
                sureCallback.invoke()
            }
        )

        val infoT = findViewById<TextView>(R.id.infoT)
        // This lets long update text scroll inside the text view.
        infoT.movementMethod = ScrollingMovementMethod.getInstance()
        infoT.text = infoStr

        // When DeviceManager returns no current device, the safe call skips sending. Otherwise the
        // fixed JSON goes to the plugin update info topic.
        val curLjbDeviceBean: DeviceBean? = DeviceManager.getCurLjbDeviceBean()
        curLjbDeviceBean?.sendMessage(
            MqttDataProcessing.MqttTopicEnum.TOPIC_PLUGIN_UPDATE_INFO_SET.topic,
            "{\"act\":\"updone\"}"
        )

        // A null extraFlag leaves pluginUpdatedTipsInfoMap untouched, and that null is still
        // passed to the report call below.
        if (extraFlag!=null) {
            val tipBean: GameTipDataBean.Notice? = DeviceManager.pluginUpdatedTipsInfoMap.remove(extraFlag)
        }
        events.post(MsgOperationEvent(MsgOperationEvent.MsgShowLjbHostAdTips))
        AppHelper.reportAppEvent(
            baseAppEventInfo = BeanAppEventForAction("plugin_firmware_popup_show"),
            extraFlag = extraFlag
        )

    }

    override fun getImplLayoutId() = R.layout.dialog_plugin_updated_info

}
