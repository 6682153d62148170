/*
 * Drives the firmware-upgrade screen for the device held in DeviceManager.setBothDeviceBean.
 * execUpdateOperation publishes the upgrade command over MQTT with release or beta download
 * details. Status strings passed to refreshUpdateStatus then move a four-step status list and a
 * progress value through 0, 30, 60 and 100. Once the status reaches "uping" on the visible tab, a
 * coroutine repeatedly asks the device for its firmware version and compares it with oldVersion,
 * captured when the command was published, to settle success or failure. Both adapter factories
 * must run before the status list or the update log can show anything, and execDestroy stops any
 * polling still running.
 */
package ui.fragments.ljbBoxUpdate

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.text.SpannableString
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qeeyou.apps.android.onlinetreasure.R
import com.qiyou.mqtt.mqttv5.IPublishActionListener
import com.qy.net.requester.QyNetRequester
import com.rxlife.coroutine.RxLifeScope
import events.MsgOperationEvent
import events.post
import app.ext.setVisible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import models.FirmwareVerMoreInfoModel
import models.UpdateStatusModel
import models.VersionModel
import mqtt.DeviceManager
import mqtt.MqttCallBack
import mqtt.MqttDataProcessing
import net.NetService
import org.eclipse.paho.mqttv5.client.IMqttToken
import org.greenrobot.eventbus.EventBus
import ui.MainActivity
import utils.AppHelper
import utils.AppUtils
import utils.CommonDialog
import utils.CommonUtils
import utils.JsonUtil
import utils.ShapeDrawableHelper
import viewmodel.BaseViewModel

/**
 * Holds upgrade state as plain fields and LiveData, so the fragment can rebuild its views from it;
 * most public fields are read and set from outside, for example isCurTabShowing and
 * isCurReleaseFlag.
 */
class LjbBoxUpdateFragmentViewModel : BaseViewModel() {

    //上一次固件版本号
    var oldVersion: String? = null

    //是否是发布版本
    var isCurReleaseFlag = false

    //当前是否正处于选项卡页面
    var isCurTabShowing = false

    //升级固件的进度
    var upgradeProgress = 0

    //当前升级的进度
    val curUpgradeProgress by lazy { MutableLiveData<Int>(0) }

    //是否正在执行升级
    val isUpdateIng by lazy { MutableLiveData<Boolean?>(null) }

    /**
     * Built by initUpdateStatusAdapter; stays null until then, so every notifyDataSetChanged call
     * in this class is a no-op before that.
     */
    @JvmField
    var upgradeStatusAdapter: BaseQuickAdapter<UpdateStatusModel, BaseViewHolder>? = null

    /**
     * Filled with the four step entries by initUpdateStatusAdapter; refreshUpdateStatus and the
     * polling success path only flip isSelect on these entries, never add or remove them.
     */
    @JvmField
    var upgradeStatusList = mutableListOf<UpdateStatusModel>()

    //是否显示更多信息按钮
    val isShowMoreInfo by lazy { MutableLiveData(false) }

    //轮询执行定时器
    var pollingJob: Job? = null

    //轮询标识
    var pollingFlag = false

    /**
     * Built by initUpdateMoreInfoAdapter; if that has not run, checkFirmwareVerMoreLog drops the
     * fetched log and isShowMoreInfo ends up false.
     */
    private var updateMoreLogAdapter: BaseQuickAdapter<FirmwareVerMoreInfoModel.FunctionLog, BaseViewHolder>? =
        null

