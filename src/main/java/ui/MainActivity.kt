/*
 * Hosts the app's main screen: a pager of three fragments (acceleration home, tools, mine) driven
 * by a bottom navigation bar. initData reports cold-start time, publishes this instance through
 * the companion, builds the fragment list and pager adapter, adds the themed tabs and their click
 * handling, then registers a screen on/off receiver. EventBus subscribers translate posted
 * messages into tab switches, red dots, trial-banner refreshes and account actions. onDestroy
 * undoes the setup, and accFragmentInstance depends on the acceleration fragment staying at index
 * 0 of mFragments.
 */
package ui

import android.annotation.SuppressLint
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import broadcastreceiver.ScreenReceiver
import com.android.puy.puymvpjava.cache.PreferenceCache
import com.jy.acc.sdk.JYAccSDK
import com.orhanobut.hawk.Hawk
import com.qeeyou.apps.android.onlinetreasure.App
import com.qeeyou.apps.android.onlinetreasure.R
import app.ui.binding.MainActivityBinding
import events.AccountExpirationEvent
import events.FloatBallEvent
import events.MsgOperationEvent
import events.PushCheckEvent
import models.BaseAppEventInfo
import models.BeanAppEventForAction
import models.UserStatusRefreshEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.fragments.homePage.AccHomeFragment
import ui.fragments.mine.MineFragment
import ui.fragments.smallTool.SmallToolFragment
import ui.nfc.event.ParseShareFileEvent
import ui.nfc.sharefile.NfcFileUtils
import utils.AccManager
import utils.AdManager
import utils.AppHelper
import utils.AppUtils
import utils.CommonDialog
import utils.CommonUtils
import utils.MemberManager
import utils.ViewUtils
import utils.bindSingleClick
import viewmodel.AccelerationViewModel
import widget.BottomNavigation

class MainActivity : BaseActivity<MainActivityBinding, AccelerationViewModel>() {

  companion object {
    var UnReadNumForMineVerUpdate = 0

    var UnReadNumForMineNotify = 0

    /**
     * Count taken from the param0 of a MsgNewVideoMineUpdate message, falling back to 0 when
     * param0 is missing or not an Int.
     */
    var newVideoNumMine = 0

    /**
     * Static handle to the live instance: set in initData and cleared in onDestroy only when it
     * still points to the instance being destroyed.
     */
    @SuppressLint("StaticFieldLeak")
    var mainActivity: MainActivity? = null

    var UserVipLevelFlagStr: String? = "Unknown"

    var UserVipLevelFlagVal: Int? = 0
  }

  /**
   * Registered in initData and removed in onDestroy; every callback is empty.
   */
  private val mOnPageChangeListener by lazy {
    object : ViewPager.OnPageChangeListener {
      override fun onPageScrolled(
          position: Int,
          positionOffset: Float,
          positionOffsetPixels: Int,
      ) {}

      override fun onPageSelected(position: Int) {}

      override fun onPageScrollStateChanged(state: Int) {}
    }
  }

  override val mBinding: MainActivityBinding by lazy {
    MainActivityBinding.inflate(layoutInflater)
  }

  override val mVM: AccelerationViewModel by lazy {
    ViewModelProvider(this)[AccelerationViewModel::class.java]
  }

  val mFragments = ArrayList<Fragment>()

  override var useEventBus = true

  /**
   * Runs before any child view sees the touch. On a finger-down outside the focused EditText it
   * hides the soft keyboard, yet still passes the event on, so the touch is never consumed here.
   */
  override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
    if (ev.action == MotionEvent.ACTION_DOWN) {
      val v = currentFocus
      if (v != null && CommonUtils.isTouchOutsideEditText(v, ev)) {
        AppUtils.helpers.hideSoftKeyboard(this)
      }
    }

