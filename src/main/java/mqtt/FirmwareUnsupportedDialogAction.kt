/*
 * Shows the feature-no-longer-available dialog, tagged FunctionDelDialog, then runs the optional
 * block.
 */
package mqtt

import android.text.SpannableString
import android.view.Gravity
import com.qeeyou.apps.android.onlinetreasure.R
import functions.NoArgFunction
import utils.CommonDialog

/**
 * 功能已停止使用弹窗相关操作
 * @param block 操作后，执行的下一步方法
 */
internal class FirmwareUnsupportedDialogAction(private val block: NoArgFunction<Unit>?) :
    NoArgFunction<Unit> {
    override fun invoke() {
        CommonDialog.showDialog(CommonDialog(
            cText = SpannableString("抱歉，该功能已停止使用。"),
            cImgRes = R.drawable.icon_hint_tips,
            cDialogTitleWidth = 80f,
            cContentAlign = Gravity.CENTER,
            cDialogContentWidth = 80f,
            cDialogTitleText = "提示",
            cBottomSingleText = "我知道了",
            cTextSize = 16f,
            cCloseImgRes = R.drawable.icon_close,
            cTopCloseMarginRight = 24f,
            cTopCloseImgWH = 24f
        ), "FunctionDelDialog")

        // block runs straight after the dialog is requested, not when it is dismissed, since no
        // dismiss or button listener is set here.
        block?.invoke()
    }
}
