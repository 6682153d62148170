/*
 * Hosts three acceleration pages in a ViewPager2 whose swiping is turned off, so the page changes
 * only through the top TabLayout. A page-change callback does most of the work: it stores the
 * selected AccTopType in the view model and moves DeviceManager's current device flag between the
 * box and SteamOS devices. It also restyles the tab labels, posts follow-up events and saves the
 * selected index. EventBus handlers on the main thread can switch tabs, show a one-per-day rating
 * float and recheck login status. The order of mFragments must match the declaration order of
 * AccTopType, because a single position indexes both.
 */
package ui.fragments.homePage

import android.app.Activity
import android.graphics.Point
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import androidx.viewbinding.ViewBinding as LayoutBinding
import com.android.puy.puymvpjava.cache.PreferenceCache
import com.blankj.utilcode.util.ColorUtils
import com.google.android.material.tabs.TabLayoutMediator
import com.qeeyou.apps.android.onlinetreasure.App
import com.qeeyou.apps.android.onlinetreasure.R
import app.ui.binding.AccHomeBinding
import app.ui.binding.ScoreFloatViewBinding
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import events.MsgOperationEvent
import events.RefreshUserInfoEvent
import events.post
import models.UserStatusRefreshEvent
import mqtt.DeviceManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import navigation.ActivityNavigator
import ui.MessageActivity
import ui.fragments.BaseFragment
import ui.fragments.homePage.hotSpotAcc.HotScoringFlagHelpClick
import ui.fragments.homePage.hotSpotAcc.HotSpotAccFragment
import ui.fragments.homePage.ljbBoxAcc.LjbAccFragment
import ui.fragments.homePage.ljbSteamDeck.LjbSteamDeckFragment
import utils.MemberManager
import utils.ScorePopupManager
import utils.ViewUtils
import utils.bindSingleClick
import viewmodel.BaseViewModel

class AccHomeFragment : BaseFragment<AccHomeBinding, AccHomeViewModel>() {
    override val mBinding: AccHomeBinding by lazy { AccHomeBinding.inflate(layoutInflater) }
    override val mVM: AccHomeViewModel by lazy { AccHomeViewModel() }
    override var useEventBus: Boolean = true
    
    /**
     * Positions 0, 1 and 2 are hard-coded in the *Instance getters and mapped through
     * AccTopType.values() in onPageSelected. The adapter hands back these same objects instead of
     * building new ones.
     */
    private val mFragments: Array<BaseFragment<out LayoutBinding, out BaseViewModel>> = arrayOf(LjbAccFragment(), HotSpotAccFragment(), LjbSteamDeckFragment())

    override fun isImmersionBarDarkFont(): Boolean = true

    override fun initData() {
        // The view model's initialization runs before the initial tab is selected.
        mVM.execInitOperation(activity)

        // The tab index comes from the "ParamBase" argument and falls back to 0 when arguments or
        // the key are missing. An out-of-range index yields a null tab, so nothing is selected.
        // Selecting a tab moves the pager through the mediator, which fires onPageSelected.
        mBinding.topBarTab.getTabAt(arguments?.getInt("ParamBase", 0) ?: 0)?.run {
            select()
        }
    }

    override fun initViews() {
        super.initViews()

        mBinding.viewPager.adapter = object : FragmentStateAdapter(this@AccHomeFragment) {
            override fun getItemCount(): Int = mFragments.size

            override fun createFragment(position: Int): Fragment = mFragments[position]
        }
        // With only three pages, a limit of 2 keeps every page alive once it has been created, so
        // the *Instance getters keep finding attached fragments.
        mBinding.viewPager.offscreenPageLimit = 2
        // Swipes are ignored, so only tab selection and MsgChangeAccTopTabBar can change the page.
        mBinding.viewPager.isUserInputEnabled = false
        mBinding.viewPager.registerOnPageChangeCallback(mOnPageChangeCallback)

        // Each tab gets its own TextView. It starts with the selected style (18sp, color_B1), and
        // onPageSelected later restyles all tabs.
        TabLayoutMediator(mBinding.topBarTab, mBinding.viewPager, true, true) { tab, position ->
            tab.customView = TextView(context).apply {
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    gravity = Gravity.CENTER
                }
                setTextColor(ColorUtils.getColor(R.color.color_B1))
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                // A position beyond the enum leaves the label empty.
                AccTopType.values().getOrNull(position)?.let { text = it.title }
            }

        }.attach()

