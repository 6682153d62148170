/*
 * Bottom sheet with three buttons: man and woman pass true or false to the callback and then close
 * the sheet, while cancel closes it without calling back.
 */
package widget

import android.app.Activity
import com.cy.necessaryview.shapeview.RecShapeTextView
import com.lxj.xpopup.core.BottomPopupView
import utils.singleClick

class BottomPopupForSexSelect(val context: Activity, val callBack: (isMan: Boolean) -> Unit) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int {
        return com.qeeyou.apps.android.onlinetreasure.R.layout.dialog_sex_select
    }

    override fun onCreate() {
        super.onCreate()
        val buttonMan = findViewById<RecShapeTextView>(com.qeeyou.apps.android.onlinetreasure.R.id.buttonMan)
        val buttonWomen = findViewById<RecShapeTextView>(com.qeeyou.apps.android.onlinetreasure.R.id.buttonWoMan)
        val buttonCancel = findViewById<RecShapeTextView>(com.qeeyou.apps.android.onlinetreasure.R.id.buttonCancel)
        buttonMan.singleClick {
            // The callback runs before dismiss, so the caller gets the choice while the popup is
            // still showing.
            callBack.invoke(true)
            dismiss()
        }
        buttonWomen.singleClick {
            callBack.invoke(false)
            dismiss()
        }
        buttonCancel.singleClick {
            dismiss()
        }
    }

}
