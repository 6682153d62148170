/*
 * Presenter for a string list shown through a quick adapter, with an empty-state hint on the view.
 * initAdapter creates the adapter and must run before refreshList or loadTestData, because both
 * use the lateinit mAdapter. refreshList swaps in new rows and toggles the hint.
 */
package presents

import com.android.puy.puymvpjava.mvp.BasePresenter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qeeyou.apps.android.onlinetreasure.R

import views.EmptyHintView

class SimpleListPresenter : BasePresenter<EmptyHintView>() {
    var data = mutableListOf<String>()
    lateinit var mAdapter: BaseQuickAdapter<String, BaseViewHolder>

    /**
     * Returns null before initAdapter runs, where reading mAdapter directly would throw.
     */
    fun getAdapter(): BaseQuickAdapter<String, BaseViewHolder>? = if (::mAdapter.isInitialized) mAdapter else null
    private fun refreshList(list: List<String>?) {
        // A null or empty list clears the rows and shows the empty hint.
        data.clear()
        if (null != list && !list.isEmpty()) {
            data.addAll(list)
        }
        getV()?.changeEmptyHintShow(data.isEmpty(), true)
        // The same mutable list instance is handed to the adapter each time.
        mAdapter.setNewData(data)
        mAdapter.notifyDataSetChanged()
    }

    class TrophyAdapter :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_discount_trophy_item) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.titleT, "巫师王国之心3")
                .setText(R.id.percentT, "11%")
        }
    }

    fun initAdapter(): BaseQuickAdapter<String, BaseViewHolder> {
        mAdapter = TrophyAdapter()
        mAdapter.setNewData(data)
        return mAdapter
    }


    fun loadTestData() {
        getV()?.changeEmptyHintShow(false, false)
        refreshList(listOf("test1", "test2"))
    }
}
