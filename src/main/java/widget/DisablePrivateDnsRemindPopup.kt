/*
 * Centred popup with a never-remind toggle and a confirm button. Tapping the toggle flips a local
 * flag and swaps its checked and unchecked icons. Confirm passes the flag to callback and then
 * dismisses the popup.
 */
package widget

import android.view.View
import android.widget.ImageView
import com.lxj.xpopup.core.CenterPopupView
import com.qeeyou.apps.android.onlinetreasure.R
import utils.bindSingleClick

class DisablePrivateDnsRemindPopup(activity: android.app.Activity, val callback: (isCheckedNeverRemind: Boolean) -> Unit) : CenterPopupView(activity) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_disable_dns_private_tips
    }

    override fun onCreate() {
        super.onCreate()
        val neverRemindBtn = findViewById<ImageView>(R.id.neverRemindBtn)
        // The flag lives only inside onCreate and is captured by both click listeners; every time
        // the popup is created it starts unchecked.
        var isCheckedNeverRemind = false
        neverRemindBtn.setImageResource(R.drawable.icon_unchecked)
        neverRemindBtn.setOnClickListener {
            isCheckedNeverRemind = isCheckedNeverRemind.not()
            neverRemindBtn.setImageResource(if (isCheckedNeverRemind) R.drawable.icon_checked_blue else R.drawable.icon_unchecked)
        }
        findViewById<View>(R.id.confirmBtn).bindSingleClick {
            // The callback runs before dismiss, with the toggle's state at the moment of the tap.
            callback.invoke(isCheckedNeverRemind)
            dismiss()
        }
    }


}
