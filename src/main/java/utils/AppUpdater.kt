/*
 * Checks a remote endpoint for app and firmware updates and, when a newer build applies, shows an
 * update dialog for either the normal release or a gray (internal test) build.
 * checkFirmwareUpgrade is the entry point: it requests update info, caches the parsed bean in the
 * companion, posts a version-loaded event, tells any AppUpdaterCallBack what was found, and then
 * either hands the firmware data to a caller-supplied lambda or routes to checkUpdate. checkUpdate
 * picks between the gray and normal dialog, sometimes after a second request asking the server
 * whether the gray version may be offered. The cached bean and the upgrading flag live in the
 * companion, so all instances share them.
 */
package utils

import android.view.View
import android.view.ViewGroup
import com.qeeyou.apps.android.onlinetreasure.App
import com.qeeyou.apps.android.onlinetreasure.R
import com.qy.net.requester.QyNetRequester
import events.MsgOperationEvent
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import models.UpdateAppBean
import net.NetService
import org.greenrobot.eventbus.EventBus

/**
 * Each instance holds its own two callbacks and its own SupervisorJob, while version data and the
 * upgrading flag are static.
 */
class AppUpdater : CoroutineScope {
    companion object {
        /**
         * Last bean parsed from the update-info response; it is replaced on every successful
         * request and left untouched when the request fails.
         */
        private var cachedUpdateBean: UpdateAppBean? = null
        /**
         * Set to true once an update dialog has been shown, and set back to false by either of
         * that dialog's button handlers.
         */
        private var upgrading: Boolean = false

        fun isUpgrading(): Boolean {
            return upgrading
        }

        fun setUpgrading(upgrading: Boolean) {
            this.upgrading = upgrading
        }

        fun getUpdateBean(): UpdateAppBean? {
            return cachedUpdateBean
        }

        fun setUpdateBean(bean: UpdateAppBean?) {
            cachedUpdateBean = bean
        }

        /**
         * The JvmName keeps this property's getter from clashing on the JVM with the
         * getUpdateBean() function declared above, which has the same signature.
         */
        @get:JvmName("updateBeanValue")
        val updateBean: UpdateAppBean? get() = cachedUpdateBean

        /** 已获取的新版本信息比当前 App 版本新 */
        fun hasNewVersion(): Boolean =
            1 == CommonUtils.compareVersion(cachedUpdateBean?.new_version, AppUtils.getAppVersionName())
    }


    /**
     * Hears the dialog lifecycle: onPrepare before the dialog is built, onShown after it,
     * onConfirm from either button, and onCancel when no dialog is shown or the check fails.
     */
    var updateCallBack: UpdateCallback? = null

    /**
     * Created once per instance on first access; as a SupervisorJob, a failing child coroutine
     * does not cancel its siblings.
     */
    val coroutineScope: Job by lazy { SupervisorJob() }

    fun registerUpdateCallBack(updateCallBack: UpdateCallback) {
        this.updateCallBack = updateCallBack
    }

    private var appUpdaterCallBack: AppUpdaterCallBack? = null

    /** Hears what [checkFirmwareUpgrade] finds: new firmware for the current box, a newer app, or nothing. */
    fun setUpdateCallBack(callBack: AppUpdaterCallBack) {
        this.appUpdaterCallBack = callBack
    }

    /**
     * Reports exactly one outcome, with firmware first: the first firmware_upgrade entry in the
     * map's iteration order with is_upgrade true wins, and its constraint 1 is reported as forced.
     * Only when no entry qualifies is the app version checked, needing compareVersion to return 1
     * and update to be 1. Example: no upgradable firmware, a newer new_version and update 1 give
     * updateFor1v; the same with update 0, or a null bean, gives noUpdateExist.
     */
    private fun notifyFound(bean: UpdateAppBean?) {
        // Returns before any work when no AppUpdaterCallBack has been set.
        val callBack = appUpdaterCallBack ?: return
        val firmware = bean?.firmware_upgrade?.values?.firstOrNull { it.is_upgrade == true }
        when {
            firmware != null -> callBack.updateForLjbBox(
                firmware.version_code, firmware.constraint == 1, firmware.download_url, firmware.md5_key,
                firmware.target_size?.toString(), firmware.update_log, firmware.hardware_type
            )
            bean != null && CommonUtils.compareVersion(bean.new_version, AppUtils.getAppVersionName()) == 1 && bean.update == 1 ->
                callBack.updateFor1v(bean.new_version, bean.apk_file_url, bean.target_size?.toString(), bean.new_md5, bean.update_log)
            else -> callBack.noUpdateExist()
        }
    }

