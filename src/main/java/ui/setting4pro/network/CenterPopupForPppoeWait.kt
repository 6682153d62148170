/*
 * A centered popup whose whole content is the dialog_pppoe_loading layout; it adds no behavior of
 * its own.
 */
package ui.setting4pro.network

import android.app.Activity
import com.lxj.xpopup.core.CenterPopupView
import com.qeeyou.apps.android.onlinetreasure.R

class CenterPopupForPppoeWait(val context: Activity) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_pppoe_loading
    }
}
