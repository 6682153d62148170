/*
 * Builds the two-tab pager for the game library: a "my games" tab and an "all games" tab whose
 * titles and fragments are kept in parallel lists. Set isCurLjbBoxMode and either curSelectDevice
 * or curHotSpotAccBean before calling initAdapter, because that call reads them into the
 * fragments' arguments. Each call clears and rebuilds both lists.
 */
package ui.fragments.gameLibrary

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.blankj.utilcode.util.StringUtils
import com.qeeyou.apps.android.onlinetreasure.R
import models.Dev
import models.SwitchMobileAccBean
import utils.deepCopy
import viewmodel.BaseViewModel

/**
 * 游戏库-主页
 */
class MainGameLibraryViewModel : BaseViewModel() {

    /**
     * Indexed in step with mFragments; position 0 is my games, position 1 is all games.
     */
    val titles = ArrayList<String>(2)
    private var adapter: FragmentAdapter? = null
    private val mFragments = ArrayList<Fragment>()

    var curHotSpotAccBean: SwitchMobileAccBean? = null
    var isCurLjbBoxMode: Boolean = false
    var curSelectDevice: Dev? = null

    fun initAdapter(fragmentManager: FragmentManager?): PagerAdapter? {
        titles.clear()
        mFragments.clear()
        // 添加标题
        titles.add(StringUtils.getString(R.string.text_me_game))
        titles.add(StringUtils.getString(R.string.text_all_game))
        // One Bundle is shared by both fragments. ParamFlag carries the mode, and ParamData
        // carries the device in box mode and the hotspot account otherwise, each passed through
        // deepCopy.
        Bundle().apply {
            putBoolean("ParamFlag", isCurLjbBoxMode)
            putSerializable(
                "ParamData", if (isCurLjbBoxMode) {
                    curSelectDevice?.deepCopy()
                } else {
                    curHotSpotAccBean?.deepCopy()
                }
            )
        }.let {
            // 添加fragment
            mFragments.add(GameMineFragment().apply {
                arguments = it
            })
            mFragments.add(GameLibraryFragment().apply {
                arguments = it
            })

        }
        // With a null manager the adapter is not rebuilt, so the previous adapter, or null, is
        // returned.
        if (fragmentManager != null) {
            adapter = FragmentAdapter(fragmentManager)
        }
        return adapter
    }

    inner class FragmentAdapter : FragmentPagerAdapter {
        constructor(fm: FragmentManager) : super(fm)

        /**
         * Reads the live list, so positions depend on the order set in initAdapter.
         */
        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }

        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getPageTitle(position: Int): String {
            return titles[position]
        }

    }

}