    /**
     * Any coroutine launched in this scope runs on the main dispatcher under this instance's
     * SupervisorJob.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineScope + Dispatchers.Main

    interface UpdateCallback {
        fun onPrepare()
        fun onConfirm()
        fun onCancel()
        fun onShown()
    }

    /**
     * Shows the gray build's dialog when gray_version is newer than the running version and update
     * is 1, otherwise reports onCancel; the version, apk url and log all come from gray_version,
     * not from the bean's top-level fields.
     */
    private fun showGrayUpdate(data: UpdateAppBean, isAutoStartUpgrade: Boolean? = false) {
        // Leaves silently, firing no callback, while a dialog tagged UpgradeFirmwareDialog is
        // open, so no app update dialog is built over it.
        if (CommonDialog.findDialogByTag("UpgradeFirmwareDialog") != null) return
        val updateVersion = data.gray_version?.new_version
        val curVersion = utils.AppUtils.getAppVersionName()
        // The running version has beta removed first, so 3.2.0beta is compared as 3.2.0 against a
        // gray 3.2.1 and the comparison still yields 1.
        if (CommonUtils.compareVersion(
                updateVersion,
                curVersion.replace("beta", "")
            ) == 1 && data.update == 1
        ) {
            updateCallBack?.onPrepare()
            update.b_2.a.b()
            val updateBuilder = update.b_2.d()
                .a(data.gray_version?.apk_file_url ?: "")
                .y("内测版本V" + data.gray_version?.new_version)
                .w(data.gray_version?.update_log ?: "")
            // Only constraint 0 makes P receive false; any other value, including a missing
            // gray_version, passes true, which matches the normal dialog's data.constraint != 0.
            val forceUpdate = data.gray_version?.constraint == 0
            updateBuilder.v(
                mb.b_2().apply {
                    O(257)
                    W(true)
                    P(!forceUpdate)
                    L(App.getContext().externalCacheDir?.absolutePath!!)
                }
            )
                .t(
                    mb.a_2(
                        "CUSTOM",
                        R.layout.layout_update_ui_gay,
                        btn_text_confirm = "立即升级"
                    )
                )
                .o(object : gb.c_2 {
                    override fun a(
                        view: View?,
                        updateConfig: mb.b_2,
                        uiConfig: mb.a_2
                    ) {
                        // With auto start, one second after this view callback the confirm button
                        // btn_update_sure is searched for in the current activity's window and
                        // clicked; with no activity or no button, nothing is clicked.
                        if (isAutoStartUpgrade == true) {
                            AppUtils.runDelayed(1000L) {
                            val updateBtn = ViewUtils.findViewById(App.getCurrentActivity()?.window?.decorView as ViewGroup?, R.id.btn_update_sure)
                                AppUtils.log("======gayUpdate========updateBtn===>$updateBtn")
                                //主动点击立即升级按钮，如果是自动升级
                                updateBtn?.performClick()
                            }
                        }
                    }
                }
                )
                .j(object : gb.b_2 {
                    // Both button handlers behave the same: notify onConfirm, clear the upgrading
                    // flag and return false.
                    override fun onClick(): Boolean {
                        updateCallBack?.onConfirm()
                        setUpgrading(false)
                        return false
                    }
                })
                .r(object : gb.b_2 {
                    override fun onClick(): Boolean {
                        updateCallBack?.onConfirm()
                        setUpgrading(false)
                        return false
                    }
                })
                .u()
            // onShown and the flag follow the end of the builder chain; only the button handlers
            // reset the flag.
            updateCallBack?.onShown()
            upgrading = true
        } else {
            updateCallBack?.onCancel()
        }
    }

