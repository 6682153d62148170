/*
 * Holds the state for a three-step speed-up guide that runs in either hotspot or Wi-Fi mode.
 * preInitData reads the mode from AccManager, and the mode then picks which set of string resource
 * ids `viewModel` returns. Each set is a SpeedupGuideModel of one page title plus three step
 * models. Steps 2 and 3 choose their subtitle from a nullable portal flag, which the screen can
 * take from hostDesc's source. The current step lives in a StateFlow that starts at 1 and is
 * changed only through updateStep.
 */
package ui.hotSpotGuide

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import androidx.annotation.AnyRes as ResId
import com.qeeyou.apps.android.onlinetreasure.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import utils.AccManager
import viewmodel.BaseViewModel

class HotSpotGuideViewModel : BaseViewModel() {

    /**
     * Every value here is a key in modeViewMap, so adding a mode also needs a new map entry, or
     * `viewModel` silently shows the hotspot texts.
     */
    enum class HotSpotGuideMode {
        Hotspot, WIFI
    }

    /**
     * Stays Hotspot until preInitData runs, so reading `viewModel` before that call gives the
     * hotspot guide even in Wi-Fi mode.
     */
    private var _curGuideMode = HotSpotGuideMode.Hotspot
    var curGuideMode: HotSpotGuideMode
        private set(value) {
            _curGuideMode = value
        }
        get() = _curGuideMode

    /**
     * Takes the mode from AccManager once and ignores the arguments bundle; the mode changes only
     * if this is called again.
     */
    override fun preInitData(arguments: Bundle?) {
        curGuideMode = AccManager.instance.getHotSpotGuideMode()
    }

    /**
     * Starts at 1; as a StateFlow it keeps only the latest value and skips a new value equal to
     * the current one.
     */
    private val _currentStep = MutableStateFlow(1)
    val currentStep = _currentStep.asStateFlow()

    /**
     * The emit runs in a coroutine on viewModelScope, so currentStep can still hold the old step
     * when this call returns. Emitting the step already shown produces no new collection.
     */
    fun updateStep(step: Int) {
        viewModelScope.launch {
            _currentStep.emit(step)
        }
    }

    /**
     * Worked out again on every read. When okGameInfo is null, null is passed as the portal flag.
     */
    val hostDesc: String
        get() {
            return AccManager.instance.getSwitchOrPortalType(AccManager.okGameInfo?.isPsPortalDev())
        }

    /**
     * Holds only resource ids, so the UI must resolve them to text and the same instance can serve
     * any locale.
     */
    class SpeedupGuideModel(
        @ResId val pageTitle: Int,
        val step1: Step1,
        val step2: Step2,
        val step3: Step3,
    ) {
        /**
         * By default the subtitle ignores the portal flag and returns the id given at
         * construction.
         */
        open class StepBase(
            @ResId val title: Int,
            @ResId val stepTitle: Int,
            @ResId private val stepSubtitle: Int
        ) {
            open fun stepSubtitle(isPsPortal: Boolean?) = stepSubtitle
        }

        open class Step1(
            @ResId title: Int,
            @ResId stepTitle: Int,
            @ResId stepSubtitle: Int,

            @ResId val offButtonText: Int,
            @ResId val onButtonText: Int,
            @ResId val onNextStepPrefix: Int,
        ) : StepBase(title, stepTitle, stepSubtitle)

        /**
         * The base subtitle is filled with -1 because the override never reads it. Only a flag of
         * exactly true picks the PS portal subtitle, so both false and null, for example when
         * okGameInfo is missing, give the switch subtitle.
         */
        class Step2(
            @ResId title: Int,
            @ResId stepTitle: Int,
            @ResId private val stepSubtitleSwitch: Int,
            @ResId private val stepSubtitlePsPortal: Int,
            @ResId offButtonText: Int,
            @ResId onButtonText: Int,
            @ResId onNextStepPrefix: Int,

            @ResId val issueLinkText: Int
        ) : Step1(
            title,
            stepTitle,
            -1,
            offButtonText,
            onButtonText,
            onNextStepPrefix
        ) {
            override fun stepSubtitle(isPsPortal: Boolean?) =
                if (true == isPsPortal) stepSubtitlePsPortal else stepSubtitleSwitch
        }

        /**
         * Extends StepBase rather than Step1, so it has no on-button text or next-step prefix. In
         * their place it carries an off hint and the waiting and success texts for the
         * configuration stage. Its subtitle rule is the same as Step2's, with -1 again filling the
         * unused base subtitle.
         */
        class Step3(
            @ResId title: Int,
            @ResId stepTitle: Int,
            @ResId private val stepSubtitleSwitch: Int,
            @ResId private val stepSubtitlePsPortal: Int,

            @ResId val offHintText: Int,
            @ResId val offButtonText: Int,
            @ResId val waitingConfigText: Int,
            @ResId val successConfigText: Int,
        ) : StepBase(title, stepTitle, -1) {
            override fun stepSubtitle(isPsPortal: Boolean?) =
                if (true == isPsPortal) stepSubtitlePsPortal else stepSubtitleSwitch
        }
    }

