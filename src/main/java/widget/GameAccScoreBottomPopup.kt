/*
 * A bottom sheet for picking complaint tags from a fixed list of six, shown as two columns in a
 * grid. Tapping a tag toggles it in selectedTags, and the adapter redraws every cell from that
 * list. Commit needs at least one tag, passes the list to the listener and calls openHelpPage with
 * a key that depends on isLjbScore. Close calls openHelpPage with a different key and then
 * dismisses.
 */
package widget

import android.content.Context
import android.view.View
import android.widget.GridView
import android.widget.TextView
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView
import com.qeeyou.apps.android.onlinetreasure.R
import customs.CommonAdapter
import customs.ViewHolder
import utils.AppUtils
import utils.bindSingleClick
import utils.dpToPx
import utils.setBottomMargin

/**
 * 加速评分差评tag选择页面
 */
class GameAccScoreBottomPopup(context: Context,
                              private val isLjbScore: Boolean,
                              private val onScoreResultListener: OnScoreResultListener?)
	: BottomPopupView(context) {

	/**
	 * tagAry is the popup's own selectedTags list, not a copy.
	 */
	interface OnScoreResultListener {
		fun onScoreResult(
			popupView: BasePopupView,
			tagAry: java.util.ArrayList<String>
		)
	}

	private lateinit var tagAreaGv: GridView
	/**
	 * Tags are matched by string equality, so each tag text appears in the list at most once.
	 */
	private var selectedTags = ArrayList<String>()
	private val tagOptions = arrayListOf("掉线",
		"延迟高",
		"无法登录游戏",
		"加速失败",
		"灌铅感",
		"其他")

	override fun getImplLayoutId(): Int {
		return R.layout.view_game_acc_score_pop
	}

	override fun onCreate() {
		super.onCreate()
		tagAreaGv = findViewById(R.id.tagAreaGv)
		// Two columns for the six options gives three rows.
		tagAreaGv.numColumns = 2
		tagAreaGv.stretchMode = GridView.STRETCH_COLUMN_WIDTH
		tagAreaGv.horizontalSpacing = AppUtils.dpToPx(12f, context)
		tagAreaGv.verticalSpacing = AppUtils.dpToPx(12f, context)
		tagAreaGv.adapter = TagAdapter(context,
			tagOptions)

		//close
		val closeView = findViewById<View>(R.id.closeImgV)
		closeView.bindSingleClick {
			AppUtils.helpers.openHelpPage(context,
				if (isLjbScore) "acc_helppopup1_no_click" else "accmppage_helppopup1_no_click")
			dismiss()
		}
		closeView.setBottomMargin(80)
		//commit
		findViewById<View>(R.id.commitBtn).bindSingleClick {
			// With nothing selected, only a toast is shown and the sheet stays open.
			if (selectedTags.isEmpty()) {
				AppUtils.helpers.showToast("请选择您要提交的问题")
			} else {
				// Commit does not dismiss the sheet itself. The listener gets popupView so it can
				// close it.
				onScoreResultListener?.onScoreResult(this,
					selectedTags)
				AppUtils.helpers.openHelpPage(context,
					if (isLjbScore) "acc_helppopup1_ok_click" else "accmppage_helppopup1_ok_click")
			}
		}
		// The selection starts empty before the grid is first drawn.
		selectedTags.clear()
	}

	inner class TagAdapter(context: Context?, list: ArrayList<String>) :
		CommonAdapter<String>(context,
			list,
			R.layout.item_score_tag) {
		/**
		 * This runs for each cell on every redraw. Both buttons carry the tag text, but only one
		 * is visible, depending on whether the tag is selected. For example, tapping the normal
		 * button for the first tag adds it to selectedTags. notifyDataSetChanged then reruns
		 * convert, which shows that tag's focus button, and tapping the focus button removes the
		 * tag again.
		 */
		override fun convert(helper: ViewHolder?, item: String) {
			val normalV = helper?.getView(R.id.normalBtn) as TextView?
			val focusV = helper?.getView(R.id.focusBtn) as TextView?

			normalV?.setText(item)
			focusV?.setText(item)
			//根据是否选中显示不同的按钮
			if (selectedTags.contains(item)) {
				focusV?.visibility = View.VISIBLE
				normalV?.visibility = View.GONE
				//click
				focusV?.bindSingleClick {
					selectedTags.remove(item)
					notifyDataSetChanged()
				}
			} else {
				focusV?.visibility = View.GONE
				normalV?.visibility = View.VISIBLE
				//click
				normalV?.bindSingleClick {
					selectedTags.add(item)
					notifyDataSetChanged()
				}
			}
		}
	}
}
