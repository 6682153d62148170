/*
 * Shows a large-image dialog saying the current firmware lacks this feature. One button dismisses
 * it and the other opens the vendor page with a token in the current activity. block runs right
 * after the dialog is requested.
 */
package mqtt

import android.text.SpannableString
import android.view.Gravity
import android.view.View
import com.qeeyou.apps.android.onlinetreasure.App
import com.qeeyou.apps.android.onlinetreasure.R
import functions.NoArgFunction
import utils.CommonDialog
import utils.CommonUtils

/**
 * 当前固件不支持该功能弹窗相关操作
 * @param block 操作后，执行的下一步方法
 */
internal class FirmwareUpgradeDirectionDialogAction(private val block: NoArgFunction<Unit>?) :
    NoArgFunction<Unit> {
    override fun invoke() {
        CommonDialog.showDialog(CommonDialog(
            cText = SpannableString("抱歉，当前固件版本不支持该功能，请等待固件升级或到官网选购最新加速硬件。"),
            cImgRes = R.drawable.pic_hint_firm_unspport,
            cDialogTitleWidth = -1f,
            cContentAlign = Gravity.CENTER,
            cDialogContentWidth = 160f,
            cDialogTitleText = "提示",
            cBottomSingleLeftText = "我知道了",
            cBottomSingleRightText = "去官网",
            cTextSize = 16f,
            cBottomSingleRightTextClickListener = View.OnClickListener {
                openLjbLink(it)
            },
            cDialogStyle = CommonDialog.DialogStyle.BigTopImg,
        ), "FunctionNullDialog")

        // As in the other dialog actions, block does not wait for either button to be pressed.
        block?.invoke()
    }

    private fun openLjbLink(view: View) {
        // Uses whatever activity is current at click time, which may differ from the one that
        // showed the dialog.
        CommonUtils.openLinkWithToken(App.getInstance().currentActivity(), "https://m.vendor.example/ljb")
    }
}
