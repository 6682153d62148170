/*
 * Bottom popup showing the write-data layout; the static show builds the instance, passes it to an
 * XPopup builder to display, and returns it so the caller holds the shown popup.
 */
package ui.nfc.dialog

import android.content.Context
import com.blankj.utilcode.util.ColorUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.qeeyou.apps.android.onlinetreasure.R

class WriteDataDialog(context: Context) : BottomPopupView(context) {

    companion object {
        fun show(context: Context): WriteDataDialog {
            val dialog = WriteDataDialog(context)
            XPopup.Builder(context)
                .M(false)
                .N(false)
                .k0(ColorUtils.getColor(R.color.color_white))
                .r(dialog)
                .show()
            return dialog
        }
    }


    override fun getImplLayoutId(): Int = R.layout.dialog_write_data

    /**
     * Adds nothing beyond the base popup setup.
     */
    override fun onCreate() {
        super.onCreate()
    }

}
