/*
 * Creates one page per SmallToolAppType and serves them through a FragmentPagerAdapter. It also
 * pushes the pin-editing toggle into the list of every page. execInitFun must run before
 * showTopStatus can find any pages, and gameListSuccessEvent is a process-wide slot that the
 * activity reads.
 */
package ui.smallTool

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter
import models.GameListSuccessEvent
import viewmodel.BaseViewModel

class AppAccelerateListViewModel: BaseViewModel() {
    enum class SmallToolAppType {
        ALL, OFFICIAL, WEB,
    }

    companion object {
        var gameListSuccessEvent: GameListSuccessEvent? = null
    }

    val fragments = arrayListOf<AppSmallToolFragment>()
    private var adapter: FragmentPagerAdapter? = null
    fun execInitFun(fragmentManager: FragmentManager): PagerAdapter {
        fragments.clear()
        // Each page gets the enum name under "ParamBase", so page positions follow the enum's
        // declaration order.
        SmallToolAppType.values().forEach {
            val f = AppSmallToolFragment()
            val pb = Bundle()
            pb.putString("ParamBase", it.name)
            f.arguments = pb
            fragments.add(f)
        }
        adapter = object : FragmentPagerAdapter(fragmentManager) {
            override fun getCount(): Int = fragments.size
            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }
            // A recreated activity gets the restored pages, not getItem's, so those are kept.
            override fun instantiateItem(container: ViewGroup, position: Int): Any =
                super.instantiateItem(container, position).also { fragments[position] = it as AppSmallToolFragment }
        }
        return adapter!!
    }

    /**
     * Sets topStatus to 1 (show) or 0 (hide) on each row of every page and redraws the whole list,
     * because every row changes. Pages whose adapter is still null are skipped.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun showTopStatus(show: Boolean) {
        fragments.forEach {
            it.adapter?.let {
                it.data.forEach {
                    it.topStatus = if (show) 1 else 0
                }
                it.notifyDataSetChanged()
            }
        }
    }

}
