/*
 * Shows a bottom popup where the user picks a zone, an access node and a mode for a PC game on the
 * selected device, then starts acceleration with those choices. Loading is a chain. onCreate calls
 * getGameInfoDetail, which fills both zone lists and calls getGameAcctDetail; that works out
 * supportModeStr and calls getNode, which fetches nodes by one of three routes and passes them to
 * a speed test. Tested nodes fill the node list, and tapping one runs selectNode to build the mode
 * list. The save button reads the shared game, curSelectZoneInfo, curNodeIndex and curSelectMode
 * to build the start config, while every failure goes through showError and is reported with a
 * numeric step code.
 */
package ui.fragments.pc

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.BottomPopupView
import com.qeeyou.apps.android.onlinetreasure.R
import com.qy.net.requester.QyNetRequester
import navigation.ActivityNavigator
import app.ext.setVisible
import models.AccConfigModel
import models.Dev
import models.GameLibraryPcModel
import models.GameModeModel
import models.PcAllZoneNodeListBean
import models.PcGameAcctDetailBean
import models.PcNodeListBean
import mqtt.DeviceManager
import net.NetService
import ui.otherPage.CommWebActivity
import utils.AccManager
import app.settings.AppConstants
import utils.AppUtils
import utils.JsonUtil
import utils.SpeedTestManager
import utils.ViewUtils
import utils.intersectCollections as intersectCollectionsWithDefaults
import utils.mapModeToLjbMode as mapModeToLjbModeWithDefaults
import utils.setOnSingleClickListener
import utils.toUserFriendlyError as toUserFriendlyErrorWithDefaults
import widget.QyButton
import widget.RotationImageView
import widget.ToastHelper

/**
 * gameId picks the game to load. curSelectDevice supplies request parameters, the start config and
 * the target of every error report. page is only attached to success reports.
 */
