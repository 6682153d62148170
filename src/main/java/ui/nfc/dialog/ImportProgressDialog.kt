/*
 * Centered popup that shows either a determinate progress bar or an indeterminate indicator with a
 * message. onCreate fixes which one by checking whether msg is null or empty. Callers keep the
 * instance returned by show and pass progress values to setProgress.
 */
package ui.nfc.dialog

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.qeeyou.apps.android.onlinetreasure.R
import widget.ActivityIndicatorView

class ImportProgressDialog(context: Context, val msg: String?) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_import_progress
    }

    override fun onCreate() {
        super.onCreate()
        // Null or "" shows the progress bar; any non-empty text, even a single space, shows the
        // indicator and the text.
        if (msg == null || msg.length == 0) {
            findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
            findViewById<ActivityIndicatorView>(R.id.loading).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.textMsg).text = msg
            findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
            findViewById<ActivityIndicatorView>(R.id.loading).visibility = View.VISIBLE
        }
    }

    fun setProgress(progress: Int) {
        // The safe call makes this a no-op when the bar isn't found, and the value is still set
        // when the bar is hidden.
        findViewById<ProgressBar>(R.id.progressBar)?.let {
            it.progress = progress
        }
    }

    companion object {

        fun show(
            context: Context,
            msg: String?
        ): ImportProgressDialog {
            val dialog = ImportProgressDialog(context, msg);

            XPopup.Builder(context)
                .M(false)
                .N(false)
                .r(dialog).show()

            return dialog
        }
    }
}
