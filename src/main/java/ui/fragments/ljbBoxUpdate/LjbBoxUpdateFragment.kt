/*
 * Shows the firmware upgrade details for one channel and runs the upgrade flow; the "ParamBase"
 * argument picks release or beta. initData fills the version texts and lists from
 * DeviceManager.setBothDeviceBean's fwUpdateModel, and it resumes the updating display if the last
 * status is downing or uping. initObservers binds the view-model LiveData to the progress, layout
 * and button state. It also routes the upgrade click through checkLjbLocalConnected, an
 * app-version gate and a confirm dialog. EventBus status events take effect only while
 * mVM.isCurTabShowing is true, so the host must call changeCurTabShowing when tabs switch.
 */
package ui.fragments.ljbBoxUpdate

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.qeeyou.apps.android.onlinetreasure.R

import app.ext.setVisible

import app.ui.binding.LjbBoxUpdateBinding

import events.FirmwareUpdateStatusBean

import mqtt.DeviceManager

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import ui.fragments.BaseFragment

import utils.AppUtils
import utils.CommonDialog
import utils.CommonUtils
import utils.setSingleClick

/**
 * 机宝可升级 的 详情
 *
 * @Description: 支持灰度测试
 */
class LjbBoxUpdateFragment : BaseFragment<LjbBoxUpdateBinding, LjbBoxUpdateFragmentViewModel>() {

    override val mBinding by lazy { LjbBoxUpdateBinding.inflate(layoutInflater) }
    override val mVM by lazy { LjbBoxUpdateFragmentViewModel() }
    override var useEventBus: Boolean = true