    return super.dispatchTouchEvent(ev)
  }

  override fun initData() {
    CommonUtils.applyMourningTheme(this)

    // The stored value defaults to 0 when absent, so a report is sent only when a start timestamp
    // was saved.
    val appStartT = Hawk.get("cold_start_duration", 0L)
    val logMsg = "trickEventPointReport  appStartTime $appStartT"
    AppUtils.helpers.logLongMessage(logMsg)
    if (appStartT == null || appStartT != 0L) {
      AppUtils.helpers.logLongMessage(
          "trickEventPointReport  curTime ${System.currentTimeMillis()} appStartTime $appStartT"
      )
      val curTime = System.currentTimeMillis()

      // Elapsed milliseconds divided by a float gives fractional seconds, e.g. a start 3500 ms
      // before curTime reports 3.5.
      val costTime = (curTime - (appStartT)) / 1000.toFloat()

      val extraInfo = BaseAppEventInfo.ActionExtraInfo(time = costTime)
      val actionInfo =
          BeanAppEventForAction(
              action_name = "cold_start_duration",
              action_extra_info = extraInfo,
          )
      AppHelper.reportAppEvent(actionInfo, showLoading = false)
    }
    // Set before the fragments are built, so code they run can already reach this instance through
    // the companion.
    mainActivity = this

    mVM.initAcceleration(this)

    val accFragment = AccHomeFragment().apply {
      val bundle = Bundle()
      val defTabIndex: Int
      // A ParamIndex boolean extra wins: true selects top tab 1, false selects 0. Without the
      // extra, the last value saved under KeySelectTopTabType is used, defaulting to 0. The choice
      // reaches the fragment as the ParamBase argument.
      if (null != intent && intent.hasExtra("ParamIndex")) {
        defTabIndex = if (true == intent?.getBooleanExtra("ParamIndex", false)) 1 else 0
      } else {
        defTabIndex =
            PreferenceCache.getInstance(this@MainActivity)
                .getInt(
                    "KeySelectTopTabType",
                    0,
                )
      }
      bundle.putInt("ParamBase", defTabIndex)
      arguments = bundle
    }
    // Order matters: index 0 must stay AccHomeFragment for accFragmentInstance, and the pager
    // pages follow this list.
    mFragments.add(accFragment)
    mFragments.add(SmallToolFragment())
    mFragments.add(MineFragment())

    mBinding.viewPager.setScroll(false)
    // A limit equal to the page count (3) covers every other page, so the pager never detaches a
    // page while switching tabs.
    mBinding.viewPager.offscreenPageLimit = mFragments.size
    // getItem hands back the prebuilt instances rather than creating new ones, so mFragments
    // remains the single set of page fragments.
    mBinding.viewPager.adapter =
        object : FragmentStatePagerAdapter(supportFragmentManager) {
          override fun getCount(): Int {
            return mFragments.size
          }

          override fun getItem(position: Int): Fragment {
            return mFragments[position]
          }
        }
    mBinding.viewPager.addOnPageChangeListener(mOnPageChangeListener)

    App.globals.isUseConfigTheme = Hawk.contains("KeyChangeThemeConfig")

    // For each tab the text colour falls back to the same default when the theme lookup or its
    // value is null, while the focus and normal icons stay nullable. The inactive colour is fixed.
    mBinding.bottomTabV.addItem(
        BottomNavigation.TitleBarItem(
            BottomNavigation.TabFlag.Acc,
            getString(R.string.text_navigation_acc),
            AppUtils.helpers.getThemeConfig("BOTTOM_TAB_TEXT_COLOR", "#0089FF")
                ?.skin_item_value ?: "#0089FF",
            "#8C8C8C",
            AppUtils.helpers
                .getThemeConfig("BOTTOM_TAB_ACC_FOCUS", "pag/tab_focus_game.pag")
                ?.skin_item_value,
            AppUtils.helpers
                .getThemeConfig("BOTTOM_TAB_ACC_NORMAL", "icon_tab_normal_game")
                ?.skin_item_value,
        )
    )
    mBinding.bottomTabV.addItem(
        BottomNavigation.TitleBarItem(
            BottomNavigation.TabFlag.Tool,
            getString(R.string.discover),
            AppUtils.helpers.getThemeConfig("BOTTOM_TAB_TEXT_COLOR", "#0089FF")
                ?.skin_item_value ?: "#0089FF",
            "#8C8C8C",
            AppUtils.helpers
                .getThemeConfig("BOTTOM_TAB_TOOL_FOCUS", "pag/tab_focus_tools.pag")
                ?.skin_item_value,
            AppUtils.helpers
                .getThemeConfig("BOTTOM_TAB_TOOL_NORMAL", "icon_tab_normal_tools")
                ?.skin_item_value,
        )
    )
    mBinding.bottomTabV.addItem(
        BottomNavigation.TitleBarItem(
            BottomNavigation.TabFlag.Mine,
            getString(R.string.text_navigation_me),
            AppUtils.helpers.getThemeConfig("BOTTOM_TAB_TEXT_COLOR", "#0089FF")
                ?.skin_item_value ?: "#0089FF",
            "#8C8C8C",
            AppUtils.helpers
                .getThemeConfig("BOTTOM_TAB_MINE_FOCUS", "pag/tab_focus_mine.pag")
                ?.skin_item_value,
            AppUtils.helpers
                .getThemeConfig("BOTTOM_TAB_MINE_NORMAL", "icon_tab_normal_mine")
                ?.skin_item_value,
        )
    )

    mBinding.bottomTabV.setOnItemClickListener(
        object : BottomNavigation.OnItemClickListener {
          // On every tab click the trial banner is recomputed, since it depends on the current
          // tab. The member tip popup stays attached only while the Acc tab is chosen, and the
          // float ball is told whether Acc is showing. Choosing Mine also posts a user-status
          // refresh.
          override fun onItemClick(tabFlag: BottomNavigation.TabFlag?, position: Int) {
            execCheckUpdateTrialUserBanner()
            val accFragmentInstance = accFragmentInstance()
            if (BottomNavigation.TabFlag.Acc == tabFlag) {
              ViewUtils.showTopView(
                  this@MainActivity,
                  MemberManager.tipPopup?.popupView,
                  MemberManager.tipPopup?.layoutParams,
                  false,
              )
            } else {
              ViewUtils.removeTopView(this@MainActivity, MemberManager.tipPopup?.popupView)
            }
            accFragmentInstance?.checkShowOrHideLjbAndHotGameRelatedFlagFloat()
            AdManager.updateFloatBall(BottomNavigation.TabFlag.Acc == tabFlag)

            if (tabFlag == BottomNavigation.TabFlag.Mine) {
              org.greenrobot.eventbus.EventBus.getDefault().post(UserStatusRefreshEvent())
            }
          }
        }
    )
    mBinding.bottomTabV.bindViewPager(mBinding.viewPager)
    // Runs after bindViewPager so that selecting Acc also lines the pager up with that tab.
    mBinding.bottomTabV.selectTab(BottomNavigation.TabFlag.Acc)
    // Deferred until after layout, because inside initData the bar has not been measured and top
    // would still read 0.
    mBinding.bottomTabV.post {
      App.globals.mainBottomTabTopPx = mBinding.bottomTabV.top
    }
    AppUtils.helpers.refreshGameConfig()
    registerBroadcastReceiver(this@MainActivity)
  }

  fun isAccFragmentShow(): Boolean {
    return mBinding.bottomTabV.curTabFlag == BottomNavigation.TabFlag.Acc
  }

  /**
   * Returns null when the list is empty or index 0 holds another type, so callers use safe calls.
   */
  fun accFragmentInstance(): AccHomeFragment? {
    var accFragment: AccHomeFragment? = null
    if (mFragments.isNotEmpty() && (mFragments[0] is AccHomeFragment)) {
      accFragment = mFragments[0] as AccHomeFragment
    }
    return accFragment
  }

  @SuppressLint("SetTextI18n")
  private fun execCheckUpdateTrialUserBanner(isFromUserInfo: Boolean = false) {
    val showTrialBanner =
        isAccFragmentShow() &&
            AccHomeFragment.AccTopType.HOTSPOT == accFragmentInstance()?.curAccTopType() &&
            !JYAccSDK.getInstance().isCurAccStartIng() &&
            AccManager.getInstance().isHotSpotAccelerating() &&
            !(JYAccSDK.getInstance().isCurAccSuccess()) &&
            MemberManager.abGroup == MemberManager.AbGroup.GROUP_B
    if (showTrialBanner) {
      if (mBinding.tryAccHintBar.hintRoot.visibility != View.VISIBLE) {
        mBinding.tryAccHintBar.hintRoot.visibility = View.VISIBLE
      }
    } else {
      if (mBinding.tryAccHintBar.hintRoot.visibility != View.GONE) {
        mBinding.tryAccHintBar.hintRoot.visibility = View.GONE
      }
    }
    // Once visible, the content depends on membership. A paid member gets the confirmation image
    // and text with the join button hidden; when the call came from a user-info message, the named
    // trial dialog is also closed.
    if (mBinding.tryAccHintBar.hintRoot.visibility == View.VISIBLE) {
      if (mBinding.tryAccHintBar.hintDescText.visibility != View.VISIBLE) {
        mBinding.tryAccHintBar.hintDescText.visibility = View.VISIBLE
      }
      if (MemberManager.isPaidMember()) {
        mBinding.tryAccHintBar.vipImage.setImageResource(
            R.drawable.pic_user_try_acc_jbn_happy
        )
        mBinding.tryAccHintBar.hintTitleText.setText("超级会员加速通道已开通")
        mBinding.tryAccHintBar.hintDescText.setText("畅玩不中断")
        if (mBinding.tryAccHintBar.joinVipText.visibility != View.GONE) {
          mBinding.tryAccHintBar.joinVipText.visibility = View.GONE
        }
        if (isFromUserInfo) {
          CommonDialog.dismissDialog("DialogForTrialUserBGroup")
        }
      } else {
        // Without a speed-up value there is nothing to show to a non-paying user, so the root is
        // hidden again even though it was just made visible. With a value such as 30 the title
        // embeds 30 followed by a percent sign.
        if (null != App.globals.hotSpotSwitchSpeedUpValue) {
          mBinding.tryAccHintBar.vipImage.setImageResource(R.drawable.pic_user_try_acc_jbn)
          mBinding.tryAccHintBar.hintTitleText.setText(
              "试用结束，已为您提速${App.globals.hotSpotSwitchSpeedUpValue}%"
          )
          mBinding.tryAccHintBar.hintDescText.setText("开通超级会员，马上恢复连接")
          if (mBinding.tryAccHintBar.joinVipText.visibility != View.VISIBLE) {
            mBinding.tryAccHintBar.joinVipText.visibility = View.VISIBLE
          }
          mBinding.tryAccHintBar.joinVipText.bindSingleClick(clickListener = {})
        } else {
          if (mBinding.tryAccHintBar.hintRoot.visibility != View.GONE) {
            mBinding.tryAccHintBar.hintRoot.visibility = View.GONE
          }
        }
      }
    }
  }

  /**
   * Checks for a shared file each time the screen returns to the foreground. onParseShareFileEvent
   * runs the same check on demand.
   */
  override fun onResume() {
    super.onResume()
    NfcFileUtils.parseShareFile(this)
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onMsgOperationEvent(msgEvent: MsgOperationEvent) {
    // Delivered on the main thread, so each branch may touch views directly. Flags not matched
    // here are ignored.
    when (msgEvent.flag) {
      11 -> {
        MemberManager.tipPopup?.checkMemberExpire()
      }
      MsgOperationEvent.MsgChangeMineTabBar -> {
        // Moves the pager to whatever position the bar reports for the Mine tab, instead of
        // assuming a fixed index.
        mBinding.viewPager.currentItem =
            mBinding.bottomTabV.indexOfTab(BottomNavigation.TabFlag.Mine)
      }
      MsgOperationEvent.MsgNoReadNumForMineUpdate -> {
        mBinding.bottomTabV.showRedDot(BottomNavigation.TabFlag.Mine, 0)
      }

      MsgOperationEvent.MsgChangeLjbAccTabBar -> {
        mBinding.viewPager.currentItem =
            mBinding.bottomTabV.indexOfTab(BottomNavigation.TabFlag.Acc)
      }
      MsgOperationEvent.MsgGetSystemConfigFinish -> {
        CommonUtils.applyMourningTheme(this)
      }
      MsgOperationEvent.MsgAccountCancellationSuccess -> {
        MemberManager.requestLogout()
      }
      28 -> {
        if (isAccFragmentShow()) {
          ViewUtils.showTopView(
              this,
              MemberManager.tipPopup?.popupView,
              MemberManager.tipPopup?.layoutParams,
              true,
          )
        }
      }
      // Flag 23 passes true, so for a paid member the trial dialog is dismissed as well. Flag 19
      // only recomputes the banner.
      23 -> {
        execCheckUpdateTrialUserBanner(true)
      }
      19 -> {
        execCheckUpdateTrialUserBanner()
      }
      MsgOperationEvent.MsgNewVideoMineUpdate -> {
        // A non-Int param0, e.g. a String, resets the count to 0 rather than failing.
        newVideoNumMine = msgEvent.param0?.let { it as? Int } ?: 0
        mBinding.bottomTabV.showRedDot(BottomNavigation.TabFlag.Mine, 0)
      }

      MsgOperationEvent.MsgNoReadNumForToolsUpdate -> {
        // The tools dot shows 1 until the KeyDiscountingRedPointNotShow key exists, then 0.
        mBinding.bottomTabV.showRedDot(
            BottomNavigation.TabFlag.Tool,
            if (Hawk.contains("KeyDiscountingRedPointNotShow")) 0 else 1,
        )
      }

      else -> {}
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onAccountExpirationEvent(event: AccountExpirationEvent) {
    MemberManager.handleAccountExpiration(event.url)
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onParseShareFileEvent(event: ParseShareFileEvent) {
    NfcFileUtils.parseShareFile(this)
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onPushCheckEvent(event: PushCheckEvent) {
    AppUtils.helpers.handlePushJump(this, event.jumpUrl)
  }

  /**
   * Sticky, so the most recent FloatBallEvent posted before this activity registered is still
   * delivered on registration.
   */
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  fun onFloatBallEvent(event: FloatBallEvent) {
    AdManager.setAdvertiseData(event.advertiseData)
  }

  private var screenReceiver: ScreenReceiver? = null

  /**
   * Creates the receiver once and reuses it, so later calls register the same instance, for screen
   * on and off broadcasts only.
   */
  private fun registerBroadcastReceiver(context: AppCompatActivity) {
    val filter = IntentFilter()
    if (null == screenReceiver) {
      screenReceiver = ScreenReceiver()
    }
    filter.addAction(Intent.ACTION_SCREEN_ON)
    filter.addAction(Intent.ACTION_SCREEN_OFF)
    context.registerReceiver(screenReceiver, filter)
  }

  private fun unRegisterBroadcastReceiver(context: AppCompatActivity) {
    // unregisterReceiver throws when the receiver is not registered; the exception is caught and
    // only printed so onDestroy can continue.
    try {
      screenReceiver?.also { context.unregisterReceiver(it) }
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  /**
   * The acceleration listener is unbound before stopping acceleration, so stop callbacks do not
   * reach the view model of an activity being torn down.
   */
  override fun onDestroy() {
    mBinding.viewPager.removeOnPageChangeListener(mOnPageChangeListener)
    JYAccSDK.getInstance().unbindAccRelatedListener(mVM.accListener)
    JYAccSDK.getInstance().stopAcc("MainOnDestroy")
    unRegisterBroadcastReceiver(this)
    // Identity check, so an older instance being destroyed cannot clear a reference already taken
    // by a newer one.
    if (mainActivity === this) {
      mainActivity = null
    }
    super.onDestroy()
  }

  /**
   * Back sends the whole task to the background instead of finishing, keeping this activity and
   * its acceleration state alive.
   */
  override fun onBackPressedSupport() {
    moveTaskToBack(true)
  }
}
