/*
 * Drives the host node-selection screen: it loads a game's zones, lets the user pick a zone and an
 * optional sub-zone, loads the modes both the game and the device support, then loads, filters,
 * sorts and speed-tests nodes before building an AccConfigModel for the page. Control runs
 * refreshData → getLjbGameArea → selectFirstGameArea → getMode → selectFirstMode → getNodeList →
 * loadNodeList → getNodeListContinue → checkNodeDelay → handleDelayNode, and adapter taps re-enter
 * this chain at the zone, sub-zone or mode step. All steps share the same mutable lists and
 * curSelectZoneInfo, and the page sees results only through the MutableLiveData fields. Each
 * getNodeList call stores a fresh request pair, and node callbacks check it with
 * acceptNodeResponse, so a reply meant for an older zone or firmware flag is dropped.
 */
package ui.fragments.host

import adapter.GameAreaAdapter
import adapter.GameAreaSecondAdapter
import adapter.GameModeAdapter
import adapter.GameNodeAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.qeeyou.apps.android.onlinetreasure.App
import com.qeeyou.apps.android.onlinetreasure.R
import com.qy.net.requester.QyNetRequester
import models.AccConfigModel
import models.AccConfigModel.AccAreaBean
import models.AllZoneNodeBean
import models.AreaNodeBean
import models.Dev
import models.GameDetailModeData
import models.GameModeModel
import models.NodesBean
import models.NodesBean.GameNodeModel
import models.ResultNodeDelayModel
import models.Support
import mqtt.DeviceManager
import mqtt.MqttDataProcessing
import net.NetService
import utils.AccManager
import app.settings.AppConstants
import utils.AppUtils
import utils.JsonUtil
import utils.SpeedTestManager
import utils.intersectCollections
import widget.ToastHelper
import viewmodel.BaseViewModel
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList
import java.util.Locale

/**
 * A ViewModel, so its lists and selections outlive the page's views; onCleared only drops the two
 * request tokens that node and firmware callbacks check.
 */
class HostSelectNodeViewModel : BaseViewModel() {


    /**
     * 当前游戏
     * */
    var curSelectDevice: Dev? = null


    /**
     * Read from the ParamFlag extra and sent only as the page value on node_list_data_succ
     * reports.
     */
    private var pageFromFlag: String? = null


    /**
     * Device version flag for which the firmware version map last loaded successfully. For
     * multilink zones, getNodeList clears the old node selection when the current flag differs
     * from it.
     */
    private var nodeFirmwareKey: String? = null

    /**
     * Offset subtracted from the sort delays of qyproxy nodes in handleDelayNode; it starts at 0
     * and nothing in this class assigns it.
     */
    private var difference = 0



