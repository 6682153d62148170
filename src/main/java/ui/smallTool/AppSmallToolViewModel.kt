package ui.smallTool

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.orhanobut.hawk.Hawk
import com.qy.net.requester.QyNetRequester
import dbflow.GameDataBase
import events.InstallStatusEvent
import net.NetService
import org.greenrobot.eventbus.EventBus
import utils.JsonUtil
import viewmodel.BaseViewModel

/**
 * 主机App加速的一页（全部 / 官方App / 网页，由 "ParamBase" 指定）：载入主机App游戏列表，按页类型筛选，置顶的排在前面；
 * 置顶与取消置顶存在本机。
 */
class AppSmallToolViewModel : BaseViewModel() {

    var adapter: AppSmallToolAdapter? = null
        private set

    val isHideLoading by lazy { MutableLiveData<Boolean>() }
    val isSetNullData by lazy { MutableLiveData<Boolean>() }
    val isRefreshFinish by lazy { MutableLiveData<Boolean>() }

    private var appType = AppAccelerateListViewModel.SmallToolAppType.ALL
    private var packageReceiver: BroadcastReceiver? = null

    override fun preInitData(arguments: Bundle?) {
        super.preInitData(arguments)
        appType = AppAccelerateListViewModel.SmallToolAppType.values()
            .firstOrNull { it.name == arguments?.getString("ParamBase") }
            ?: AppAccelerateListViewModel.SmallToolAppType.ALL
    }

    fun initAdapter(activity: Activity?): AppSmallToolAdapter {
        val newAdapter = AppSmallToolAdapter { top, index -> changeTopStatus(top, index) }
        adapter = newAdapter
        return newAdapter
    }

    /**
     * 拉取主机App游戏列表；isRefresh 为下拉刷新（结束时通知 isRefreshFinish）。
     */
    fun getAppGameList(activity: Activity?, isRefresh: Boolean = false) {
        QyNetRequester.getInstance().execNetApiRequest(NetService::class.java, object : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
            override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
                return retrofitService.get("/api/common_bll/v1/game/special_group/ANDROID_CONSOLE_PLATFORM_APP/game_list", mapOf())
            }
        }, loadingMsgStr = null, isSelfLoadingShow = false, isToastErrMsg = false, curNetRequesterResultCallback = object : QyNetRequester.QyNetRequesterAllCallback<String> {
            override fun onSuccess(data: String?, reqFlagParam: Any?) {
                val jsonData = JsonUtil.parseJsonObject(data)
                val typeToken = object : TypeToken<ArrayList<GameDataBase>>() {}
                val listData: ArrayList<GameDataBase>? = JsonUtil.fromJson(
                    if (jsonData != null && jsonData.has("games")) jsonData.optString("games") else null, typeToken
                )
                showList(listData ?: arrayListOf(), isRefresh)
            }

            override fun onFailure(errCode: Int, errMsg: String?, httpCode: Int, reqFlagParam: Any?): Boolean {
                showList(arrayListOf(), isRefresh)
                return false
            }
        })
    }

    private fun showList(listData: List<GameDataBase>, isRefresh: Boolean) {
        val topFlags = loadTopFlags()
        val pageList = listData.filter {
            when (appType) {
                AppAccelerateListViewModel.SmallToolAppType.ALL -> true
                AppAccelerateListViewModel.SmallToolAppType.OFFICIAL -> it.isOfficeApp()
                AppAccelerateListViewModel.SmallToolAppType.WEB -> it.isInternalWeb() || it.isExternalWeb()
            }
        }.onEach {
            // A pin set or cleared on this device wins over the level the server sent.
            topFlags[it.game_id]?.let { top -> it.level = if (top) 1 else 0 }
        }
        adapter?.setNewInstance(sortByTop(pageList).toMutableList())
        isHideLoading.value = true
        if (pageList.isEmpty()) {
            isSetNullData.value = true
        }
        if (isRefresh) {
            isRefreshFinish.value = true
        }
    }

    // Pinned games first; the order within each group stays as the server gave it.
    private fun sortByTop(list: List<GameDataBase>): List<GameDataBase> =
        list.sortedByDescending { if (it.isTopStatus()) 1 else 0 }

    @SuppressLint("NotifyDataSetChanged")
    private fun changeTopStatus(top: Boolean, index: Int) {
        val curAdapter = adapter ?: return
        val item = curAdapter.data.getOrNull(index) ?: return
        item.level = if (top) 1 else 0
        val topFlags = loadTopFlags()
        item.game_id?.let { topFlags[it] = top }
        Hawk.put(KEY_TOP_GAME_FLAGS, topFlags)
        curAdapter.setNewInstance(sortByTop(curAdapter.data).toMutableList())
        curAdapter.notifyDataSetChanged()
    }

    private fun loadTopFlags(): HashMap<Int, Boolean> =
        Hawk.get<HashMap<Int, Boolean>>(KEY_TOP_GAME_FLAGS, null) ?: hashMapOf()

    /** 已安装列表有变化（扫描完成）：重画整页，按钮状态随之更新。 */
    @SuppressLint("NotifyDataSetChanged")
    fun refreshListData() {
        adapter?.notifyDataSetChanged()
    }

    /** 某包被安装/卸载/替换：重画用到这个包的行。 */
    fun updateAppInstallResult(status: Int, packageName: String) {
        val curAdapter = adapter ?: return
        curAdapter.data.forEachIndexed { index, game ->
            if (game.app_name == packageName || game.other_package_name_list?.contains(packageName) == true) {
                curAdapter.notifyItemChanged(index)
            }
        }
    }

    /** 某游戏的加速按钮状态变化：重画那一行。 */
    fun refreshDataGame(gameId: Int) {
        val curAdapter = adapter ?: return
        curAdapter.data.forEachIndexed { index, game ->
            if (game.game_id == gameId) curAdapter.notifyItemChanged(index)
        }
    }

    /** 监听应用安装、卸载、替换，以 InstallStatusEvent 通知。 */
    fun registerBroadcastReceiver(activity: Activity?) {
        if (activity == null || packageReceiver != null) return
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                val packageName = intent?.data?.schemeSpecificPart ?: return
                val status = when (intent.action) {
                    Intent.ACTION_PACKAGE_ADDED -> InstallStatusEvent.ADDED
                    Intent.ACTION_PACKAGE_REMOVED -> InstallStatusEvent.REMOVED
                    Intent.ACTION_PACKAGE_REPLACED -> InstallStatusEvent.REPLACED
                    else -> return
                }
                EventBus.getDefault().post(InstallStatusEvent(status, packageName))
            }
        }
        activity.registerReceiver(receiver, IntentFilter().apply {
            addAction(Intent.ACTION_PACKAGE_ADDED)
            addAction(Intent.ACTION_PACKAGE_REMOVED)
            addAction(Intent.ACTION_PACKAGE_REPLACED)
            addDataScheme("package")
        })
        packageReceiver = receiver
    }

    fun unRegisterBroadcastReceiver(activity: Activity?) {
        val receiver = packageReceiver ?: return
        packageReceiver = null
        try {
            activity?.unregisterReceiver(receiver)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    companion object {
        private const val KEY_TOP_GAME_FLAGS = "KeySmallToolTopGameFlags"
    }
}
