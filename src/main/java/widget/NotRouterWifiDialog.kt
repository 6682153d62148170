/*
 * Centered popup built from a fixed layout whose only wired control, the OK text, dismisses it
 * without returning any result to the caller.
 */
package widget

import android.content.Context
import com.cy.necessaryview.shapeview.RecShapeTextView
import com.lxj.xpopup.core.CenterPopupView
import com.qeeyou.apps.android.onlinetreasure.R

   class NotRouterWifiDialog (context: Context) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int = R.layout.layout_not_router_wifi_dialog

    override fun onCreate() {
        findViewById<RecShapeTextView>(R.id.textOk).setOnClickListener {
            dismiss()
        }

    }
}
