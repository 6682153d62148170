/*
 * Shows a dialog saying the feature needs the latest firmware; its single button opens
 * LjbBoxUpdateActivity. block runs right after the dialog is requested. The chosen device is
 * captured at construction and used only if the button is pressed.
 */
package mqtt

import android.text.SpannableString
import android.view.View
import com.qeeyou.apps.android.onlinetreasure.App
import com.qeeyou.apps.android.onlinetreasure.R
import functions.NoArgFunction
import navigation.ActivityNavigator
import ui.fragments.ljbBoxUpdate.LjbBoxUpdateActivity
import utils.CommonDialog

/**
 * 需要升级固件弹窗相关操作
 * @param curLjbDevBean 当前选中的联机宝设备信息
 * @param block 操作后，执行的下一步方法
 */
internal class FirmwareUpgradeNextDialogAction(private val block: NoArgFunction<Unit>?, private val curLjbDevBean: DeviceBean?) :
    NoArgFunction<Unit> {
    override fun invoke() {
        CommonDialog.showDialog(CommonDialog(
            cText = SpannableString("该功能需要升级固件到最新版本才能支持。"),
            cImgRes = R.drawable.icon_hint_firmware,
            cDialogTitleWidth = 80f,
            cDialogContentWidth = 80f,
            cDialogTitleText = "提示",
            cBottomSingleText = "升级固件",
            cBottomSingleTextClickListener = View.OnClickListener { openUpdatePage(curLjbDevBean, it) },
            cCloseImgRes = R.drawable.icon_close,
            cTopCloseMarginRight = 24f,
            cTopCloseImgWH = 24f
        ), "FunctionNextDialog")

        block?.invoke()
    }

    /**
     * 打开固件更新页
     */
    private fun openUpdatePage(curLjbDevBean: DeviceBean?, view: View) {
        // A null device skips caching, but the update page still opens.
        if (curLjbDevBean != null) {
            // Caching first puts the chosen device in the setting-device cache before the update
            // page starts.
            DeviceManager.createCacheSettingDevice(curLjbDevBean)
        }
        // Navigation starts from the activity that is current at click time.
        ActivityNavigator.from(App.getInstance().currentActivity())
            .to(LjbBoxUpdateActivity::class.java).start()
    }
}
