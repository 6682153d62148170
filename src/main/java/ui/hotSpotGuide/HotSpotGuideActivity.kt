/*
 * Runs a three-step hotspot setup guide in which the shared ViewModel's currentStep is the single
 * step value and everything else follows it. Each emitted step updates the status text, guide
 * line, indicator and pager, and reports a page-show event. Swiping the pager writes the new step
 * back through updateStep. The back key and an optional intent extra also move the step. A sticky
 * bus message asks the page fragments to re-check their config status. A VPN status change that
 * ends hotspot acceleration closes the screen.
 */
package ui.hotSpotGuide

import android.view.Gravity
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import app.acc.domain.AccState
import app.ui.binding.SpeedupGuideBinding

import com.blankj.utilcode.util.SizeUtils
import com.qeeyou.apps.android.onlinetreasure.EventBuses
import com.qeeyou.apps.android.onlinetreasure.R

import events.MsgOperationEvent

import kotlinx.coroutines.flow.FlowCollector

import models.BaseAppEventInfo
import models.BeanAppEventForAction

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import ui.BaseActivity
import ui.fragments.BaseFragment

import utils.AccManager
import utils.AppHelper
import utils.bindSingleClick
import utils.extension.collectFlowWithActivityLifecycle

/**
 * 说明：手机热点开启教程页面
 */
class HotSpotGuideActivity : BaseActivity<SpeedupGuideBinding, HotSpotGuideViewModel>() {

    /**
     * Scoped to this activity, so the step fragments get this same instance through
     * activityViewModels and share its step state.
     */
    override val mVM: HotSpotGuideViewModel by viewModels()

    override val mBinding: SpeedupGuideBinding by lazy(LazyThreadSafetyMode.NONE) {
        SpeedupGuideBinding.inflate(layoutInflater)
    }

    override var useEventBus: Boolean = true

    override fun initData() {
        intent?.run {
            // The extra is 1-based. A missing extra, 0 or a negative value keeps the ViewModel's
            // own starting step, while 2 opens the guide on the second page.
            val stepNum = getIntExtra("ParamIndex", 0)
            if (stepNum > 0) {
                mVM.updateStep(stepNum)
            }
        }
    }

    override fun initObservers() {
        super.initObservers()
        // Collection starts once the activity reaches CREATED, so the initial step is applied
        // before the page becomes visible.
        mVM.currentStep.collectFlowWithActivityLifecycle(
            this@HotSpotGuideActivity,
            Lifecycle.State.CREATED, collector = object : FlowCollector<Int> {
                override suspend fun emit(value: Int) {
                    mBinding.stepStatus.text = getString(
                        R.string.speedup_guide_step_status,
                        value
                    )
                    mBinding.guideLine.setCurrentStep(value)
                    mBinding.stepIndicator.setCurrentStep(value)
                    // Steps are 1-based and pages 0-based: step 3 selects page 2, the Step3
                    // fragment. Selecting a different page makes onPageSelected call updateStep
                    // again with this same value.
                    mBinding.stepsPager.setCurrentItem(value - 1, true)
                    // Sent on every emission, so each step the user reaches, whether by button,
                    // swipe or back key, is reported with its step number as page_id.
                    AppHelper.reportAppEvent(
                        BeanAppEventForAction(
                            action_name = "network_config_page_show",
                            action_extra_info = BaseAppEventInfo.ActionExtraInfo(
                                device = AccManager.instance.getSwitchOrPortalDevType(
                                    AccManager.okGameInfo?.isPsPortalDev()
                                ),
                                data = mVM.curGuideMode.name.lowercase(),
                                page_id = value
                            )
                        )
                    )
                }
            })
        EventBuses.getNotifyVpnStatusObservable().observe(this) {
            // Closes only while hotspot acceleration is active and the reported state is anything
            // other than AccSuccess.
            if (AccManager.instance.isHotSpotAccelerating() && it.accStatus != AccState.AccSuccess) {
                this.finish()
            }
        }
    }

    override fun initViews() {
        super.initViews()
        initTitleBar(
            titleRootView = mBinding.titleBar.titleBarRy,
            titleTextView = mBinding.titleBar.titleTv,
            titleTextStr = getString(mVM.viewModel.pageTitle)
        )
        mBinding.titleBar.titleBarEnd.addView(TextView(this).apply {
            textSize = 14f
            setTextColor(
                ContextCompat.getColor(
                    this@HotSpotGuideActivity, R.color.color_B3
                )
            )
            text = getString(R.string.speedup_guide_titlebar_close)
            gravity = Gravity.CENTER
            bindSingleClick {
                finish()
            }
        }, RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            addRule(RelativeLayout.CENTER_VERTICAL)
            marginEnd = SizeUtils.dp2px(16f)
        })
        // Titles are passed in step order, so index 0 labels step 1 on the guide line.
        mBinding.guideLine.steps(
            arrayOf(
                getString(mVM.viewModel.step1.title),
                getString(mVM.viewModel.step2.title),
                getString(mVM.viewModel.step3.title),
            )
        )
        stepsAdapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = 3

            // Position 1 gives step 2 and position 2 gives step 3. Position 0, and any other
            // position, falls to step 1.
            override fun createFragment(position: Int): BaseFragment<*, HotSpotGuideViewModel> =
                when (position) {
                    1 -> HotSpotGuideStep2Fragment()
                    2 -> HotSpotGuideStep3Fragment()
                    else -> HotSpotGuideStep1Fragment()
                }
        }
        mBinding.stepsPager.setAdapter(stepsAdapter)
        // Keeping all three pages alive means every fragment exists under its tag, so onOpMsgEvent
        // can reach even pages the user has not scrolled to.
        mBinding.stepsPager.offscreenPageLimit = stepsAdapter.itemCount
        mBinding.stepsPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Converts the 0-based page back to the 1-based step, so a swipe to page 1 sets
                // step 2 and the collector above refreshes the header.
                mVM.updateStep(position + 1)
            }
        })
    }

    private lateinit var stepsAdapter: FragmentStateAdapter

    /**
     * Sticky, so a config-change message posted before this activity registered is still delivered
     * once it subscribes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onOpMsgEvent(msgEvent: MsgOperationEvent) {
        if (msgEvent.flag == MsgOperationEvent.MsgHotSpotAccConfigChange) {
            // The loop bound comes from stepsAdapter, so this handler relies on initViews having
            // already assigned it.
            for (i in 0 until stepsAdapter.itemCount) {
                // ViewPager2 tags its fragments as "f" + position
                when (val fragment =
                    supportFragmentManager.findFragmentByTag("f$i")) {
                    is HotSpotGuideStep1Fragment -> {
                        fragment.checkUpdateConfigStepStatus()
                    }
                    is HotSpotGuideStep2Fragment -> {
                        fragment.checkUpdateConfigStepStatus()
                    }
                    is HotSpotGuideStep3Fragment -> {
                        // Only step 3 receives the message's boolean. The other two steps re-read
                        // the state themselves.
                        fragment.checkUpdateConfigStepStatus(msgEvent.paramBoolean)
                    }
                }
            }
        }
    }

    override fun onBackPressedSupport() {
        // Each back press goes one step earlier, for example 3 to 2 to 1. Only on step 1 does it
        // close the guide.
        if (mVM.currentStep.value > 1) {
            mVM.updateStep(mVM.currentStep.value - 1)
        } else {
            finish()
        }
    }

}
