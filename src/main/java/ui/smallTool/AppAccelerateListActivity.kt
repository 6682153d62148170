/*
 * Builds the app-acceleration list screen: a sticky tab strip and a ViewPager of three pages made
 * by the view model, plus a title-bar button that switches every page in or out of pin-editing
 * mode. initViews sets up the title bar and that toggle, and initData wires the rest. In initData
 * a dismissible info banner remembers its dismissal through Hawk, and the tabs and pager drive
 * each other so that the selected tab and the page stay in step. An intent flag can open a later
 * tab, and the installed-app scan starts only when no game-list event is cached yet.
 */
package ui.smallTool

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.orhanobut.hawk.Hawk
import com.qeeyou.apps.android.onlinetreasure.R
import app.ui.binding.ActivityAppAccelerateListBinding
import kotlinx.coroutines.Job
import app.ext.setVisible
import ui.BaseActivity
import utils.InstalledAppsPermissionHelper
import utils.ViewUtils2
import utils.onSingleClick
import widget.IndicatorStickyScrollView

class AppAccelerateListActivity : BaseActivity<ActivityAppAccelerateListBinding, AppAccelerateListViewModel>() {

    override val mBinding: ActivityAppAccelerateListBinding by lazy { ActivityAppAccelerateListBinding.inflate(layoutInflater) }

    override val mVM: AppAccelerateListViewModel by lazy { ViewModelProvider(this)[AppAccelerateListViewModel::class.java] }

    override var useEventBus: Boolean = false

    private var job: Job? = null

    override fun initViews() {
        initTitleBar(
            mBinding.titleBar.titleBar,
            mBinding.titleBar.titleBarBackImgV,
            true,
            mBinding.titleBar.titleBarTitleT,
            "主机App加速",
            otherShowViewAry = *arrayOf(mBinding.titleBar.titleBarTopBtnT)
        )
        // Enlarges the tap area of the small right-hand button by 100 before its click handler is
        // attached.
        mBinding.titleBar.titleBarTopBtnT.let { rightBtn ->
            ViewUtils2.expandTouchArea(rightBtn, 100)
            rightBtn.onSingleClick {
                // The button's tag holds the current toggle state; no tag counts as off.
                val working = rightBtn.tag as? Boolean ?: false
                // A true tag means editing is on, so this tap ends it: the label reverts and the
                // view model hides the pin controls on every page.
                if (working) {
                    rightBtn.tag = false
                    rightBtn.setText(R.string.text_top)
                    mVM.showTopStatus(false)
                } else {
                    // Starting edit mode marks the tag first, so the next tap takes the other
                    // branch.
                    rightBtn.tag = true
                    rightBtn.setText(R.string.text_save)
                    mVM.showTopStatus(true)
                }
            }
        }
    }

    override fun initData() {
        // Defaults to true, so the banner appears until the user has dismissed it once.
        mBinding.shadowLayout.setVisible(Hawk.get("lySmallToolInfoShow", true))
        // An empty listener makes the banner clickable, so taps on it are consumed rather than
        // reaching views beneath.
        mBinding.shadowLayout.onSingleClick { }
        // Hiding and saving false together keep the banner hidden on later launches too.
        mBinding.titleText.onSingleClick { mBinding.shadowLayout.setVisible(false).also { Hawk.put("lySmallToolInfoShow", false) } }

        mBinding.topTab.setIndicatorMarginDp(9f)
        // Both gradient stops use the same colour, which gives a solid indicator with rounded
        // corners.
        val indicatorGradient = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(Color.parseColor("#0089FF"), Color.parseColor("#0089FF"))
        ).apply {
            cornerRadius = 6f
        }
        mBinding.topTab.setIndicatorDrawable(indicatorGradient)
        mBinding.topTab.setTabTextColors(Color.parseColor("#666666"), Color.parseColor("#000000"))
        mBinding.topTab.setTabTextSizes(16f, 18f)
        mBinding.topTab.setOnItemClickListener { _, position, _ ->
            mBinding.viewPager.setCurrentItem(position)
        }
        // Tab order must match SmallToolAppType (ALL, OFFICIAL, WEB), since the view model creates
        // pages in that order and tab index i selects page i.
        mBinding.topTab.setTabData(arrayListOf<IndicatorStickyScrollView.TabModel>().apply {
            add(IndicatorStickyScrollView.TabModel("全部"))
            add(IndicatorStickyScrollView.TabModel("官方应用"))
            add(IndicatorStickyScrollView.TabModel("网页加速"))
        }, false)

        // A limit of 4 is above the three pages, so no page is destroyed while swiping and
        // showTopStatus can reach each page's list.
        mBinding.viewPager.offscreenPageLimit = 4
        mBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                mBinding.topTab.selectTab(position)
            }
        })
        // The view model rebuilds its fragment list on each call, so this adapter and
        // mVM.fragments refer to the same pages.
        mBinding.viewPager.adapter = if (fragmentManager != null) mVM.execInitFun(supportFragmentManager) else null

        // A missing extra reads as 0; only 1 or 2 switch to the second or third tab, and every
        // other value stays on the first.
        intent?.getIntExtra("ParamFlag", 0)?.let { paramFlag ->
            if (paramFlag == 1 || paramFlag == 2) {
                mBinding.topTab.selectTab(paramFlag)
                mBinding.viewPager.setCurrentItem(paramFlag)
            }
        }
        // The cached event is a companion-object field, so once it is set, later openings skip the
        // rescan.
        if (AppAccelerateListViewModel.gameListSuccessEvent == null) {
            InstalledAppsPermissionHelper.scanInstalledApps(packageManager)
        }
    }

}
