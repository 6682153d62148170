/*
 * Bottom sheet warning that a file or collection with the same name already exists, with its text
 * and buttons set by matching fileType against NfcFileUtils type constants. Confirm calls
 * allowAction. The two cancel buttons both call cancelAction, with true or false, so the caller
 * can tell them apart. Unlike DeleteFileDialog, each button dismisses the sheet before its
 * callback runs.
 */
package ui.nfc.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.cy.necessaryview.shapeview.RecShapeTextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.qeeyou.apps.android.onlinetreasure.R
import ui.nfc.sharefile.NfcFileUtils

class FileSameDialog(
    context: Context,
    val fileType: String,
    private val cancelAction: (retry: Boolean) -> Unit,
    private val allowAction: () -> Unit,
) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_file_same
    }

    override fun onCreate() {
        super.onCreate()

        findViewById<RecShapeTextView>(R.id.confirm).setOnClickListener {
            dismiss()
            allowAction()
        }

        findViewById<TextView>(R.id.cancel).setOnClickListener {
            dismiss()
            // The first cancel passes true and cancel2 passes false; this flag is the only
            // difference between the two buttons.
            cancelAction(true)
        }

        findViewById<RecShapeTextView>(R.id.cancel2).setOnClickListener {
            dismiss()
            cancelAction(false)
        }

        // A fileType matching none of the three constants keeps the layout's default text and
        // button visibility.
        when (fileType) {
            NfcFileUtils.typeBin -> {
                findViewById<RecShapeTextView>(R.id.cancel2).setVisibility(View.VISIBLE)
                findViewById<TextView>(R.id.title).setText("所选合集中已有同名文件，继续导入将覆盖原有文件，确认要继续吗？")
            }

            NfcFileUtils.typeMove ->{
                findViewById<RecShapeTextView>(R.id.confirm).setText("继续移动")
                findViewById<TextView>(R.id.cancel).setText("取消移动")
                // With cancel2 hidden, the move case can only cancel through the first button, so
                // cancelAction then always receives true.
                findViewById<RecShapeTextView>(R.id.cancel2).setVisibility(View.GONE)
                findViewById<TextView>(R.id.title).setText("所选合集中已有同名文件，继续移动将覆盖原有文件，确认要继续吗？")
            }

            NfcFileUtils.typeZip -> {
                // For zip only the title changes, so cancel2's visibility stays as the layout
                // defines it.
                findViewById<TextView>(R.id.title).setText("已有同名合集，继续导入将覆盖原有合集，确认要继续吗？")
            }
        }
    }

    companion object {

        fun show(
            context: Context,
            fileType: String,
            cancelAction: (retry: Boolean) -> Unit,
            allowAction: () -> Unit
        ) {
            // The helper returns nothing, so callers cannot keep the sheet to dismiss it
            // themselves.
            XPopup.Builder(context)
                .M(false)
                .N(false)
                .r(FileSameDialog(context, fileType, cancelAction, allowAction)).show()
        }
    }
}