        // Measured size of the score view is shared app-wide once it has been laid out
        mBinding.gameScoreWidthView.contentLayout.post {
            val width = mBinding.gameScoreWidthView.contentLayout.width
            val height = mBinding.gameScoreWidthView.contentLayout.height
            App.setGameScoreGetWidthVal(Point(width, height))
        }

        mBinding.messageButton.bindSingleClick {
            ActivityNavigator.from(activity as Activity).to(MessageActivity::class.java).start()
        }
    }

    
    /**
     * This is null until a page has been selected.
     */
    fun curAccTopType(): AccTopType? = mVM.curAccTopType
    
    private val mOnPageChangeCallback: ViewPager2.OnPageChangeCallback by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                mVM.curAccTopType = AccTopType.values().getOrNull(position)
                when (mVM.curAccTopType) {
                    AccTopType.LJB -> {
                        // Coming back to the box tab restores the device flag that was saved when
                        // leaving for SteamOS. The box fragment is then asked to refresh its
                        // device list.
                        if (!DeviceManager.lastLjbFragmentFlag.isNullOrBlank()) {
                            DeviceManager.curDevFragmentFlag = DeviceManager.lastLjbFragmentFlag
                            ljbFragmentInstance()?.notifyDevAdapterChanged()
                        }
                        DeviceManager.getLjbDeviceFragment()?.execInitCheckOperation("topTabChangeToLjb")
                    }

                    AccTopType.STEAMDECK -> {
                        if (steamDeckFragmentInstance()?.isHasSteamDeckDevice() == true) {
                            // The current flag is saved only when it differs from the SteamOS
                            // flag, so repeated SteamOS selections never overwrite the saved box
                            // flag. For example, with cur "A" and SteamOS "S", last becomes "A"
                            // and cur becomes "S". Selecting SteamOS again leaves last at "A".
                            if (DeviceManager.curDevFragmentFlag != DeviceManager.curSteamDeckDevFlag) {
                                DeviceManager.lastLjbFragmentFlag = DeviceManager.curDevFragmentFlag
                            }
                            DeviceManager.curDevFragmentFlag = DeviceManager.curSteamDeckDevFlag
                        }
                        DeviceManager.getLjbDeviceFragment()?.execInitCheckOperation("topTabChangeToSd")
                    }

                    else -> { }
                }

                (0 until mBinding.topBarTab.tabCount).forEach { i ->
                    mBinding.topBarTab.getTabAt(i)?.customView?.let { tabLayoutPositionView ->
                        tabLayoutPositionView as TextView

                        if (position == i) {
                            tabLayoutPositionView.run {
                                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                                setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                                setTextColor(ColorUtils.getColor(R.color.color_B1))
                            }
                        } else {
                            tabLayoutPositionView.run {
                                typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                                setTextColor(ColorUtils.getColor(R.color.color_B5))
                            }
                        }
                    }
                }

                ScorePopupManager.getInstance().onAccPageShown()
                post(MsgOperationEvent(MsgOperationEvent.MsgShowLjbHostAdTips))
                post(MsgOperationEvent(MsgOperationEvent.MsgLjbAndHotGameRelatedFlagFloat))
                post(MsgOperationEvent(19))
                // The position is saved under "KeySelectTopTabType" after every page change.
                PreferenceCache.getInstance(activity).put("KeySelectTopTabType", position)
            }
        }
    }
    

    fun checkShowOrHideLjbAndHotGameRelatedFlagFloat() {
        // The event carries paramBoolean false and no paramInt. onMsgOperationEvent shows a float
        // only when paramInt is set.
        EventBus.getDefault().post(MsgOperationEvent(MsgOperationEvent.MsgShowScoringFlagFloat, paramBoolean = false))
    }

    /**
     * Returns null until the fragment is attached, so callers must expect null early in the
     * lifecycle.
     */
    fun ljbFragmentInstance(): LjbAccFragment? = (mFragments[0] as? LjbAccFragment)?.takeIf { it.isAdded }
    
    fun steamDeckFragmentInstance(): LjbSteamDeckFragment? = (mFragments[2] as? LjbSteamDeckFragment)?.takeIf { it.isAdded }
    
    private fun hotSpotFragmentInstance(): HotSpotAccFragment? = (mFragments[1] as? HotSpotAccFragment)?.takeIf { it.isAdded }

    override fun onDestroy() {
        super.onDestroy()
        // Passing false switches off the view model's broadcast receiver for this activity.
        mVM.setBroadcastReceiver(activity, false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMsgOperationEvent(msgEvent: MsgOperationEvent) {
        // Flags not listed below are ignored.
        when(msgEvent.flag) {
            // Re-evaluates the float icon visibility
            MsgOperationEvent.MsgLjbAndHotGameRelatedFlagFloat -> {
                checkShowOrHideLjbAndHotGameRelatedFlagFloat()
            }

            // Rating float for the game in paramInt; paramBoolean is true for an acceleration on the box
            MsgOperationEvent.MsgShowScoringFlagFloat -> msgEvent.paramInt?.let { showScoringFlagFloat(it, msgEvent.paramBoolean == true) }

            // Switches to the top tab given by paramInt when it is in range
            MsgOperationEvent.MsgChangeAccTopTabBar -> {
                // For example, with tabCount 3, idx 3 is ignored. idx 1 selects the phone tab,
                // which moves the pager and fires onPageSelected.
                msgEvent.paramInt?.toInt()?.let { idx ->
                    if (idx in 0 until mBinding.topBarTab.tabCount) {
                        mBinding.topBarTab.getTabAt(idx.toInt())?.run {
                            select()
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the rating float once per game prompt, at most as often a day as ScorePopupManager
     * allows; tapping it opens the rating popup for the box or for the phone acceleration.
     */
    private fun showScoringFlagFloat(gameId: Int, isLjbScore: Boolean) {
        // Without a host activity, nothing is shown.
        val host = activity ?: return
        val scores = ScorePopupManager.getInstance()
        // The tag allows only one float at a time, and the game must also pass ScorePopupManager's
        // daily check.
        if (EasyFloat.getFloatView("TagHotScoringFlagFloat") != null || !scores.isDailyScoreAvailable(gameId)) return
        // The daily use is recorded before the float is shown, so it counts even if the float
        // never appears.
        scores.recordDailyScore(gameId)
        EasyFloat.with(host).setTag("TagHotScoringFlagFloat")
            .setShowPattern(ShowPattern.CURRENT_ACTIVITY)
            .setSidePattern(SidePattern.RESULT_HORIZONTAL)
            .setGravity(Gravity.BOTTOM or Gravity.END, 0, -ViewUtils.dpToPx(host, 120f))
            .setLayout(R.layout.layout_score_float_view)
            .show()
        // The view is looked up again after show. If it is not available, neither the title nor
        // the click handler is set.
        val floatView = EasyFloat.getFloatView("TagHotScoringFlagFloat") ?: return
        ScoreFloatViewBinding.bind(floatView).scoreTitle.text = "评价本次加速"
        floatView.bindSingleClick {
            // The float is dismissed before the click is handled.
            EasyFloat.dismiss("TagHotScoringFlagFloat")
            val hot = hotSpotFragmentInstance()
            // A phone rating goes to HotScoringFlagHelpClick while the hotspot page is attached.
            // Otherwise ScorePopupManager shows the box or phone popup, chosen by isLjbScore.
            if (!isLjbScore && hot != null) HotScoringFlagHelpClick(gameId, hot).invoke(it)
            else scores.showScorePopup(host, isLjbScore)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserMemberRefreshEvent(event: UserStatusRefreshEvent) {
        // The flag is reset before login status is rechecked without the extra behavior that true
        // would request.
        mVM.isShowFloatHintExpire = false
        MemberManager.checkLoginStatus(activity, false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshUserInfoEvent(event: RefreshUserInfoEvent) {
        MemberManager.checkLoginStatus(activity, false)
    }

    /**
     * Declaration order maps to pager and tab positions 0 to 2. title is the tab label.
     */
    enum class AccTopType(val title: String) {
        LJB("硬件加速"),
        HOTSPOT("手机加速"),
        STEAMDECK("SteamOS加速")
    }
}
