/*
 * Bottom sheet that shows an NFC file's name and type icon and asks the user to confirm or cancel.
 * Confirm only runs allowAction and leaves the sheet open. The sheet closes from the close icon or
 * when an InputNfcDataSuccess event is posted on EventBus, which is why registering in onCreate is
 * paired with unregistering in onDestroy. A long name is split across two text views once the
 * first one has been laid out.
 */
package ui.nfc.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cy.necessaryview.shapeview.RecShapeLinearLayout
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView
import com.qeeyou.apps.android.onlinetreasure.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.nfc.event.InputNfcDataSuccess
import ui.nfc.sharefile.NfcFileUtils
import utils.AppUtils

//NFC输出或输入文件时 展示文件名称弹窗
class NfcFileDialog(
    context: Context,
    val name: String,
    val fileType: String,
    private val cancelAction: () -> Unit,
    private val allowAction: () -> Unit
) :
    BottomPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_nfc_file
    }

    override fun onCreate() {
        super.onCreate()
        EventBus.getDefault().register(this)
       findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
            cancelAction.invoke()
        }
        findViewById<RecShapeLinearLayout>(R.id.confirm).setOnClickListener {
            allowAction.invoke()
        }
        // Only the bin and zip types get an icon here; any other type keeps the layout's default
        // image.
        if (fileType == NfcFileUtils.typeBin) {
            findViewById<ImageView>(R.id.iv_icon).setImageResource(R.drawable.ic_nfc_bin)
        } else if (fileType == NfcFileUtils.typeZip) {
            findViewById<ImageView>(R.id.iv_icon).setImageResource(R.drawable.ic_nfc_zip)
        }
        findViewById<TextView>(R.id.textName).text = name
        // post delays the measurement until after layout, when the TextView has a real width
        // instead of 0.
        findViewById<TextView>(R.id.textName).post {
            val firstLineEnd = AppUtils.measureFirstLineEnd(
                name,
                findViewById<TextView>(R.id.textName).paint,
                findViewById<TextView>(R.id.textName).width
            )
            // If the first-line end is 18 for a 30-character name, characters 18 to 29 go to the
            // second text view; when the whole name fits, textNameTwo stays as the layout set it.
            if (firstLineEnd < name.length) {
                findViewById<TextView>(R.id.textNameTwo).text = name.substring(firstLineEnd, name.length)
                findViewById<TextView>(R.id.textNameTwo).visibility = View.VISIBLE
            }
        }
    }


    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInputNfcDataSuccess(event: InputNfcDataSuccess) {
        dismiss()
    }

    companion object {
        fun show(
            context: Context,
            name: String,
            fileType: String,
            cancelAction: () -> Unit,
            allowAction: () -> Unit
        ): BasePopupView? {
            return XPopup.Builder(context)
                .M(false)
                .N(false)
                .asCustom(NfcFileDialog(context, name, fileType, cancelAction, allowAction)).show()
        }
    }
}