    /**
     * 请求固件更新信息
     * @param firmwareVersionStr 固件版本号
     */
    private fun requestFirmwareUpdateInfo(firmwareVersionStr: String? = null, callback: (UpdateAppBean?) -> Unit){
        // Sends the running app version, host client type, platform, upgrade channel and firmware
        // versions; a null channel or firmwareVersionStr is sent as an empty string.
        QyNetRequester.getInstance().execNetApiRequest(
            NetService::class.java,
            object : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
                override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
                    val upgradeChannel = App.channel ?: "";
                    
                    val firmwareVersions = firmwareVersionStr ?: "";
                    return retrofitService.get("/api/client/get_app_update_info", mapOf(
                        "version" to utils.AppUtils.getAppVersionName(),
                        "client_type" to BindConstants.ClientType.LjbHost.value.toString(),
                        "app_type" to "android",
                        "upgrade_channel" to upgradeChannel,
                        "firmware_versions" to firmwareVersions,
                    ));
                }
            },
            selfBaseUrl = "https://nsnode.example",
            isSelfLoadingShow = false,
            curNetRequesterResultCallback = object : QyNetRequester.QyNetRequesterAllCallback<String?> {
                override fun onSuccess(result: String?, reqFlagParam: Any?) {
                    // Parse, cache, post MsgVersionDataLoaded, then call back, in that order, so
                    // event listeners can already read the new bean through getUpdateBean.
                    val bean =
                        JsonUtil.fromJson(result, UpdateAppBean::class.java)
                    // 存储最新的版本信息以备后用
                    setUpdateBean(bean)
                    EventBus.getDefault().post(
                        MsgOperationEvent(
                            MsgOperationEvent.MsgVersionDataLoaded
                        )
                    )

                    callback.invoke(getUpdateBean())
                }

                override fun onFailure(
                    failReason: Int,
                    errMsg: String?,
                    httpStatusCode: Int,
                    reqFlagParam: Any?
                ): Boolean {
                    // The cached bean keeps its earlier value, and the null passed here becomes
                    // onCancel in checkFirmwareUpgrade.
                    callback.invoke(null)
                    return false
                }
            }
        )
    }

    /**
     * Same flow as the gray dialog, but driven by the bean's top-level fields and compared against
     * the full running version name with beta left in.
     */
    private fun showNormalUpdate(
        data: UpdateAppBean,
        isAutoStartUpgrade: Boolean? = false
    ) {
        // Leaves silently, firing no callback, while a dialog tagged UpgradeFirmwareDialog is
        // open.
        if (CommonDialog.findDialogByTag("UpgradeFirmwareDialog") != null) return
        if (CommonUtils.compareVersion(
                data.new_version,
                utils.AppUtils.getAppVersionName()
            ) == 1 && data.update == 1
        ) {
            updateCallBack?.onPrepare()
            update.b_2.a.b()
            val updateBuilder = update.b_2.d()
                .a(data.apk_file_url ?: "")
                .y("发现新版本V" + data.new_version)
                .w(data.update_log ?: "")
            updateBuilder.v(
                mb.b_2().apply {
                    O(257)
                    W(true)
                    P(data.constraint != 0)
                    L(App.getContext().externalCacheDir?.absolutePath!!)
                }
            )
                .t(
                    mb.a_2(
                        "CUSTOM",
                        R.layout.layout_update_ui,
                        btn_text_confirm = "立即升级"
                    )
                )
                .o(object : gb.c_2 {
                    override fun a(
                        view: View?,
                        updateConfig: mb.b_2,
                        uiConfig: mb.a_2
                    ) {
                        // With auto start, the confirm button is looked up and clicked one second
                        // later, as in the gray dialog.
                        if (isAutoStartUpgrade == true) {
                            //主动点击立即升级按钮，如果是自动升级
                            AppUtils.runDelayed(1000L) {
                                // 触发立即升级
                                val updateBtn = ViewUtils.findViewById(App.getCurrentActivity()?.window?.decorView as ViewGroup?, R.id.btn_update_sure)
                                AppUtils.log("======normalUpdate========updateBtn===>$updateBtn")
                                updateBtn?.performClick()
                            }
                        }
                    }
                }
                )
                .j(object : gb.b_2 {
                    override fun onClick(): Boolean {
                        updateCallBack?.onConfirm()
                        setUpgrading(false)
                        return false
                    }
                })
                .r(object : gb.b_2 {
                    override fun onClick(): Boolean {
                        updateCallBack?.onConfirm()
                        setUpgrading(false)
                        return false
                    }
                })
                .u()
            updateCallBack?.onShown()
            upgrading = true
        } else {
            updateCallBack?.onCancel()
        }
    }

    /**
     * 检查固件升级
     * @param firmwareVersionStr 固件版本号
     */
    fun checkFirmwareUpgrade(isAutoStartUpgrade: Boolean? = false, firmwareVersionStr: String? = null, firmwareUpgradeCallback: ((Map<String, UpdateAppBean.FirmwareUpgrade>?, UpdateAppBean) -> Unit)? = null) {
        // notifyFound runs first for every response, then the same bean goes either to the
        // caller's lambda, which then replaces the app dialog path, or to checkUpdate; an
        // exception thrown along the way ends in onCancel.
        requestFirmwareUpdateInfo(firmwareVersionStr) { bean ->
            try {
                notifyFound(bean)
                if (bean != null) {
                    if (firmwareUpgradeCallback != null) {
                        // 外部处理
                        firmwareUpgradeCallback(bean.firmware_upgrade, bean)
                    } else {
                        // 走App更新逻辑
                        checkUpdate(bean, isAutoStartUpgrade)
                    }
                } else {
                    updateCallBack?.onCancel()
                }
            } catch (e: Exception) {
                updateCallBack?.onCancel()
            }
        }
    }

    /**
     * Chooses the dialog: has_gray other than 1, or a gray version not newer than new_version,
     * gives the normal dialog, and a newer gray build also gives it unless canCheckGrayUpdate
     * allows asking the server. Example: new_version 2.0.0, gray 2.1.0, has_gray 1, check allowed
     * and server status 0 give the gray dialog.
     */
    fun checkUpdate(updateAppBean: UpdateAppBean, isAutoStartUpgrade: Boolean? = false) {
        if (updateAppBean.has_gray != 1) {
            showNormalUpdate(updateAppBean, isAutoStartUpgrade)
        } else if (CommonUtils.compareVersion(
                updateAppBean.gray_version?.new_version,
                updateAppBean.new_version
            ) == 1
        ) {
            if (!AppUtils.canCheckGrayUpdate()) {
                showNormalUpdate(updateAppBean, isAutoStartUpgrade)
            } else {
                QyNetRequester.getInstance().execNetApiRequest(
                    NetService::class.java,
                    object : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
                        override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
                            return retrofitService.get(
                                "/api/common_bll/v1/mobile/version/is_upgrade",
                                mapOf(
                                    "version" to (updateAppBean.gray_version?.new_version ?: ""),
                                    "platform" to "android",
                                    "app_type" to "android"
                                )
                            )
                        }
                    },
                    isSelfLoadingShow = false,
                    curNetRequesterResultCallback = object : QyNetRequester.QyNetRequesterAllCallback<String?>, QyNetRequester.QyNetRequesterAllExtraCallback<String?> {
                        override fun onComplete(isSuccess: Boolean, errCode: Int, errMsg: String?, httpCode: Int, originResponseBody: retrofit2.Response<okhttp3.ResponseBody>?, call: retrofit2.Call<okhttp3.ResponseBody>?, reqFlagParam: Any?): Boolean {
                            originResponseBody?.body()?.string()?.let { onSuccess(it, reqFlagParam); return false }
                            return true // a get() has no raw body: onSuccess then runs with the data
                        }
                        override fun onSuccess(result: String?, reqFlagParam: Any?) {
                            val any = JsonUtil.parseJsonObject(result)
                            // Only a status field equal to 0 unlocks the gray dialog; a missing
                            // field, any other value or an unparsable body falls back to the
                            // normal dialog.
                            if (any?.has("status") == true && any.optInt("status") == 0) {
                                showGrayUpdate(data = updateAppBean, isAutoStartUpgrade)
                            } else {
                                showNormalUpdate(data = updateAppBean, isAutoStartUpgrade)
                            }
                        }

                        override fun onFailure(
                            failReason: Int,
                            errMsg: String?,
                            httpStatusCode: Int,
                            reqFlagParam: Any?
                        ): Boolean {
                            // A failed eligibility request also falls back to the normal dialog
                            // rather than dropping the update.
                            showNormalUpdate(data = updateAppBean, isAutoStartUpgrade)
                            return false
                        }
                    }
                )
            }
        } else {
            showNormalUpdate(data = updateAppBean, isAutoStartUpgrade)
        }
    }
}
