package utils

import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.ActivityUtils
import com.google.gson.reflect.TypeToken
import com.qiyou.mqtt.mqttv5.IPublishActionListener
import com.qy.net.requester.QyNetRequester
import functions.NoArgFunction
import events.AddOrDelGameResultEvent
import models.Dev
import models.GameModInstallResult
import models.GameModToolBean
import models.MultiLinkMultiAreaPathBean
import mqtt.MqttCallBack
import net.NetService
import org.eclipse.paho.mqttv5.client.IMqttToken
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import widget.ToastHelper

class AccManager{

    class GameModListRequest(private val gameId: Int?) : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
        override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
            // A null gameId is sent as the text "null".
            val params = mapOf(
                "game_id" to gameId.toString(),
                "type" to "with_image",
                "sort_type" to "2"
            )
            return retrofitService.get("https://gateway.example/api/game_tool_bff/v3/tool/game_mod", params)
        }
    }

    class InstallModResultCallback(
        private val modToolItems: List<GameModToolBean.ModToolItem?>,
        private val callback: ((List<GameModToolBean.ModToolItem?>, Boolean) -> Unit)?,
        private val accManager: AccManager,
        private val gameId: Int?
    ) : MqttCallBack {
        override fun result(success: Boolean, value: String?) {
            // A failed result gives null here, so nothing is marked, but the callback below still
            // runs with the list as it was passed in.
            val installResult = when (success) {
                true -> JsonUtil.fromJson(value, GameModInstallResult::class.java)
                false -> null
            }
            installResult?.let { gameModInstallResult ->
                gameModInstallResult.game_dir?.let { gameDir ->
                    //设置游戏数据目录
                    accManager.gameDirCache.put(gameId,gameDir)
                }
            }

            // An empty mod list is treated the same as a missing one.
            val remoteInstallModList = installResult?.mod?.let {
                if (it.isNotEmpty()) {
                    it
                } else {
                    null
                }
            }
            if(remoteInstallModList != null){
                remoteInstallModList.forEach { installedItem ->
                    //查找本地模组id和远程接口获得的名字一样的并且已经存在的模组
                    val item = modToolItems.firstOrNull { localModInstalledItem ->
                        !installedItem?.name.isNullOrBlank()
                                && localModInstalledItem?.mod_id?.toString() == installedItem?.name
                                && installedItem?.isModExist == true
                    }
                    if (item != null) {
                        val index = modToolItems.indexOf(item)
                        when (index) {
                            in 0..<modToolItems.size -> {
                                modToolItems[index]?.run {
                                    // Flags are only ever set to true here and never cleared.
                                    // Items keep whatever state they had before this call.
                                    isInstalled = true

                                    // Example: local url ending "v2.zip" and remote url ending
                                    // "v1.zip" gives true. A blank remote url, or a local item
                                    // with no download url, gives false.
                                    isHasUpdate = when (mod_download_url.isNullOrBlank()) {
                                        true -> false
                                        false -> {
                                            //用来对比远程安装状态信息中的url地址，如果不同说明有模组升级
                                            installedItem?.url?.isNotBlank() == true && mod_download_url != installedItem.url
                                        }
                                    }
                                }
                            }
                            else -> {
                                AppUtils.logLongMessage("loadLjbSteamDeckInstallModList-->error modIndex: $index, skip update variable")
                            }
                        }
                    }
                }
            }
            val installedModSize = modToolItems.count { it?.isInstalled == true }
            val hasUpdateModSize = modToolItems.count { it?.isHasUpdate == true }
            AppUtils.logLongMessage("loadLjbSteamDeckInstallModList-->installedModSize: $installedModSize hasUpdateModSize: $hasUpdateModSize")
            if (null != callback){
                // Counts only if a non-empty directory list is cached for this game. The cache
                // outlives each call, so a directory from an earlier result still counts when this
                // result failed.
                val hasGameDir = accManager.gameDirCache.containsKey(gameId) && !accManager.gameDirCache[gameId].isNullOrEmpty()
                callback.invoke(modToolItems, hasGameDir)
            }
        }

    }

    class ModToolCallbackLambda(
        private val callback: ((List<GameModToolBean.ModToolItem>?, GameModToolBean.ModTool?, Boolean?) -> Unit)?,
        private val bean: GameModToolBean,

    ) : (List<GameModToolBean.ModToolItem>?, Boolean?) -> Unit {
        override fun invoke(
            modToolItems: List<GameModToolBean.ModToolItem>?,
            isSteamDeck: Boolean?,
        ) {
            // Adds the bean's mod_tool between the two values it receives.
            callback?.invoke(modToolItems, bean.mod_tool, isSteamDeck)
        }
    }

    /**
     * The subclass keeps the generic list type at runtime so Gson can deserialize into
     * List<ModToolItem>.
     */
    class ModToolItemListType : TypeToken<List<GameModToolBean.ModToolItem>>()

    // 游戏id -> 游戏数据目录
    private val gameDirCache : HashMap<Int?,List<String>> = HashMap()

    class SimpleRequestCallback(
        private val onSuccessCallback: NoArgFunction<Unit>?,
        private val onFailureCallback: NoArgFunction<Unit>?,
        private val tipMsg: String?,
    ) : QyNetRequester.QyNetRequesterAllCallback<String> {
        override fun onSuccess(data: String?, reqFlagParam: Any?) {
            onSuccessCallback?.invoke()
        }
        override fun onFailure(
            errCode: Int,
            errMsg: String?,
            httpCode: Int,
            reqFlagParam: Any?,
        ): Boolean {
            onFailureCallback?.invoke()
            // Returns true only when tipMsg has non-blank text, and false for null or blank.
            return when(null == tipMsg || tipMsg.isBlank()){
                true -> false
                false -> true
            }
        }
    }

    class PostFormRequest(private val url: String,private val params: HashMap<String, String?>?) : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
        override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
            // A null map becomes empty and null values become "", so every form field is sent as a
            // non-null string.
            val paramsMap = (params?:emptyMap()).mapValues {
                it.value?.toString()?:""
            }
            return retrofitService.postForm(url,
                paramsMap)
        }
    }

    class FavoriteDevicesRequest(private val newDeviceList: JSONArray) : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any>{
        override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
            val params = mapOf(
                "new_device_list" to newDeviceList.toString()
            )
            return retrofitService.putForm("/api/common_bll/v1/member/ljb_favorite_devices",
                params)

        }
    }

    class PublishResultListener(
        private val callback: ((Boolean) -> Unit)?,
    ): IPublishActionListener {
        private fun notifyFalse(callback: ((Boolean) -> Unit)?) {
            callback?.invoke(false)
        }

        private fun notifyTrue(callback: ((Boolean) -> Unit)?) {
            callback?.invoke(true)
        }

        private fun notifyFalseOnFailure(callback: ((Boolean) -> Unit)?) {
            callback?.invoke(false)
        }

        override fun onConnectionLost() {
            // Every outcome is posted to the main looper, so the callback runs on the main thread.
            // A lost connection reports false.
            Handler(Looper.getMainLooper()).post {
                notifyFalse(callback)
            }
        }

        override fun onSuccess(token: IMqttToken?) {
            AppUtils.logLongMessage("BusinessUtilLog-->setDevice-->result-->success: true")
            Handler(Looper.getMainLooper()).post {
                notifyTrue(callback)
            }
        }

        override fun onFailure(token: IMqttToken?, cause: Throwable?) {
            AppUtils.logLongMessage("BusinessUtilLog-->setDevice-->result-->success: true")
            Handler(Looper.getMainLooper()).post {
                notifyFalseOnFailure(callback)
            }
        }
    }

    class FwNodeDelayComparatorA(): Comparator<MultiLinkMultiAreaPathBean.Data.FwNodeBean?> {
        override fun compare(
            o1: MultiLinkMultiAreaPathBean.Data.FwNodeBean?,
            o2: MultiLinkMultiAreaPathBean.Data.FwNodeBean?
        ): Int {
            // compareValues orders null before non-null, so a null node or a node with a null
            // delay sorts ahead of any measured delay.
            return compareValues(o1?.delay, o2?.delay)

        }
    }

    class FwNodeDelayComparatorB(): Comparator<MultiLinkMultiAreaPathBean.Data.FwNodeBean?> {
        override fun compare(o1: MultiLinkMultiAreaPathBean.Data.FwNodeBean?, o2: MultiLinkMultiAreaPathBean.Data.FwNodeBean?): Int {
            return compareValues(o1?.delay, o2?.delay)
        }
    }

    class FwNodeDelayComparatorC(): Comparator<MultiLinkMultiAreaPathBean.Data.FwNodeBean?> {
        override fun compare(o1: MultiLinkMultiAreaPathBean.Data.FwNodeBean?, o2: MultiLinkMultiAreaPathBean.Data.FwNodeBean?): Int {
            return compareValues(o1?.delay, o2?.delay)
        }
    }

    /**
     * 添加收藏请求回调
     */
    class FavoriteToggleCallback(
        private val checkDevice : Boolean, private val dev: Dev?, private val gameId: String?) : QyNetRequester.QyNetRequesterCallback<String> {
        override fun onSuccess(data: String?, reqFlagParam: Any?) {
            // Without checkDevice, the success toast and the event always follow, whatever the
            // response body holds.
            if(checkDevice){
                // 电脑端及移动设备需要接口返回成功
                val ok = when (dev?.devType) {
                    // MAC and PC always need is_success == 1. Other mobile devices need it too,
                    // while other non-mobile types pass whatever the body holds. A body that does
                    // not parse never gives 1.
                    Dev.DeviceType.MAC, Dev.DeviceType.PC -> JsonUtil.toJsonObject(data)?.optInt("is_success") == 1
                    else -> dev?.isMobileDevice != true || JsonUtil.toJsonObject(data)?.optInt("is_success") == 1
                }
                if(!ok){
                    ToastHelper.getInstance().showToast(
                        ActivityUtils.getTopActivity(),
                        "添加收藏失败，请重试", 2)
                    return
                }

            }
            ToastHelper.getInstance().showToast(
                ActivityUtils.getTopActivity(),
                "添加收藏成功", 2)
            EventBus.getDefault().post(
                AddOrDelGameResultEvent(true, gameId))
        }
    }
}
