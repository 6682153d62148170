/*
 * Backs a pager with a caller-supplied fragment list, where the page count is the list size and
 * page n is list[n].
 */
package adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Description : 将多个Fragment进行切换显示的adapter
 */
class FragmentListAdapter(fm: FragmentManager, var list: ArrayList<Fragment>) :
    FragmentPagerAdapter(fm) {
    override fun getCount(): Int {
        return list.size
    }

    /**
     * Throws IndexOutOfBoundsException if position is outside the list.
     */
    override fun getItem(position: Int): Fragment {
        return list[position]
    }
}
