/*
 * Implements a bottom-sheet popup for choosing a zone, a node and a transfer mode for one Mac
 * game, then starting acceleration on the selected device. Loading runs as a chain. onCreate calls
 * getGameInfoDetail, which loads the game and fills the zone lists. That calls getGameAcctDetail,
 * which derives the game's supported modes for the current zone. That calls getNode, which fetches
 * or builds the node list and hands it to SpeedTestManager. Zone, node and mode clicks update the
 * shared fields game, curSelectZoneInfo, curNodeIndex and curSelectMode. The save button reads
 * them to build an AccConfigModel for AccManager.startAccWithDefaults. Every failure along the
 * chain goes through showError and is reported with its own numeric code.
 */
package ui.fragments.mac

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
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.core.BottomPopupView
import com.qeeyou.apps.android.onlinetreasure.R
import com.qy.net.requester.QyNetRequester
import com.qy.net.requester.QyNetRequester.QyNetRequesterAllCallback
import app.ext.setVisible
import models.AccConfigModel
import models.Dev
import models.GameLibraryMacModel.GameV2
import models.GameModeModel
import models.MacGameAcctDetailBean
import models.MacNodeListBean
import mqtt.DeviceManager
import navigation.ActivityNavigator
import net.NetService
import ui.otherPage.CommWebActivity
import utils.AccManager
import utils.AppUtils
import utils.BindConstants
import utils.CommonExtensions
import utils.JsonUtil
import utils.SpeedTestManager
import utils.ViewClickUtils
import utils.ViewUtils
import widget.QyButton
import widget.RotationImageView
import widget.ToastHelper

/**
 * gameId is placed in the game-info request path, and curSelectDevice supplies the platform flag,
 * any existing accip and the base acceleration config. page, when not null, is attached to each
 * node-list success report.
 */
