/*
 * Click action for the upgrade guide tip. It hides the given view, opens the bean's URL in the top
 * activity and tracks a click event. It also stores the click time in milliseconds under a Hawk
 * key, replacing any earlier value.
 */
package utils

import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.orhanobut.hawk.Hawk
import com.qeeyou.apps.android.onlinetreasure.App
import models.LjbTipsSwitchBean

private class KeyUpgradeGuideClick(
    private val view: View,
    private val bean: LjbTipsSwitchBean,
) : (TextView) -> Unit {
    override fun invoke(tv: TextView) {
        val helper = AppUtils.helpers
        helper.setViewsShowOrGone(false, view)
        CommonUtils.openWebPage(ActivityUtils.getTopActivity(), bean.url, "")
        helper.trackEvent(App.getContext(), "acc_sale_click")
        Hawk.put("KeyHardwareUpgradeGuideClick", System.currentTimeMillis())
    }
}