    /**
     * 轮询执行，查询状态
     */
    private fun pollingUpdateStatus(activity: Activity?) {
        // Guards against a second poller: "uping" may arrive more than once, and each arrival
        // calls this method.
        if (pollingFlag) {
            return
        }
        // Set before the coroutine starts and cleared only when a version answer arrives or in
        // execDestroy, so a device that never answers keeps this true.
        pollingFlag = true

        AppUtils.printLog("pollingUpdateStatus start")
        // The job is kept so that the result handler and execDestroy can cancel the loop.
        pollingJob = RxLifeScope().launch {
            //插座类型10秒，其他类型50秒
            val time = if (DeviceManager.setBothDeviceBean?.isPluginType == true) {
                // Example: for a plugin-type device the first query goes out 10 s after the call,
                // then at 20 s, 30 s and so on; other devices start at 50 s, then 60 s, 70 s.
                10 * 1000L
            } else {
                50 * 1000L
            }

            // Gives the device time to flash and reboot before the first version query.
            delay(time)//刚开始不立刻获取
            AppUtils.printLog("pollingUpdateStatus 30秒计时结束")
            // Effectively endless; the loop ends only through cancellation of pollingJob.
            for (i in 0 until Int.MAX_VALUE) {
                AppUtils.printLog("pollingUpdateStatus 获取版本信息")
                // Each pass sends one query without waiting for its reply; answers come back
                // through the callback, and the loop keeps sending every 10 s until one of them
                // cancels it.
                DeviceManager.setBothDeviceBean?.sendMessage(
                    MqttDataProcessing.MqttTopicEnum.TOPIC_DEV_FIRMWARE_VERSION_GET.topic,
                    onlyCallBack = true,
                    callBack = object : MqttCallBack {
                        // A failed send or an unparsable reply is ignored, and the next pass
                        // simply queries again.
                        override fun result(success: Boolean, value: String?) {
                            if (success) {
                                // value is parsed once here for the comparison and also cached raw
                                // below.
                                val versionModel = JsonUtil.fromJson(
                                    value,
                                    VersionModel::class.java
                                )
                                if (versionModel != null) {
                                    //缓存版本信息
                                    DeviceManager.cacheDeviceVersionInfo(
                                        DeviceManager.setBothDeviceBean,
                                        value
                                    )
                                    // The callback is not a coroutine, so the UI work is launched
                                    // in the polling coroutine's scope and switched to the main
                                    // thread for LiveData, adapter and dialog updates.
                                    launch {
                                        withContext(Dispatchers.Main) {
                                            // An unchanged plugin version means the device
                                            // rebooted into the old firmware, which is handled as
                                            // a failed upgrade; any other version counts as
                                            // success.
                                            if (CommonUtils.compareVersion(
                                                    versionModel.pluginVersion,
                                                    oldVersion
                                                ) == 0
                                            ) {
                                                // Off the tab, neither the failure reset nor the
                                                // event runs, but polling still stops below.
                                                if (isCurTabShowing) {
                                                    refreshUpdateStatus(activity, "upfail")
                                                    post(MsgOperationEvent(MsgOperationEvent.MsgLjbFirewareUpdateSuccess))
                                                }
                                            } else {
                                                // Success marks all four steps as reached, including
                                                // "固件升级完成", regardless of the state the list was in.
                                                upgradeStatusList.forEach {
                                                    it.isSelect = true
                                                }
                                                upgradeStatusAdapter?.notifyDataSetChanged()
                                                // 100 is set only here; refreshUpdateStatus sets 0,
                                                // 30 or 60.
                                                curUpgradeProgress.value = 100

                                                if (isCurTabShowing) {
                                                    // The button returns to MainActivity by closing the
                                                    // other activities, and posts the event 500 ms
                                                    // later, presumably once the stack has settled.
                                                    CommonDialog.show(
                                                        tag = "UpgradeFirmOkDialog",
                                                        data = CommonDialog(
                                                            msg = SpannableString(
                                                                "固件升级成功"
                                                            ),
                                                            msgGravity = Gravity.CENTER,
                                                            singleBtnText = "我知道了",
                                                            singleBtnOnClick = { _ ->
                                                                ActivityUtils.finishOtherActivities(
                                                                    MainActivity::class.java
                                                                )

                                                                AppUtils.runDelayed(500L) {
                                                                    post(
                                                                        MsgOperationEvent(MsgOperationEvent.MsgLjbFirewareUpdateSuccess)
                                                                    )
                                                                }
                                                            },
                                                            dialogStyle = CommonDialog.DialogStyle.SplitLine
                                                        )
                                                    )
                                                }
                                            }
                                            // Cancels the very coroutine this block runs in, so no
                                            // more queries are sent; pollingFlag is reset so a
                                            // later "uping" can start a fresh poll.
                                            pollingJob?.cancel()
                                            pollingFlag = false
                                        }
                                    }
                                }
                            }
                        }
                    })

                // Interval between queries after the first one, for every device type.
                delay(10 * 1000L)
            }
        }
    }

