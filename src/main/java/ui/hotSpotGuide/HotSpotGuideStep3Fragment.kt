/*
 * Shows the third hotspot-guide step, where the user sees whether the proxy server is set up, and
 * updates its status views to match. checkUpdateConfigStepStatus picks between box mode and
 * hotspot mode from AccManager. It then shows one of four states: off, loading, waiting or
 * success. initViews fills the texts from the step3 config of the shared view model and wires the
 * off button, then runs the first check. onResume repeats the check, and onStart and onStop start
 * and stop the three loading spinners.
 */
package ui.hotSpotGuide

import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.blankj.utilcode.util.NetworkUtils
import com.litesuits.common.assist.f_2
import app.ui.binding.FragmentSpeedupGuideStep3Binding
import app.ext.setVisible
import java.util.Locale
import ui.fragments.BaseFragment
import utils.AccManager
import utils.AppUtils
import utils.CommonUtils
import utils.NetworkHelper
import utils.ViewUtils
import utils.bindSingleClickDefault

class HotSpotGuideStep3Fragment : BaseFragment<FragmentSpeedupGuideStep3Binding, HotSpotGuideViewModel>() {
    /**
     * Inflated on first access with no locking, so it must only be touched from the main thread.
     */
    override val mBinding by lazy(LazyThreadSafetyMode.NONE) { FragmentSpeedupGuideStep3Binding.inflate(layoutInflater) }
    /**
     * Scoped to the host activity, so every fragment that gets HotSpotGuideViewModel through
     * activityViewModels shares this instance.
     */
    override val mVM: HotSpotGuideViewModel by activityViewModels()

