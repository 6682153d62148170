/*
 * Shows a vertical list in an XRecyclerView inside a SmartRefreshLayout, with SimpleListPresenter
 * supplying the adapter and the data loading. initData wires up the layout manager, per-item
 * spacing, the adapter from initAdapter(), a FooterViewNoData footer and a pull-to-refresh
 * listener. Through the EmptyHintView callback, the loading code then switches the adapter's empty
 * layout and stops the refresh indicators.
 */
package ui.fragments

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.droidlover.xrecyclerview.XRecyclerView
import com.android.puy.puymvpjava.mvp.f_2
import com.qeeyou.apps.android.onlinetreasure.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import presents.SimpleListPresenter
import utils.CommonUtils
import views.EmptyHintView
import widget.FooterViewNoData

class DiscountDetailsTrophyFragment : f_2<SimpleListPresenter>(), EmptyHintView {

    override fun newP(): SimpleListPresenter {
        return SimpleListPresenter()
    }

    /**
     * isEmpty alone sets the adapter's empty flag; the refresh and load-more indicators are
     * stopped only when isLoadDataFinish is true, and nowhere else in this class.
     */
    override fun changeEmptyHintShow(isEmpty: Boolean, isLoadDataFinish: Boolean) {
        p?.getAdapter()?.isUseEmpty = isEmpty
        if (isLoadDataFinish) {
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishLoadMore()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_discount_details_trophy
    }

    @SuppressLint("CheckResult")
    override fun initData(savedInstanceState: Bundle?) {
         requireView().findViewById<XRecyclerView>(R.id.recyclerView).setLayoutManager(LinearLayoutManager(context))
         requireView().findViewById<XRecyclerView>(R.id.recyclerView).addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Space is added below every item, including the last, as 20dp passed through
                // CommonUtils.dpToPx.
                outRect.bottom = CommonUtils.dpToPx(context, 20f)
            }
        })
        requireView().findViewById<XRecyclerView>(R.id.recyclerView).setAdapter(cn.droidlover.xrecyclerview.f_2(p.initAdapter()))

        val loadMoreView = FooterViewNoData(requireActivity())
        requireView().findViewById<XRecyclerView>(R.id.recyclerView).m(loadMoreView)

        // Pull-to-refresh only asks for a reload; the header stops once changeEmptyHintShow runs
        // with isLoadDataFinish true.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            p?.loadTestData()
        }
    }

}