    //固件更新日志
    fun checkFirmwareVerMoreLog() {
        // Fetches the firmware change log for the current device and shows it through
        // updateMoreLogAdapter.
        QyNetRequester.getInstance()
            .execNetApiRequest(
                NetService::class.java,
                object : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
                    override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
                        // With no selected device all three query values are sent as empty strings
                        // rather than being left out.
                        return retrofitService.get(
                            "/api/common_bll/v1/firmware/update/log/list",
                            mutableMapOf<String, String>().apply {
                                this["version"] =
                                    DeviceManager.setBothDeviceBean?.hardwareFirmwareVersion
                                        ?: ""
                                this["hardware_type"] =
                                    DeviceManager.setBothDeviceBean?.hardwareTypeStr
                                        ?: ""
                                this["hardware_vt"] =
                                    DeviceManager.setBothDeviceBean?.getHardwareVt()
                                        ?: ""
                            }
                        )
                    }
                },
                isToastErrMsg = false,
                curNetRequesterResultCallback = object : QyNetRequester.QyNetRequesterAllCallback<String>, QyNetRequester.QyNetRequesterAllExtraCallback<String> {
                    override fun onComplete(isSuccess: Boolean, errCode: Int, errMsg: String?, httpCode: Int, originResponseBody: retrofit2.Response<okhttp3.ResponseBody>?, call: retrofit2.Call<okhttp3.ResponseBody>?, reqFlagParam: Any?): Boolean {
                        // string() reads the raw body once; when a body exists it is passed
                        // straight to onSuccess and false is returned, otherwise true.
                        originResponseBody?.body()?.string()?.let { onSuccess(it, reqFlagParam); return false }
                        return true // a get() has no raw body: onSuccess then runs with the data
                    }
                    override fun onFailure(
                        errCode: Int,
                        errMsg: String?,
                        httpCode: Int,
                        reqFlagParam: Any?
                    ): Boolean {
                        // Errors are not shown: isToastErrMsg is false and this handler does
                        // nothing, so on failure isShowMoreInfo keeps its previous value.
                        return false
                    }

                    override fun onSuccess(data: String?, reqFlagParam: Any?) {
                        // A parse failure gives null, which leaves the adapter's current data in
                        // place.
                        val model =
                            JsonUtil.fromJson(data, FirmwareVerMoreInfoModel::class.java)
                        // it.toMutableList() hands the adapter a separate list built from the
                        // response entries.
                        model?.data?.let {
                            updateMoreLogAdapter?.setNewData(it.toMutableList())
                        }

                        // Derived from the adapter's data rather than the response, so the button
                        // shows whenever any log entries are loaded, including ones from an
                        // earlier request; a null adapter gives false.
                        isShowMoreInfo.value = !updateMoreLogAdapter?.data.isNullOrEmpty()
                    }
                }
            )

    }

    /**
     * Stops any polling so it does not outlive the view model, and resets the flag so polling can
     * start again.
     */
    override fun execDestroy() {
        super.execDestroy()

        pollingJob?.cancel()
        pollingFlag = false
    }

    /**
     * Starts an upgrade: picks the release or beta package by isCurReleaseFlag and publishes its
     * download details to the device.
     */
    fun execUpdateOperation() {
        // Defaults stand when the device, its fwUpdateModel or the chosen channel is missing; the
        // command is still published, with empty URLs and md5 and confsave 0.
        var url1 = ""
        var url2 = ""
        var confsave = 0
        var md5 = ""
        // Both branches read the same four fields; only the source object, release or beta,
        // differs.
        if (isCurReleaseFlag) {
            DeviceManager.setBothDeviceBean?.fwUpdateModel?.let { md ->
                md.release?.let { mdr ->
                    url1 = mdr.download_url ?: ""
                    url2 = mdr.backup_download_url ?: ""
                    md5 = mdr.md5_key ?: ""
                    confsave = mdr.save_config ?: 0
                }
            }
        } else {
            DeviceManager.setBothDeviceBean?.fwUpdateModel?.let { md ->
                md.beta?.let { mdr ->
                    url1 = mdr.download_url ?: ""
                    url2 = mdr.backup_download_url ?: ""
                    md5 = mdr.md5_key ?: ""
                    confsave = mdr.save_config ?: 0
                }
            }
        }

        //发送开始升级命令
        DeviceManager.setBothDeviceBean?.sendMessage(
            MqttDataProcessing.MqttTopicEnum.TOPIC_FIRMWARE_UPDATE_SET.topic,
            "{\"url1\" : \"${url1}\",\"url2\" : \"${url2}\",\"confsave\" : \"${confsave}\",\"md5\" : \"${md5}\"}",
            listener = object : IPublishActionListener {
                // The version before flashing is recorded only after the command was accepted; the
                // polling comparison treats an unchanged version as failure, so this value must
                // exist before "uping" polling answers arrive.
                override fun onSuccess(iMqttToken: IMqttToken?) {
                    oldVersion =
                        DeviceManager.setBothDeviceBean?.hardwareFirmwareVersion
                }

                override fun onConnectionLost() {
                }

                // Lets the screen leave its busy state when the command could not be published;
                // lost connection is not handled.
                override fun onFailure(iMqttToken: IMqttToken?, throwable: Throwable?) {
                    isUpdateIng.value = false
                }
            }
        )

    }

    /**
     * Must run before checkFirmwareVerMoreLog, which writes into the adapter created here.
     */
    fun initUpdateMoreInfoAdapter(): BaseQuickAdapter<FirmwareVerMoreInfoModel.FunctionLog, BaseViewHolder>? {
        updateMoreLogAdapter = object :
            BaseQuickAdapter<FirmwareVerMoreInfoModel.FunctionLog, BaseViewHolder>(
                R.layout.item_update_more_info
            ) {
            override fun convert(holder: BaseViewHolder, item: FirmwareVerMoreInfoModel.FunctionLog) {
                // Blank or missing version and log text fall back to placeholder strings, so rows
                // are never empty.
                if (item != null) {
                    val versionT = holder.getView<TextView>(R.id.versionT)
                    val desVerT = holder.getView<TextView>(R.id.desVerT)

                    versionT.text =
                        if (item.version.isNullOrBlank()) "暂无版本号" else item.version ?: ""
                    desVerT.text = if (item.log.isNullOrBlank()) "暂无信息" else item.log ?: ""
                }
            }
        }

        return updateMoreLogAdapter
    }

    /**
     * Also fills upgradeStatusList, so call it once: each call appends another four entries to the
     * same list.
     */
    fun initUpdateStatusAdapter(): BaseQuickAdapter<UpdateStatusModel, BaseViewHolder>? {
        upgradeStatusAdapter =
            object : BaseQuickAdapter<UpdateStatusModel, BaseViewHolder>(R.layout.item_upgrade_status) {
                override fun convert(holder: BaseViewHolder, item: UpdateStatusModel) {
                    val statusT = holder.getView<TextView>(R.id.statusT)
                    statusT.text = item.status
                    // Reached steps are drawn in dark text and unreached ones in grey.
                    statusT.setTextColor(Color.parseColor(if (item.isSelect) "#1A1A1A" else "#9EA5B5"))

                    val statusV = holder.getView<View>(R.id.statusV)
                    // The unselected colours are the same as the selected ones with an 80 alpha
                    // prefix, that is about half transparent.
                    ShapeDrawableHelper.applyShapeBackground(
                        context,
                        statusV,
                        radiusCorner = 10.0f,
                        colorFill = Color.parseColor(if (item.isSelect) "#14BAF8" else "#8014BAF8"),
                        colorStart = Color.parseColor(if (item.isSelect) "#4a99f4" else "#804a99f4"),
                        colorEnd = Color.parseColor(if (item.isSelect) "#007BFF" else "#80007BFF")
                    )

                    val statusInnerV = holder.getView<View>(R.id.statusInnerV)
                    // The inner view shows only for steps not yet reached.
                    statusInnerV.setVisible(!item.isSelect)

                    val statusLineTopV = holder.getView<View>(R.id.statusLineTopV)
                    // The connector above the first row is INVISIBLE rather than GONE, so the row
                    // keeps its layout space.
                    if (holder.layoutPosition != 0) {
                        statusLineTopV.setVisibility(View.VISIBLE)
                    } else {
                        statusLineTopV.setVisibility(View.INVISIBLE)
                    }
                    val statusLineBottomV = holder.getView<View>(R.id.statusLineBottomV)
                    // Hides the connector below the last row; itemCount is read when the row is
                    // bound.
                    statusLineBottomV.setVisible((itemCount - 1) != holder.layoutPosition)

                }
            }

        // The status texts are also the keys refreshUpdateStatus matches against, so renaming one
        // here breaks that matching.
        upgradeStatusList.add(UpdateStatusModel(false, "开始下载固件"))
        upgradeStatusList.add(UpdateStatusModel(false, "固件下载完成"))
        upgradeStatusList.add(UpdateStatusModel(false, "固件升级中"))
        upgradeStatusList.add(UpdateStatusModel(false, "固件升级完成"))

        // The adapter is given these same model objects, so changing isSelect and calling
        // notifyDataSetChanged is enough to redraw the steps.
        upgradeStatusAdapter?.setNewData(upgradeStatusList)

        return upgradeStatusAdapter
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshUpdateStatus(activity: Activity?, status: String?) {
        // Unknown or null status strings fall through and change nothing.
        when (status) {
            "downing" -> {
                upgradeStatusList.forEach {
                    // Only the first step is marked, while "固件下载完成" stays unmarked until "uping".
                    it.isSelect = it.status == "开始下载固件"
                }
                upgradeStatusAdapter?.notifyDataSetChanged()

                isUpdateIng.value = true
                // Download started is shown as 30% and upgrading as 60%; the device reports no
                // finer progress here.
                curUpgradeProgress.value = 30
            }

            "downfail" -> {
                // Failure states clear every step and reset progress and busy state, so the user
                // can retry from the start.
                upgradeStatusList.forEach {
                    it.isSelect = false
                }
                upgradeStatusAdapter?.notifyDataSetChanged()

                curUpgradeProgress.value = 0
                isUpdateIng.value = false

                // Dialogs are shown only while the tab is visible; otherwise the state is reset
                // silently.
                if (isCurTabShowing) {
                    CommonDialog.show(
                        tag = "UpgradeFirmErrDialog",
                        data = CommonDialog(
                            msg = SpannableString("固件下载失败，请重试"),
                            msgGravity = Gravity.CENTER,
                            singleBtnText = "我知道了",
                            dialogStyle = CommonDialog.DialogStyle.SplitLine
                        )
                    )
                }
            }

            "uping" -> {
                upgradeStatusList.forEach {
                    // Marks the first three steps; "固件升级完成" is marked only by the polling success
                    // path.
                    it.isSelect =
                        it.status == "开始下载固件" || it.status == "固件下载完成" || it.status == "固件升级中"
                }
                upgradeStatusAdapter?.notifyDataSetChanged()

                isUpdateIng.value = true
                curUpgradeProgress.value = 60

                if (isCurTabShowing) {
                    // A plugin-type device has its local connection dropped before polling, which
                    // then queries it through DeviceManager; polling starts only while the tab is
                    // visible.
                    if (DeviceManager.setBothDeviceBean?.isPluginType == true) {
                        DeviceManager.setBothDeviceBean?.disConnectLocal()
                    }

                    //开启轮询更新
                    pollingUpdateStatus(activity)
                }
            }

            "upfail" -> {
                // Also reached from polling when the reported version is unchanged.
                upgradeStatusList.forEach {
                    it.isSelect = false
                }
                upgradeStatusAdapter?.notifyDataSetChanged()

                curUpgradeProgress.value = 0
                isUpdateIng.value = false

                if (isCurTabShowing) {
                    CommonDialog.show(
                        tag = "UpgradeFirmErrDialog",
                        data = CommonDialog(
                            msg = SpannableString("固件升级失败，请重试"),
                            msgGravity = Gravity.CENTER,
                            singleBtnText = "我知道了",
                            dialogStyle = CommonDialog.DialogStyle.SplitLine
                        )
                    )

                    // Posted through the default EventBus directly, and only when the tab is
                    // visible.
                    EventBus.getDefault().post(MsgOperationEvent(MsgOperationEvent.MsgLjbDevicesFirmwareUpdateFail))
                }
            }
        }
    }

    /**
     * 升级app提示
     */
    fun showHintUpgradeAppDialog(hintMsg: String? = null) {
        // Without hintMsg a default low-app-version message is shown; confirming runs the app
        // upgrade check on whichever activity is on top at click time, not on one passed in.
        CommonDialog.show(
            tag = "UpgradeFirmAppDialog",
            percentage = .90f,
            data = CommonDialog(
                msg = SpannableString(hintMsg ?: "当前APP版本较低，需要升级APP后继续升级固件"),
                msgTextColor = Color.parseColor("#FF969799"),
                msgTextSize = 14f,
                translucentBackgroundColor = Color.parseColor("#99000000"),
                resImgIc = R.drawable.icon_hint_firmware,
                resImgWidth = 60f,
                resImgHeight = 60f,
                title = "请升级APP后继续",
                cancelText = "取消",
                confirmText = "去升级",
                confirmOnClick = { _ ->
                    val curActivity = ActivityUtils.getTopActivity()
                    //app升级检测
                    AppHelper.startUpgradeCheck(curActivity)
                },
                dialogStyle = CommonDialog.DialogStyle.LeftBtnGray
            )
        )
    }
}
