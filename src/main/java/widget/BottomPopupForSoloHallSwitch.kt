package widget

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.BarUtils
import com.lxj.xpopup.core.BottomPopupView
import com.qeeyou.apps.android.onlinetreasure.App
import com.qeeyou.apps.android.onlinetreasure.R
import utils.bindSingleClick

class BottomPopupForSoloHallSwitch(
    val context: Activity,
    private val execCallBack: (() -> Unit) -> Unit
) : BottomPopupView(context) {

    override fun getImplLayoutId() = R.layout.dialog_solo_hall_switch

    override fun onCreate() {
        // 确认按钮：执行期间禁用，回调结束后恢复
        findViewById<View>(2131364699)?.apply {
            bindSingleClick {
                // The button stays disabled until the callback calls the lambda it is given; if
                // that lambda is never called, the button stays disabled. The lambda may be called
                // from the box reply's IO worker, so the view is enabled on the main thread.
                isEnabled = false
                execCallBack.invoke {
                    post { isEnabled = true }
                }
            }
        }


        findViewById<View>(R.id.sureBtnLayout)?.apply {
            val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
            // This is 12dp rounded to pixels plus BarUtils.getNavBarHeight(). For example, density 3 gives 36.5,
            // which becomes 36 px.
            layoutParams.bottomMargin =
                (App.getInstance().resources.displayMetrics.density * 12 + 0.5).toInt() + BarUtils.getNavBarHeight()
            setLayoutParams(layoutParams)
        }
    }
}
