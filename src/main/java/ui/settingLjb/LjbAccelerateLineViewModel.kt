/*
 * Reports an event through AppUtils.reportEvent, with the top activity as its context, choosing
 * the event name from the "ParamBase" argument: "PS" gives psline_uv and "XB" gives xboxline_uv.
 */
package ui.settingLjb

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import utils.AppUtils
import viewmodel.BaseViewModel

@StabilityInferred(parameters = 0)
class LjbAccelerateLineViewModel : BaseViewModel() {

    override fun preInitData(arguments: Bundle?) {
        // Any other value, or null arguments, reports nothing.
        when (arguments?.getString("ParamBase")) {
            "PS" -> {
                AppUtils.reportEvent(
                    com.blankj.utilcode.util.ActivityUtils.getTopActivity(),
                    "psline_uv"
                )
            }

            "XB" -> {
                AppUtils.reportEvent(
                    com.blankj.utilcode.util.ActivityUtils.getTopActivity(),
                    "xboxline_uv"
                )

            }
        }
    }
}
