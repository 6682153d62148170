/*
 * Runs the Steam Deck home page, where a MultiStateView switches between a content state and a
 * custom "unbound" layout whose button starts binding through LjbSteamDeckViewModel. Device pages
 * are LjbDeviceFragment children kept in DeviceManager.mainDeviceFragments, keyed by device flag.
 * preRenderSteamDeckFragment hides the previous page, then shows or creates the target page and
 * records it as DeviceManager.curSteamDeckDevFlag. EventBus handlers on the main thread can click
 * the bind button from code. initData always starts in the unbound state, so content appears only
 * after a later changeSteamDeckState(true).
 */
package ui.fragments.homePage.ljbSteamDeck

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentTransaction
import com.kennyc.view.MultiStateView
import com.qeeyou.apps.android.onlinetreasure.R
import app.ui.binding.FragmentLjbSteamDeckBinding
import app.ui.binding.LayoutStateUnbindBinding
import events.MsgOperationEvent
import mqtt.DeviceManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.fragments.BaseFragment
import ui.fragments.homePage.ljbBoxAcc.device.LjbDeviceFragment
import utils.AppUtils
import utils.GameTipManager
import utils.SteamDeckBinder
import utils.animateClickScale as animateClickScaleWithDefaults
import utils.logException

class LjbSteamDeckFragment : BaseFragment<FragmentLjbSteamDeckBinding, LjbSteamDeckViewModel>() {

  override val mBinding: FragmentLjbSteamDeckBinding by lazy {
    FragmentLjbSteamDeckBinding.inflate(layoutInflater)
  }

  override val mVM: LjbSteamDeckViewModel by lazy {
    LjbSteamDeckViewModel()
  }

  override var useEventBus: Boolean = true

  override fun onSupportVisible() {
    super.onSupportVisible()
    // Tips are shown only while attached to an activity; the game id is null when there is no
    // current LJB host device.
    activity?.run {
      GameTipManager.getInstance()
          .showTips(
              this,
              GameTipManager.TipsType.LjbHostAcc,
              mBinding.tipFrame, DeviceManager.getLjbDeviceCurGameHost()?.originDev?.gameid
          )
    }
  }

  override fun initData() {
    changeSteamDeckState(false)
  }

  fun changeSteamDeckState(isSteamDeckBound: Boolean) {
    AppUtils.helpers.logLongMessage("====changeSteamDeckState======isSteamDeckBound:$isSteamDeckBound")
    val multistateview = provideMultiStateView()
    if (isSteamDeckBound) {
      mVM.updatePageState(MultiStateView.ViewState.CONTENT)
    } else {
      // A new unbound layout is inflated on each false call and installed as the CUSTOM state view
      // before that state is selected.
      val layoutStateUnbindBinding = LayoutStateUnbindBinding.inflate(layoutInflater)
      layoutStateUnbindBinding.apply {
        goToBindDeviceButton.animateClickScaleWithDefaults {
          val btn = layoutStateUnbindBinding.goToBindDeviceButton
          // The view model sets the tag to true while a bind is in progress, so taps during that
          // time do nothing here.
          if (btn.tag == true) return@animateClickScaleWithDefaults
          mVM.startBindSteamDeck(activity, btn, bindLoadingImage)
        }
      }
      multistateview.setViewForState(
          layoutStateUnbindBinding.root,
          MultiStateView.ViewState.CUSTOM
      )
      mVM.updatePageState(MultiStateView.ViewState.CUSTOM)
    }
  }

  /**
   * A null flag makes the comparison null == true, which is false, so both the CONTENT state and a
   * non-blank current flag are required.
   */
  fun isHasSteamDeckDevice() = provideMultiStateView().viewState === MultiStateView.ViewState.CONTENT &&
      DeviceManager.curSteamDeckDevFlag?.isNotBlank() == true


  override fun isImmersionBarDarkFont(): Boolean = true

  override fun provideMultiStateView(): MultiStateView = mBinding.multiStateView

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onOpMsgEvent(msgEvent: MsgOperationEvent) {
    msgEvent.flag
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onBindPlusInStatus(event: SteamDeckBinder.BindState) {
    when (event) {
      SteamDeckBinder.BindState.IsBindSteamDeck -> {
        // Looks up the view with id goToBindDevBtn inside the CUSTOM state view and clicks it;
        // nothing happens if it is not found.
        findMultiStateView<View>(
            MultiStateView.ViewState.CUSTOM,
            R.id.goToBindDevBtn
        )?.performClick()
      }

      else -> {}
    }
  }

  fun preRenderSteamDeckFragment(
      preRenderFragmentFlag: String,
      newCreateCallback: () -> Unit
  ) {
    try {
      val ft: FragmentTransaction = childFragmentManager.beginTransaction()
      val lastSteamDeckDevFlag = DeviceManager.lastSteamDeckDevFlag
      // The previously current device's page, if one was stored, is passed to ft.hide before the
      // target page is handled.
      if (lastSteamDeckDevFlag != null) {
        val mLastDeviceFragment =
            DeviceManager.mainDeviceFragments[lastSteamDeckDevFlag] as LjbDeviceFragment?
        if (mLastDeviceFragment != null)
          ft.hide(mLastDeviceFragment)
      }
      val mDeviceFragment =
          DeviceManager.mainDeviceFragments[preRenderFragmentFlag] as LjbDeviceFragment?

      if (mDeviceFragment == null) {
        // fragment只能创建一次，切换fragment必须通过显示隐藏的形式：show() hide()
        val newFragment = LjbDeviceFragment()
        // The callback runs only when a new page is created, and it runs before the page is added.
        newCreateCallback.invoke()
        val bundle = Bundle()
        // The device page receives its flag through arguments so it knows which device it renders.
        bundle.putString("PAGE_CUR_BOX_DEVICE_FLAG", preRenderFragmentFlag)
        newFragment.arguments = bundle
        AppUtils.helpers.logLongMessage("=========preRenderSteamDeckFragment=========>newFragmentFlag:$preRenderFragmentFlag")
        ft.add(R.id.ljbSteamDeckContentFy, newFragment!!)
        DeviceManager.mainDeviceFragments[preRenderFragmentFlag] = newFragment!!
        DeviceManager.curSteamDeckDevFlag = preRenderFragmentFlag
      } else {
        ft.show(mDeviceFragment!!)
        DeviceManager.curSteamDeckDevFlag = preRenderFragmentFlag
      }

      AppUtils.helpers.logLongMessage(
          "=========preRenderSteamDeckFragment=========>mainDeviceFragments:${DeviceManager.mainDeviceFragments.size}==>curSteamDeckDevFlag:${DeviceManager.curSteamDeckDevFlag}"
      )
      // commitAllowingStateLoss lets this run even after the host state has been saved, at the
      // cost that the change may not survive a restore.
      ft.commitAllowingStateLoss()
    } catch (e: Exception) {
      // Any exception, such as a cast failure on a stored fragment, is logged, and the transaction
      // is not committed.
      e.logException("preRenderSteamDeckFragment")
    }

  }
}
