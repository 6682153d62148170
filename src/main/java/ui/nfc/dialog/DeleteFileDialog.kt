/*
 * Bottom sheet that asks the user to confirm a delete, choosing its message from the file count.
 * Each button runs its callback and then dismisses the sheet. The show helper builds the sheet,
 * displays it through XPopup and returns it.
 */
package ui.nfc.dialog

import android.content.Context
import android.widget.TextView
import com.cy.necessaryview.shapeview.RecShapeTextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.qeeyou.apps.android.onlinetreasure.R

class DeleteFileDialog(
    context: Context,
    private val deleteFileNum: Int,
    private val cancelAction: () -> Unit,
    private val allowAction: () -> Unit,
) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_delete_file
    }

    override fun onCreate() {
        super.onCreate()
        var str = ""
        // Any count above zero gives the "delete N selected files" text, so 3 reads as three
        // selected files. Zero or a negative count gives the single-file text, which also mentions
        // removal from the collection.
        if (deleteFileNum >0) {
            str = "确认要删除选中的${deleteFileNum}个文件吗？删除后文件不可恢复。"
        } else {
            str = "确认要删除文件吗？删除后文件不可恢复，同时也将从合集中移除。"
        }
        findViewById<TextView>(R.id.title).text = str

        findViewById<RecShapeTextView>(R.id.cancel).setOnClickListener {
            // The callback runs before dismiss, so it executes while the sheet is still on screen.
            cancelAction()
            dismiss()
        }

        findViewById<RecShapeTextView>(R.id.delete).setOnClickListener {
            allowAction()
            dismiss()
        }
    }

    companion object {

        fun show(
            context: Context,
            deleteFileNum: Int,
            cancelAction: () -> Unit,
            allowAction: () -> Unit
        ): DeleteFileDialog {
            val dialog =
                DeleteFileDialog(context, deleteFileNum, cancelAction, allowAction)

            XPopup.Builder(context)
                .M(false)
                .N(false)
                .r(dialog).show()

            // The instance is returned so the caller can keep a reference after it is shown.
            return dialog
        }
    }
}
