/*
 * Bottom sheet of trophy sort choices: tapping an option dismisses the sheet, then passes the
 * popup, a stable key from the companion and a display label to the optional listener. Cancel only
 * dismisses, and the time option can be hidden at creation or later.
 */
package widget

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView
import com.qeeyou.apps.android.onlinetreasure.R
import utils.AppUtils
import utils.singleClick

@SuppressLint("ViewConstructor")
class PlatformTrophySortBottomPopup(
    context: Context,
    private val hideTime: Boolean,
    private val sortListener: SortSelectListener?
) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.view_platform_trophy_sort_pop
    }

    fun updateTimeSortVisibility(isShow: Boolean) {
        AppUtils.setViewsShowOrGone(isShow, findViewById(R.id.sortForGetDateT))
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.sortCancelT).singleClick {
            dismiss()
        }
        findViewById<View>(R.id.sortForTypeT).singleClick {
            dismiss()
            // Each callback gets the popup instance, a key from the companion for sorting logic
            // and a readable label; with a null listener the option only dismisses.
            sortListener?.onSortResult(this, getTypeKey(), "类型排序")
        }
        findViewById<View>(R.id.sortForCherishT).singleClick {
            dismiss()
            sortListener?.onSortResult(this,getRareKey(), "珍稀度")
        }
        findViewById<View>(R.id.sortForGetDateT).singleClick {
            dismiss()
            sortListener?.onSortResult(this, getTimeKey(), "获取时间")
        }
        // hideTime is inverted here, so true removes the acquisition-time option from the start.
        updateTimeSortVisibility(!hideTime)
    }

    interface SortSelectListener {
        fun onSortResult(popupView: BasePopupView, sortType: String, sortTypeStr: String)
    }

    companion object {
        private const val SORT_KEY_TYPE = "type"
        private const val SORT_KEY_RARE = "rare"
        private const val SORT_KEY_TIME = "time"

        fun getTypeKey(): String {
            return SORT_KEY_TYPE
        }

        fun getRareKey(): String {
            return SORT_KEY_RARE
        }

        fun getTimeKey(): String {
            return SORT_KEY_TIME
        }
    }
}
