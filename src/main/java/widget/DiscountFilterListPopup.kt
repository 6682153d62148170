/*
 * Shows a bottom sheet for picking discount filters grouped by type. The adapter is filled with
 * the groups returned by copyNewInstance for each srcList entry, and checking, resetting and the
 * counted label all act on that list. Only the confirm button hands the list back through
 * onConfirmCallback; closing dismisses without calling it. Every change of selection recounts the
 * checked items and reports the count through onCheckedNumChangedCallback.
 */
package widget

import adapter.DiscountFilterTypeGroupAdapter
import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import com.lxj.xpopup.core.BottomPopupView
import com.qeeyou.apps.android.onlinetreasure.R
import app.ui.binding.PopupDiscountListFilterListBinding
import models.DiscountFilterTypeGroupModel
import utils.throttleClickBindLifecycle

class DiscountFilterListPopup(
    activity: Activity,
    private val srcList: ArrayList<DiscountFilterTypeGroupModel>,
    private val onCheckedNumChangedCallback: (Int) -> Unit,
    private val onConfirmCallback: (sourceList: ArrayList<DiscountFilterTypeGroupModel>) -> Unit
) : BottomPopupView(activity) {

    /**
     * Null until onCreate runs, so a call to updateConfirmText before then changes nothing.
     */
    private var binding: PopupDiscountListFilterListBinding? = null

    override fun getImplLayoutId(): Int {
        return R.layout.popup_discount_list_filter_list
    }

    private val discountFilterGroupListAdapter by lazy {
        DiscountFilterTypeGroupAdapter(onItemCheckedCallback = {
            val checkedNum = getCheckedNum()
            updateConfirmText(checkedNum)
            onCheckedNumChangedCallback.invoke(checkedNum)
        })
    }

    /**
     * For example, 3 checked items give "确定（已选 3 项）" and 0 gives plain "确定".
     */
    fun updateConfirmText(checkedNum: Int) {
        if (checkedNum > 0) {
            binding?.confirmButton?.text = "确定（已选 $checkedNum 项）"
        } else {
            binding?.confirmButton?.text = "确定"
        }
    }

    override fun onCreate() {
        val binding = PopupDiscountListFilterListBinding.bind(getPopupImplView()).also { binding ->
            binding.list.layoutManager = LinearLayoutManager(context)

            discountFilterGroupListAdapter.setNewInstance(arrayListOf<DiscountFilterTypeGroupModel>().apply {
                srcList.forEach { filterTypeGroup ->
                    val filterTypeGroupCopy = filterTypeGroup.copyNewInstance()
                    add(filterTypeGroupCopy)
                }
            })

            binding.list.adapter = discountFilterGroupListAdapter


            binding.closeImage.throttleClickBindLifecycle {
                dismiss()
            }

            binding.resetButton.throttleClickBindLifecycle {
                // Unchecks every item except the area item with code "all", which gets checked, so
                // the count afterwards is 0.
                discountFilterGroupListAdapter.data.forEach { filterTypeGroup ->
                    filterTypeGroup.list.forEach {  filterItem ->
                         // 重置到 "全区"
                        filterItem.isChecked = filterItem.type == "area" && filterItem.code == "all"
                    }
                }
                // The flags were changed on the models directly rather than through the adapter,
                // so the list must be redrawn by hand.
                discountFilterGroupListAdapter.notifyDataSetChanged()
                val checkedNum = getCheckedNum()
                updateConfirmText(checkedNum)
                onCheckedNumChangedCallback.invoke(checkedNum)
            }

            binding.confirmButton.throttleClickBindLifecycle {
                // Passes the adapter's current list, including every check made in this popup,
                // before the sheet closes.
                onConfirmCallback.invoke(discountFilterGroupListAdapter.data as ArrayList<DiscountFilterTypeGroupModel>)
                dismiss()
            }
        }
        this.binding = binding
        // Sets the label from the checks the copied groups already carry when the popup opens.
        updateConfirmText(getCheckedNum())
    }

    /**
     * The area item with code "all" is never counted: if it and two other items are checked, the
     * result is 2.
     */
    private fun getCheckedNum(): Int {
        var num = 0
        discountFilterGroupListAdapter.data.forEach { filterTypeGroup ->
            filterTypeGroup.list.forEach {  filterItem ->
                if (filterItem.isChecked && (filterItem.type == "area" && filterItem.code == "all").not()) {
                    num++
                }
            }
        }
        return num
    }
}
