/*
 * Finds a router plug-in on the local network, installs it over SSH and binds it to the account. A
 * UDP search reports devices. Each device's mode prefix, and whether the phone's gateway contains
 * the announced host, decide the next step: set a bind mode, open the bind screen, bind the device
 * with the server, or show a failure. submitCredentials stores the admin login and passes it to
 * the router web controller. installPlugIn then opens an SSH session, checkFirmwareVersion asks
 * the server for a download URL, and q has the router fetch and run the installer. After a
 * successful install, a new plug-in search starts three seconds later. Results reach
 * BindStatusView through v. Coroutines run on the main dispatcher under one SupervisorJob, which
 * detachV cancels.
 */
package presents

import android.app.Activity
import android.content.Context
import android.net.wifi.WifiManager
import android.text.SpannableString
import android.text.TextUtils
import com.android.puy.puymvpjava.mvp.BasePresenter
import com.blanke.xsocket.udp.client.b_2
import com.blankj.utilcode.util.StringUtils
import com.qeeyou.apps.android.onlinetreasure.R
import com.qy.app.secguard.NativeUtil
import com.qy.net.requester.QyNetRequester
import branch.ifElse
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import models.FirmwareVersionModel
import models.RouterType
import models.SshStatusModel
import mqtt.DeviceBean
import mqtt.DeviceManager
import mqtt.model.DeviceUdpModel
import mqtt.udp.UdpUtils
import net.NetService
import org.json.JSONException
import navigation.ActivityNavigator as Router
import elbeTro.ausu.AsusRouterClient
import elbeTro.ssh.SshManager
import ui.BindDeviceActivity
import app.settings.AppConstants
import utils.AppUtils
import utils.CommonDialog
import utils.JsonUtil
import utils.NetworkHelper
import utils.RouterWebController
import views.BindStatusView
import widget.BindProcessTitleView

/**
 * 路由器安装插件
 */
class BindPlugInPresenter : BasePresenter<BindStatusView>(), CoroutineScope {
    /**
     * Each read joins the single lazily made SupervisorJob with the main dispatcher. Every launch
     * here therefore runs on the main thread, and all of them end together when detachV cancels
     * that job. Under a SupervisorJob, one failing child does not cancel its siblings.
     */
    override val coroutineContext: CoroutineContext
        get() = scopeLazy.value.plus(Dispatchers.Main)

    /**
     * Set only from outside through setSshStatus. installPlugIn does nothing while it is null.
     * bindDevice passes its status, password and port to AsusRouterClient after a successful bind.
     */
    private var sshStatus: SshStatusModel? = null
    /**
     * submitCredentials sends the login through this controller. It is closed when the SSH
     * connection for installation cannot be opened.
     */
    var sshSession: RouterWebController? = null

    var udpClient: b_2? = null

    /**
     * The job is created on first use. detachV reads it, which creates it if needed, and then
     * cancels it.
     */
    private val scopeLazy = lazy { SupervisorJob() }

    /**
     * This flag and the two fields below are only stored and read through their accessor pairs; no
     * method in this class branches on them.
     */
    var routerReady = false

    var plugInInstalling = false

    var wifiSsid = ""

    /**
     * 输入的用户名和密码
     */
    private var adminName = ""
    /**
     * Kept so installPlugIn can retry SSH with this password when the router's own SSH password is
     * rejected.
     */
    private var adminPassword = ""

