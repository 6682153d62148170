/*
 * Opens BoxAccDetailsActivity for a host device. The owning bean's curDeviceFlag is passed as
 * "ParamBase" and the device mac as "ParamFlag".
 */
package ui.fragments.homePage.hotSpotAcc

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import entity.HostDeviceEntity
import ui.ljbBoxAccDetails.BoxAccDetailsActivity
import utils.AppUtils

internal class HotSpotAccItemClickAction(
    private val item: HostDeviceEntity
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        val base = item.belongLjbDevBean?.curDeviceFlag
        val flag = item.mac
        // If either value is null or blank, a toast is shown and no activity is started.
        if (base.isNullOrBlank() || flag.isNullOrBlank()) {
            AppUtils.showToast("设备信息异常，无法跳转")
            return
        }
        ActivityUtils.startActivity(
            Bundle().apply {
                putString("ParamBase", base)
                putString("ParamFlag", flag)
            },
            BoxAccDetailsActivity::class.java
        )
    }
}