@SuppressLint("ViewConstructor")
class MacSelectNodePopup(context: Context, val gameId: Int?, val curSelectDevice: Dev?, val page: String?) :
    BottomPopupView(context) {

    /**
     * Stays null until getGameInfoDetail succeeds; it then holds the first entry of game_list, and
     * later steps write supportModeStr and the multi-hop areas into it.
     */
    private var game: GameV2? = null

    /**
     * The zone whose acct_id is sent as zone_id to the account-detail and node requests; replaced
     * on every first- or second-level zone click.
     */
    private var curSelectZoneInfo: GameV2.SelectZoneInfo? = null
    /**
     * Set by selectNode to its top sorted mode and by mode clicks; its name becomes accmode when
     * saving.
     */
    private var curSelectMode: GameModeModel? = null

    /**
     * Index into macGameNodeAdapter.data of the chosen node; -1 means none, and the save button
     * refuses to proceed while it is negative.
     */
    private var curNodeIndex: Int = -1

    /**
     * Nullable because it is only created in onCreate, while the node adapter exists from
     * construction.
     */
    var macGameAreaAdapter: MacGameAreaAdapter? = null
    private var macGameSecondAreaAdapter: MacGameSecondAreaAdapter? = null
    val macGameNodeAdapter: MacGameNodeAdapter = MacGameNodeAdapter()
    private val macGameModeAdapter: MacGameModeAdapter = MacGameModeAdapter()

    /**
     * Lazy lookups, so each view is found on first use, after the layout has been inflated.
     */
    private val saveAndAccBtn by lazy { findViewById<QyButton>(R.id.saveAndAccBtn) }
    private val errorLy by lazy { findViewById<LinearLayout>(R.id.ly_error) }
    private val buttonRefresh by lazy { findViewById<QyButton>(R.id.button_refresh) }
    private val textError by lazy { findViewById<TextView>(R.id.text_error) }
    val lyGameNode by lazy { findViewById<LinearLayout>(R.id.ly_game_node) }
    val lyGameNodeDelay by lazy { findViewById<LinearLayout>(R.id.lyGameNodeDelay) }
    private val nodeRefresh by lazy { findViewById<LinearLayout>(R.id.node_refresh) }
    private val relInfo by lazy { findViewById<RelativeLayout>(R.id.relInfo) }
    private val recyclerViewGameNode by lazy { findViewById<RecyclerView>(R.id.recycler_view_game_node) }
    private val recyclerViewGameMode by lazy { findViewById<RecyclerView>(R.id.recycler_view_game_mode) }
    private val recyclerViewGameArea by lazy { findViewById<RecyclerView>(R.id.recycler_view_game_area) }
    private val recyclerViewGameSecondArea by lazy { findViewById<RecyclerView>(R.id.recycler_view_game_second_area) }
    private val rotationImage by lazy { findViewById<RotationImageView>(R.id.rotation_image) }
    val textRefresh by lazy { findViewById<TextView>(R.id.text_refresh) }

    init {
        curSelectZoneInfo = game?.restoreAccZoneInfo(curSelectDevice)?.convertToSelectZoneInfo()
    }

    /**
     * Fetches the protocols allowed for the current zone, stores the usable ones in
     * game.supportModeStr, then continues to getNode(false).
     */
    private fun getGameAcctDetail() {
        // The previous zone's node can't be saved, nor another zone picked, while the modes load.
        curNodeIndex = -1
        // Loading state stays on until showError or the speed-test path ends it.
        saveAndAccBtn.setLoading(true)
        QyNetRequester.getInstance().execNetApiRequest(NetService::class.java, { retrofitService ->
            retrofitService.get(
                "/api/cbs_assist_ljb/v1/${game?.game_id}/mac_acct_detail",
                mapOf("zone_id" to (curSelectZoneInfo?.acct_id?.toString() ?: ""))
            )
        }, null, false, null, true, null, null, object : QyNetRequesterAllCallback<String> {
            override fun onFailure(
                errCode: Int,
                errMsg: String?,
                httpCode: Int,
                reqFlagParam: Any?
            ): Boolean {
                // A null errMsg falls through to the default message inside showError.
                showError(errMsg?.let { CommonExtensions.toUserFriendlyErrorWithDefaults(it) })

                AccManager.getInstance()
                    .reportAccError(curSelectDevice, "node_list_data_error", 0)
                return false
            }

            override fun onSuccess(data: String?, reqFlagParam: Any?) {
                // The zone's own entry in zone_acct_protocol_map is tried first, matched by
                // acct_id as a string key; each protocol is expanded through
                // mapModeToLjbModeWithDefaults.
                val accDetailBean: MacGameAcctDetailBean? = JsonUtil.fromJson(data, MacGameAcctDetailBean::class.java)

                val modeResList: MutableList<String> = mutableListOf()
                accDetailBean?.zone_acct_protocol_map?.forEach {
                    if (it.key == curSelectZoneInfo?.acct_id?.toString()) {
                        it.value.forEach { gameMac ->
                            gameMac.protocol?.let { mode ->
                                val nodeModes = CommonExtensions.mapModeToLjbModeWithDefaults(mode)
                                nodeModes?.let { modeResList.addAll(it) }
                            }
                        }
                    }
                }

                // Fallback: a zone with no mapped protocols uses the game-wide game_acct_protocol
                // list instead.
                if (modeResList.isEmpty()) {
                    accDetailBean?.game_acct_protocol?.forEach { gameMac ->
                        gameMac.protocol?.let { mode ->
                            val nodeModes = CommonExtensions.mapModeToLjbModeWithDefaults(mode)
                            nodeModes?.let { modeResList.addAll(it) }
                        }
                    }
                }

                // Neither source gave any mode, so the chain stops here with error code 1.
                if (modeResList.isEmpty()) {
                    AccManager.getInstance()
                        .reportAccError(curSelectDevice, "node_list_data_error", 1)
                    showError("模式获取失败，请重试")
                    return
                }

                // Duplicates are dropped, the list is combined with the device's support_mode or a
                // three-entry default list, and the result is joined with commas, e.g.
                // ["openvpn","qy-vpn-udp"] becomes "openvpn,qy-vpn-udp", which getNode sends as
                // acct_mode.
                game?.supportModeStr =
                    CommonExtensions.intersectCollectionsWithDefaults(modeResList.distinct(),
                        DeviceManager.getCurLjbDeviceBean()?.deviceUdpModel?.support_mode ?: arrayListOf("openvpn", "qy-vpn-tcp", "qy-vpn-udp")
                    ).joinToString(",")

                AppUtils.helpers.logLongMessage("================> getMacGameAccDetailInfo 解析的模式 ${game?.supportModeStr}")

                // Nothing left after combining with the device modes is reported as code 2,
                // separate from code 1 above.
                if (game?.supportModeStr.isNullOrBlank()) {
                    AccManager.getInstance()
                        .reportAccError(curSelectDevice, "node_list_data_error", 2)
                    showError("模式获取失败，请重试")
                    return
                }

                // isRefresh is false, so the mode list is cleared and the node area hidden until
                // new results arrive.
                getNode(false)
            }
        })
    }

    /**
     * First step of the chain: loads the game's zones for this device's platform flag and Mac
     * client type. It is run from onCreate and again from the error panel's refresh button.
     */
    private fun getGameInfoDetail() {
        QyNetRequester.getInstance().execNetApiRequest(NetService::class.java, { retrofitService ->
            retrofitService.get(
                "/api/cbs_assist_ljb/v2/mac/${gameId?.toString(10)}/all_plat_game_info",
                mapOf(
                    "all_plat_type" to "${curSelectDevice?.getCurLjbDevAccFlag()}",
                    "client_type" to "${BindConstants.ClientType.Mac.value}"
                )
            )
        }, null, false, null, true, null, null, object : QyNetRequesterAllCallback<String> {
            override fun onFailure(
                errCode: Int,
                errMsg: String?,
                httpCode: Int,
                reqFlagParam: Any?
            ): Boolean {
                AccManager.getInstance()
                    .reportAccError(curSelectDevice, "node_list_data_error", 0)
                showError("游戏详情加载异常，请稍后再试！")
                return false
            }

            override fun onSuccess(data: String?, reqFlagParam: Any?) {
                val jsonObject = JsonUtil.parseJsonObject(data)
                // game_list is read as a raw string and parsed separately as a list of nullable
                // GameV2; a missing key or bad JSON yields null.
                val listGame: List<GameV2?>? = if ((jsonObject != null) && jsonObject.has("game_list")) {
                    val gameJson = jsonObject.optString("game_list")
                    val macGameListToken = object : TypeToken<List<GameV2?>>() {}
                    JsonUtil.fromJson(gameJson, macGameListToken)
                } else {
                    null
                }

                // Only the first game is used, so an empty list or a null first entry counts as a
                // load failure with code 0.
                if (listGame.isNullOrEmpty() || (listGame[0] == null)) {
                    AccManager.getInstance()
                        .reportAccError(curSelectDevice, "node_list_data_error", 0)
                    showError("游戏详情加载失败，请稍后再试！")
                    return
                }

                game = listGame[0]
                // The kept selection is passed back into the fresh game data, and the returned
                // value replaces it.
                curSelectZoneInfo = game?.checkUpdateSelectZoneInfoSelect(curSelectZoneInfo)

                // The first-level list is always refilled, while the second-level list shows only
                // the second_zone of whichever zone is marked select.
                macGameAreaAdapter?.setNewInstance(game?.zone_info?.toMutableList())

                macGameSecondAreaAdapter?.setNewInstance(
                    game?.zone_info?.find { it?.select == true }?.second_zone?.toMutableList()
                )

                // Mode loading always follows a successful game load, so a retry from the error
                // panel repeats the whole chain.
                getGameAcctDetail()
            }
        })
    }

    /**
     * Rebuilds the node list for curSelectZoneInfo. Multi-hop zones take their nodes from
     * AccManager.queryMultiLinkPath, and other zones from a node-list request. Both paths hand the
     * nodes to SpeedTestManager with a MacSpeedTestCallback.
     */
    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    private fun getNode(isRefresh: Boolean) {
        // Clearing the index and the old multi-hop main area stops a stale node or path from being
        // saved with the new list.
        curNodeIndex = -1
        game?.multiLinkHopMainArea = null
        setVisible(saveAndAccBtn, true)
        saveAndAccBtn.setLoading(true)
        saveAndAccBtn.setBackground(R.drawable.button_26_not_blue_bg)

        setVisible(errorLy, false)
        // A manual refresh keeps the current node panel and mode chips on screen, while a first
        // load hides the panel and empties the modes.
        if (isRefresh) {
            lyGameNode.visibility = View.VISIBLE
        } else {
            lyGameNode.visibility = View.INVISIBLE
            macGameModeAdapter.setNewInstance(null)
        }

        rotationImage.start()
        textRefresh.text = "延迟检测中"

        // Posted so both zone lists have been measured. The help panel is pushed below them with a
        // top margin of area height + second-area height + 20dp; with an empty second area, e.g.
        // 40dp + 0 + 20dp gives 60dp.
        recyclerViewGameArea.post {
            ViewUtils.setViewMargins(context,
                relInfo,
                ViewUtils.dpToPx(context, 6f).toFloat(),
                recyclerViewGameArea.height.toFloat() + recyclerViewGameSecondArea.height.toFloat() + ViewUtils.dpToPx(
                    context,
                    20f
                ),
                ViewUtils.dpToPx(context, 6f).toFloat(),
                0f,
                false
            )
        }

        val curSelectZone = curSelectZoneInfo
        // A local copy is taken so the null-checked zone can be used directly inside the callbacks
        // below.
        if (curSelectZone?.isMultiLinkZone() == true) {
            //多跳路区域需要获取跳点线路
            AccManager.getInstance().queryMultiLinkPath(DeviceManager.getCurLjbDeviceBean(),
                curSelectDevice?.clientType,
                game?.game_id,
                curSelectZone.acct_id,
                {
                    //失败
                    showError("节点获取失败，请重试")
                    AccManager.getInstance()
                        .reportAccError(curSelectDevice, "node_list_data_error", 5)
                }) { mainArea, otherArea, pathBean ->
                //成功
                game?.multiLinkHopMainArea = mainArea
                // Both areas are kept on game so the save handler can build jumps from them; the
                // path's nodes are speed-tested against the main area's area value with the extra
                // true flag.
                game?.multiLinkHopOtherArea = otherArea
                val nodesList: ArrayList<MacNodeListBean.Node>? = pathBean?.convertToMacNodeList()
                SpeedTestManager.getInstanceLazy()
                    .speedTestMacNodes(mainArea?.area, nodesList, true, MacSpeedTestCallback(this))
                AccManager.getInstance()
                    .reportAccError(curSelectDevice, "node_list_data_succ", arg = page?.let { mapOf("page" to page) })
            }
        } else {
            // Values may be null; acct_mode carries the comma string from getGameAcctDetail, and
            // ljb_ip falls back to an empty string.
            val map = hashMapOf(
                "game_id" to game?.game_id?.toString(),
                "zone_id" to curSelectZoneInfo?.acct_id?.toString(),
                "acct_mode" to game?.supportModeStr,
                "ljb_ip" to (DeviceManager.getCurLjbDeviceBean()?.deviceUserIpStr ?: "")
            )
            // node_ip is sent only when the device already has a non-blank accip.
            if (!curSelectDevice?.accip.isNullOrBlank()) {
                map.put("node_ip", curSelectDevice?.accip)
            }
            QyNetRequester.getInstance().execNetApiRequest(NetService::class.java, MacGetNodeProvider(map), null, false, null, true, null, null, object : QyNetRequesterAllCallback<String> {
                    override fun onFailure(
                        errCode: Int,
                        errMsg: String?,
                        httpCode: Int,
                        reqFlagParam: Any?
                    ): Boolean {
                        showError(errMsg?.let { CommonExtensions.toUserFriendlyErrorWithDefaults(it) })
                        AccManager.getInstance()
                            .reportAccError(curSelectDevice, "node_list_data_error", 3)
                        return false
                    }

                    override fun onSuccess(data: String?, reqFlagParam: Any?) {
                        // A null parse or an empty nodes list counts as failure code 3, the same
                        // code as a request failure.
                        val nodeListBean = JsonUtil.fromJson(data, MacNodeListBean::class.java) as MacNodeListBean?
                        if (nodeListBean == null || nodeListBean.nodes.isNullOrEmpty()) {
                            AccManager.getInstance()
                                .reportAccError(curSelectDevice, "node_list_data_error", 3)
                            showError("节点获取失败，请重试")
                            return
                        }

                        AppUtils.helpers.logLongMessage("================>getPcNode 获取节点成功 $nodeListBean")
                        // The zone_flag of the current zone is passed here, with null in the
                        // argument where the multi-hop path passes true.
                        SpeedTestManager.getInstanceLazy().speedTestMacNodes(
                            curSelectZoneInfo?.zone_flag, nodeListBean.nodes, null, MacSpeedTestCallback(this@MacSelectNodePopup)
                        )
                        AccManager.getInstance()
                            .reportAccError(curSelectDevice, "node_list_data_succ", arg = page?.let { mapOf("page" to page) })
                    }
                })
        }
    }

    /**
     * Ends the loading state and re-enables the blue save button without touching lyGameNode's
     * visibility.
     */
    fun hideError() {
        rotationImage.stop()
        buttonRefresh.setLoading(false)
        setVisible(errorLy, false)
        saveAndAccBtn.setLoading(false)
        saveAndAccBtn.setBackground(R.drawable.button_26_blue_bg)
        setVisible(saveAndAccBtn, true)
    }

    /**
     * Stops the spinner and both button loaders, then swaps the node panel for the error panel and
     * hides the save button, so only the refresh button can continue.
     */
    fun showError(msg: String?) {
        rotationImage.stop()
        // A null message, e.g. a failure with no errMsg, shows this default text.
        textError.text = msg ?: "数据加载失败，请重试"
        buttonRefresh.setLoading(false)
        setVisible(errorLy, true)
        lyGameNode.visibility = View.INVISIBLE
        saveAndAccBtn.setLoading(false)
        saveAndAccBtn.setBackground(R.drawable.button_26_blue_bg)
        setVisible(saveAndAccBtn, false)
    }

    /**
     * The popup reuses the PC select-node layout, so every id looked up here must exist in it.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.layout_pc_select_node
    }

    /**
     * Wires the close controls, the help panel, the refresh and save buttons, the four lists and
     * their click handlers, then starts the loading chain last, so adapters exist before any
     * response fills them.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate() {
        super.onCreate()
        rotationImage.prepare(false, 2000)

        // Both the close icon and the space view dismiss the popup.
        findViewById<View>(R.id.rel_close).setOnClickListener { dismiss() }
        findViewById<View>(R.id.space).setOnClickListener { dismiss() }
        // Casts context to Activity, so the popup must be built with an Activity context for this
        // link to open.
        ViewClickUtils.bindSingleClickDefault(findViewById<View>(R.id.aboutMultiZoneService)) {
            ActivityNavigator.from(context as Activity)
                .putExtra("ParamBase", "https://guide.example/#/als-guide")
                .to(CommWebActivity::class.java)
                .start()
        }
        // The help button shows relInfo and the close button hides it; getNode positions relInfo
        // beneath the zone lists.
        findViewById<View>(R.id.imageHelp).setOnClickListener {
            setVisible(relInfo, true)
        }
        findViewById<View>(R.id.imageGameDelayClose).setOnClickListener {
            setVisible(relInfo, false)
        }

        // Re-fetches nodes for the current zone and supported modes without reloading the game or
        // its modes.
        nodeRefresh.setOnClickListener { getNode(true) }
        buttonRefresh.setClickListener(object : QyButton.OnClickListener {
            override fun onClick() {
                buttonRefresh.setLoading(true)
                getGameInfoDetail()
            }
        })
        // Checks that a zone and a node are chosen, resolves display names, optionally sets up the
        // multi-hop link, fills an AccConfigModel and starts acceleration.
        saveAndAccBtn.setClickListener(object : QyButton.OnClickListener {
            override fun onClick() {
                if (curSelectZoneInfo == null) {
                    ToastHelper.getInstance().showToast(this@MacSelectNodePopup.activity, "请选择区服", 2)
                    return
                } else if (curNodeIndex < 0) {
                    ToastHelper.getInstance().showToast(this@MacSelectNodePopup.activity, "请选择节点", 2)
                    return
                } else if (curNodeIndex > macGameNodeAdapter.data.size) {
                    ToastHelper.getInstance().showToast(this@MacSelectNodePopup.activity, "选择节点异常,无法继续", 2)
                    return
                }

                // The first loop matches a first-level zone by first_zone_id. A match in the
                // second loop overrides it with the parent's name plus the second zone's name.
                var firstZone = ""
                var secondZone = ""
                game?.zone_info?.forEach {
                    if (curSelectZoneInfo?.zone_id == it?.first_zone_id) {
                        firstZone = it?.name ?: ""
                    }
                }
                game?.zone_info?.forEach { zone ->
                    zone?.second_zone?.forEach {
                        if (curSelectZoneInfo?.zone_id == it?.second_zone_id) {
                            firstZone = zone?.name ?: ""
                            secondZone = it?.name ?: ""
                        }
                    }
                }

                // The node's comma-separated support_protocol becomes support_mode, e.g.
                // "openvpn,qy-vpn-udp" gives two entries.
                val modeResList = arrayListOf<String>()
                val node = macGameNodeAdapter.data[curNodeIndex] as MacNodeListBean.Node
                node.support_protocol?.let {
                    val modelStr = it.split(",")
                    modeResList.addAll(modelStr)
                }
                curSelectZoneInfo?.apply {
                    // Only for multi-hop zones where the chosen node supports multi-link. Nodes
                    // sharing its group_no are sorted by NodeGroupComparator. With more than one,
                    // the chosen node is paired with the first sorted node whose public_ip differs
                    // from it; a lone node, or one with no such partner, becomes a single-hop list.
                    if (isMultiLinkZone() && macGameNodeAdapter.data.isNotEmpty() && node.isSupportMultiLink()) {
                        //多跳路线路设置 多条线路时
                        val groupNodes = macGameNodeAdapter.data.filter { it.group_no == node.group_no }.sortedWith(NodeGroupComparator())
                        val otherNode = groupNodes.firstOrNull { it.public_ip != node.public_ip }
                        if (groupNodes.size > 1 && otherNode != null) {
                            game?.multiLinkHopMainArea?.multiLink = arrayListOf(node.convertToAccMultiLinkBean(),
                                otherNode.convertToAccMultiLinkBean()
                            )
                        } else {
                            game?.multiLinkHopMainArea?.multiLink = arrayListOf(node.convertToAccMultiLinkBean())
                        }
                    }
                }

                //配置生成
                var accConfigModel: AccConfigModel? = null
                // A config is built only when a device was given; otherwise the null config is
                // still passed to startAccWithDefaults.
                if (curSelectDevice != null) {
                    val ljbBean = DeviceManager.getCurLjbDeviceBean()
                    accConfigModel = curSelectDevice?.generateStartAccConfigModel(
                        ljbBean?.getDeviceMac()
                    )
                }
                accConfigModel?.apply {
                    accip = node.public_ip
                    accmode = AccManager.getInstance().getLjbAccModeFlag(curSelectMode?.name)
                    // "Asia" with second zone "Tokyo" gives "Asia-Tokyo"; without a second zone it
                    // stays "Asia".
                    acczone = "$firstZone${if (secondZone.isNotEmpty()) "-$secondZone" else ""}"
                    acczoneid = curSelectZoneInfo?.acct_id
                    acczonearea = curSelectZoneInfo?.zone_flag
                    accsplitarea = curSelectZoneInfo?.split_flow_flag
                    accname = node.host_name
                    accgame = game?.game_name_zh
                    gameid = game?.game_id
                    support_mode = modeResList
                    node_resource = node.node_source
                    // A blank group_no is stored as null, not an empty string.
                    jpgid = if (node.group_no.isNullOrBlank()) null else node.group_no
                    // jumps is set only when the multi-hop step above produced at least one link,
                    // pairing it with the other area from queryMultiLinkPath.
                    jumps = if ((game?.multiLinkHopMainArea?.multiLink?.isNotEmpty() == true)) {
                        AccConfigModel.AccMultiLinkMultiAreaBean(game?.multiLinkHopMainArea?.multiLink, game?.multiLinkHopOtherArea)
                    } else {
                        null
                    }
                }
                // The outcome is handled by MacStartAccCallback, which holds a reference to this
                // popup.
                AccManager.getInstance()
                    .startAccWithDefaults(activity, accConfigModel, curSelectDevice, null, MacStartAccCallback(this@MacSelectNodePopup))
            }
        })

        // The first-level zones scroll horizontally, second-level zones sit in a three-column
        // grid, nodes form a vertical list and modes a horizontal row.
        recyclerViewGameArea.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        macGameAreaAdapter = MacGameAreaAdapter()
        recyclerViewGameArea.adapter = macGameAreaAdapter
        recyclerViewGameSecondArea.layoutManager = GridLayoutManager(context, 3)
        macGameSecondAreaAdapter = MacGameSecondAreaAdapter()
        recyclerViewGameSecondArea.isVerticalScrollBarEnabled = false
        recyclerViewGameSecondArea.adapter = macGameSecondAreaAdapter
        recyclerViewGameNode.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerViewGameNode.adapter = macGameNodeAdapter
        recyclerViewGameMode.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerViewGameMode.adapter = macGameModeAdapter

        // Acts only on an unselected zone while the save button reports itself enabled; selection
        // is made exclusive across the first-level list.
        macGameAreaAdapter?.setOnItemClickListener { adapter, view, position ->
            val v = adapter.getItem(position) as GameV2.ZoneInfo? ?: return@setOnItemClickListener
            if (!v.select && saveAndAccBtn.isButtonEnabled()) {

                macGameAreaAdapter?.data?.forEach {
                    it?.select = false
                }
                v.select = true

                macGameAreaAdapter?.notifyDataSetChanged()
                // A zone without second-level entries becomes the selection itself. Otherwise its
                // first second-level zone is auto-selected, with all others cleared, before modes
                // are reloaded.
                if (v.second_zone.isNullOrEmpty()) {
                    macGameSecondAreaAdapter?.setNewInstance(null)
                    curSelectZoneInfo = v.convertToSelectZoneInfo()

                    getGameAcctDetail()
                } else {
                    macGameModeAdapter.setNewInstance(null)

                    for ((index, zoneInfo) in (v.second_zone?.withIndex())!!) {
                        zoneInfo?.select = false
                        if (index == 0) {
                            zoneInfo?.select = true
                            curSelectZoneInfo = zoneInfo?.convertToSelectZoneInfo()
                        }
                    }

                    macGameSecondAreaAdapter?.setNewInstance(v.second_zone!!.toMutableList())
                    getGameAcctDetail()
                }
            }
        }

        // Same guard as the first-level list; switching second-level zone reloads modes, and with
        // them nodes, for the new acct_id.
        macGameSecondAreaAdapter?.setOnItemClickListener { adapter, view, position ->
            val v = adapter.getItem(position) as GameV2.ZoneInfo.SecondZone? ?: return@setOnItemClickListener
            if (!v.select && saveAndAccBtn.isButtonEnabled()) {

                macGameSecondAreaAdapter?.data?.forEach {
                    it?.select = false
                }
                v.select = true
                curSelectZoneInfo = v.convertToSelectZoneInfo()
                getGameAcctDetail()

                macGameSecondAreaAdapter?.notifyDataSetChanged()
            }
        }

        // Marks only the tapped node as selected, then rebuilds the mode chips for it.
        macGameNodeAdapter.setOnItemClickListener { adapter, view, position ->
            adapter.data.forEachIndexed { index, s -> (s as MacNodeListBean.Node).select = index == position }

            selectNode(position)
            adapter.notifyDataSetChanged()
        }

        // Single-choice mode selection; the chosen model is what the save handler turns into
        // accmode.
        macGameModeAdapter.setOnItemClickListener { adapter, view, position ->
            val v = adapter.getItem(position) as GameModeModel
            macGameModeAdapter.data.forEach { it.select = false }
            v.select = true
            curSelectMode = v
            macGameModeAdapter.notifyDataSetChanged()
        }

        // Started last, after every adapter and listener is in place.
        getGameInfoDetail()
    }

    /**
     * Records the node index and builds its mode chips. The list always starts with "智能" (flag 0),
     * followed by the node's protocols combined with the device's support_mode and each given its
     * flag from getLjbAccModeFlag.
     */
    fun selectNode(curIndex: Int?) {
        // A null or out-of-range index changes nothing, so curNodeIndex and the current mode list
        // stay as they were.
        if ((curIndex == null) || (curIndex < 0) || (curIndex >= macGameNodeAdapter.data.size)) {
            return
        }
        curNodeIndex = curIndex

        val modeItems = ArrayList<GameModeModel>()
        modeItems.add(GameModeModel(false, "智能", 0))
        (macGameNodeAdapter.data[curIndex] as MacNodeListBean.Node).support_protocol?.split(",")?.let {
            val supportModeInfo = CommonExtensions.intersectCollectionsWithDefaults(it, DeviceManager.getCurLjbDeviceBean()?.deviceUdpModel?.support_mode ?: arrayListOf("openvpn", "qy-vpn-tcp", "qy-vpn-udp"))
            supportModeInfo.forEach { modeStr ->
                modeStr?.let {
                    modeItems.add(
                        GameModeModel(
                            false, modeStr, AccManager.getInstance().getLjbAccModeFlag(modeStr)
                        )
                    )
                }
            }
        }

        // Because "智能" is always added, the sorted list has at least one entry, so index 0 exists.
        val itemsSorted: List<GameModeModel> = modeItems.sortedWith(ModeOrderComparator())

        // The first mode in ModeOrderComparator order becomes the default, so saving works without
        // a mode tap.
        itemsSorted[0].select = true
        curSelectMode = itemsSorted[0]
        macGameModeAdapter.setNewInstance(itemsSorted.toMutableList())
    }
}