@SuppressLint("ViewConstructor")
class PcSelectNodePopup(
    context: Context,
    val gameId: Int?,
    val curSelectDevice: Dev?,
    val page: String?,
): BottomPopupView(context) {

    /**
     * Null until getGameInfoDetail succeeds, then replaced by the first game in the response.
     * Later steps write its supportModeStr, accAreaList and multi-link hop fields, which the save
     * button reads.
     */
    internal var game:GameLibraryPcModel.Game? = null
    internal var pcGameAreaAdapter: PcGameAreaAdapter? = null
    private var pcGameSecondAreaAdapter: PcGameSecondAreaAdapter? = null
    /**
     * The zone whose modes and nodes are loaded. Every request takes its zone parameter from
     * acct_id here, and the save button refuses to continue while it is null.
     */
    private var curSelectZoneInfo: GameLibraryPcModel.Game.SelectZoneInfo? = game?.restoreAccZoneInfo(curSelectDevice)?.convertToSelectZoneInfo()
    /**
     * The zone click listeners check isButtonEnabled on this button before acting, so its loading
     * state also gates zone changes.
     */
    private val saveAndAccBtn by lazy {findViewById<QyButton>(R.id.saveAndAccBtn)}
    private val errorLy by lazy {findViewById<LinearLayout>(R.id.ly_error)}
    private val buttonRefresh by lazy {findViewById<QyButton>(R.id.button_refresh)}
    private val textError by lazy {findViewById<TextView>(R.id.text_error)}
    internal val lyGameNode by lazy {findViewById<LinearLayout>(R.id.ly_game_node)}
    internal val lyGameNodeDelay by lazy {findViewById<LinearLayout>(R.id.lyGameNodeDelay)}
    private val nodeRefresh by lazy {findViewById<LinearLayout>(R.id.node_refresh)}
    private val relInfo by lazy {findViewById<RelativeLayout>(R.id.relInfo)}
    private val recyclerViewGameNode by lazy {findViewById<RecyclerView>(R.id.recycler_view_game_node)}
    private val recyclerViewGameMode by lazy {findViewById<RecyclerView>(R.id.recycler_view_game_mode)}

    internal val pcGameNodeAdapter = PcGameNodeAdapter()
    private val pcGameModeAdapter = PcGameModeAdapter()
    private var curSelectMode: GameModeModel? = null
    private val recyclerViewGameArea by lazy {findViewById<RecyclerView>(R.id.recycler_view_game_area)}
    private val recyclerViewGameSecondArea by lazy {findViewById<RecyclerView>(R.id.recycler_view_game_second_area)}
    private val rotationImage by lazy {findViewById<RotationImageView>(R.id.rotation_image)}
    internal val textRefresh by lazy {findViewById<TextView>(R.id.text_refresh)}
    /**
     * Index into pcGameNodeAdapter.data, or -1 when no node is chosen; each reload resets it so an
     * old index cannot point into a new list.
     */
    internal var curNodeIndex = -1

    /**
     * Fetches the account detail for the current zone, derives game.supportModeStr from it and, on
     * success, continues with getNode(false).
     */
    private fun getGameAcctDetail() {
        // The previous zone's node can't be saved, nor another zone picked, while the modes load.
        curNodeIndex = -1
        // Loading stays on until hideError or showError turns it off at the end of the chain.
        saveAndAccBtn.setLoading(true)
        QyNetRequester.getInstance().execNetApiRequest(
            NetService::class.java, object : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
                override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
                    return retrofitService.get(
                        "/api/cbs_assist_ljb/v3/pc/game/${game?.game_id}/acct_detail", mapOf(
                            "zone_id" to (curSelectZoneInfo?.acct_id?.toString() ?: ""),
                        )
                    )
                }
            }, null, false, curNetRequesterResultCallback = object: QyNetRequester.QyNetRequesterAllCallback<String?> {
                // A null errMsg reaches showError as null, which then shows its default text.
                override fun onFailure(errCode: Int, errMsg: String?, httpCode: Int, reqFlagParam: Any?): Boolean {
                    showError(errMsg?.toUserFriendlyErrorWithDefaults())
                    AccManager.getInstance().reportAccError(curSelectDevice, "node_list_data_error", 1)
                    return false
                }

                override fun onSuccess(data: String?, reqFlagParam: Any?) {
                    // The cast has no null handling, so a body that does not parse is not routed
                    // to showError.
                    val pcGameAccDetailBean = JsonUtil.fromJson(data, PcGameAcctDetailBean::class.java) as PcGameAcctDetailBean
                    val gameAcctSupportMode = mutableListOf<String>()
                    // Zone-specific protocols come first: only entries keyed by the current zone's
                    // acct_id, compared as text, are mapped to local mode names and collected.
                    pcGameAccDetailBean.zone_acct_protocol_map?.forEach {
                        if (it.key == curSelectZoneInfo?.acct_id?.toString()) it.value.forEach { p ->
                            p.protocol?.let { mode ->
                                gameAcctSupportMode.addAll(mode.mapModeToLjbModeWithDefaults().orEmpty())
                            }
                        }
                    }
                    // The game-wide protocol list is a fallback, used only when the zone map gave
                    // no modes.
                    if(gameAcctSupportMode.isEmpty()){
                        pcGameAccDetailBean.game_acct_protocol?.forEach { p ->
                            p.protocol?.let { mode ->
                                gameAcctSupportMode.addAll(mode.mapModeToLjbModeWithDefaults().orEmpty())
                            }
                        }
                    }
                    // Neither source gave a mode, so the load stops here with step code 1, the
                    // same code as a request failure.
                    if(gameAcctSupportMode.isEmpty()){
                        AccManager.getInstance().reportAccError(curSelectDevice, "node_list_data_error", 1)
                        showError("模式获取失败，请重试")
                        return
                    }
                    // Duplicates are dropped through a set before the list goes through
                    // intersectCollections with the device's support_mode list. The fixed
                    // three-mode list stands in when the device reports none, and the result is
                    // stored comma-joined.
                    game?.supportModeStr = gameAcctSupportMode.toMutableSet().toList()
                        .intersectCollectionsWithDefaults(
                            DeviceManager.getCurLjbDeviceBean()?.deviceUdpModel?.support_mode
                                ?: arrayListOf("openvpn", "qy-vpn-tcp", "qy-vpn-udp")
                        ).joinToString(",")
                    AppUtils.logLongMessage("================> getPcGameAccDetailInfo 解析的模式 ${game?.supportModeStr}")
                    // A blank result means no usable mode is left, reported with step code 2 so it
                    // differs from an empty account list.
                    if (game?.supportModeStr.isNullOrBlank()) {
                        AccManager.getInstance().reportAccError(curSelectDevice, "node_list_data_error", 2)
                        showError("模式获取失败，请重试")
                        return
                    }
                    getNode(false)
                }
            })
    }

    /**
     * Loads the game and its zone tree for the device's platform flag and the PC client type, and
     * resets the zone selection before the mode step.
     */
    private fun getGameInfoDetail() {
        QyNetRequester.getInstance().execNetApiRequest(
            NetService::class.java, object : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
                override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
                    val gameId = gameId?.toString(10)
                    return retrofitService.get(
                        "/api/cbs_assist_ljb/v2/pc/$gameId/all_plat_game_info", mapOf(
                            "all_plat_type" to curSelectDevice?.getCurLjbDevAccFlag().toString(),
                            "client_type" to AppConstants.DeviceType.Pc.flag.toString()
                        )
                    )
                }
            }, null, false, curNetRequesterResultCallback = object: QyNetRequester.QyNetRequesterAllCallback<String?> {
                override fun onFailure(errCode: Int, errMsg: String?, httpCode: Int, reqFlagParam: Any?): Boolean {
                    AccManager.getInstance().reportAccError(curSelectDevice, "node_list_data_error", 0)
                    // Unlike the other requests, the server message is shown as it is, with a
                    // fixed text only when it is null.
                    showError(errMsg ?: "游戏详情加载异常，请稍后再试！")
                    return false
                }

                override fun onSuccess(data: String?, reqFlagParam: Any?) {
                    val gameLibraryPcModel = JsonUtil.fromJson(data, GameLibraryPcModel::class.java)
                    // Only the first game in the list is used; an empty list falls to the branch
                    // below.
                    gameLibraryPcModel?.game_list?.firstOrNull()?.let {
                        // A game without zones cannot be used, so game is left unchanged and step
                        // code 0 is reported.
                        if (it.zone_info.isNullOrEmpty()) {
                            AccManager.getInstance().reportAccError(curSelectDevice, "node_list_data_error", 0)
                            showError("游戏区服加载失败，请稍后再试！")
                            return
                        }
                        game = it
                        // The previous selection is checked against the new game and the result
                        // replaces curSelectZoneInfo before any request uses it.
                        curSelectZoneInfo = game?.checkUpdateSelectZoneInfoSelect(curSelectZoneInfo)
                        pcGameAreaAdapter?.setNewInstance(game?.zone_info?.toMutableList())
                        // The second-level list shows the children of the first zone marked
                        // selected; with no selected zone it is cleared.
                        val selAreaInfo = game?.zone_info?.find { i -> i?.select==true }
                        pcGameSecondAreaAdapter?.setNewInstance(selAreaInfo?.second_zone?.toMutableList())
                        getGameAcctDetail()
                    } ?: let {
                        AccManager.getInstance().reportAccError(curSelectDevice, "node_list_data_error", 0)
                        showError("游戏详情加载失败，请稍后再试！")
                    }
                }
            })
    }

    /**
     * isRefresh true keeps the node list visible and the current modes; false hides the list and
     * clears the modes, since the mode set may change with the zone.
     */
    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    private fun getNode(isRefresh: Boolean) {
        // Clears per-load results so the save button cannot use a multi-link path or area list
        // from an earlier zone.
        game?.accAreaList?.clear()
        game?.multiLinkHopMainArea = null
        curNodeIndex = -1
        saveAndAccBtn.setVisible(true)
        saveAndAccBtn.setLoading(true)
        // The grey background lasts until hideError or showError sets the blue one.
        saveAndAccBtn.setBackground(R.drawable.button_26_not_blue_bg)
        if (isRefresh) {
            lyGameNode.visibility = View.VISIBLE
        } else {
            lyGameNode.visibility = View.INVISIBLE
            pcGameModeAdapter.setNewInstance(null)
        }
        rotationImage.start()
        textRefresh.text = "延迟检测中"
        // Posted so the zone lists have measured heights. relInfo is placed below both lists plus
        // 20dp with 6dp sides; with heights 120 and 300 px and 20dp giving 60 px, the offset is
        // 480 px.
        recyclerViewGameArea.post {
            ViewUtils.setViewMargins(context, relInfo, ViewUtils.dpToPx(context, 6f).toFloat(),
                (recyclerViewGameArea.height + recyclerViewGameSecondArea.height).toFloat() + ViewUtils.dpToPx(context, 20f),
                ViewUtils.dpToPx(context, 6f).toFloat(), 0f, false
            )
        }
        // Three routes: multi-link zones ask AccManager for a hop path, "gl" zones use the
        // all-zone node request, and any other zone uses the per-zone node request.
        if(curSelectZoneInfo?.isMultiLinkZone() == true) {
            // The first lambda handles failure with step code 5; the second receives the main hop
            // area, the other areas and the raw response.
            AccManager.getInstance().queryMultiLinkPath(DeviceManager.getCurLjbDeviceBean(), curSelectDevice?.clientType, game?.game_id, curSelectZoneInfo?.acct_id, {
                showError("节点获取失败，请重试")
                AccManager.getInstance().reportAccError(curSelectDevice, "node_list_data_error", 5)
            }, { multiLinkBean, otherLinkBeans, rawResp ->
                game?.multiLinkHopMainArea = multiLinkBean
                // Both hop fields are kept on game because the save button later builds the jumps
                // config from them.
                game?.multiLinkHopOtherArea = otherLinkBeans
                // Only nodes from the raw response are tested, keyed by the main hop's area.
                SpeedTestManager.getInstanceLazy().speedTestPcNodes(multiLinkBean?.area,rawResp?.convertToPcNodeList(),true) { _, nodes -> onNodesSpeedTested(nodes) }
                // Success is reported once the speed test starts, before any result arrives.
                AccManager.getInstance().reportAccError(curSelectDevice, "node_list_data_succ",null,page?.let { mapOf("page" to it) })
            })
        }
        else { if (curSelectZoneInfo?.zone_flag == "gl") {
                // All-zone node request, sending the game-wide modes, the device's current node IP
                // and the box's user IP; failures use step code 4.
                QyNetRequester.getInstance().execNetApiRequest(
                    NetService::class.java, object : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
                        override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
                            return retrofitService.get(
                                "https://nsnode.service.example/api/client/v1/get_all_zone_node",mapOf(
                                    "game_id" to (curSelectZoneInfo?.acct_id?.toString() ?: ""),
                                    "mode_name" to (game?.supportModeStr ?: ""),
                                    "node_ip" to (curSelectDevice?.accip ?: ""),
                                    "client_type" to AppConstants.DeviceType.Pc.flag.toString(),
                                    "ljb_ip" to (DeviceManager.getCurLjbDeviceBean()?.deviceUserIpStr ?: "")))
                        }
                    }, null, false, curNetRequesterResultCallback = object: QyNetRequester.QyNetRequesterAllCallback<String?> {
                        override fun onFailure(errCode: Int, errMsg: String?, httpCode: Int, reqFlagParam: Any?): Boolean {
                            showError(errMsg?.toUserFriendlyErrorWithDefaults())
                            AccManager.getInstance().reportAccError(curSelectDevice, "node_list_data_error", 4)
                            return false
                        }
                        override fun onSuccess(data: String?, reqFlagParam: Any?) {
                            val pcAllZoneNodeListBean = JsonUtil.fromJson(data, PcAllZoneNodeListBean::class.java)
                            // A missing or empty node map is a failure, handled the same way as a
                            // failed request.
                            pcAllZoneNodeListBean?.nodes?.takeIf{it.isNotEmpty()} ?: run {
                                AccManager.getInstance().reportAccError(curSelectDevice, "node_list_data_error", 4)
                                showError("节点获取失败，请重试")
                                return
                            }
                            // An empty "gl" group fails the whole load, even if other groups hold
                            // nodes.
                            pcAllZoneNodeListBean!!.nodes!!.forEach {
                                if(it.key == "gl" && it.value.isEmpty()) {
                                    AccManager.getInstance().reportAccError(curSelectDevice, "node_list_data_error", 4)
                                    showError("节点获取失败，请重试")
                                    return
                                }
                            }
                            // Tested groups are flattened into one list and converted, so the node
                            // list shows nodes from all groups together.
                            SpeedTestManager.getInstanceLazy().speedTestPcAllZoneNodes(pcAllZoneNodeListBean.nodes) { _, nodes -> onNodesSpeedTested(nodes?.values?.flatten()?.map { it.convertToSelectNodeInfo() }) }
                            AccManager.getInstance().reportAccError(curSelectDevice, "node_list_data_succ",null,page?.let { mapOf("page" to it) })
                        }
                    })
            } else {
                // Per-zone node request, which also sends the main game id; failures use step code
                // 3.
                QyNetRequester.getInstance().execNetApiRequest(
                    NetService::class.java, object : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
                        override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
                            return retrofitService.get(
                                "https://nsnode.service.example/api/client/v2/get_support_node", mapOf(
                                    "game_id" to (curSelectZoneInfo?.acct_id?.toString() ?: ""),
                                    "mode_name" to (game?.supportModeStr ?: ""),
                                    "node_ip" to (curSelectDevice?.accip ?: ""),
                                    "main_game_id" to (game?.game_id?.toString() ?: ""),
                                    "ljb_ip" to (DeviceManager.getCurLjbDeviceBean()?.deviceUserIpStr ?: "")
                                )
                            )}},null, false, curNetRequesterResultCallback = object: QyNetRequester.QyNetRequesterAllCallback<String?> {
                        override fun onFailure(errCode: Int, errMsg: String?, httpCode: Int, reqFlagParam: Any?): Boolean {
                            showError(errMsg?.toUserFriendlyErrorWithDefaults())
                            AccManager.getInstance().reportAccError(curSelectDevice, "node_list_data_error", 3)
                            return false
                        }
                        override fun onSuccess(data: String?, reqFlagParam: Any?) {
                            val pcNodeListBean = JsonUtil.fromJson(data, PcNodeListBean::class.java)
                            pcNodeListBean?.nodes?.takeIf{it.isNotEmpty()} ?: run {
                                AccManager.getInstance().reportAccError(curSelectDevice, "node_list_data_error", 3)
                                showError("节点获取失败，请重试")
                                return
                            }
                            // The zone's zone_flag is passed with the nodes so they are tested for
                            // that zone.
                            SpeedTestManager.getInstanceLazy().speedTestPcNodes(curSelectZoneInfo?.zone_flag,pcNodeListBean?.nodes) { _, nodes -> onNodesSpeedTested(nodes) }
                            AccManager.getInstance().reportAccError(curSelectDevice, "node_list_data_succ",null,page?.let { mapOf("page" to it) })
                        }
                    })
            }
        }
    }

    // Shows the speed-tested nodes, or the node error when none are left
    private fun onNodesSpeedTested(nodes: List<PcNodeListBean.Node>?) {
        // An empty result is treated as a failed load even though the request itself succeeded.
        if (nodes.isNullOrEmpty()) {
            showError("节点获取失败，请重试")
            return
        }
        // Also turns the save button back on, which lets zone clicks through again.
        hideError()
        lyGameNode.visibility = View.VISIBLE
        pcGameNodeAdapter.setNewInstance(nodes.toMutableList())
    }

    /**
     * Counterpart to showError: ends the loading state and shows the save button active.
     */
    internal fun hideError() {
        rotationImage.stop()
        buttonRefresh.setLoading(false)
        errorLy.setVisible(false)
        saveAndAccBtn.setLoading(false)
        saveAndAccBtn.setBackground(R.drawable.button_26_blue_bg)
        saveAndAccBtn.setVisible(true)
    }

    /**
     * Records the chosen node and rebuilds the mode list from its support_protocol; an index
     * outside the node list is ignored and changes nothing.
     */
    internal fun selectNode(curNodeIndex: Int?) {
        curNodeIndex?.takeIf{it>=0&&it<pcGameNodeAdapter.data.size}?:return
        this.curNodeIndex = curNodeIndex
        val gameModeModels = mutableListOf<GameModeModel>()
        // A fixed entry with id 0 is always offered, even when the node lists no protocol.
        gameModeModels.add(GameModeModel(false, "智能", 0))
        val nodeSupportProtocol = (pcGameNodeAdapter.data[curNodeIndex] as PcNodeListBean.Node).support_protocol
        // support_protocol is a comma-separated string; when it is null only the fixed entry is
        // offered.
        nodeSupportProtocol?.split(",")?.let { protocols ->
            val supportMode = DeviceManager.getCurLjbDeviceBean()?.deviceUdpModel?.support_mode
                ?: arrayListOf("openvpn", "qy-vpn-tcp", "qy-vpn-udp")
            // The device's mode list, or the same fixed three-mode default, is passed to
            // intersectCollections with the node's protocols; each mode gets the flag AccManager
            // gives that name.
            protocols.intersectCollectionsWithDefaults(supportMode).forEach { mode ->
                if (mode != null) {
                    gameModeModels.add(GameModeModel(false, mode, AccManager.getInstance().getLjbAccModeFlag(mode)))
                }
            }
        }
        // After sorting by id the first entry is selected by default and stored, so a mode is
        // always chosen.
        val gameModeModelList = gameModeModels.sortedBy { it.id }
        gameModeModelList[0].select = true
        curSelectMode = gameModeModelList[0]
        pcGameModeAdapter.setNewInstance(gameModeModelList.toMutableList())
    }

    /**
     * A null message falls back to a generic text. The node list and save button are hidden, so a
     * half-loaded selection cannot be saved.
     */
    internal fun showError(msg: String?) {
        rotationImage.stop()
        textError.text = msg ?: "数据加载失败，请重试"
        buttonRefresh.setLoading(false)
        errorLy.setVisible(true)
        lyGameNode.visibility = View.INVISIBLE
        saveAndAccBtn.setLoading(false)
        saveAndAccBtn.setBackground(R.drawable.button_26_blue_bg)
        saveAndAccBtn.setVisible(false)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_pc_select_node
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate() {
        super.onCreate()
        rotationImage.prepare(false, 2000)
        // The close icon and the empty area both dismiss the popup.
        findViewById<View>(R.id.rel_close).setOnSingleClickListener {dismiss()}
        findViewById<View>(R.id.space).setOnSingleClickListener {dismiss()}
        // Casting context to Activity requires the popup to be built with an Activity context.
        findViewById<View>(R.id.aboutMultiZoneService).setOnSingleClickListener {
            ActivityNavigator.from(context as Activity).putExtra("ParamBase", "https://ljbweb.service.example/#/als-guide")
                .to(CommWebActivity::class.java).start()
        }
        // The help icon shows the relInfo panel placed in getNode, and the close icon hides it.
        findViewById<View>(R.id.imageHelp).setOnSingleClickListener { relInfo.setVisible(true) }
        findViewById<View>(R.id.imageGameDelayClose).setOnSingleClickListener { relInfo.setVisible(false) }
        // Reloads and retests nodes for the current zone while keeping the mode list.
        nodeRefresh.setOnSingleClickListener { getNode(true) }
        // Retry after an error restarts the whole chain from the game detail request.
        buttonRefresh.setClickListener(object : QyButton.OnClickListener {
            override fun onClick() {
                buttonRefresh.setLoading(true)
                getGameInfoDetail()
            }
        })
        saveAndAccBtn.setClickListener(object : QyButton.OnClickListener {
            override fun onClick() {
                // Checks zone, then node, in that order, showing a toast and stopping at the first
                // that fails.
                if(curSelectZoneInfo==null){ToastHelper.getInstance().showToast(activity, "请选择区服", 2);return}
                if(curNodeIndex<0){ToastHelper.getInstance().showToast(activity, "请选择节点", 2);return}
                if(curNodeIndex>pcGameNodeAdapter.data.size){ToastHelper.getInstance().showToast(activity, "选择节点异常,无法继续",2);return}
                // Takes the name of the last first-level zone whose first_zone_id equals the
                // selected zone_id; the loop below overrides it when the id belongs to a
                // second-level zone.
                var curZoneName = game?.zone_info?.lastOrNull { curSelectZoneInfo?.zone_id == it?.first_zone_id }?.name?:""
                var areaName = ""
                // For a second-level match, the parent's name and the child's name are kept; with
                // parent East and child S2, acczone becomes East-S2, and a first-level zone alone
                // gives East.
                game?.zone_info?.forEach {
                    it?.second_zone?.forEach { second ->
                        if (curSelectZoneInfo?.zone_id == second?.second_zone_id) {
                            curZoneName = it.name?:""
                            areaName = second?.name?:""
                        }
                    }
                }
                // The node's comma-separated protocols become the config's support_mode list.
                val protocolList = arrayListOf<String>()
                val selectNode = pcGameNodeAdapter.data[curNodeIndex] as PcNodeListBean.Node
                selectNode.support_protocol?.let {
                    protocolList.addAll(it.split(","))
                }
                // Builds the hop path only for multi-link zones whose chosen node reports
                // multi-link support.
                if(curSelectZoneInfo?.isMultiLinkZone() == true && pcGameNodeAdapter.data.isNotEmpty() && selectNode.isSupportMultiLink()) {//多区服 && 选择的是多级接入
                    // Other nodes in the chosen node's group, sorted by delay: with A (sip1, 30
                    // ms, chosen), B (sip1, 20 ms) and C (sip2, 50 ms), otherNode is C and the
                    // path is A then C.
                    val originAccArea2 = pcGameNodeAdapter.data.filter { it.group_no == selectNode.group_no }.sortedBy { it.delay }
                    val otherNode = originAccArea2.firstOrNull { node -> node.sip != selectNode.sip }
                    if(originAccArea2.size>1 && otherNode != null) {// 多级接入 即 两个节点
                        // Only a path loaded by the multi-link route is changed; without one,
                        // jumps stays null below.
                        game?.multiLinkHopMainArea?.let{
                            val area1 = selectNode.convertToAccMultiLinkBean()
                            val area2 = otherNode.convertToAccMultiLinkBean()
                            it.multiLink = arrayListOf(area1, area2)
                        }
                    }
                    else {//多级接入 即 单个节点
                        // A group with a single node, or with no node on another sip, gives a
                        // one-hop path.
                        game?.multiLinkHopMainArea?.let{ it.multiLink = arrayListOf(selectNode.convertToAccMultiLinkBean()) }
                    }
                }
                // The config starts from the device's defaults for this box's MAC; a null device
                // gives a null config, which is passed on as it is.
                val accConfigModel = curSelectDevice?.generateStartAccConfigModel(DeviceManager.getCurLjbDeviceBean()?.getDeviceMac())?.apply {
                    accip = selectNode.sip
                    // The mode flag comes from the selected mode's name, as in selectNode.
                    accmode = AccManager.getInstance().getLjbAccModeFlag(curSelectMode?.name)
                    acczone = "${curZoneName}${if (areaName.isNotEmpty()) "-" else ""}${areaName}"
                    acczoneid = curSelectZoneInfo?.acct_id
                    acczonearea = curSelectZoneInfo?.zone_flag
                    accsplitarea = curSelectZoneInfo?.split_flow_flag
                    accname = selectNode.name
                    accgame = game?.game_name_zh
                    gameid = game?.game_id
                    support_mode = protocolList
                    node_resource = selectNode.node_source
                    // Empty or blank values are sent as null, not empty.
                    accarea = game?.accAreaList?.takeIf{ it.isNotEmpty()}
                    jpgid = selectNode.group_no?.takeIf{it.isNotBlank()}
                    // jumps is set only when a non-empty hop path exists, pairing the main hops
                    // with the other areas.
                    jumps = game?.multiLinkHopMainArea?.multiLink?.takeIf { it.isNotEmpty() }?.let{
                        AccConfigModel.AccMultiLinkMultiAreaBean(
                            game?.multiLinkHopMainArea?.multiLink,
                            game?.multiLinkHopOtherArea
                        )}
                }
                // dismiss is passed as the callback of the start call.
                AccManager.getInstance().startAccWithDefaults(activity, accConfigModel, curSelectDevice) { dismiss() }
            }
        })

        // The zone tabs scroll horizontally and the second-level zones form a three-column grid.
        recyclerViewGameArea.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        pcGameAreaAdapter = PcGameAreaAdapter()
        recyclerViewGameArea.adapter = pcGameAreaAdapter

        recyclerViewGameSecondArea.layoutManager = GridLayoutManager(context, 3)
        pcGameSecondAreaAdapter = PcGameSecondAreaAdapter()
        recyclerViewGameSecondArea.isVerticalScrollBarEnabled = false
        recyclerViewGameSecondArea.adapter = pcGameSecondAreaAdapter

        recyclerViewGameNode.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerViewGameNode.adapter = pcGameNodeAdapter

        // Marks only the tapped node selected, rebuilds the modes for it and logs the change.
        pcGameNodeAdapter.setOnItemClickListener { adapter, _, position ->
            adapter.data.forEachIndexed {index,item -> (item as PcNodeListBean.Node).select = position == index }
            selectNode(position)
            adapter.notifyDataSetChanged()
            AppUtils.logEvent(context, "PC_node_change")
        }
        recyclerViewGameMode.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerViewGameMode.adapter = pcGameModeAdapter
        // Taps on the zone already selected, or made while the save button is not enabled, are
        // ignored.
        pcGameAreaAdapter?.setOnItemClickListener { adapter, _, position ->
            val zoneInfo = adapter.getItem(position) as GameLibraryPcModel.Game.ZoneInfo
            if (!zoneInfo.select && saveAndAccBtn.isButtonEnabled()) {
                pcGameAreaAdapter?.data?.forEach { it?.select = false }
                zoneInfo.select = true
                pcGameAreaAdapter?.notifyDataSetChanged()
                // A zone with children selects its first child and loads modes and nodes for that
                // child. A zone without children is used directly.
                zoneInfo.second_zone?.takeIf{it.isNotEmpty()}?.let {
                    // The old zone's modes are cleared before the new ones are loaded.
                    pcGameModeAdapter.setNewInstance(null)
                    it.forEachIndexed { index, secondZone ->
                        secondZone?.select = false
                        if (index == 0) {
                            secondZone?.select = true
                            curSelectZoneInfo = secondZone?.convertToSelectZoneInfo()
                        }
                    }
                    pcGameSecondAreaAdapter?.setNewInstance(zoneInfo.second_zone?.toMutableList())
                    getGameAcctDetail()
                } ?: run {
                    // Clears the second-level grid, since this zone has no children.
                    pcGameSecondAreaAdapter?.setNewInstance(null)
                    curSelectZoneInfo = zoneInfo.convertToSelectZoneInfo()
                    getGameAcctDetail()
                }
            }
        }
        pcGameSecondAreaAdapter?.setOnItemClickListener { adapter, _, position ->
            val secondZone = adapter.getItem(position) as GameLibraryPcModel.Game.ZoneInfo.SecondZone
            // The same guard as for first-level zones. Selecting another second-level zone reloads
            // its modes and nodes from scratch.
            if (!secondZone.select && saveAndAccBtn.isButtonEnabled()) {
                pcGameSecondAreaAdapter?.data?.forEach { it?.select = false }
                secondZone.select = true
                curSelectZoneInfo = secondZone.convertToSelectZoneInfo()
                // The grid is refreshed after the request starts, so the new selection shows while
                // it loads.
                getGameAcctDetail()
                pcGameSecondAreaAdapter?.notifyDataSetChanged()
            }
        }
        // Single selection: every mode is cleared, the tapped one is marked and stored for the
        // save button.
        pcGameModeAdapter.setOnItemClickListener { adapter, _, position ->
            val gameModeModel = adapter.getItem(position) as GameModeModel
            pcGameModeAdapter.data.forEach { it.select = false }
            gameModeModel.select = true
            curSelectMode = gameModeModel
            pcGameModeAdapter.notifyDataSetChanged()
        }
        // Starts the loading chain as soon as the views are wired.
        getGameInfoDetail()
    }
}
