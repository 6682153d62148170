/*
 * Centred guide popup whose button and close icon both just dismiss it; show opens it without
 * returning the popup, so callers have no handle to close it themselves.
 */
package ui.nfc.dialog

import android.content.Context
import android.widget.ImageView
import com.cy.necessaryview.shapeview.RecShapeTextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.h_2
import com.qeeyou.apps.android.onlinetreasure.R

class NfcGuidedDialog(context: Context) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_nfc_guided
    }

    /**
     * Returns 0 while popupInfo is null; otherwise a nonzero popupInfo.j is used as it is, and a
     * zero value is replaced by h_2.t for this context.
     */
    override fun getMaxWidth(): Int {
        return if (popupInfo == null)
            0
        else (if (popupInfo.j == 0) h_2.t(getContext()) else popupInfo.j)
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<RecShapeTextView>(R.id.button).setOnClickListener {
            dismiss()
        }
        findViewById<ImageView>(R.id.close).setOnClickListener {
            dismiss()
        }

    }
    companion object{
        fun show(context: Context): Unit {
            XPopup.Builder(context)
                .M(false)
                .N(false)
                .asCustom(NfcGuidedDialog(context)).show()
        }
    }
}
