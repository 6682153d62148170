/*
 * Shows a centered popup with the IP-setting loading layout and adds no behaviour of its own.
 */
package widget

import android.app.Activity
import com.lxj.xpopup.core.CenterPopupView
import com.qeeyou.apps.android.onlinetreasure.R

/**
 * 设置ip
 */
class CenterPopupForIpSetting(val context: Activity) : CenterPopupView(context) {

    override fun getImplLayoutId() = R.layout.dialog_ip_setting_loading
}
