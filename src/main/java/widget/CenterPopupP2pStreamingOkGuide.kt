/*
 * Shows a centered popup that names a host device and offers a jump to its details screen.
 * onCreate wires the close control and fills in the device name, falling back to the unknown-type
 * label when the entity or its origin device is null. The details button opens the activity with a
 * Bundle only when both the device flag and the MAC are non-blank; otherwise it shows a toast and
 * keeps the popup open.
 */
package widget

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.lxj.xpopup.core.CenterPopupView
import com.qeeyou.apps.android.onlinetreasure.R
import entity.HostDeviceEntity
import models.Dev
import ui.ljbBoxAccDetails.BoxAccDetailsActivity
import utils.AppUtils
import utils.bindSingleClick

/**
 * P2P串流引导弹窗
 *
 */
class CenterPopupP2pStreamingOkGuide(context: Context, val hostDeviceEntity: HostDeviceEntity?) : CenterPopupView(context){

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_p2p_streaming_ok_guide
    }
    override fun onCreate() {
        super.onCreate()

        findViewById<View>(R.id.closeFy).bindSingleClick { dismiss() }

        //设备名称显示
        findViewById<TextView>(R.id.devNameT).text = hostDeviceEntity?.originDev?.getDeviceName(hostDeviceEntity.belongLjbDevBean) ?: Dev.DeviceType.UNKNOWN.type

        //查看详情点击
        findViewById<View>(R.id.goToViewBtn).bindSingleClick {
            // Each `== true` check treats a null chain as a failure, so a missing entity, a null
            // flag or a MAC of "  " all lead to the toast instead of navigation.
            val deviceIdentify = hostDeviceEntity?.belongLjbDevBean?.curDeviceFlag
            val accIdentify = hostDeviceEntity?.mac
            if(deviceIdentify?.isNotBlank() == true && accIdentify?.isNotBlank() == true){

                val bundle = Bundle()
                // The device flag goes under ParamBase and the MAC under ParamFlag as plain string
                // keys; any reading side must use the same literals.
                bundle.putString("ParamBase", deviceIdentify)
                bundle.putString("ParamFlag", accIdentify)
                ActivityUtils.startActivity(bundle, BoxAccDetailsActivity::class.java)

                // The popup is dismissed only after the activity start is requested, and only on
                // this branch.
                dismiss()
            }else{
                AppUtils.showToast("设备信息异常，无法跳转")
            }
        }
    }

}