    /**
     * Posted true when the displayed node list has entries; clearNodeSelection posts false.
     */
    val showGameNode: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }
    @JvmName("getShowGameNodeFn") fun getShowGameNode() = showGameNode


    /**
     * Set at the end of the mode step; the mode list always holds at least the 智能 entry then, so
     * it is true whenever that step completes.
     */
    val showGameMode: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }
    @JvmName("getShowGameModeFn") fun getShowGameMode() = showGameMode


    /**
     * True when the selected top-level zone has second_zones to list.
     */
    val showSecondArea: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }
    @JvmName("getShowSecondAreaFn") fun getShowSecondArea() = showSecondArea


    /**
     * Only ever posted true, after a zone or sub-zone list is set up, as a signal for the page.
     */
    val refreshTipsMargin: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }
    @JvmName("getRefreshTipsMarginFn") fun getRefreshTipsMargin() = refreshTipsMargin


    /**
     * Posted false on each completion or error path; nothing in this class posts true.
     */
    val showLoading: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }
    @JvmName("getShowLoadingFn") fun getShowLoading() = showLoading


    /**
     * True when the zone list has entries; false hides the zone section and no load starts.
     */
    val showGameAreaClothing: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }
    @JvmName("getShowGameAreaClothingFn") fun getShowGameAreaClothing() = showGameAreaClothing


    /**
     * Index in nodeGameAreaDatas of the zone chosen on load: the recommended one, else 0.
     */
    val scrollGameAreaPosition: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>()
    }
    @JvmName("getScrollGameAreaPositionFn") fun getScrollGameAreaPosition() = scrollGameAreaPosition


    /**
     * Posted once, 250 ms after the first node tap.
     */
    val moveLast: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }
    @JvmName("getMoveLastFn") fun getMoveLast() = moveLast


    /**
     * True from the start of getNodeList until the node list is shown and speed-tested or an error
     * ends it; zone and sub-zone taps are ignored and canUseSelectedNode fails while it is true.
     */
    val refreshNodeDelay: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }
    @JvmName("getRefreshNodeDelayFn") fun getRefreshNodeDelay() = refreshNodeDelay


    /**
     * True when at least one displayed node has a game delay above 0 after a speed test.
     */
    val showGameDelay: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }
    @JvmName("getShowGameDelayFn") fun getShowGameDelay() = showGameDelay


    /**
     * Message for the page to show; selectFirstNode posts an empty string on success.
     */
    val showError: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }
    @JvmName("getShowErrorFn") fun getShowError() = showError


    /**
     * Result handed back to the page: AccConfigModel(null) on the rejection paths of
     * execStartAccOperation, or the built config, which itself is null when curSelectDevice is
     * null.
     */
    val execClosePage: MutableLiveData<AccConfigModel> by lazy {
        MutableLiveData<AccConfigModel>()
    }
    @JvmName("getExecClosePageFn") fun getExecClosePage() = execClosePage


    /**
     * Gate for node taps: false from the start of getNodeList until checkNodeDelay or
     * handleDelayNode sets it, and it stays false after a speed-test failure until the next load.
     */
    private var isCanClickNode = false

    /**
     * Token for the latest getNodeList call: the zone and device version flag at that time. A new
     * Pair is made on each call, so identity (===) tells one call from the next even when both
     * hold equal values.
     */
    private var nodeRequest: Pair<Support?, String?>? = null

    /**
     * Lets an async node reply through only if its token is the latest one and the same zone
     * object is still selected. If both match but the device's version flag changed since, the
     * selection is cleared with an error and the reply is dropped. Example: zone A's node call is
     * pending and the user taps zone B; curSelectZoneInfo is already B, so A's reply fails the
     * first check and changes nothing.
     */
    private fun acceptNodeResponse(request: Pair<Support?, String?>): Boolean {
        if (nodeRequest !== request || curSelectZoneInfo !== request.first) return false
        if (DeviceManager.getCurLjbDeviceBean()?.getDeviceVerMapFlag() != request.second) {
            showNodeLoadError("设备固件信息已变化，请重试")
            return false
        }
        return true
    }

    /**
     * Stricter check used for multilink zones before a node tap or a start: taps enabled, no
     * firmware map load pending, no load or speed test running, and the latest token matching the
     * current zone and device flag exactly.
     */
    private fun canUseSelectedNode(): Boolean {
        val request = nodeRequest ?: return false
        return isCanClickNode &&
                pendingFirmwareLoad == null &&
                true != refreshNodeDelay.value &&
                request.first === curSelectZoneInfo &&
                request.second == DeviceManager.getCurLjbDeviceBean()?.getDeviceVerMapFlag()
    }

    /**
     * Drops the node cache, display list, area entries, area node map and the current zone's hop
     * areas, pushes the empty list to the node adapter and hides the node section. getNodeList
     * calls it for a multilink zone whose flag or zone changed; showNodeLoadError calls it on node
     * errors.
     */
    private fun clearNodeSelection() {
        isCanClickNode = false
        nodeGameNodeAllDatas.clear()
        nodeGameNodeDatas.clear()
        multiAccArea?.clear()
        allZoneNodeMap?.clear()
        curSelectZoneInfo?.multiLinkHopMainArea = null
        curSelectZoneInfo?.multiLinkHopOtherArea = null
        nodeGameNodeAdapter?.setNewData(nodeGameNodeDatas)
        showGameNode.value = false
    }

    /**
     * Error exit for the node path; ending refreshNodeDelay also lets zone taps work again.
     */
    private fun showNodeLoadError(message: String) {
        clearNodeSelection()
        showError.value = message
        showLoading.value = false
        refreshNodeDelay.value = false
    }

    /**
     * The zone that requests and filters use: a top-level Support or, once one is picked, a
     * second-level zone. Mode choice (selectMode), gameAreaFlag and the multilink hop areas are
     * written on this object, so they stay with that zone.
     */
    private var curSelectZoneInfo: Support? = null
    


    /**
     * 游戏区
     * */
    private var nodeGameAreaClothingAdapter: GameAreaAdapter? = null

    /**
     * Top-level zones from the first game in the query, minus gl zones when the firmware isn't
     * supported. The same list instance is given to the zone adapter and never reassigned, so a
     * notify is enough to show changes.
     */
    private var nodeGameAreaDatas = mutableListOf<Support>()



    /**
     * Makes moveLast fire only on the first node tap in this ViewModel's life; refreshData doesn't
     * reset it.
     */
    private var isFirstClick = true
    /**
     * 游戏区-二级
     * */
    private var nodeGameAreaClothingSecondAdapter: GameAreaSecondAdapter? = null

    /**
     * Sub-zones of the selected top zone. It is reassigned to a new list copied from second_zones,
     * so callers hand it to the sub-zone adapter again with setNewInstance; the copied list still
     * holds the same Support objects, so their isSelect flags are shared with second_zones.
     */
    private var nodeGameAreaSecondDatas = mutableListOf<Support>()



    /**
     * 游戏模式
     * */
    private var nodeGameModeAdapter: GameModeAdapter? = null

    /**
     * Mode names from the game detail reply, ordered by mode_order from high to low;
     * selectFirstMode intersects them with the device's modes.
     */
    private var nodeGameModeDataBuffer = mutableListOf<String>()

    /**
     * Mode entries bound to the mode adapter. Being a CopyOnWriteArrayList, a loop over it reads a
     * snapshot and isn't broken by an add or remove during the loop.
     */
    private var nodeGameModeDatas = CopyOnWriteArrayList<GameModeModel>()

    /**
     * Copy of nodeParameterSupportMode kept only after the mode check passes; it decides which
     * mode entries are built and is intersected with the node's protocols for the start config.
     */
    private var nodeSupportMode : ArrayList<String>? = null

    /**
     * Result of intersecting the game's modes with the device's; comma-joined, it is the mode_name
     * of the plain node request.
     */
    private var nodeParameterSupportMode : ArrayList<String>? = null

    
    /**
     * 节点
     * */
    private var nodeGameNodeAdapter: GameNodeAdapter? = null

    /**
     * Every node loaded for the current zone, before mode filtering. loadNodeList calls the server
     * only when this is empty, so clearing it is what forces a refetch; a mode switch alone keeps
     * it and re-filters.
     */
    private var nodeGameNodeAllDatas = mutableListOf<GameNodeModel>()

    /**
     * Filtered and sorted nodes bound to the node adapter; after selectFirstNode it holds one
     * selected entry.
     */
    private var nodeGameNodeDatas = mutableListOf<GameNodeModel>()


    /**
     * Per-area nodes from the gl request, keyed by area with the gl key taken out; they are
     * speed-tested with the displayed nodes and feed multiAccArea.
     */
    private var allZoneNodeMap : HashMap<String, ArrayList<AreaNodeBean>>? = null

    /**
     * Per-area entries rebuilt from allZoneNodeMap after a speed test and sent as accarea in the
     * start config; emptied when the firmware isn't supported.
     */
    private var multiAccArea : ArrayList<AccAreaBean>? = ArrayList()



    /**
     * 初始化数据
     */
    fun execInitData(context: Activity, intent: Intent?) {
        // Reset first so a null intent leaves no device from an earlier call.
        curSelectDevice = null
        pageFromFlag = intent?.getStringExtra("ParamFlag")
        if (intent != null) {
            // The ParamData extra must be a Dev or absent; the nullable cast accepts a missing
            // extra.
            curSelectDevice = intent.getSerializableExtra("ParamData") as Dev?
        }
        refreshData(context, true)
    }

    /**
     * 刷新数据
     */
    fun refreshData(context: Activity, isInit: Boolean) {
        // Invalidates any node reply or firmware load still in flight: acceptNodeResponse fails on
        // a null nodeRequest and the firmware callback fails on a changed pendingFirmwareLoad.
        nodeRequest = null
        pendingFirmwareLoad = null
        nodeGameAreaDatas.clear()
        nodeGameModeDatas.clear()
        nodeGameNodeDatas.clear()
        if (isInit) {
            // The node list was cleared just above, so on init this posts false and hides the node
            // section.
            showGameNode.value = nodeGameNodeDatas.isNotEmpty()
        }
        
        // 确保游戏区域列表初始化
        if (nodeGameAreaDatas.isEmpty()) {
            // The zone list was cleared above, so each refresh fetches the zones from the server
            // again.
            getLjbGameArea(context)
        } else {
            // 如果已有数据，直接选择第一个游戏区
            selectFirstGameArea(context)
        }
    }

    /**
     * 获取游戏区
     */
    private fun getLjbGameArea(context: Activity) {
        // Queries zones for the device's plattype and gameid. An error message, an empty reply or
        // an empty list after filtering posts an error, ends loading and reports
        // node_list_data_error with code 0; otherwise the first zone is selected and the mode and
        // node chain starts.
        AccManager.getInstance()
            .queryGameListWithDefaults(
                platType = curSelectDevice?.plattype,
                gameId = curSelectDevice?.gameid
            ) { errMsg, gameList, _ ->
                if (!errMsg.isNullOrBlank()) {
                    showError.value = "游戏区服加载失败，请稍后再试！"
                    showLoading.value = false
                    AccManager.getInstance().reportAccError(curSelectDevice, "node_list_data_error", 0)
                    return@queryGameListWithDefaults
                }
                if (gameList.isNullOrEmpty()) {
                    showError.value = "游戏区服为空，请稍后再试！"
                    showLoading.value = false
                    AccManager.getInstance().reportAccError(curSelectDevice, "node_list_data_error", 0)
                    return@queryGameListWithDefaults
                }
                // Only the first game's support_list is used; a null first entry or list adds
                // nothing and is caught by the empty check below.
                gameList[0]?.support_list?.let { nodeGameAreaDatas.addAll(it) }
                // Without supported firmware, zones with acct_flag gl are removed. Removing from a
                // CopyOnWriteArrayList copy while looping over it works because the loop reads a
                // snapshot; a plain list would throw ConcurrentModificationException.
                if (!AccManager.getInstance().isCurLjbFirmwareSupported()){
                    val buffer = CopyOnWriteArrayList<Support>()
                    buffer.addAll(nodeGameAreaDatas)
                    for (item in buffer){
                        if ("gl" == item.acct_flag){
                            buffer.remove(item)
                        }
                    }
                    nodeGameAreaDatas.clear()
                    nodeGameAreaDatas.addAll(buffer)
                }
                // Checked again because the gl filter can empty a list that had entries.
                if (nodeGameAreaDatas.isEmpty()) {
                    showError.value = "游戏区服为空，请稍后再试！"
                    showLoading.value = false
                    AccManager.getInstance().reportAccError(curSelectDevice, "node_list_data_error", 0)
                    return@queryGameListWithDefaults
                }
                selectFirstGameArea(context)
            }
    }

    /**
     * 筛选第一个游戏区
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun selectFirstGameArea(context: Activity) {
        // Selects the first zone with is_recommend == 1, else the first zone, and within it the
        // recommended or first sub-zone, which becomes curSelectZoneInfo. It then binds both
        // adapters, scrolls to the top zone and chains into getMode and selectFirstMode.
        if (nodeGameAreaDatas.isNotEmpty()) {
            nodeGameAreaSecondDatas.clear()
            showGameAreaClothing.value = true
            
            // 查找推荐区服
            var pos = 0
            var findRecommend = false
            var item: Support? = null
            // When a recommended zone exists, item is that zone; otherwise the loop leaves item at
            // the last zone, which is why the else branch below resets it to index 0. Example:
            // zones A, B(is_recommend 1), C give pos 1 and item B.
            for ((index, data) in nodeGameAreaDatas.withIndex()) {
                item = data
                if (1 == data.is_recommend) {
                    findRecommend = true
                    pos = index
                    break
                }
            }
            
            if (findRecommend) {
                // 找到推荐区服
                nodeGameAreaDatas[pos].isSelect = true
                curSelectZoneInfo = nodeGameAreaDatas[pos]
            } else {
                // 没有推荐区服，选第一个
                nodeGameAreaDatas[0].isSelect = true
                curSelectZoneInfo = nodeGameAreaDatas[0]
                item = nodeGameAreaDatas[0]
            }
            
            // 检查是否有二级分区
            if (item != null && !item.second_zones.isNullOrEmpty()) {
                var needSel = true
                item.second_zones?.let { zones ->
                    for (zone in zones) {
                        if (1 == zone.is_recommend) {
                            zone.isSelect = true
                            curSelectZoneInfo = zone
                            needSel = false
                            break
                        }
                    }
                }
                // 如果没有推荐的二级分区，选第一个
                if (needSel) {
                    // second_zones was checked as non-empty above, so index 0 exists here.
                    item.second_zones?.get(0)?.let { zone ->
                        zone.isSelect = true
                        curSelectZoneInfo = zone
                    }
                }
            }
            
            // 更新适配器
            nodeGameAreaClothingAdapter?.setNewInstance(nodeGameAreaDatas)
            nodeGameAreaClothingAdapter?.notifyDataSetChanged()
            
            // 更新二级分区列表
            val selectedItem = if (findRecommend) {
                nodeGameAreaDatas[pos]
            } else {
                nodeGameAreaDatas[0]
            }
            
            // 初始化二级分区适配器
            selectedItem.second_zones?.let {
                // A new list replaces the old one, so the sub-zone adapter is given it again
                // below; a zone without sub-zones leaves the list empty from the clear at the top.
                nodeGameAreaSecondDatas = it.toMutableList()
            }
            nodeGameAreaClothingSecondAdapter?.setNewInstance(nodeGameAreaSecondDatas)
            nodeGameAreaClothingSecondAdapter?.notifyDataSetChanged()
            showSecondArea.value = nodeGameAreaSecondDatas.isNotEmpty()
            
            // 滚动到选中位置
            scrollGameAreaPosition.value = if (findRecommend) pos else 0
            
            // 获取模式
            getMode { selectFirstMode(context) }
            
            // 更新 UI
            refreshTipsMargin.value = true
        } else {
            // With no zones the zone section is hidden and no mode or node load starts.
            showGameAreaClothing.value = false
        }
    }

    /**
     * 初始化游戏区适配器
     */
    @SuppressLint("NotifyDataSetChanged")
    fun initGameAreaAdapter(context: Activity): GameAreaAdapter {
        // Binds the zone adapter to the shared zone list. Tapping a different zone clears every
        // isSelect, selects it and, if it has no sub-zones, reloads modes and then nodes with the
        // node cache cleared; if it has sub-zones, they are shown and the first is selected
        // through onGameAreaSecondClick, which starts its own reload.
        nodeGameAreaClothingAdapter = GameAreaAdapter()
        nodeGameAreaClothingAdapter!!.setNewInstance(nodeGameAreaDatas)
        nodeGameAreaClothingAdapter?.addChildClickViewIds(R.id.shadow_layout)
        nodeGameAreaClothingAdapter?.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.shadow_layout -> {
                    if (position > nodeGameAreaDatas.size) return@setOnItemChildClickListener
                    // Taps on the zone already selected, or while a node load or speed test runs,
                    // do nothing.
                    if (true == nodeGameAreaDatas[position].isSelect) return@setOnItemChildClickListener
                    if (true == refreshNodeDelay.value) return@setOnItemChildClickListener
                    for (data in nodeGameAreaDatas) {
                        data.isSelect = false
                    }
                    val item = nodeGameAreaDatas[position]
                    item.isSelect = true
                    curSelectZoneInfo = item
                    adapter.notifyDataSetChanged()
                    
                    nodeGameAreaSecondDatas.clear()
                    if (curSelectZoneInfo?.second_zones.isNullOrEmpty()) {
                        // The cache is cleared inside the callback, after the modes arrive, so
                        // loadNodeList refetches for the new zone instead of re-filtering the old
                        // zone's nodes.
                        getMode {
                            nodeGameNodeAllDatas.clear()
                            selectFirstMode(context)
                        }
                    } else {
                        // The !! calls hold because this branch runs only when second_zones is
                        // neither null nor empty.
                        nodeGameAreaSecondDatas = curSelectZoneInfo!!.second_zones!!.toMutableList()
                    }
                    nodeGameAreaClothingSecondAdapter?.setNewInstance(nodeGameAreaSecondDatas)
                    nodeGameAreaClothingSecondAdapter?.notifyDataSetChanged()
                    showSecondArea.value = nodeGameAreaSecondDatas.isNotEmpty()
                    refreshTipsMargin.value = true
                    if (nodeGameAreaSecondDatas.isNotEmpty()) {
                        // Selecting sub-zone 0 moves curSelectZoneInfo off the top zone and starts
                        // the mode load for the sub-zone.
                        onGameAreaSecondClick(context, 0)
                    }
                }
            }
        }
        return nodeGameAreaClothingAdapter!!
    }

    /**
     * 初始化游戏区-二级适配器
     */
    @SuppressLint("NotifyDataSetChanged")
    fun initGameAreaSecondAdapter(context: Activity): GameAreaSecondAdapter {
        // Binds the sub-zone adapter; its tap guards match the zone adapter's, and a valid tap
        // goes to onGameAreaSecondClick.
        nodeGameAreaClothingSecondAdapter = GameAreaSecondAdapter()
        nodeGameAreaClothingSecondAdapter!!.setNewInstance(nodeGameAreaSecondDatas)
        nodeGameAreaClothingSecondAdapter?.addChildClickViewIds(R.id.lyContent)
        nodeGameAreaClothingSecondAdapter?.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.lyContent -> {
                    if (position > nodeGameAreaSecondDatas.size) return@setOnItemChildClickListener
                    if (true == nodeGameAreaSecondDatas[position].isSelect) return@setOnItemChildClickListener
                    if (true == refreshNodeDelay.value) return@setOnItemChildClickListener
                    onGameAreaSecondClick(context, position)
                }
            }
        }
        return nodeGameAreaClothingSecondAdapter!!
    }

    /**
     * 初始化游戏模式适配器
     */
    @SuppressLint("NotifyDataSetChanged")
    fun initGameModeAdapter(): GameModeAdapter {
        // Binds the mode adapter. A tap marks that mode alone as selected, stores its name as the
        // zone's selectMode and calls getNodeList without refresh, so while the cache holds nodes
        // they are only re-filtered for the new mode, with no new request.
        nodeGameModeAdapter = GameModeAdapter()
        nodeGameModeAdapter!!.setNewInstance(nodeGameModeDatas)
        nodeGameModeAdapter?.addChildClickViewIds(R.id.shadow_layout)
        nodeGameModeAdapter?.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.shadow_layout -> {
                    if (position > nodeGameModeDatas.size) return@setOnItemChildClickListener
                    for (data in nodeGameModeDatas) {
                        data.select = false
                    }
                    val item = nodeGameModeDatas[position]
                    item.select = true
                    curSelectZoneInfo?.selectMode = item.name
                    
                    // 选择模式后重新获取节点列表
                    getNodeList()
                    
                    adapter.notifyDataSetChanged()
                }
            }
        }
        return nodeGameModeAdapter!!
    }

    /**
     * 初始化游戏节点适配器
     */
    @SuppressLint("NotifyDataSetChanged")
    fun initGameNodeAdapter(): GameNodeAdapter {
        // Binds the node adapter. Taps are ignored until isCanClickNode is set, and multilink
        // zones also need canUseSelectedNode so a tap can't act on nodes from an older request. A
        // valid tap moves the single selection to the tapped node.
        nodeGameNodeAdapter = GameNodeAdapter()
        nodeGameNodeAdapter!!.setNewInstance(nodeGameNodeDatas)
        nodeGameNodeAdapter?.addChildClickViewIds(R.id.itemMainLy)
        nodeGameNodeAdapter?.setOnItemChildClickListener { adapter, view, position ->
            if (!isCanClickNode) return@setOnItemChildClickListener
            if (curSelectZoneInfo?.multilink == 1 && !canUseSelectedNode()) {
                return@setOnItemChildClickListener
            }

            when (view.id) {
                R.id.itemMainLy -> {
                    if (position > nodeGameNodeDatas.size) return@setOnItemChildClickListener
                    for (data in nodeGameNodeDatas) {
                        data.select = false
                    }
                    nodeGameNodeDatas[position].select = true
                    
                    // Only on the first tap: moveLast is posted 250 ms later through
                    // runDelayedAfterLoading.
                    if (isFirstClick) {
                        isFirstClick = false
                        AppUtils.helpers.runDelayedAfterLoading(250L) { moveLast.value = true }
                    }
                    
                    adapter.notifyDataSetChanged()
                }
            }
        }
        return nodeGameNodeAdapter!!
    }

    /**
     * 点击游戏区-二级
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun onGameAreaSecondClick(context: Activity, position: Int) {
        // Moves the selection among sub-zones and makes the tapped one curSelectZoneInfo, then
        // reloads modes; the callback clears the node cache so nodes are refetched for this
        // sub-zone.
        for (data in nodeGameAreaSecondDatas) {
            data.isSelect = false
        }
        nodeGameAreaSecondDatas[position].isSelect = true
        curSelectZoneInfo = nodeGameAreaSecondDatas[position]
        
        // 获取模式
        getMode { 
            nodeGameNodeAllDatas.clear()
            // 选择第一个模式
            selectFirstMode(context)
        }
        
        // Notified now for the selection change; modes and nodes arrive later through getMode's
        // callback.
        nodeGameAreaClothingSecondAdapter?.notifyDataSetChanged()
    }

    /**
     * 选择第一个模式
     */
    private fun selectFirstMode(activity: Activity) {
        // Builds the mode list once the device's support_mode is known. The game's ordered mode
        // names are intersected with the device's modes, with openvpn, qy-vpn-tcp and qy-vpn-udp
        // as the fallback; the lambda given to intersectCollections sets matched, and the result
        // becomes nodeParameterSupportMode. When the device reports no modes, the fallback still
        // feeds the intersection but needShowMode is false, so that case, an empty game list and
        // no match all stop the chain with error code 2.
        fun next(){
            var matched = false
            nodeGameModeDataBuffer.intersectCollections(
                DeviceManager.getCurLjbDeviceBean()?.deviceUdpModel?.support_mode
                    ?: arrayListOf("openvpn", "qy-vpn-tcp", "qy-vpn-udp")
            ) {
                matched = true
            }.run {
                nodeParameterSupportMode = this
                val needShowMode = if (DeviceManager.getCurLjbDeviceBean()?.deviceUdpModel?.support_mode.isNullOrEmpty()
                    || nodeGameModeDataBuffer.isEmpty()
                ){
                    false
                }else{
                    matched
                }
                if (!needShowMode) {
                    showError.value = "节点模式加载为空，请稍后再试！"
                    showLoading.value = false
                    AccManager.getInstance().reportAccError(curSelectDevice, "node_list_data_error", 2)
                    return
                }
                nodeSupportMode = nodeParameterSupportMode
                nodeGameModeDatas.clear()
                // 智能 with flag 0 always leads the list, so the list is never empty past this
                // point, and filterMode never removes it.
                nodeGameModeDatas.add(GameModeModel(false, "智能", 0))
                nodeSupportMode?.let {
                    for (item in it) {
                        // Only four known names get entries, with flags openvpn 4, qy-vpn-tcp 1,
                        // qy-vpn-udp 2 and qyproxy 3; other names are skipped. The entry keeps the
                        // name's original spelling, since only the lowercased copy is compared.
                        when (item?.lowercase(Locale.getDefault())) {
                            "openvpn" -> nodeGameModeDatas.add(
                                GameModeModel(
                                    false,
                                    item,
                                    4
                                )
                            )

                            "qy-vpn-tcp" -> nodeGameModeDatas.add(
                                GameModeModel(
                                    false,
                                    item,
                                    1
                                )
                            )

                            "qy-vpn-udp" -> nodeGameModeDatas.add(
                                GameModeModel(
                                    false,
                                    item,
                                    2
                                )
                            )

                            "qyproxy" -> nodeGameModeDatas.add(
                                GameModeModel(
                                    false,
                                    item,
                                    3
                                )
                            )
                        }
                    }
                }
                // When the device already has acceleration info, the mode whose getLjbAccModeFlag
                // equals its accmode is preselected; otherwise, or if none matches, 智能 at index 0
                // is.
                if (nodeGameModeDatas.isNotEmpty()) {
                    if (curSelectDevice?.hasGameAccInfo() == true) {
                        nodeGameModeDatas.firstOrNull { data ->
                            val device = curSelectDevice ?: return@firstOrNull false
                            AccManager.getInstance().getLjbAccModeFlag(data.name) == device.accmode
                        }?.select = true
                    } else {
                        nodeGameModeDatas[0].select = true
                    }
                    if (nodeGameModeDatas.none { it.select }) {
                        nodeGameModeDatas[0].select = true
                    }
                }
                showGameMode.value = nodeGameModeDatas.isNotEmpty()
                // One entry is always selected here, so this path always stores the mode on the
                // zone and starts getNodeList.
                nodeGameModeDatas.firstOrNull { it.select }?.let {
                    curSelectZoneInfo?.selectMode = it.name
                    // 获取节点
                    getNodeList()
                }
            }
        }

        // When the device hasn't reported support_mode, the firmware version is first requested
        // over MQTT and next() runs only on a "true" result; "false" ends with error code 2 and
        // "other" does nothing.
        if (DeviceManager.getCurLjbDeviceBean()?.deviceUdpModel?.support_mode == null) {
            DeviceManager.getCurLjbDeviceBean()?.sendMessage(
                MqttDataProcessing.MqttTopicEnum.TOPIC_DEV_FIRMWARE_VERSION_GET.topic, false
            ) { aBoolean, message ->
                when (MqttDataProcessing.getInstance().onMessageArrive(
                    activity,
                    MqttDataProcessing.MqttTopicEnum.TOPIC_DEV_FIRMWARE_VERSION_GET.topic,
                    aBoolean,
                    message,
                    null
                )) {
                    "false" -> {
                        // 获取固件版本失败
                        showError.value = "节点模式加载失败，请稍后再试！"
                        showLoading.value = false
                        AccManager.getInstance().reportAccError(curSelectDevice, "node_list_data_error", 2)
                    }

                    "true" -> {
                        // 获取固件版本成功
                        next()
                    }

                    "other" -> {
                        // 不处理
                    }

                }
            }
        }else{
            next()
        }
    }

    /**
     * 初始化节点数据
     * 
     * @param isRefresh 是否刷新
     */
    fun getNodeList(isRefresh: Boolean? = false) {
        // Starts a node load for the current zone and device flag. It marks loading, blocks node
        // taps and stores a new request token; multilink zones first load the firmware version map
        // and continue only if that callback still matches this request and succeeded, while other
        // zones go straight to loadNodeList. isRefresh true clears the cache so the server is
        // asked again.
        val selectedZone = curSelectZoneInfo
        val deviceBean = DeviceManager.getCurLjbDeviceBean()
        val deviceVersion = deviceBean?.getDeviceVerMapFlag()
        val alreadyLoading = pendingFirmwareLoad
        // A call for the same zone and flag while their firmware map load is pending returns at
        // once. Example: two mode taps on a multilink zone before the map arrives; the second
        // returns here, and the first load later filters by whichever selectMode is current.
        if (alreadyLoading != null && alreadyLoading.first === selectedZone && alreadyLoading.second == deviceVersion) return
        refreshNodeDelay.value = true
        isCanClickNode = false
        if (isRefresh == true) {
            nodeGameNodeAllDatas.clear()
        }
        // For a multilink zone, a new device flag or a zone other than the last request's clears
        // the old nodes and hop areas, since they were built for another firmware or zone.
        if (selectedZone?.multilink == 1) {
            if (deviceVersion != nodeFirmwareKey || nodeRequest?.first !== selectedZone) {
                clearNodeSelection()
            }
        }
        val request = Pair(selectedZone, deviceVersion)
        nodeRequest = request
        if (selectedZone?.multilink == 1) {
            // Set before the call so duplicates are caught at the top and the callback can tell
            // whether it is still the latest load.
            pendingFirmwareLoad = request
            DeviceManager.loadFirmwareVersionMap(deviceBean) firmwareLoaded@{ success ->
                if (pendingFirmwareLoad !== request) return@firmwareLoaded
                pendingFirmwareLoad = null
                if (!acceptNodeResponse(request)) return@firmwareLoaded
                if (!success) {
                    showNodeLoadError("固件能力加载失败，请重试")
                    return@firmwareLoaded
                }
                // Remembered so a later call with the same flag keeps the current nodes instead of
                // clearing them.
                nodeFirmwareKey = deviceVersion
                loadNodeList(request)
            }
        } else {
            // Non-multilink zones never wait on the firmware map, so any pending one is abandoned.
            pendingFirmwareLoad = null
            loadNodeList(request)
        }
    }

    /**
     * 获取模式
     */
    private fun getMode(callback: () -> Unit) {
        // Fetches the game detail for the device's hardware firmware version, the game id and the
        // current zone gid, with missing values sent as empty strings. On success the mode names
        // replace nodeGameModeDataBuffer and game_area is saved on the current zone; callback
        // still runs when the reply has no modes, leaving the previous buffer in place. On failure
        // error code 1 is reported and callback is not called, so the chain stops.
        QyNetRequester.getInstance()
            .execNetApiRequest(
                retrofitService = NetService::class.java, qyNetRequesterProvideMethod = object :
                    QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
                    override fun onQyNetRequesterProvideMethod(it: NetService): Any {
                        return it.get(
                            "/api/client/v2/get_ljb_game_detail",
                            hashMapOf(
                                "version" to (DeviceManager.getCurLjbDeviceBean()?.getHardwareFirmwareVersion()
                                    ?: ""),
                                "game_id" to (curSelectDevice?.gameid?.toString() ?: ""),
                                "zone_id" to (curSelectZoneInfo?.gid?.toString() ?: "")
                            )
                        )
                    }
                },
                selfBaseUrl = "https://nsnode.example",
                curNetRequesterResultCallback = object : QyNetRequester.QyNetRequesterAllCallback<String?> {
                    override fun onFailure(
                        errCode: Int,
                        errMsg: String?,
                        httpCode: Int,
                        reqFlagParam: Any?
                    ): Boolean {
                        showError.value = "节点模式加载失败，请稍后再试！"
                        showLoading.value = false
                        AccManager.getInstance()
                            .reportAccError(curSelectDevice, "node_list_data_error", 1)
                        return false
                    }

                    override fun onSuccess(bean: String?, reqFlagParam: Any?) {
                        val gameModeData =
                            JsonUtil.fromJson(bean, GameDetailModeData::class.java)
                        if (!gameModeData?.game_mode_order.isNullOrEmpty()) {
                            // sortedByDescending returns a new list; for example mode_order 3, 1,
                            // 2 for qyproxy, openvpn, qy-vpn-tcp puts qyproxy, qy-vpn-tcp, openvpn
                            // into the buffer.
                            gameModeData!!.game_mode_order.sortedByDescending { it.mode_order }
                                .apply {
                                    nodeGameModeDataBuffer.clear()
                                    for (data in this) {
                                        nodeGameModeDataBuffer.add(data.mode_name)
                                    }
                                }
                            gameModeData.game_area?.let {
                                curSelectZoneInfo?.gameAreaFlag = it
                            }
                        } else {
                            // 模式为空
                            AccManager.getInstance()
                                .reportAccError(curSelectDevice, "node_list_data_error", 1)
                        }
                        callback.invoke()
                    }
                }
            )
    }

    /**
     * 加载节点列表
     * 
     * @param request 当前节点请求
     */
    private fun loadNodeList(request: Pair<Support?, String?>) {
        // Requests nodes only when the cache is empty, otherwise re-filters the cached nodes. The
        // source is the multilink path query for multilink zones, the all-zone request for gl
        // zones, or the plain support-node request; each reply first passes acceptNodeResponse and
        // then ends in getNodeListContinue with the same token, failures included, which go on
        // with an empty display list.
        if (nodeGameNodeAllDatas.isEmpty()) {
            // Cleared along with the empty cache so no area nodes, area entries or hop areas of
            // the previous zone carry into this load.
            multiAccArea?.clear()
            allZoneNodeMap?.clear()
            curSelectZoneInfo?.multiLinkHopMainArea = null
            curSelectZoneInfo?.multiLinkHopOtherArea = null
            if (curSelectZoneInfo?.isMultiLinkZone() == true) {
                // 多链 - 主机节点接口
                AccManager.getInstance().queryMultiLinkPath(
                    // 节点信息
                    curLjbDeviceBean = DeviceManager.getCurLjbDeviceBean(),
                    // 数据传输类型
                    devClientType = curSelectDevice?.getClientType(),
                    // 游戏
                    gameId = curSelectDevice?.gameid,
                    // 区服
                    zoneId = curSelectZoneInfo?.gid,
                    // 失败
                    loadFailCallback = {
                        if (!acceptNodeResponse(request)) return@queryMultiLinkPath
                        // 主机节点-所有节点
                        nodeGameNodeDatas.clear()
                        getNodeListContinue(request)
                        AccManager.getInstance().reportAccError(curSelectDevice, "node_list_data_error", 5)
                    }
                ) { multiAreaLink, multiAreaList, ljdMultiLinkMultiAreaBean ->
                    if (!acceptNodeResponse(request)) return@queryMultiLinkPath
                    // The host node list converted from the multi-area bean when present; nodes
                    // are stored only in the speed test's callback, which checks the token again
                    // because the test takes time.
                    val list = if (ljdMultiLinkMultiAreaBean != null) ljdMultiLinkMultiAreaBean.convertToHostNodeList() else null
                    SpeedTestManager.getInstance().speedTestNodesWithLink(multiAreaLink?.area, list, true) { nodeList ->
                        if (!acceptNodeResponse(request)) return@speedTestNodesWithLink
                        // Hop areas are kept on the zone object so execStartAccOperation can build
                        // jumps from them.
                        curSelectZoneInfo?.multiLinkHopMainArea = multiAreaLink
                        curSelectZoneInfo?.multiLinkHopOtherArea = multiAreaList
                        nodeGameNodeAllDatas.clear()
                        nodeList?.let { nodeGameNodeAllDatas.addAll(it) }
                        filterNode()
                        getNodeListContinue(request)
                    }
                    // Reported as success as soon as the path query returns, before the speed test
                    // result.
                    AccManager.getInstance().reportAccError(curSelectDevice, "node_list_data_succ", arg = pageFromFlag?.let { mapOf("page" to it) })
                }
            } else {
                // acct_flag.toString() turns null into "null", so only a zone flagged gl takes
                // this branch.
                if ((curSelectZoneInfo?.acct_flag.toString()) == "gl") {
                    QyNetRequester.getInstance()
                        .execNetApiRequest(
                            retrofitService = NetService::class.java,
                            qyNetRequesterProvideMethod = object :
                                QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
                                override fun onQyNetRequesterProvideMethod(it: NetService): Any {
                                    // This request always asks for mode qyproxy, sends the zone
                                    // gid as game_id and sends the device's current accip as
                                    // node_ip.
                                    return it.get(
                                        url = "/api/client/v1/get_ljb_all_zone_node",
                                        hashMapOf(
                                            "game_id" to (curSelectZoneInfo?.gid?.toString()
                                                ?: ""),
                                            "mode_name" to "qyproxy",
                                            "node_ip" to (curSelectDevice?.accip ?: ""),
                                            "client_type" to AppConstants.DeviceType.LjbHost.getType()
                                                .toString(),
                                            "ljb_ip" to (DeviceManager.getCurLjbDeviceBean()
                                                ?.getDeviceUserIpStr() ?: "")
                                        )
                                    )
                                }
                            },
                            selfBaseUrl = "https://nsnode.example",
                            curNetRequesterResultCallback = object : QyNetRequester.QyNetRequesterAllCallback<String?> {
                                override fun onFailure(
                                    errCode: Int, errMsg: String?, httpCode: Int, reqFlagParam: Any?
                                ): Boolean {
                                    if (!acceptNodeResponse(request)) return false
                                    // Only this request's failure also shows a toast, on the
                                    // current activity from App.
                                    ToastHelper.getInstance().showToast(App.getInstance().getmCurrentActivity(), "获取数据异常，请稍后重试", 1)
                                    // 主机节点-所有节点
                                    nodeGameNodeDatas.clear()
                                    getNodeListContinue(request)
                                    AccManager.getInstance().reportAccError(curSelectDevice, "node_list_data_error", 4)
                                    return false
                                }

                                override fun onSuccess(bean: String?, reqFlagParam: Any?) {
                                    if (!acceptNodeResponse(request)) return
                                    val allZoneNodeBean = JsonUtil.fromJson(bean, AllZoneNodeBean::class.java)
                                    val allZoneNodeList: ArrayList<GameNodeModel> = ArrayList()
                                    allZoneNodeBean?.nodes?.let {
                                        // Only nodes under the gl key become display nodes; the
                                        // other keys are kept below as area nodes.
                                        for ((key, nodeData) in it) {
                                            when (key) {
                                                "gl" -> {
                                                    for (node in nodeData) {
                                                        allZoneNodeList.add(
                                                            GameNodeModel(
                                                                node.name,
                                                                node.node_source,
                                                                node.zone_type,
                                                                "",
                                                                0,
                                                                node.pubload,
                                                                0,
                                                                node.publicip,
                                                                node.support_protocol,
                                                                node.udping_port,
                                                                "",
                                                                0,
                                                                node.delay,
                                                                false,
                                                                0,
                                                                0, 0
                                                            )
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Appended to the cache, which was empty when this load began.
                                    nodeGameNodeAllDatas.addAll(allZoneNodeList)
                                    filterNode()
                                    
                                    // The gl key is taken out of the parsed map before it is
                                    // stored, so allZoneNodeMap holds only the other areas.
                                    allZoneNodeBean?.nodes?.remove("gl")
                                    allZoneNodeMap = allZoneNodeBean?.nodes
                                    getNodeListContinue(request)
                                    // 主机节点-所有节点
                                    // 主机节点-失败
                                    AccManager.getInstance().reportAccError(
                                        curSelectDevice,
                                        if (allZoneNodeList.isNotEmpty()) "node_list_data_succ" else "node_list_data_error",
                                        if (allZoneNodeList.isNotEmpty()) null else 4,
                                        arg = if (allZoneNodeList.isEmpty()) null else pageFromFlag?.let { mapOf("page" to it) }
                                    )
                                }
                            }
                        )
                } else {
                    QyNetRequester.getInstance()
                        .execNetApiRequest(
                            retrofitService = NetService::class.java,
                            qyNetRequesterProvideMethod = object :
                                QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
                                override fun onQyNetRequesterProvideMethod(it: NetService): Any {
                                    // Sends the device's game id as main_game_id, the zone gid as
                                    // game_id and the intersected modes, comma-joined, as
                                    // mode_name.
                                    return it.get(
                                        url = "/api/client/get_ljb_support_node",
                                        hashMapOf(
                                            "client_version" to com.blankj.utilcode.util.AppUtils.getAppVersionName(),
                                            "main_game_id" to (curSelectDevice?.gameid
                                                ?.toString() ?: ""),
                                            "game_id" to (curSelectZoneInfo?.gid?.toString()
                                                ?: ""),
                                            "mode_name" to (nodeParameterSupportMode?.joinToString(
                                                ","
                                            ) ?: ""),
                                            "client_type" to AppConstants.DeviceType.LjbHost.getType()
                                                .toString(),
                                            "ljb_ip" to (DeviceManager.getCurLjbDeviceBean()
                                                ?.getDeviceUserIpStr() ?: "")
                                        )
                                    )
                                }
                            },
                            selfBaseUrl = "https://nsnode.example",
                            curNetRequesterResultCallback = object : QyNetRequester.QyNetRequesterAllCallback<String?> {
                                override fun onFailure(
                                    errCode: Int, errMsg: String?, httpCode: Int, reqFlagParam: Any?
                                ): Boolean {
                                    if (!acceptNodeResponse(request)) return false
                                    // 主机节点-所有节点
                                    nodeGameNodeDatas.clear()
                                    getNodeListContinue(request)
                                    AccManager.getInstance().reportAccError(curSelectDevice, "node_list_data_error", 3)
                                    return false
                                }

                                override fun onSuccess(bean: String?, reqFlagParam: Any?) {
                                    if (!acceptNodeResponse(request)) return
                                    val gameNode = JsonUtil.fromJson(bean, NodesBean::class.java)
                                    // An empty node list counts as failure with code 3 but still
                                    // continues with an empty display list.
                                    if (gameNode != null && gameNode.nodes.isNotEmpty()) {
                                        nodeGameNodeAllDatas.addAll(gameNode.nodes)
                                        filterNode()
                                        AccManager.getInstance().reportAccError(curSelectDevice,"node_list_data_succ", arg = pageFromFlag?.let { mapOf("page" to it) })
                                    } else {
                                        // 主机节点-所有节点
                                        nodeGameNodeDatas.clear()
                                        // 主机节点-失败
                                        AccManager.getInstance().reportAccError(curSelectDevice, "node_list_data_error", 3)
                                    }
                                    getNodeListContinue(request)
                                }
                            }
                        )
                }
            }
        } else {
            // Cache hit, such as after a mode switch: the same nodes are re-filtered for the new
            // selectMode with no request.
            filterNode()
            getNodeListContinue(request)
        }
    }

    /**
     * 过滤节点
     */
    private fun filterNode() {
        // Rebuilds the display list from the cache for the current selectMode and clears every
        // select flag. 智能 keeps all nodes; any other mode keeps nodes whose support_protocol text
        // contains the mode name, and if none do, all nodes are shown. Example: mode qy-vpn-udp
        // with nodes of protocols "openvpn,qy-vpn-tcp" and "qy-vpn-udp" keeps only the second.
        nodeGameNodeDatas.clear()
        for (data in nodeGameNodeAllDatas) {
            data.select = false
            if ("智能" == curSelectZoneInfo?.selectMode) {
                nodeGameNodeDatas.add(data)
            } else if (true == data.support_protocol?.contains(curSelectZoneInfo?.selectMode
                    ?: "")) {
                nodeGameNodeDatas.add(data)
            }
        }
        // 模式选择 没有相应的节点时
        if (nodeGameNodeDatas.isEmpty()) {
            nodeGameNodeDatas.addAll(nodeGameNodeAllDatas)
        }
    }

    /**
     * 获取节点列表后的处理
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun getNodeListContinue(request: Pair<Support?, String?>) {
        // 默认选中第一个
        selectFirstNode()
        // 排序
        sortNodeData()
        // Runs after selectFirstNode and sortNodeData; the zone adapter is notified too because
        // sortNodeData sets member_support_exclusive on the selected zone.
        nodeGameAreaClothingAdapter?.notifyDataSetChanged()
        nodeGameNodeAdapter?.setNewData(nodeGameNodeDatas)
        nodeGameNodeAdapter?.notifyDataSetChanged()
        // A size of 1 means only the 智能 entry is in the mode list.
        if (nodeGameModeDatas.size == 1) {
            showError.value = "节点信息加载失败，请稍后再试！"
            showLoading.value = false
        }
        showGameNode.value = nodeGameNodeDatas.isNotEmpty()
        // checkNodeDelay, or handleDelayNode after it, turns node taps back on and ends the
        // loading flag.
        checkNodeDelay(request)
        // With an empty cache every mode except 智能 would be removed, so pruning runs only when
        // nodes were loaded.
        if (nodeGameNodeAllDatas.isNotEmpty()){
            filterMode()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun filterMode(){
        // Removes each mode except 智能 that no cached node's support_protocol contains, reorders
        // the rest by filterModeSortComparator and keeps one mode selected. Example: modes 智能,
        // openvpn, qyproxy with nodes supporting only "qyproxy" leave qyproxy, 智能. Exceptions are
        // caught and printed so the node list still shows.
        try {
            val waitRemove = nodeGameModeDatas.filter { mode ->
                var needRemove = true
                for (node in nodeGameNodeAllDatas) {
                    val support = node.support_protocol
                    if (support.isNullOrBlank()){
                        continue
                    }
                    if (mode.name.isNotEmpty() && support.contains(mode.name)) {
                        needRemove = false
                    }
                }
                // needRemove stays true only when no non-blank support_protocol contains the name;
                // blank values are skipped.
                needRemove && mode.name != "智能"
            }
            for (removeItem in waitRemove) {
                nodeGameModeDatas.remove(removeItem)
            }
            // 按预设顺序排序模式
            val originalList = nodeGameModeDatas.toMutableList()
            val sortedList = if (originalList.size > 1) {
                val sortList = filterModeSortComparator()
                originalList.sortedWith(sortList)
            } else {
                originalList
            }
            // 使用排序后的列表更新原列表
            nodeGameModeDatas.clear()
            nodeGameModeDatas.addAll(sortedList)
            // If the selected mode was removed, the first remaining entry becomes selected.
            if (nodeGameModeDatas.isNotEmpty() && nodeGameModeDatas.none { it.select }) {
                nodeGameModeDatas[0].select = true
            }
            nodeGameModeAdapter?.setNewData(nodeGameModeDatas)
            nodeGameModeAdapter?.notifyDataSetChanged()
        }catch (e: Exception){
            e.printStackTrace()
        }
    }


    /**
     * 定义模式排序列表
     */
    private fun filterModeSortComparator(): Comparator<GameModeModel> {
        // Orders modes qyproxy, qy-vpn-tcp, openvpn, qy-vpn-udp; names not in the list, 智能
        // included, get index 4 and go last. Example: 智能, openvpn, qyproxy sorts to qyproxy,
        // openvpn, 智能, and equal keys keep their order because sortedWith is stable.
        val sortList = listOf(
            "qyproxy",
            "qy-vpn-tcp",
            "openvpn",
            "qy-vpn-udp"
        )
        return Comparator { o1, o2 ->
            var f1 = sortList.indexOf(o1.name)
            var f2 = sortList.indexOf(o2.name)
            if (f1 < 0) f1 = sortList.size
            if (f2 < 0) f2 = sortList.size
            f1.compareTo(f2)
        }
    }

    /**
     * 选择第一个节点
     */
    private fun selectFirstNode() {
        // Marks one displayed node selected, since filterNode cleared all flags. With existing
        // acceleration info, the node matching the device's accname and accip comes first, then
        // the first exclusive node, then index 0; without it, the exclusive node or index 0. Also
        // posts an empty error on success and a load error when the list is empty.
        if (nodeGameNodeDatas.isNotEmpty()) {
            if (curSelectDevice?.hasGameAccInfo() == true) {
                nodeGameNodeDatas.firstOrNull {
                    it.name == curSelectDevice?.accname && it.sip == curSelectDevice?.accip
                }?.also {
                    it.select = true
                }
                    ?: nodeGameNodeDatas.firstOrNull { it.isExclusiveNode() }?.also { it.select = true }
                    ?: nodeGameNodeDatas[0].also { it.select = true }
            } else {
                nodeGameNodeDatas.firstOrNull { it.isExclusiveNode() }?.also {
                    it.select = true
                } ?: nodeGameNodeDatas[0].also { it.select = true }
            }
            showError.value = ""
            showLoading.value = false
        } else {
            showError.value = "节点信息加载失败，请稍后再试！"
            showLoading.value = false
        }
    }


    /**
     * 对节点进行排序
     */
    private fun sortNodeData() {
        // Puts the selected node first, then groups nodes as exclusive, node_source "fix", master,
        // slave and the rest, keeping order inside each group, so the selected node leads only its
        // own group. Example: [other A, B(selected, "fix"), exclusive C] becomes [C, B, A]. The
        // selected top zone's member_support_exclusive becomes 1 when any exclusive node exists,
        // else 0.
        nodeGameNodeDatas.sortByDescending { it.select }
        // 当前是否有独享节点
        val exclusiveNode = nodeGameNodeDatas.find { it.node_source == "exclusive"  }
        // 更新区域独享节点信息
        nodeGameAreaDatas.find { true == it.isSelect }?.member_support_exclusive = if (exclusiveNode != null)1 else 0
        // 独享
        val buffer1 = mutableListOf<GameNodeModel>()
        // 固定节点
        val buffer2 = mutableListOf<GameNodeModel>()
        // 母区
        val motherNodes = mutableListOf<GameNodeModel>()
        // 分区
        val filialNodes = mutableListOf<GameNodeModel>()
        // 其他
        val otherNodes = mutableListOf<GameNodeModel>()
        for (data in nodeGameNodeDatas) {
            if (data.node_source == "exclusive") {
                buffer1.add(data)
            }else if(data.node_source == "fix"){
                buffer2.add(data)
            }else if (data.zone_type != null && data.zone_type == "master"){
                motherNodes.add(data)
            }else if (data.zone_type != null && data.zone_type == "slave"){
                filialNodes.add(data)
            }else{
                otherNodes.add(data)
            }
        }
        nodeGameNodeDatas.clear()
        nodeGameNodeDatas.addAll(buffer1)
        nodeGameNodeDatas.addAll(buffer2)
        nodeGameNodeDatas.addAll(motherNodes)
        nodeGameNodeDatas.addAll(filialNodes)
        nodeGameNodeDatas.addAll(otherNodes)
    }


    /**
     * 执行开始加速操作
     */
    fun execStartAccOperation(activity: Activity){
        // Checks the selection and posts the start config through execClosePage. Multilink zones
        // must pass canUseSelectedNode. A start is refused with a message when the device already
        // runs the same game, zone name, node ip and mode, or when the mac, node ip, zone name,
        // accgame or plattype is empty. Exceptions are caught and printed, so a failure posts
        // nothing.
        try {
            val curZoneIsMultiLink = curSelectZoneInfo?.multilink == 1
            if (curZoneIsMultiLink && !canUseSelectedNode()) {
                AppUtils.helpers.showMessage("节点尚未就绪，请等待或刷新")
                return
            }
            val selectNode = nodeGameNodeDatas.find { it.select }
            val gameMode = nodeGameModeDatas.find { item -> item.select }
            val gameModeStr = gameMode?.name
            // With no zone the page gets AccConfigModel(null).
            if (curSelectZoneInfo == null){
                AppUtils.helpers.showMessage("请选择区服")
                execClosePage.value = AccConfigModel(null)
                return
            }
            // All five nested conditions must hold to count as the acceleration already running;
            // acczone is compared with curSelectZoneInfo's own name.
            if (curSelectDevice?.gameid == curSelectDevice?.curGameId){
                if (curSelectDevice?.acczone == curSelectZoneInfo?.name){
                    if (curSelectDevice?.accip == selectNode?.sip){
                        if (curSelectDevice?.let { it.accmode == AccManager.getInstance().getLjbAccModeFlag(gameModeStr) } == true){
                            if (curSelectDevice?.isStartingOrAccing() == true){
                                execClosePage.value = AccConfigModel(null)
                                AppUtils.helpers.showMessage("已经在加速中")
                                return
                            }
                        }
                    }
                }
            }
            if (curSelectDevice?.mac.isNullOrEmpty() ||
                selectNode?.sip.isNullOrEmpty() ||
                curSelectZoneInfo?.name.isNullOrEmpty() ||
                curSelectDevice?.accgame.isNullOrEmpty() ||
                curSelectDevice?.plattype.isNullOrEmpty()
            ){
                AppUtils.helpers.showMessage("参数异常")
                execClosePage.value = AccConfigModel(null)
                return
            }
            if (selectNode == null) {
                AppUtils.helpers.showMessage("请选择节点")
                execClosePage.value = AccConfigModel(null)
                return
            }
            var superZoneName: String
            superZoneName = ""
            // superZoneName is the matching top zone's name; if the current zone is a sub-zone,
            // the second loop replaces it with the selected top zone's name and sets zoneName.
            // Example: top zone East with sub-zone S1 gives acczone East-S1, a top zone alone
            // gives East.
            for (data in nodeGameAreaDatas) {
                if (curSelectZoneInfo?.gid == data.gid) {
                    superZoneName = data.name ?: ""
                }
            }
            var zoneName: String
            zoneName = ""
            for (data in nodeGameAreaSecondDatas) {
                if (curSelectZoneInfo?.gid == data.gid) {
                    superZoneName = nodeGameAreaDatas.find { true == it.isSelect }?.name ?: ""
                    zoneName = data.name ?: ""
                }
            }
            // The device-supported modes intersected with the node's comma-separated protocols.
            val support_mode = nodeSupportMode?.intersectCollections(selectNode.support_protocol?.split(","))
            // Without supported firmware no area entries are sent.
            if (!AccManager.getInstance().isCurLjbFirmwareSupported()){
                multiAccArea?.clear()
            }
            // For multilink, the selected node is paired with the lowest-sortDelay node of the
            // same group_no that has a different sip, giving two hops; with no such node it goes
            // alone. Example: selected node P in a group with Q at sortDelay 40 and R at 20, both
            // with other sips, pairs P with R.
            if (curSelectZoneInfo!!.isMultiLinkZone() && nodeGameNodeDatas.isNotEmpty() && selectNode.isSupportMultiLink()) {
                // 多链时，获取进阶ID相同的节点
                var mls = nodeGameNodeDatas.filter { it.group_no == selectNode.group_no }.sortedBy { it.sortDelay }
                if (mls.any { it.sip != selectNode.sip }){
                    curSelectZoneInfo!!.multiLinkHopMainArea?.multiLink = (arrayListOf(
                        selectNode.convertToAccMultiLinkBean(),
                        mls.first { it.sip != selectNode.sip }.convertToAccMultiLinkBean()
                    ))
                }else{
                    curSelectZoneInfo!!.multiLinkHopMainArea?.multiLink = (arrayListOf(
                        selectNode.convertToAccMultiLinkBean()
                    ))
                }
            }
            // 构造加速数据
            val configModel = curSelectDevice?.generateStartAccConfigModel(
                ljbMac = DeviceManager.getCurLjbDeviceBean()?.getDeviceMac(),
                accModeName = gameModeStr)?.apply {
                accip = selectNode.sip
                accmode = AccManager.getInstance().getLjbAccModeFlag(gameModeStr)
                acczone = superZoneName + if (zoneName.isNotEmpty()) "-" + zoneName else ""
                acczoneid = curSelectZoneInfo?.gid
                acczonearea = curSelectZoneInfo?.gameAreaFlag
                accsplitarea = curSelectZoneInfo?.split_flow_flag
                accname = selectNode.name
                this.support_mode = support_mode
                node_resource = selectNode.node_source
                accarea = multiAccArea
                // jumps is set only when the main hop list is non-empty, joining it with the other
                // hop areas.
                jpgid = if (selectNode.group_no.isNullOrBlank()) null else selectNode.group_no
                jumps = (
                    if (curSelectZoneInfo?.multiLinkHopMainArea?.multiLink.isNullOrEmpty()) null
                    else AccConfigModel.AccMultiLinkMultiAreaBean(
                        multiLink = curSelectZoneInfo?.multiLinkHopMainArea?.multiLink,
                        multiAreaLinks = curSelectZoneInfo?.multiLinkHopOtherArea
                    )
                )
            }
            // Analytics event for the start button, with the game id or the text null.
            AppUtils.helpers.onEvent(activity, "Acc_accbutton_click",
                hashMapOf(
                    "GameID" to (curSelectDevice?.gameid?.toString() ?: "null"),
                )
            )
            execClosePage.value = configModel
        }catch (e: Exception){
            e.printStackTrace()
        }
    }


    /**
     * 检测节点延迟
     */
    private fun checkNodeDelay(request: Pair<Support?, String?>) {
        // Runs after each node list display. Multilink zones skip testing and enable taps at once.
        // Otherwise the displayed nodes and every area node are tested together; a result for an
        // older token is dropped, success goes to handleDelayNode and failure ends loading with an
        // error. An empty list only ends the loading flag.
        if (nodeGameNodeDatas.isNotEmpty()) {
            isCanClickNode = false
            // 多链不检测
            if (true == curSelectZoneInfo?.isMultiLinkZone()) {
                isCanClickNode = true
                refreshNodeDelay.value = false
            } else {
                val simpleNodeList = ArrayList<GameNodeModel>()
                for (data in nodeGameNodeDatas) {
                    simpleNodeList.add(data)
                }
                allZoneNodeMap?.let {
                    for (entry in it) {
                        for (o in entry.value) {
                            // Area nodes are converted only for the test; handleDelayNode matches
                            // results back to them by ip.
                            simpleNodeList.add(o.convertToGameNodeModel())
                        }
                    }
                }
                // 检测所有节点延迟
                SpeedTestManager.getInstance().speedTestNodes(simpleNodeList) { isOk, testNodeResult, _ ->
                    if (!acceptNodeResponse(request)) return@speedTestNodes
                    AppUtils.helpers.logLongMessage("================>execHostNodeListSpeedTest 检测节点延迟 $isOk $testNodeResult")
                    if (isOk && testNodeResult != null) {
                        handleDelayNode(testNodeResult.data?.dev_node)
                    } else {
                        refreshNodeDelay.value = false
                        showError.value = "节点测速失败，请重试"
                        showLoading.value = false
                    }
                }
            }
        } else {
            refreshNodeDelay.value = false
        }
    }

    /**
     * 更新节点延迟
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun handleDelayNode(devNode: List<ResultNodeDelayModel.DataBean.NodeDelayModel>?) {
        // 多链不检测
        if (true == curSelectZoneInfo?.isMultiLinkZone()) {
            return
        }
        // Writes delays back by ip, with a 0 or missing delay counted as 999. Each node gets a
        // delay, a sortDelay and, when the result has an area entry matching the node's flag or
        // area key, a gameDelay of node delay plus area delay; qyproxy nodes have difference
        // subtracted from their sort values. Example: delay 30 with area delay 15 gives gameDelay
        // 45 and, with difference 0, sortGameDelay 45.
        var freshMultiLink = false
        if (!devNode.isNullOrEmpty()) {
            // 先看所有节点中是否存在当前选择的节点
            var existSelectNode = false
            // Whether the device's current node (by accname and accip) is listed decides below if
            // the selection stays or is reset.
            val curSelectNode =
                nodeGameNodeDatas.find { it.name == curSelectDevice?.accname && it.sip == curSelectDevice?.accip }
            if (curSelectNode != null) {
                existSelectNode = true
            }
            for (nodesItem in devNode) {
                // A missing delay becomes 0, which the assignments below turn into 999.
                val delayTmp = nodesItem?.delay ?: 0
                // 按ip更新多区节点延迟
                allZoneNodeMap?.let {
                    for (entry in it) {
                        for (o in entry.value) {
                            if (o.publicip == nodesItem?.ip) {
                                freshMultiLink = true
                                // 排序延迟
                                o.sortGameDelay = 999
                                // 主机延迟
                                o.delay = if (delayTmp == 0) 999 else delayTmp
                                // 下一步来操作排序延迟  qyproxy是特殊的
                                o.sortDelay = (
                                    if (o.support_protocol.contains("qyproxy"))
                                        (if (delayTmp == 0) 999 else delayTmp - difference) else (if (delayTmp == 0) 999 else delayTmp)
                                )
                                // 游戏延迟
                                nodesItem?.info?.find { it?.area == entry.key }?.let { it2 ->
                                    o.gameDelay = delayTmp + (it2.delay ?: 0)
                                    // 排序延迟
                                    o.sortGameDelay = if (o.support_protocol.contains("qyproxy")) o.gameDelay - difference else o.gameDelay
                                }
                            }
                        }
                    }
                }
                // 更新节点延迟  ip
                val find = nodeGameNodeDatas.find { it.sip == nodesItem?.ip }
                find?.let { o ->
                    // 排序延迟
                    o.sortGameDelay = 999
                    // 主机延迟
                    o.nodeDelay = if (delayTmp == 0) 999 else delayTmp
                    // 下一步来操作排序延迟  qyproxy是特殊的
                    o.sortDelay = (
                        if (o.support_protocol?.contains("qyproxy") == true)
                            (if (delayTmp == 0) 999 else delayTmp - difference) else (if (delayTmp == 0) 999 else delayTmp)
                    )
                    // 游戏延迟
                    if (o.flag == "default") {
                        // Nodes with flag default get no game delay and keep sortGameDelay 999.
                        o.gameDelay = 0
                    } else {
                        nodesItem?.info?.find { it?.area == o.flag }?.let { it2 ->
                            o.gameDelay = delayTmp + (it2.delay ?: 0)
                            o.sortGameDelay = (
                                if (o.support_protocol
                                        ?.contains("qyproxy") == true
                                ) o.gameDelay - difference else o.gameDelay
                            )
                        }
                    }
                }
                // 有游戏延迟时按游戏延迟排序，否则按主机延迟排序
                val hasGameDelay = !nodeGameNodeDatas.none { it.gameDelay > 0 }
                // If any displayed node has a gameDelay above 0, all sort by sortGameDelay, else
                // by sortDelay; sortNodeData then regroups, keeping delay order inside each group
                // after the selected node. Example: sortGameDelay 60 and 999 puts the 60 node
                // first within its group.
                nodeGameNodeDatas.sortBy { if (hasGameDelay) it.sortGameDelay else it.sortDelay }
                // 排序
                sortNodeData()
            }
            // 未匹配到节点
            if (!existSelectNode && nodeGameNodeDatas.isNotEmpty()) {
                // 循环修改已选择数据
                for (o in nodeGameNodeDatas) {
                    // The device's node isn't listed, so the selection is reset to the first
                    // exclusive node or, after the delay sort, index 0.
                    o.select = false
                }
                // 未找到当前节点，则选中独享，反之第一个
                val selectedNode = nodeGameNodeDatas.firstOrNull { it.isExclusiveNode() }
                selectedNode?.select = true
                if (selectedNode == null) {
                    // 其他情况选择第一个
                    nodeGameNodeDatas[0].select = true
                }
            }
            // 是否有游戏延迟
            val firstNeedShow = nodeGameNodeDatas.firstOrNull { it.gameDelay > 0 }
            // Lets the page show the game delay column only when some node has one.
            showGameDelay.value = firstNeedShow != null

            // 通知刷新
            nodeGameNodeAdapter?.setNewData(nodeGameNodeDatas)
            nodeGameNodeAdapter?.notifyDataSetChanged()
            // 多区节点延迟有更新时，重建多区加速配置
            if (freshMultiLink) {
                // 构造多链数据
                multiAccArea?.clear()
                // Each area becomes one AccAreaBean from its fastest node after sorting: its
                // publicip on port 2080, with select "0" if any node in the area got delay 999,
                // otherwise the node count as text. Example: delays 20 and 35 give "2"; 20 and 999
                // give "0".
                allZoneNodeMap?.let {
                    for ((key, value1) in it) {
                        // 判断含有不为0的
                        val hasAreaGameDelay = !value1.none { it.gameDelay > 0 }
                        value1.sortBy { if (hasAreaGameDelay) it.sortGameDelay else it.sortDelay }
                        if (value1.isNotEmpty()) {
                            multiAccArea?.add(
                                AccAreaBean(
                                    // 启动ip
                                    address = value1[0].publicip,
                                    // 启动端口
                                    port = 2080,
                                    // 配置标识
                                    area = key,
                                    // 启用状态
                                    select = if (value1.any { it.delay == 999 }) "0" else "${value1.size}"
                                )
                            )
                        }
                    }
                }
            }
        }
        // 隐藏进度
        refreshNodeDelay.value = false
        // Reached on every path except the multilink return, ending the loading state and allowing
        // node taps.
        isCanClickNode = true
    }

    /**
     * Token of the multilink firmware map load in flight, or null. getNodeList drops duplicates
     * against it, canUseSelectedNode fails while it is set, and the firmware callback ignores
     * itself once it no longer matches.
     */
    private var pendingFirmwareLoad: Pair<Support?, String?>? = null

    /**
     * Clearing both tokens makes node and firmware callbacks that arrive after this point fail
     * their checks and leave state alone.
     */
    override fun onCleared() {
        nodeRequest = null
        pendingFirmwareLoad = null
        super.onCleared()
    }

}
