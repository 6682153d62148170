/*
 * Callback that opens the PS_PROFILE compose screen from whichever activity the App instance
 * reports as current, passing the bound user data along.
 */
package compose.ui.profile2

import android.os.Bundle
import com.qeeyou.apps.android.onlinetreasure.App
import compose.utils.ComposeNavigator
import models.UserIsBindInfoBean

class OpenPsProfileAction(private val data: UserIsBindInfoBean.Data) : () -> Unit {
    override fun invoke() {
        val activity = App.getInstance().getmCurrentActivity()
        // ParamFlag is always true, and the data goes in through putSerializable under ParamBase.
        val bundle = Bundle().apply {
            putBoolean("ParamFlag", true)
            putSerializable(
                "ParamBase",
                data
            )
        }
        ComposeNavigator.startComposeActivity(
            activity,
            "PS_PROFILE",
            bundle
        )
    }
}