    /**
     * 检查更新配置步骤状态
     * - AccManager.instance.isBoxModeOn：盒子模式下的状态。
     *  - 如果有网络，则异步获取 IP 并显示等待配置或配置成功
     *  - 如果没有网络，则显示：未打开
     */
    fun checkUpdateConfigStepStatus(isFromSoReportEvent: Boolean? = false) {
        // This one value decides the box-mode branch, and it is also one of the inputs to the
        // hotspot check in the other branch.
        val isNetworkConnected = f_2.n(activity)
        // Box mode checks the fetched IP, while the other mode checks the hotspot and the stored
        // game name.
        if (AccManager.instance.isBoxModeOn()) {
            // In box mode the off button appears only when isNetworkConnected is false.
            mBinding.offButton.setVisible(!isNetworkConnected)
            if (isNetworkConnected) {
                // The views are updated only inside the callback, so until it fires they keep
                // their previous state; a blank ip counts as not configured.
                NetworkHelper.fetchIpAsync(activity) { ip ->
                    val isProxyServerConfigured = ip.isNotBlank() && AccManager.instance.accGameId != null
                    // Both flags are gated on isProxyServerConfigured, so at most one of waiting
                    // and success is visible: accModeFlag 1 shows success, and any other value
                    // shows waiting.
                    mBinding.waitingButton.setVisible(isProxyServerConfigured && 1 != AccManager.instance.accModeFlag)
                    mBinding.successButton.setVisible(isProxyServerConfigured && 1 == AccManager.instance.accModeFlag)
                    // When configured, the real values replace both the hints and the loading
                    // spinners.
                    if (isProxyServerConfigured) {
                        ViewUtils.setViewsVisible(
                            true,
                            mBinding.proxyServerHost,
                            mBinding.proxyServerPort,
                        )
                        ViewUtils.setViewsVisible(
                            false,
                            mBinding.proxyServerHostHint, mBinding.proxyServerPortHint,
                            mBinding.proxyServerHostLoading, mBinding.proxyServerPortLoading
                        )
                        mBinding.proxyServerHost.text = ip
                        mBinding.proxyServerPort.text = AccManager.instance.accGameId.toString()

                        // Only a check triggered by the so report event can close the screen;
                        // calls from initViews and onResume use the default false.
                        if (true == isFromSoReportEvent) {
                            // 如果是由 so 上报事件触发的检查，并且已显示配置成功
                            // 则等待一段时间后自动 finish
                            if (mBinding.successButton.isVisible && 1 != AccManager.instance.lastAccMode) {
                                // - 延迟 2 秒
                                AppUtils.runDelayed(2000L) {
                                    // activity may be null by the time the 2-second delay ends, so
                                    // the safe call skips finish in that case.
                                    activity?.finish()
                                }
                            }
                        }
                    } else {
                        // Connected but not yet configured, so the spinners stand in for the host
                        // and port.
                        ViewUtils.setViewsVisible(
                            true,
                            mBinding.proxyServerHostLoading, mBinding.proxyServerPortLoading,
                        )
                        ViewUtils.setViewsVisible(
                            false,
                            mBinding.proxyServerHostHint, mBinding.proxyServerPortHint,
                            mBinding.proxyServerHost, mBinding.proxyServerPort
                        )
                    }
                }
            } else {
                // With no connection, the off hints replace both status buttons and all host and
                // port values.
                mBinding.waitingButton.setVisible(false)
                mBinding.successButton.setVisible(false)



                ViewUtils.setViewsVisible(
                    true,
                    mBinding.proxyServerHostHint, mBinding.proxyServerPortHint,
                )
                ViewUtils.setViewsVisible(
                    false,
                    mBinding.proxyServerHostLoading, mBinding.proxyServerPortLoading,
                    mBinding.proxyServerHost, mBinding.proxyServerPort
                )
            }
        } else {
            /**
             * 判断热点是否开启，在旧模式下，需要检查两点
             * - 检查网络是否连接
             * - 检查热点是否开启（CommonUtils.isHotspotOn）
             */
            val isHotspotOn = (isNetworkConnected || f_2.l(activity)) && CommonUtils.isHotspotOn(activity)

            // 当热点未开启时，显示 off 按钮；已开启则隐藏该按钮
            mBinding.offButton.setVisible(!isHotspotOn)

            // isHotspotOn needs CommonUtils.isHotspotOn to be true, plus either isNetworkConnected
            // or the f_2.l result.
            if (isHotspotOn) {
                // In this mode a null or blank accGameName counts as unconfigured even when
                // accGameId is set.
                val isProxyServerConfigured = AccManager.instance.accGameName?.isNotBlank() == true && AccManager.instance.accGameId != null
                mBinding.waitingButton.setVisible(isProxyServerConfigured && 1 != AccManager.instance.accModeFlag)
                mBinding.successButton.setVisible(isProxyServerConfigured && 1 == AccManager.instance.accModeFlag)
                if (isProxyServerConfigured) {
                    ViewUtils.setViewsVisible(
                        true,
                        mBinding.proxyServerHost,
                        mBinding.proxyServerPort,
                    )
                    ViewUtils.setViewsVisible(
                        false,
                        mBinding.proxyServerHostHint, mBinding.proxyServerPortHint,
                        mBinding.proxyServerHostLoading, mBinding.proxyServerPortLoading
                    )
                    // The host field shows accGameName here, where box mode shows the fetched IP.
                    mBinding.proxyServerHost.text = AccManager.instance.accGameName
                    mBinding.proxyServerPort.text = AccManager.instance.accGameId.toString()

                    // This uses the same auto-finish rule as box mode: success must be visible and
                    // lastAccMode must not be 1.
                    if (true == isFromSoReportEvent) {
                        // 如果是由 so 上报事件触发的检查，并且已显示配置成功
                        // 则等待一段时间后自动 finish
                        if (mBinding.successButton.isVisible && 1 != AccManager.instance.lastAccMode) {
                            // - 延迟 2 秒
                            AppUtils.runDelayed(2000L) {
                                activity?.finish()
                            }
                        }
                    }
                } else {
                    ViewUtils.setViewsVisible(
                        true,
                        mBinding.proxyServerHostLoading, mBinding.proxyServerPortLoading,
                    )
                    ViewUtils.setViewsVisible(
                        false,
                        mBinding.proxyServerHostHint, mBinding.proxyServerPortHint,
                        mBinding.proxyServerHost, mBinding.proxyServerPort
                    )
                }
            } else {
                // When the hotspot is off, both status buttons hide and only the hints remain.
                mBinding.waitingButton.setVisible(false)
                mBinding.successButton.setVisible(false)



                ViewUtils.setViewsVisible(
                    true,
                    mBinding.proxyServerHostHint, mBinding.proxyServerPortHint,
                )
                ViewUtils.setViewsVisible(
                    false,
                    mBinding.proxyServerHostLoading, mBinding.proxyServerPortLoading,
                    mBinding.proxyServerHost, mBinding.proxyServerPort
                )
            }
        }
    }