    /**
     * Built once per ViewModel with one entry for each mode. The two entries have the same shape
     * and differ only in hotspot versus Wi-Fi resource ids.
     */
    private val modeViewMap = mapOf(
        HotSpotGuideMode.Hotspot to SpeedupGuideModel(
            R.string.speedup_guide_hotspot_page_title,
            SpeedupGuideModel.Step1(
                R.string.speedup_guide_hotspot_step1_title,
                R.string.speedup_guide_hotspot_step1_step_title,
                R.string.speedup_guide_hotspot_step1_step_subtitle,
                R.string.speedup_guide_hotspot_step1_off_button_text,
                R.string.speedup_guide_hotspot_step1_on_button_text,
                R.string.speedup_guide_hotspot_step1_off_next_step_prefix,
            ),
            SpeedupGuideModel.Step2(
                R.string.speedup_guide_hotspot_step2_title,
                R.string.speedup_guide_hotspot_step2_step_title,
                R.string.speedup_guide_hotspot_step2_step_subtitle_switch,
                R.string.speedup_guide_hotspot_step2_step_subtitle_ps,
                R.string.speedup_guide_hotspot_step2_off_button_text,
                R.string.speedup_guide_hotspot_step2_on_button_text,
                R.string.speedup_guide_hotspot_step2_on_next_step_prefix,
                R.string.speedup_guide_hotspot_step2_issue_link_text,
            ),
            SpeedupGuideModel.Step3(
                R.string.speedup_guide_hotspot_step3_title,
                R.string.speedup_guide_hotspot_step3_step_title,
                R.string.speedup_guide_hotspot_step3_step_subtitle_switch,
                R.string.speedup_guide_hotspot_step3_step_subtitle_ps,
                R.string.speedup_guide_hotspot_step3_off_hint_text,
                R.string.speedup_guide_hotspot_step3_off_button_text,
                R.string.speedup_guide_hotspot_step3_waiting_config_text,
                R.string.speedup_guide_hotspot_step3_success_config_text,
            )
        ),
        HotSpotGuideMode.WIFI to SpeedupGuideModel(
            R.string.speedup_guide_wifi_page_title,
            SpeedupGuideModel.Step1(
                R.string.speedup_guide_wifi_step1_title,
                R.string.speedup_guide_wifi_step1_step_title,
                R.string.speedup_guide_wifi_step1_step_subtitle,
                R.string.speedup_guide_wifi_step1_off_button_text,
                R.string.speedup_guide_wifi_step1_on_button_text,
                R.string.speedup_guide_wifi_step1_off_next_step_prefix
            ),
            SpeedupGuideModel.Step2(
                R.string.speedup_guide_wifi_step2_title,
                R.string.speedup_guide_wifi_step2_step_title,
                R.string.speedup_guide_wifi_step2_step_subtitle_switch,
                R.string.speedup_guide_wifi_step2_step_subtitle_ps,
                R.string.speedup_guide_wifi_step2_off_button_text,
                R.string.speedup_guide_wifi_step2_on_button_text,
                R.string.speedup_guide_wifi_step2_on_next_step_prefix,
                R.string.speedup_guide_wifi_step2_issue_link_text
            ),
            SpeedupGuideModel.Step3(
                R.string.speedup_guide_wifi_step3_title,
                R.string.speedup_guide_wifi_step3_step_title,
                R.string.speedup_guide_wifi_step3_step_subtitle_switch,
                R.string.speedup_guide_wifi_step3_step_subtitle_ps,
                R.string.speedup_guide_wifi_step3_off_hint_text,
                R.string.speedup_guide_wifi_step3_off_button_text,
                R.string.speedup_guide_wifi_step3_waiting_config_text,
                R.string.speedup_guide_wifi_step3_success_config_text,
            ),
        )
    )

    // Falls back to the hotspot guide when the current mode has no entry
    val viewModel get() = modeViewMap[curGuideMode] ?: modeViewMap[HotSpotGuideMode.Hotspot]!!
}
