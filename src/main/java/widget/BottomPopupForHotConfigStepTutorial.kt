package widget

import android.app.Activity
import app.ui.binding.HotspotConfigStepTutorialBinding
import com.lxj.xpopup.core.BottomPopupView
import com.qeeyou.apps.android.onlinetreasure.R
import java.util.Locale
import navigation.ActivityNavigator
import ui.hotSpotGuide.HotSpotGuideActivity
import utils.AccManager
import utils.bindSingleClick

/**
 * Bottom sheet with one step of the hotspot / Wi-Fi set-up tutorial for a Switch or a PS Portal:
 * the step's title and hint, its animation, and a link to the full guide opened at that step.
 */
class BottomPopupForHotConfigStepTutorial(
    private val activity: Activity,
    private val step: Step,
) : BottomPopupView(activity) {

    enum class Step(val isPsPortal: Boolean, val isWifi: Boolean, val stepNum: Int) {
        SwitchHotSpotStep1(false, false, 1),
        SwitchHotSpotStep2(false, false, 2),
        PsPortalHotSpotStep1(true, false, 1),
        PsPortalHotSpotStep2(true, false, 2),
        SwitchWifiStep1(false, true, 1),
        SwitchWifiStep2(false, true, 2),
        PsPortalWifiStep1(true, true, 1),
        PsPortalWifiStep2(true, true, 2),
    }

    /** The test screen names the steps through StepType. */
    object StepType {
        val SwitchHotSpotStep2 = Step.SwitchHotSpotStep2
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_hotspot_config_step_tutorial
    }

    override fun onCreate() {
        super.onCreate()
        val binding = HotspotConfigStepTutorialBinding.bind(popupImplView)
        val devName = AccManager.instance.getSwitchOrPortalType(step.isPsPortal)
        when {
            step.stepNum == 1 && step.isWifi -> {
                binding.titleText.text = context.getString(R.string.speedup_guide_wifi_step1_step_title)
                binding.descText.text = context.getString(R.string.speedup_guide_wifi_step1_step_subtitle)
            }
            step.stepNum == 1 -> {
                binding.titleText.text = context.getString(R.string.speedup_guide_hotspot_step1_step_title)
                binding.descText.text = context.getString(R.string.speedup_guide_hotspot_step1_step_subtitle)
            }
            step.isWifi -> {
                binding.titleText.text = context.getString(R.string.speedup_guide_wifi_step2_step_title, devName)
                binding.descText.text = context.getString(
                    if (step.isPsPortal) R.string.speedup_guide_wifi_step2_step_subtitle_ps else R.string.speedup_guide_wifi_step2_step_subtitle_switch
                )
            }
            else -> {
                binding.titleText.text = context.getString(R.string.speedup_guide_hotspot_step2_step_title, devName)
                binding.descText.text = context.getString(
                    if (step.isPsPortal) R.string.speedup_guide_hotspot_step2_step_subtitle_ps else R.string.speedup_guide_hotspot_step2_step_subtitle_switch
                )
            }
        }
        // The same animations as the guide's pages: one per device type and step.
        val devType = AccManager.instance.getSwitchOrPortalDevType(step.isPsPortal).lowercase(Locale.ROOT)
        binding.descPag.loadAndPlay("pag/hotacc_configstep_${devType}_${step.stepNum}.pag", 0)
        binding.goToHotSpotGuideText.bindSingleClick {
            ActivityNavigator.from(activity).to(HotSpotGuideActivity::class.java).putInt("ParamIndex", step.stepNum).launch()
            dismiss()
        }
    }
}