    /**
     * Asks for the plug-in build for hardware type ROUTE_PLUGIN and the cached router type's
     * config_params, which is empty when no type is set. A usable download URL goes to q. A blank
     * URL or any parse exception shows the install failure.
     */
    private fun checkFirmwareVersion(activity: Activity) {
        QyNetRequester.getInstance().execNetApiRequest(
                NetService::class.java,
                object : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
                    override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
                        return retrofitService.get(
                                "/api/common_bll/v1/ljb/firmware_upgrade_direction",
                                mutableMapOf("hardware_type" to "ROUTE_PLUGIN", "hardware_vt" to getRouterType()?.config_params.orEmpty()))
                    }
                },
                isSelfLoadingShow = false,
                curNetRequesterResultCallback = object : QyNetRequester.QyNetRequesterAllExtraCallback<String> {
                    override fun onComplete(isSuccess: Boolean, errCode: Int, errMsg: String?, httpCode: Int, originResponseBody: retrofit2.Response<okhttp3.ResponseBody>?, call: retrofit2.Call<okhttp3.ResponseBody>?, reqFlagParam: Any?): Boolean {
                        // Any response with a readable body is parsed here, whatever isSuccess
                        // says. Only a missing body reaches return true.
                        originResponseBody?.body()?.string()?.let { onSuccess(it, reqFlagParam); return false }
                        return true // a success goes on to onSuccess with the data, a failure is shown
                    }
                    override fun onSuccess(data: String?, reqFlagParam: Any?) {
                        try {
                            val firmWareVersionBean = JsonUtil.fromJson(data, FirmwareVersionModel::class.java)
                            // isNullOrBlank covers a null model, a null release and an empty URL
                            // alike, so the non-null assertions on the next use cannot throw.
                            if (firmWareVersionBean?.release?.download_url.isNullOrBlank()) {
                                AppUtils.log("绑定联机宝插件===>firmWareVersionBean is null(${AppConstants.LogTag.BINDPLUGIN})")
                                v?.installFailStatus()
                                return
                            }
                            q(activity, firmWareVersionBean!!.release!!.download_url)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            v?.installFailStatus()
                        }
                    }
                },
        )
    }

    /**
     * SSH accounts entered
     */
    fun submitCredentials(admin: String, pwd: String) {
        // Empty input stops here with a toast and hides the loading view. Nothing is stored or
        // sent.
        if (admin.isEmpty() || pwd.isEmpty()) {
            AppUtils.showToast("用户名或密码不能为空")
            v?.showLoading(false)
            return
        }
        adminName = admin
        adminPassword = pwd
        // With no controller set, the credentials are still stored for installPlugIn, but no login
        // happens.
        sshSession?.login(admin, pwd)
    }

    /**
     * udp查找路由器
     */
    fun discoverDevices(activity: Activity, isPlugIn: Boolean = false) {
        // Searches for PLUGIN devices when isPlugIn is true, which is how InstallResultCallback
        // calls it, and otherwise for V4 devices. Each reported device arrives in device().
        UdpUtils.sendUdpForFindLjb(type = if (isPlugIn) mqtt.model.DeviceUdpModel.DevModeType.PLUGIN else mqtt.model.DeviceUdpModel.DevModeType.V4,
                callBack = object : UdpUtils.UdpDeviceCallBack {
                    // Timeouts and errors are ignored, so the view keeps its current state.
                    override fun timeOut() = Unit

                    override fun start() {
                        // At search start the view is reset, unless it is already at
                        // CHECK_ROUTER_OK or INSTALL_PLUS_IN. A search after installation
                        // therefore keeps the progress shown.
                        if (v?.getStatus() != BindProcessTitleView.TitleStep.CHECK_ROUTER_OK &&
                                v?.getStatus() != BindProcessTitleView.TitleStep.INSTALL_PLUS_IN) {
                            launch(Dispatchers.Main) {
                                v?.initStatus()
                            }
                        }
                    }

                    override fun error(errMsg: String?) = Unit

                    override fun device(deviceUdpModel: DeviceUdpModel) {

                        AppUtils.log("绑定联机宝插件===>${deviceUdpModel}(${AppConstants.LogTag.BINDPLUGIN})")
                        // Answers without a host are dropped, because every branch below compares
                        // the host with the gateway.
                        if (TextUtils.isEmpty(deviceUdpModel.host)) return
                        // An ssid or type from the cached router type overrides what the device
                        // announced. Only when a value is still missing is it taken from
                        // DeviceManager.getPlugInType, applied to a temporary DeviceBean built
                        // from this answer.
                        if (getRouterType()?.ssid != null) {
                            deviceUdpModel.ssid = getRouterType()!!.ssid
                        }
                        if (deviceUdpModel.ssid.isNullOrEmpty()) {
                            deviceUdpModel.ssid = DeviceManager.getPlugInType(DeviceBean().apply {
                                updateDeviceUdpModel(deviceUdpModel, "sendUdpForFindLjb")
                            }).ssid
                        }
                        if (getRouterType()?.type != null) {
                            deviceUdpModel.type = getRouterType()?.type
                        }
                        if (deviceUdpModel.type.isNullOrEmpty()) {
                            deviceUdpModel.type = DeviceManager.getPlugInType(DeviceBean().apply {
                                updateDeviceUdpModel(deviceUdpModel, "sendUdpForFindLjb")
                            }).type
                        }
                        // The answer is cached before any branching, so it is recorded even when
                        // no mode is chosen below.
                        DeviceManager.createCacheBindDevice(deviceUdpModel)
                        if (v?.getStatus() == BindProcessTitleView.TitleStep.CHECK_ROUTER) {
                            // TL plug-ins select plug-in mode without any gateway check.
                            if (deviceUdpModel.mode?.startsWith("QYPLUG_TL_") == true) {
                                setBindMode(1)
                                return
                            }

                            val host: String? = NetworkHelper.getGateway(activity)
                            if (host.isNullOrBlank()) {
                                // With no gateway, nothing is chosen and bindMode keeps its
                                // earlier value.
                                AppUtils.log("搜寻联机宝====网关地址为空")
                            } else {
                                if (host.contains(deviceUdpModel.host ?: "") && !TextUtils.isEmpty(deviceUdpModel.mode)
                                        && deviceUdpModel.mode?.startsWith("QYPLUG_") == false) {
                                    //有网关地址 并且网关地址和路由器广播出来的地址一致
                                    launch(Dispatchers.Main) {
                                        Router.from(activity).to(BindDeviceActivity::class.java).launch()
                                        // The current screen closes, so the user continues in the
                                        // regular device bind screen.
                                        activity.finish()
                                    }
                                }

                                if (!host.contains(deviceUdpModel.host ?: "")) {
                                    setBindMode(2)
                                } else if (!TextUtils.isEmpty(deviceUdpModel.mode) && deviceUdpModel.mode?.startsWith("QYPLUG_") == true
                                        && deviceUdpModel.mode?.startsWith("QYPLUG_SD") == false) {
                                    setBindMode(1)
                                }
                            }
                        } else {

                            // Outside the router check, a TL plug-in is bound at once. Any other
                            // device is bound only when the gateway contains its host and its mode
                            // starts with QYPLUG_ but not QYPLUG_SD. Every other case, including a
                            // missing gateway, ends in the install failure state.
                            if (deviceUdpModel.mode?.startsWith("QYPLUG_TL_") == true) {
                                bindDevice(activity)
                                return
                            }

                            val host: String? = NetworkHelper.getGateway(activity)
                            if (host.isNullOrBlank()) {
                                launch(Dispatchers.Main) {
                                    v?.installFailStatus()
                                }
                                return
                            }

                            if (host.contains(deviceUdpModel.host ?: "") && !TextUtils.isEmpty(deviceUdpModel.mode) &&
                                    deviceUdpModel.mode?.startsWith("QYPLUG_") == true && deviceUdpModel.mode?.startsWith("QYPLUG_SD") == false) {
                                bindDevice(activity)
                                return
                            }

                            if (!host.contains(deviceUdpModel.host ?: "")) {
                                launch(Dispatchers.Main) {
                                    v?.installFailStatus()
                                }
                                return
                            }
                            launch(Dispatchers.Main) {
                                v?.installFailStatus()
                            }
                        }
                    }
                })
    }

    /**
     * The JvmName annotations give these explicit accessors JVM names that differ from the getters
     * and setters Kotlin generates for the public properties. Without them the signatures would
     * clash.
     */
    @JvmName("getSshSessionFn")
    fun getSshSession() = sshSession

    @JvmName("getUdpClientFn")
    fun getUdpClient() = udpClient

    /**
     * sshStatus is private, so no generated accessor exists to clash and no JvmName is needed.
     */
    fun getSshStatus() = sshStatus

    @JvmName("setUdpClientFn")
    fun setUdpClient(udpClient: b_2?) {
        this.udpClient = udpClient
    }

    @JvmName("setRouterReadyFn")
    fun setRouterReady(routerReady: Boolean) {
        this.routerReady = routerReady
    }

    @JvmName("setPlugInInstallingFn")
    fun setPlugInInstalling(plugInInstalling: Boolean) {
        this.plugInInstalling = plugInInstalling
    }

    @JvmName("setSshSessionFn")
    fun setSshSession(sshSession: RouterWebController?) {
        this.sshSession = sshSession
    }

    fun setSshStatus(sshStatus: SshStatusModel?) {
        this.sshStatus = sshStatus
    }

    @JvmName("setWifiSsidFn")
    fun setWifiSsid(wifiSsid: String) {
        this.wifiSsid = wifiSsid
    }

    @JvmName("getRouterReadyFn")
    fun getRouterReady() = routerReady
    @JvmName("getPlugInInstallingFn")
    fun getPlugInInstalling() = plugInInstalling
    @JvmName("getWifiSsidFn")
    fun getWifiSsid() = wifiSsid

    override fun detachV() {
        // Cancels every coroutine started through this scope before the base class detaches the
        // view.
        scopeLazy.value.cancel(null)
        super.detachV()
    }

    /**
     * First looks for an already bound device with the same curDeviceFlag as
     * DeviceManager.setBothDeviceBean. A match shows a dialog and bindSameStatus without any
     * request. Otherwise it posts the cached device to the bind endpoint.
     */
    fun bindDevice(context: Activity) {
        var deviceBean: DeviceBean? = null

        // The labelled run lets return@breaking leave forEach at the first match. A plain return
        // would leave bindDevice entirely.
        run breaking@{
            DeviceManager.allDeviceList.forEach {
                if (it.curDeviceFlag == DeviceManager.setBothDeviceBean?.curDeviceFlag) {
                    deviceBean = it
                    return@breaking
                }
            }
        }

        if (deviceBean != null) {
            //客户端已绑定设备
            CommonDialog.show(CommonDialog(text = SpannableString(StringUtils.getString(R.string.text_bind_title_two_8)), okBtn = StringUtils.getString(R.string.text_bind_title_one_0), cancelBtn = StringUtils.getString(R.string.hint_text_i_known)))
            v?.bindSameStatus()
            return
        }
        QyNetRequester.getInstance().execNetApiRequest(
                NetService::class.java,
                object : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
                    override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
                        // Each field falls back to an empty string, so the form is still sent with
                        // blank values when nothing is cached.
                        return retrofitService.postForm(
                                "/api/common_bll/v2/ljb/bind_relation", mutableMapOf(
                                "sn" to (DeviceManager.setBothDeviceBean?.deviceSn ?: ""),
                                "mac" to (DeviceManager.setBothDeviceBean?.deviceRealMac ?: ""),
                                "brand" to (DeviceManager.setBothDeviceBean?.deviceBrand ?: ""),
                                "device_type" to (DeviceManager.setBothDeviceBean?.deviceUdpModel?.mode ?: ""),
                                "device_name" to (DeviceManager.setBothDeviceBean?.getDeviceName("") ?: ""),
                                "extra_info" to (DeviceManager.setBothDeviceBean?.deviceUdpModel
                                        ?.toBindJson() ?: "")))
                    }
                },
                "绑定中...",
                curNetRequesterResultCallback = object : QyNetRequester.QyNetRequesterAllExtraCallback<String> {
                    override fun onComplete(isSuccess: Boolean, errCode: Int, errMsg: String?, httpCode: Int, originResponseBody: retrofit2.Response<okhttp3.ResponseBody>?, call: retrofit2.Call<okhttp3.ResponseBody>?, reqFlagParam: Any?): Boolean {
                        originResponseBody?.body()?.string()?.let { onSuccess(it, reqFlagParam); return false }
                        return true // a success goes on to onSuccess with the data, a failure is shown
                    }
                    @Throws(JSONException::class)
                    override fun onSuccess(data: String?, reqFlagParam: Any?) {
                        val bindDeviceBean = JsonUtil.toJSONObject(data)
                        // A null object or one without status is a failure. Status 0 means the
                        // bind succeeded, and any other value is a failure.
                        if (bindDeviceBean == null || !bindDeviceBean.has("status")) {
                            v?.bindFailStatus(false)
                            return
                        }
                        if (bindDeviceBean.getInt("status") == 0) {
                            // Runs only when SSH state is known. Its status, password and port go
                            // to AsusRouterClient with "1", and refresh runs in the completion
                            // block.
                            sshStatus?.let {
                                AsusRouterClient.getInstance().setSshInfo(it.status.toString(),
                                        it.ssh_pwd, it.port, "1") {
                                    AsusRouterClient.getInstance().refresh()
                                }
                            }
                            v?.installSuccessStatus()
                            AppUtils.reportEvent(context, "plug-inbingdingsucceeded_uv")
                        } else {
                            v?.bindFailStatus(false)
                        }
                    }
                })
    }

    /**
     * 安装插件
     */
    fun installPlugIn(context: Activity) {
        // Without sshStatus the call returns silently and the view stays as it is.
        val ssh = sshStatus ?: return
        ssh.let {
            // The first block holds the install path for status 1 with a non-zero port. The second
            // block reports the install failure.
            ifElse({ it.status == 1 && it.port != 0 }, {
                val host = NetworkHelper.getGateway(context)
                if (!host.isNullOrEmpty()) {
                    // Both attempts log in as adminName. The first uses the router's SSH password
                    // and the second the password from submitCredentials. Either success moves on
                    // to checkFirmwareVersion. If both fail, the web controller closes and the
                    // failure is shown.
                    SshManager.getInstance().connectSshSession(adminName, it.ssh_pwd, host, it.port) { result: Boolean ->
                        AppUtils.log("绑定联机宝插件===>安装插件 connectSSH1 $result(${AppConstants.LogTag.BINDPLUGIN})")
                        if (!result) {
                            SshManager.getInstance().connectSshSession(adminName, adminPassword, host, it.port) {
                                AppUtils.log("绑定联机宝插件===>安装插件 connectSSH2 $it(${AppConstants.LogTag.BINDPLUGIN})")
                                if (!it) {
                                    sshSession?.close()
                                    v?.installFailStatus()
                                } else {
                                    checkFirmwareVersion(context)
                                }
                            }
                        } else {
                            checkFirmwareVersion(context)
                        }
                    }
                } else {
                    AppUtils.log("绑定联机宝插件===>安装插件 host is null(${AppConstants.LogTag.BINDPLUGIN})")
                    sshSession?.close()
                    v?.installFailStatus()
                }
            }, {
                v?.installFailStatus()
            })
        }
    }

    /**
     * 查询WIFI
     */
    fun readWifiSsid(activity: Activity): String {
        try {
            val manager = activity.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            // The platform wraps a known SSID in double quotes, and the next line strips them. Any
            // exception instead shows and returns "未知". The result is not stored in wifiSsid.
            val ssid = manager.connectionInfo.ssid
            val s = ssid.replace("\"", "")
            v?.setWifiSSID(s)
            return s
        } catch (e: Exception) {
            v?.setWifiSSID("未知")
            e.printStackTrace()
        }
        return "未知"
    }

    /**
     * Has the router (over the SSH session opened by installPlugIn) fetch the plug-in package and
     * run its installer; the installer's output goes to InstallResultCallback ("succ" = installed).
     */
    private fun q(context: Activity, downloadUrl: String?) {
        // Kept in the companion, so getCachedDownloadUrl still returns it after this presenter is
        // gone.
        setCachedDownloadUrl(downloadUrl)
        // The URL is single-quoted for the router's shell; a quote inside it is closed and escaped.
        val quotedUrl = "'" + downloadUrl.orEmpty().replace("'", "'\\''") + "'"
        // Joining the steps with && stops the chain at the first failing step, so install.sh runs
        // only after a download and extract that both succeeded. The folder is recreated each
        // time, so files from an earlier attempt cannot mix in.
        val command = "cd /tmp && rm -rf qy_plugin && mkdir qy_plugin && cd qy_plugin" +
                " && wget -q -O plugin.tar.gz $quotedUrl && tar -xzf plugin.tar.gz && sh install.sh"
        AppUtils.log("绑定联机宝插件===>installPlugIn download $downloadUrl(${AppConstants.LogTag.BINDPLUGIN})")
        SshManager.getInstance().execCmd(command, InstallResultCallback(context, this))
    }

    /**
     * Companion state is shared by every presenter instance and outlives any one of them.
     */
    companion object {

        /** 路由器网页的页面内容（由 RouterWebController 的网页脚本回调写入、定时读取） */
        @JvmStatic
        var html: String? = null

        init {
            // Runs once, when the companion object is first initialized.
            NativeUtil.classes6Init0(0)
        }

        var cachedDownloadUrl: String? = null
        /**
         * Starts as MODE_ROUTER. discoverDevices sets it to 1 or 2, matching the constants below.
         */
        var bindMode = MODE_ROUTER
        const val MODE_PLUG_IN = 1
        const val MODE_ROUTER = 2

        /**
         * Read and written only through getSavedHost and setSavedHost.
         */
        private var savedHost: String? = null
        private var routerType: RouterType? = null

        // The bind screen reads and sets the router type under this name.
        var mRouterType: RouterType?
            get() = routerType
            set(value) {
                routerType = value
            }

        @JvmName("getCachedDownloadUrlFn")
        fun getCachedDownloadUrl(): String? = cachedDownloadUrl

        @JvmName("setCachedDownloadUrlFn")
        fun setCachedDownloadUrl(value: String?) {
            cachedDownloadUrl = value
        }

        @JvmName("getBindModeFn")
        fun getBindMode(): Int = bindMode

        @JvmName("setBindModeFn")
        fun setBindMode(value: Int) {
            bindMode = value
        }

        fun getSavedHost(): String? = savedHost

        fun setSavedHost(value: String?) {
            savedHost = value
        }

        fun getRouterType(): RouterType? = routerType

        fun setRouterType(value: RouterType?) {
            routerType = value
        }
    }

    /**
     * 插件安装结果回调
     */
    private class InstallResultCallback(
        private val activity: Activity,
        private val presenter: BindPlugInPresenter,
    ) : (String) -> Unit {
        override fun invoke(it: String) {
            AppUtils.log("绑定联机宝插件===>installPlugIn 返回结果 $it(${AppConstants.LogTag.BINDPLUGIN})")
            // Any output that contains "succ" counts as success. Three seconds later a plug-in
            // search runs. If the view is then past CHECK_ROUTER, a matching answer goes to
            // bindDevice.
            if (it.contains("succ")) {
                AppUtils.log("绑定联机宝插件===>installPlugIn $it(${AppConstants.LogTag.BINDPLUGIN})")
                AppUtils.postDelayed(3000L) {
                    presenter.discoverDevices(activity, true)
                }
                AppUtils.reportEvent(activity, "plug-ininstallsucceed_uv")
            } else {
                AppUtils.log("绑定联机宝插件===>installPlugIn $it(${AppConstants.LogTag.BINDPLUGIN})")
                // Any other output, including empty output, shows the install failure through the
                // presenter's view.
                presenter.v?.installFailStatus()
            }
        }
    }
}
