/*
 * Runs the second step of a hotspot setup guide. It shows whether the hotspot is on, opens system
 * settings so the user can turn it on, and moves the shared guide to step 3. Texts and the
 * animation come from the step2 settings of the activity-scoped view model, filled in with
 * hostDesc. The status is checked again in initViews and on every onResume, so the buttons update
 * when the user returns from settings. Box mode in AccManager picks both the status check and the
 * settings screen.
 */
package ui.hotSpotGuide

import androidx.fragment.app.activityViewModels
import com.blankj.utilcode.util.NetworkUtils
import com.litesuits.common.assist.f_2
import com.qeeyou.apps.android.onlinetreasure.R
import app.ui.binding.FragmentSpeedupGuideStep2Binding
import app.ext.setVisible
import navigation.ActivityNavigator
import java.util.Locale
import ui.fragments.BaseFragment
import ui.otherPage.CommWebActivity
import utils.AccManager
import utils.bindSingleClick
import utils.isHotspotOn
import utils.openHotspotSettings

class HotSpotGuideStep2Fragment :
    BaseFragment<FragmentSpeedupGuideStep2Binding, HotSpotGuideViewModel>() {
    override val mBinding by lazy(LazyThreadSafetyMode.NONE) { FragmentSpeedupGuideStep2Binding.inflate(layoutInflater) }
    /**
     * Scoped to the hosting activity, so the step set through updateStep is shared with the rest
     * of the guide.
     */
    override val mVM: HotSpotGuideViewModel by activityViewModels()

    override fun isImmersionBarDarkFont(): Boolean {
        return true
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the status after the user comes back from a settings screen opened by
        // offButton.
        checkUpdateConfigStepStatus()
    }

    /**
     * Shows exactly one of onButton and offButton, because each visibility is set from the same
     * flag and its negation.
     */
    fun checkUpdateConfigStepStatus(){
        if (!AccManager.instance.isBoxModeOn()) {
            val isHotspotEnabled = f_2.n(activity) ||
                    f_2.l(activity)
            // Counts as on only when at least one of the two f_2 checks passes and the activity's
            // isHotspotOn also returns true.
            val isHotspotOn = isHotspotEnabled && requireActivity().isHotspotOn()

            mBinding.onButton.setVisible(isHotspotOn)
            mBinding.offButton.setVisible(!isHotspotOn)

            mBinding.nextPreButton.text = if (!isHotspotOn) {
                getString(mVM.viewModel.step2.onNextStepPrefix, mVM.hostDesc)
            } else {
                getString(mVM.viewModel.step2.onNextStepPrefix, mVM.hostDesc)
            }
            mBinding?.onButtonText?.setOnClickListener(null)  //box关闭
        } else {
            val isHotspotOn = f_2.n(activity)
            mBinding.onButton.setVisible(isHotspotOn)
            mBinding.offButton.setVisible(!isHotspotOn)

            mBinding.nextPreButton.text = if (isHotspotOn) {
                getString(mVM.viewModel.step2.onNextStepPrefix, mVM.hostDesc)
            } else {
                getString(mVM.viewModel.step2.onNextStepPrefix, mVM.hostDesc)
            }

            // In box mode with the hotspot on, onButtonText gets the status title plus a
            // full-width colon as a prefix.
            if (isHotspotOn) {
                mBinding?.onButtonText?.let {
                    AccManager.instance.bindPrefixText(
                        it,
                        getString(R.string.wifi_top_status_title) + "："
                    )
                }
            }
        }
    }
    override fun initViews() {
        super.initViews()
        mBinding.stepTitle.text = getString(mVM.viewModel.step2.stepTitle, mVM.hostDesc)
        mBinding.stepSubTitle.text = getString(
            mVM.viewModel.step2.stepSubtitle(AccManager.okGameInfo?.isPsPortalDev())
        )
        // Builds the asset name from the device type, lowercased with Locale.ROOT so the user's
        // locale cannot change the file name.
        mBinding.guidePag.loadPag("pag/hotacc_configstep_${AccManager.instance.getSwitchOrPortalDevType(AccManager.okGameInfo?.isPsPortalDev()).lowercase(Locale.ROOT)}_1.pag")
        mBinding.offButton.text = getString(mVM.viewModel.step2.offButtonText)
        mBinding.onButtonText.text = getString(mVM.viewModel.step2.onButtonText, mVM.hostDesc)
        mBinding.issueLink.text = getString(mVM.viewModel.step2.issueLinkText, mVM.hostDesc)

        mBinding.nextButton.bindSingleClick {
            mVM.updateStep(3)
        }
        mBinding.offButton.bindSingleClick {
            // Hotspot not on, Open setting page
            if(!AccManager.instance.isBoxModeOn()) {
                openHotspotSettings(activity)
            }else{
                //box
                NetworkUtils.openWirelessSettings()
            }
        }
        mBinding.issueLink.bindSingleClick {
            // Opens the help page in CommWebActivity with the "ParamBase" extra, which picks the
            // page id based on whether the game's device is a PS portal device.
            ActivityNavigator.with(activity)
                .putString(
                    "ParamBase",
                    "https://www.speedup.example/games/?p=" +
                            if (AccManager.okGameInfo?.isPsPortalDev() == true) "193202" else "193200"
                )
                .to(CommWebActivity::class.java)
                .start()

        }

        // Applies the hotspot status right after the texts are set, so the buttons match the
        // current state once the views are ready.
        checkUpdateConfigStepStatus()


    }
}
