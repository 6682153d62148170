/*
 * Click action that opens the NS_PROFILE compose screen from the app's current activity. It passes
 * the bound-user data as a serializable extra together with a true flag.
 */
package compose.ui.profile

import android.app.Activity
import android.os.Bundle
import com.qeeyou.apps.android.onlinetreasure.App
import compose.utils.ComposeUtils
import models.UserIsBindInfoBean

internal class OpenProfileAction(private val data: UserIsBindInfoBean.Data) : () -> Unit {
    override fun invoke() {
        val currentActivity: Activity = App.getInstance().getmCurrentActivity()
        val bundle = Bundle()
        bundle.putBoolean("ParamFlag", true)
        bundle.putSerializable("ParamBase", data)
        ComposeUtils.startComposeActivity(currentActivity, "NS_PROFILE", bundle)
    }
}
