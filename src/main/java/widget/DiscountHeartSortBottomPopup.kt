/*
 * Shows a bottom sheet with five sort options and a cancel control. Each option first calls
 * dismiss() and then, if a listener was given, reports a machine key from SortTypes together with
 * a Chinese display label. Cancel only closes the sheet and sends no callback.
 */
package widget

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView
import com.qeeyou.apps.android.onlinetreasure.R
import utils.bindSingleClick

/**
 * 愿望单排序弹窗
 */
@SuppressLint("ViewConstructor")
class DiscountHeartSortBottomPopup(context: Context,
                                   private val onSortSelectListener: OnSortSelectListener?)
	: BottomPopupView(context) {
	/**
	 * 回调
	 */
	interface OnSortSelectListener {
		/**
		 * Receives the popup itself, one of the SortTypes keys as sortType and the matching label
		 * as sortTypeStr.
		 */
		fun onSortResult(
			popupView: BasePopupView,
			sortType: String,
			sortTypeStr: String
		)
	}

	/**
	 * These keys are plain vals on the companion rather than const, so callers read them through
	 * the companion accessors.
	 */
	companion object SortTypes {
		/**
		 * 按最高评分排序
		 */
		val sortByScore = "BY_SCORE"

		/**
		 * 按折扣力度排序
		 */
		val sortByDiscount = "BY_DISCOUNT"

		/**
		 * 按折扣剩余时间排序
		 */
		val sortByDiscountExpireTime = "BY_DISCOUNT_EXPIRE_TIME"

		/**
		 * 按照添加时间排序
		 */
		val sortByWishAdd = "BY_WISH_ADD"

		/**
		 * 按照热度排序
		 */
		val sortByHot = "BY_HOT"
	}

	override fun getImplLayoutId(): Int {
		return R.layout.view_discount_heart_sort_pop
	}

	/**
	 * All click handlers are bound here, after super.onCreate() has inflated the layout from
	 * getImplLayoutId(), so findViewById can find the option views.
	 */
	override fun onCreate() {
		super.onCreate()
		findViewById<View>(R.id.sortCancelT).bindSingleClick {
			dismiss()
		}
		findViewById<View>(R.id.sortForScoreT).bindSingleClick {
			// dismiss() runs before the callback, so the listener is called while the sheet is
			// already closing. With a null listener, a tap only closes the sheet.
			dismiss()
			onSortSelectListener?.onSortResult(this,
				sortByScore,
				"按最高评分")
		}
		findViewById<View>(R.id.sortForPowerT).bindSingleClick {
			dismiss()
			onSortSelectListener?.onSortResult(this,
				sortByDiscount,
				"按折扣力度")
		}
		findViewById<View>(R.id.sortForRemindT).bindSingleClick {
			dismiss()
			onSortSelectListener?.onSortResult(this,
				sortByDiscountExpireTime,
				"按折扣剩余时间")
		}
		findViewById<View>(R.id.sortForAddDateT).bindSingleClick {
			dismiss()
			onSortSelectListener?.onSortResult(this,
				sortByWishAdd,
				"按添加时间")
		}
		findViewById<View>(R.id.sortForHotT).bindSingleClick {
			dismiss()
			onSortSelectListener?.onSortResult(this,
				sortByHot,
				"按热度")
		}
	}
}
