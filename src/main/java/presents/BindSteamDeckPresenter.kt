/*
 * Finds Steam Deck plugin devices over UDP, picks one, and binds it to the account with a form
 * POST. searchSteamDeck sets the searching status, shows the Wi-Fi name and starts a UDP search.
 * SteamDeckUdpCallback gathers devices that are not already in DeviceManager.allDeviceList, keyed
 * by curDeviceFlag. On timeout it binds the single new device, offers a picker when there are
 * several, falls back to an already-bound device, or reports an error. startBind re-checks against
 * the bound list and sends bind_relation. A successful bind shows a rules dialog that opens
 * BindDeviceSuccessActivity.
 */
package presents

import android.app.Activity
import android.content.Context
import android.net.wifi.WifiManager
import android.text.SpannableString
import android.view.View
import com.android.puy.puymvpjava.mvp.BasePresenter
import com.blankj.utilcode.util.StringUtils
import com.qeeyou.apps.android.onlinetreasure.R
import com.qy.net.requester.QyNetRequester
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import mqtt.DeviceManager
import mqtt.model.DeviceUdpModel
import mqtt.udp.UdpUtils
import net.NetService
import navigation.ActivityNavigator
import ui.BindDeviceSuccessActivity
import utils.AppUtils
import utils.CommonDialog
import utils.JsonUtil
import views.BindStatusDisplayView
import widget.CenterPopupForMultipleSd

class BindSteamDeckPresenter : BasePresenter<BindStatusDisplayView>(), CoroutineScope {

    private val scopeLazy = lazy { SupervisorJob() }
    var selectedDevice: DeviceUdpModel? = null

    /**
     * Renamed for the JVM so it does not clash with the setter the selectedDevice property
     * generates.
     */
    @JvmName("selectDevice")
    fun setSelectedDevice(device: DeviceUdpModel?) {
        selectedDevice = device
    }

    override val coroutineContext: CoroutineContext
        get() = scope.plus(Dispatchers.Main)

    private val scope: Job
        get() = scopeLazy.value as Job

    override fun detachV() {
        scope.cancel(null)
        super.detachV()
    }

    fun startBind(context: Activity) {
        // 检查是否已绑定
        val existingDevice = DeviceManager.allDeviceList.find {
            it.curDeviceFlag == selectedDevice?.curDeviceFlag
        }

        if (existingDevice != null) {
            CommonDialog.showDialog(
                CommonDialog(SpannableString(StringUtils.getString(R.string.text_bind_title_two_8)),
                    titleConfirm = StringUtils.getString(R.string.hint_text_sure),
                    title = StringUtils.getString(R.string.text_bind_title_one_0)
                )
            )
            // An already-bound device shows the dialog and the error status, and no request is
            // sent.
            showBindError()
        } else if (selectedDevice != null) {
            QyNetRequester.getInstance().execNetApiRequest(
                NetService::class.java,
                BindRelationProvider(),
                "绑定中...",
                reqFlagParam = true,
                curNetRequesterResultCallback = object : QyNetRequester.QyNetRequesterCallback<String> {
                    override fun onSuccess(data: String?, reqFlag: Any?) {
                        val json = JsonUtil.parseJsonObject(data)
                        // Only a parsed body with status equal to 0 counts as success. A missing,
                        // non-zero or unparsable status goes to showBindError.
                        if (json != null && json.has("status") && json.getInt("status") == 0) {
                            handleBindSuccess(context)
                        } else {
                            showBindError()
                        }
                    }
                }
            )
        }
    }


    fun searchSteamDeck(activity: Activity) {
        // 显示搜索状态
        getV()?.setBindStatus(BindStatus.CHECK_STATUS_ING)
        // The returned SSID is ignored here. The call only pushes the name to the view.
        fetchWifiName(activity)

        // A fresh map is made for each search, so results from earlier searches are not carried
        // over.
        val steamDeckDevMap = mutableMapOf<String, DeviceUdpModel>()
        UdpUtils.sendUdpForFindLjb(
            type = DeviceUdpModel.DevModeType.PLUGINSTEAMDECK,
            callBack = SteamDeckUdpCallback(steamDeckDevMap, activity, this)
        )
    }


    private fun handleBindSuccess(context: Activity) {
        val content = SpannableString(
            "1、SteamOS 插件绑定后依然属于硬件加速设备，会占用您的硬件绑定数量（上限5台）\n" +
                    "2、同一时间仅可加速1台硬件设备（包括 SteamOS插件）\n" +
                    "3、可在 用硬件加速→我的硬件设备或 用SteamOS加速 中进行解绑"
        )
        // Back press and outside touch are disabled, so the app click, which navigates and
        // finishes, is the way forward.
        CommonDialog.showDialog(
            CommonDialog(content,
                title = "关于SteamOS绑定规则",
                titleConfirm = "我知道了",
                onAppClick = {
                    openBindSuccess(context,it)
                },
                dialogType = CommonDialog.DialogType.BigImgApp
            ),
            dismissOnBackPressed = false,
            dismissOnTouchOutside = false
        )
    }

    private fun openBindSuccess(context: Activity,it: View){
        // The routerType extra is null when BindPlugInPresenter.getRouterType() returns null.
        ActivityNavigator.from(context).to(BindDeviceSuccessActivity::class.java).putExtra(
            "routerType",
            BindPlugInPresenter.getRouterType()?.type
        ).launch()
        context.finish()
    }

    fun showDeviceInfo() {
        getV()?.apply {
            setTypeName(selectedDevice?.getDeviceName() ?: "未知")
        }
        getV()?.setBindStatus(BindStatus.CHECK_STATUS_OK)
    }