    // 切换tab 标识
    fun changeCurTabShowing(isCurTabShowing: Boolean) {
        // Gates onFirmwareUpdateStatusEvent: while this is false, incoming status events are
        // dropped rather than queued.
        this.mVM.isCurTabShowing = isCurTabShowing
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {

        // True selects the release channel and false the beta channel; missing arguments fall back
        // to beta.
        this.mVM.isCurReleaseFlag = arguments?.getBoolean("ParamBase") ?: false

        // Missing arguments leave the tab marked hidden, so status events are ignored until
        // changeCurTabShowing(true) is called.
        changeCurTabShowing(arguments?.getBoolean("ParamBoolean") ?: false)

        // Plugin-type devices get the short hint; every other case, including a null device bean,
        // gets the longer hint with the LED and Wi-Fi reconnect steps. Both hints are HTML
        // strings.
        val upgradeHintText: String = if (DeviceManager.setBothDeviceBean?.isPluginType == true) "升级需要20-60秒，" +
                " <font color='#2B97FC'>请勿断电</font>"
        else "升级需要3-5分钟，" +
                " <font color='#2B97FC'>请勿断电</font><br><font color='#2B97FC'>「LED灯蓝色」</font>为升级完成" +
                "<br>完成后请<font color='#2B97FC'>「重连联机宝Wi-Fi」</font>"

        // The two-argument fromHtml with FROM_HTML_MODE_COMPACT exists only from API 24 (N), so
        // older systems use the one-argument form.
        this.mBinding.upgradeHintText.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(
            upgradeHintText,
            Html.FROM_HTML_MODE_COMPACT
        )
        else Html.fromHtml(upgradeHintText)

        this.mBinding.moreInfoList.layoutManager = LinearLayoutManager(context)
        this.mBinding.moreInfoList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Every row, including the last one, gets 12dp of space below it.
                outRect.bottom = CommonUtils.dpToPx(context, 12f)
            }
        })

        this.mBinding.moreInfoList.adapter = this.mVM.initUpdateMoreInfoAdapter()
        this.mBinding.verUpgradeStatusList.layoutManager = LinearLayoutManager(context)
        this.mBinding.verUpgradeStatusList.adapter = this.mVM.initUpdateStatusAdapter()

        // If the device bean, its fwUpdateModel or the chosen channel is null, the version texts
        // keep their layout defaults. Only the release branch requests the extra log.
        if (this.mVM.isCurReleaseFlag) {
            DeviceManager.setBothDeviceBean?.fwUpdateModel?.let {
                val release = it.release ?: return@let

                this.mBinding.curVersionText.text = "当前版本：V${it.version}"
                this.mBinding.curVersion2Text.text = "版本V${it.version}"
                this.mBinding.newVersionText.text = "V${release.version_code}"
                this.mBinding.newVersionLogText.text = release.update_log
            }
            this.mVM.checkFirmwareVerMoreLog()

        } else {
            DeviceManager.setBothDeviceBean?.fwUpdateModel?.let {
                val beta = it.beta ?: return@let

                this.mBinding.curVersionText.text = "当前版本：V${it.version}"
                this.mBinding.curVersion2Text.text = "版本V${it.version}"
                this.mBinding.newVersionText.text = "V${beta.version_code}"
                this.mBinding.newVersionLogText.text = beta.update_log
            }
        }

        // Restores the in-progress view when the fragment opens mid-update; only downing and uping
        // are passed on, by enum name.
        if (DeviceManager.setBothDeviceBean?.fwUpdateLastStatus == FirmwareUpdateStatusBean.FirmwareUpdateStatus.downing
            || DeviceManager.setBothDeviceBean?.fwUpdateLastStatus == FirmwareUpdateStatusBean.FirmwareUpdateStatus.uping
        ) this.mVM.refreshUpdateStatus(
            activity,
            DeviceManager.setBothDeviceBean?.fwUpdateLastStatus?.name
        )

        AppUtils.logLongMessage("==========>firmwareUpdateStatus ${DeviceManager.setBothDeviceBean?.fwUpdateLastStatus}")

    }

    @SuppressLint("SetTextI18n")
    override fun initObservers() {
        super.initObservers()

        this.mVM.curUpgradeProgress.observe(
            this
        ) {
            // The bar animates over 800 ms while the number counts along in step. For example,
            // going from 30 to 45 shows each integer in turn. Each frame is stored back into
            // upgradeProgress, so the next animation starts where this one stopped.
            this.mBinding.upgradeProgressView.setProgress(it, 800)
            ValueAnimator.ofInt(this.mVM.upgradeProgress, it).apply {
                addUpdateListener { animation ->
                    this@LjbBoxUpdateFragment.mVM.upgradeProgress = animation.animatedValue as Int
                    this@LjbBoxUpdateFragment.mBinding.upgradeProgressText.text =
                        this@LjbBoxUpdateFragment.mVM.upgradeProgress.toString()
                }
                interpolator = LinearInterpolator()
                duration = 800
                start()
            }
        }

        this.mVM.isUpdateIng.observe(
            this
        ) {

            // A null value means there is no state yet, so neither layout is toggled.
            if (it == null) return@observe

            this.mBinding.verContentLayout.setVisible(!it)
            this.mBinding.verUpdatingLayout.setVisible(it)

            // The button shows only while an update runs, and then it is non-clickable with the
            // disabled background.
            this.mBinding.upgradeButton.setVisible(it)
            this.mBinding.upgradeButton.text = if (it) "正在更新" else "立即更新"

            this.mBinding.upgradeButton.isClickable = !it
            this.mBinding.upgradeButton.setBackgroundResource(
                if (it) R.drawable.button_blue_12_not_click_bg else R.drawable.button_blue_12_bg
            )
        }

        this.mVM.isShowMoreInfo.observe(
            this
        ) {
            this.mBinding.seeMoreFrame.setVisible(it)
        }

        this.mBinding.seeMoreText.setSingleClick {
            // This is one-way: the "see more" text hides itself and the extra layout stays shown,
            // with no way to collapse it.
            AppUtils.setViewsShowOrGone(false, it)
            AppUtils.setViewsShowOrGone(true, this.mBinding.seeMoreLayout)
        }


        this.mBinding.upgradeText.setSingleClick {

            DeviceManager.checkLjbLocalConnected(
                activity, DeviceManager.setBothDeviceBean, false
            ) {
                // 判断APP版本号 有没有达到 需求版本
                if (this@LjbBoxUpdateFragment.mVM.isCurReleaseFlag) {

                    // A result of 1 leads to the app-upgrade dialog and stops before the firmware
                    // confirm dialog; any other result goes on to the dialog.
                    if (CommonUtils.compareVersion(
                            DeviceManager.setBothDeviceBean?.fwUpdateModel?.release?.support_android_app_version,
                            utils.AppUtils.getAppVersionName()
                        ) == 1
                    ) {
                        // 提示 升级 APP 对话框
                        this.mVM.showHintUpgradeAppDialog()
                        return@checkLjbLocalConnected
                    }

                } else {

                    if (CommonUtils.compareVersion(
                            DeviceManager.setBothDeviceBean?.fwUpdateModel?.beta?.support_android_app_version,
                            utils.AppUtils.getAppVersionName()
                        ) == 1
                    ) {
                        // 提示 升级 APP 对话框
                        this.mVM.showHintUpgradeAppDialog()
                        return@checkLjbLocalConnected
                    }

                }

                // On confirm, the update command is sent and a local "downing" event is posted, so
                // a showing tab switches to the updating view at once.
                CommonDialog.showDialog(
                    CommonDialog(
                        SpannableString("立即升级固件？"),
                        contentGravity = 17,
                        title = "提示！",
                        negativeButtonText = "取消",
                        positiveButtonText = "确定",
                        positiveButtonOnClickListener = {
                            this.mVM.execUpdateOperation()
                            EventBus.getDefault().post(
                                FirmwareUpdateStatusBean("downing")
                            )
                        },
                        dialogStyle = CommonDialog.DialogStyle.SplitLine
                    ), maxWidthPercent = 0.9f
                )

                // The tracking event fires when the dialog opens, whether or not the user
                // confirms.
                if (DeviceManager.setBothDeviceBean?.isPluginType == true) AppUtils.trackEvent(
                    context,
                    "plug_inupgrade_update_click"
                )

            }
        }

        this.mBinding.upgradeButton.setSingleClick {
            // Both entry points share the one flow, but the button can't be clicked while an
            // update is running.
            this.mBinding.upgradeText.performClick()
        }
    }

    override fun isImmersionBarDarkFont(): Boolean = true

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFirmwareUpdateStatusEvent(event: FirmwareUpdateStatusBean) {
        if (this.mVM.isCurTabShowing) this.mVM.refreshUpdateStatus(activity, event.status)
    }

}
