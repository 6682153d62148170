/*
 * Positioned popup that shows one icon, title and description passed in by the caller, bound onto
 * the inflated layout in onCreate.
 */
package widget

import android.content.Context
import com.lxj.xpopup.core.PositionPopupView
import com.lxj.xpopup.util.h_2
import com.qeeyou.apps.android.onlinetreasure.R
import app.ui.binding.DialogPermissionDesBinding

   class PermissionDesPopup(
    context: Context,
    val mTitle: String,
    val mDesc: String,
    val iconRes: Int,
) : PositionPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_permission_des
    }

    override fun getMaxWidth(): Int {
        val width = popupInfo.j
        // A zero popupInfo.j falls back to h_2.t(context); any other value is used as the width.
        return if (width == 0) h_2.t(context) else width
    }

    override fun onCreate() {
        super.onCreate()
        val bind = DialogPermissionDesBinding.bind(popupImplView)
            bind.icon.setImageResource(iconRes)
            bind.titleText.text = mTitle
            bind.descText.text = mDesc

    }

}