    /**
     * The texts are set before the first checkUpdateConfigStepStatus call, so the hints already
     * hold offHintText when they are made visible.
     */
    override fun initViews() {
        super.initViews()

        // hostDesc fills the format argument of the step3 title string resource.
        mBinding.stepTitle.text = getString(mVM.viewModel.step3.stepTitle, mVM.hostDesc)
        // The same isPsPortalDev value also chooses the PAG file loaded next, named after the type
        // from getSwitchOrPortalDevType in lowercase with Locale.ROOT.
        mBinding.stepSubTitle.text = getString(mVM.viewModel.step3.stepSubtitle(AccManager.okGameInfo?.isPsPortalDev()))

        // - 动态加载 PAG 动画
        mBinding.guidePagV.loadPag("pag/hotacc_configstep_${AccManager.instance.getSwitchOrPortalDevType(AccManager.okGameInfo?.isPsPortalDev()).lowercase(Locale.ROOT)}_2.pag")

        // The host and port hints both use offHintText.
        mBinding.proxyServerHostHint.text = getString(mVM.viewModel.step3.offHintText)
        mBinding.proxyServerPortHint.text = getString(mVM.viewModel.step3.offHintText)
        mBinding.offButton.text = getString(mVM.viewModel.step3.offButtonText)


        mBinding.waitingConfigText.text = getString(mVM.viewModel.step3.waitingConfigText, mVM.hostDesc)
        mBinding.successConfigText.text = getString(mVM.viewModel.step3.successConfigText, mVM.hostDesc)
        mBinding.proxyServerHostLoading.setup(false, 1000)
        mBinding.proxyServerPortLoading.setup(false, 1000)
        mBinding.waitingLoading.setup(false, 1000)


        // The button opens wireless settings in box mode and hotspot settings otherwise, matching
        // the condition that made it visible.
        mBinding.offButton.bindSingleClickDefault {
            if (AccManager.instance.isBoxModeOn()) {
                NetworkUtils.openWirelessSettings()
            } else {
                CommonUtils.openHotspotSettings(activity)
            }
        }

        // This sets the initial state; onResume runs the same check again later.
        checkUpdateConfigStepStatus()
    }

    override fun isImmersionBarDarkFont(): Boolean {
        return true
    }

    /**
     * Rechecking here refreshes the status after the user comes back from the settings screen
     * opened by offButton.
     */
    override fun onResume() {
        super.onResume()
        checkUpdateConfigStepStatus()
    }

    /**
     * The spinners animate only between onStart and onStop, whether or not they are visible.
     */
    override fun onStart() {
        super.onStart()
        mBinding.proxyServerHostLoading.start()
        mBinding.proxyServerPortLoading.start()
        mBinding.waitingLoading.start()
    }

    /**
     * Stopping here pairs with the start calls in onStart.
     */
    override fun onStop() {
        super.onStop()
        mBinding.proxyServerHostLoading.stop()
        mBinding.proxyServerPortLoading.stop()
        mBinding.waitingLoading.stop()
    }
}