    private fun showBindError() {
        AppUtils.helpers.logBindError()
        getV()?.setBindStatus(BindStatus.CHECK_STATUS_ERROR)
    }

    private fun bindDevice(device: DeviceUdpModel) {
        // The device is cached in DeviceManager before it becomes selected. The bind request's
        // params are read from DeviceManager.getSetBothDeviceBean(), not from selectedDevice.
        DeviceManager.createCacheBindDevice(device)
        this.selectedDevice = device
        showDeviceInfo()
    }


    fun fetchWifiName(activity: Activity): String = try {
        val wifiManager = activity.applicationContext
            .getSystemService(Context.WIFI_SERVICE) as WifiManager
        // Android returns the SSID wrapped in quotes, so for example "\"HomeNet\"" is shown as
        // HomeNet.
        wifiManager.connectionInfo.ssid.replace("\"", "").also { it ->
            this.getV()?.setWifiName(it)
        }
    } catch (e: Exception) {
        this.getV()?.setWifiName("未知")
        e.printStackTrace()
        "未知"
    }

    private class BindRelationProvider :
        QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
        override fun onQyNetRequesterProvideMethod(
            retrofitService: NetService,
        ): Any {
            // Each value falls back to an empty string when there is no bean, so the map always
            // has all six keys.
            val params = mapOf(
                "sn" to (DeviceManager.getSetBothDeviceBean()?.deviceSn ?: ""),
                "mac" to (DeviceManager.getSetBothDeviceBean()?.deviceRealMac ?: ""),
                "brand" to (DeviceManager.getSetBothDeviceBean()?.deviceBrand ?: ""),
                "device_type" to (DeviceManager.getSetBothDeviceBean()?.deviceUdpModel?.mode
                    ?: ""),
                "device_name" to (DeviceManager.getSetBothDeviceBean()
                    ?.getDeviceName("") ?: ""),
                "extra_info" to (DeviceManager.getSetBothDeviceBean()?.deviceUdpModel
                    ?.toBindJson() ?: "")
            )
            return retrofitService.postForm(
                "/api/common_bll/v2/ljb/bind_relation",
                params
            )
        }
    }


    // Enums and nested classes
    enum class BindStatus {
        /**
         * Of these values, this presenter sets only the three CHECK_STATUS ones.
         */
        INIT,
        INSTALL_ONE,
        INSTALL_TWO,
        INSTALL_THREE,
        INSTALL_FOUR,
        INSTALL_ING,
        INSTALL_OK,
        CHECK_STATUS_ING, // 搜索设备
        CHECK_STATUS_OK,
        CHECK_STATUS_ERROR
    }


    /**
     * The map belongs to one searchSteamDeck call. device() fills it and timeOut() decides the
     * outcome from it.
     */
    class SteamDeckUdpCallback(
        private val deviceMap: MutableMap<String, DeviceUdpModel>,
        private val context: Activity,
        private val presenter: BindSteamDeckPresenter
    ) : UdpUtils.UdpDeviceCallBack {

        // 搜索到的已绑定设备
        private var boundDevice: DeviceUdpModel? = null

        override fun start() {
        }

        override fun device(deviceUdpModel: DeviceUdpModel) {
            AppUtils.helpers.logDebug(
                "======sendUdpForFindSteamDeck===========>deviceUdpModel:$deviceUdpModel"
            )

            // 检查设备是否已存在
            val existingDevice = DeviceManager.allDeviceList.find {
                it.curDeviceFlag == deviceUdpModel.curDeviceFlag
            } != null

            if (existingDevice) {
                // Several bound replies overwrite each other, so the last one seen is kept.
                boundDevice = deviceUdpModel
            }

            // Bound devices never enter the map, and for a repeated flag the first reply is kept.
            if (!deviceMap.containsKey(deviceUdpModel.curDeviceFlag) && !existingDevice) {
                deviceMap[deviceUdpModel.curDeviceFlag] = deviceUdpModel
            }
        }

        override fun timeOut() {
            AppUtils.helpers.logDebug(
                "======sendUdpForFindSteamDeck=======timeOut====>steamDeckDevMap:${deviceMap}"
            )
            // For example, two new devices open the picker, one new device is bound at once, and
            // none falls back to the last bound device seen or else to the error status.
            if (deviceMap.isNotEmpty()) {
                if (deviceMap.size > 1) {
                    CommonDialog.showDialog(
                        CenterPopupForMultipleSd(
                            context,
                            deviceMap.values.toList(),
                            DeviceSelectCallback(presenter)
                        ),
                        dialogSideMarginProportion = 0.8f
                    )
                } else {
                    presenter.bindDevice(deviceMap.values.first())
                }
            } else {
                // 处理未找到新设备的情况
                boundDevice?.let { presenter.bindDevice(it) } ?: presenter.showBindError()
            }
        }

        override fun error(errMsg: String?) {
            AppUtils.helpers.logDebug(
                "======sendUdpForFindSteamDeck===========>error:$errMsg"
            )
            // A UDP error goes straight to the error status, and nothing collected so far is used.
            presenter.showBindError()
        }

        /**
         * The picker calls this with the chosen device, which then goes through the same
         * bindDevice path as a single result.
         */
        private class DeviceSelectCallback(private val presenter: BindSteamDeckPresenter) :
            (DeviceUdpModel) -> Unit {
            override fun invoke(selectedDevice: DeviceUdpModel) {
                presenter.bindDevice(selectedDevice)
            }
        }

    }

}
