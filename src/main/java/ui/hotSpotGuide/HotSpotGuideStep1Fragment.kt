/*
 * Shows the first guide step, which checks whether the hotspot, or the Wi-Fi connection in box
 * mode, is ready and offers a shortcut to the matching system settings. Texts come from the step1
 * entry of the activity-shared ViewModel, and the Next button moves that shared step to 2. The
 * on/off button state is recomputed by checkUpdateConfigStepStatus at view setup, on every resume,
 * and whenever the activity relays a config-change message.
 */
package ui.hotSpotGuide

import androidx.fragment.app.activityViewModels

import app.ext.setVisible
import app.ui.binding.SpeedupGuideStep1Binding

import com.blankj.utilcode.util.NetworkUtils
import com.litesuits.common.assist.f_2
import com.qeeyou.apps.android.onlinetreasure.R

import ui.fragments.BaseFragment

import utils.AccManager
import utils.bindSingleClick
import utils.isHotspotOn
import utils.openHotspotSettings

import widget.CompatiblePagView

/**
 * 说明：手机热点配置教程 step 1
 */
class HotSpotGuideStep1Fragment : BaseFragment<SpeedupGuideStep1Binding, HotSpotGuideViewModel>() {

    /*************************************** override start *****************************************/
    override val mVM: HotSpotGuideViewModel by activityViewModels()

    override val mBinding: SpeedupGuideStep1Binding by lazy(LazyThreadSafetyMode.NONE) {
        SpeedupGuideStep1Binding.inflate(layoutInflater)
    }

    override fun initViews() {
        super.initViews()
        mBinding.stepTitle.text = getString(mVM.viewModel.step1.stepTitle)
        mBinding.stepSubTitle.text = getString(
            mVM.viewModel.step1.stepSubtitle(AccManager.okGameInfo?.isPsPortalDev())
        )
        // Box mode plays pag/hotacc_configstep_wifi.pag. Otherwise it plays
        // pag/hotacc_configstep_hotspot.pag.
        mBinding.guidePagV.loadAndPlay("pag/hotacc_configstep_${if (AccManager.instance.isBoxModeOn()) "wifi" else "hotspot"}.pag")
        mBinding.offButton.text = getString(mVM.viewModel.step1.offButtonText)
        mBinding.onButtonText.text =
            getString(mVM.viewModel.step1.onButtonText, mVM.hostDesc)
        mBinding.nextPreBtn.text = getString(mVM.viewModel.step1.onNextStepPrefix)
        mBinding.nextButton.bindSingleClick {
            // Only changes the shared step. The activity's collector then turns the pager to page
            // 1.
            mVM.updateStep(2)
        }
        mBinding.offButton.bindSingleClick {
            // Outside box mode this opens the hotspot settings. In box mode it calls
            // NetworkUtils.openWirelessSettings() instead.
            if (!AccManager.instance.isBoxModeOn()) {
                requireActivity().openHotspotSettings()
            } else {
                NetworkUtils.openWirelessSettings()
            }
        }
        checkUpdateConfigStepStatus()
    }

    override fun isImmersionBarDarkFont(): Boolean = true

    override fun onResume() {
        super.onResume()
        // Re-checks on return from the settings screen opened by offButton, so the buttons reflect
        // whatever the user changed there.
        checkUpdateConfigStepStatus()
    }
    /*************************************** override end *******************************************/

    fun checkUpdateConfigStepStatus() {
        val mobileAvailable = f_2.n(activity)
        if (AccManager.instance.isBoxModeOn()) {
            // The two buttons are always set opposite, so exactly one of them is shown.
            mBinding.onButton.setVisible(mobileAvailable)
            mBinding.offButton.setVisible(!mobileAvailable)
            // The prefix binding runs only when the on button is visible.
            if (mobileAvailable) AccManager.instance.bindPrefixText(
                mBinding.onButtonText,
                getString(R.string.wifi_top_status_title) + "："
            )
        } else {
            // Both conditions are needed: one of the two f_2 checks must pass and isHotspotOn must
            // also report true.
            val realOn = (mobileAvailable || f_2.l(activity))
                    && requireActivity().isHotspotOn()
            mBinding.onButton.setVisible(realOn)
            mBinding.offButton.setVisible(!realOn)
            // Outside box mode this removes any click listener from the on-button text, so tapping
            // it does nothing.
            mBinding.onButtonText.setOnClickListener(null)
        }
    }

}
