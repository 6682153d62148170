/*
 * A centered popup that only supplies dialog_wifi_relay_loading as its content, with no views
 * bound and no callbacks.
 */
package widget

import android.app.Activity
import com.lxj.xpopup.core.CenterPopupView
import com.qeeyou.apps.android.onlinetreasure.R

/**
 * @Description 网络中转加载弹窗
 */
class CenterPopupForWifiRelay(val context: Activity) : CenterPopupView(context) {

    override fun getImplLayoutId() = R.layout.dialog_wifi_relay_loading

}
