/*
 * Loads a game catalogue for the selected device and feeds it to a list adapter and to LiveData
 * observers. loadGameLibraryList picks one of two paths. The host path fetches the whole list
 * through AccManager, builds tag groups and per-game tags, then orders the games into hot,
 * lettered and "#" buckets. The paging path requests a platform endpoint chosen by device type, 20
 * games per page. Both paths write into allDataList, which is handed to the adapter by
 * setNewInstance, and they share the mode, device and hot-spot fields, so those must be set before
 * a load starts.
 */
package ui.fragments.gameLibrary

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import com.qeeyou.apps.android.onlinetreasure.App
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qeeyou.apps.android.onlinetreasure.R
import com.qy.net.requester.QyNetRequester
import events.MsgOperationEvent
import events.post
import models.Dev
import models.Dev.DeviceType
import models.Game
import models.GameLibraryMacModel
import models.GameLibraryMobileModel
import models.GameLibraryModel
import models.GameLibraryPcModel
import models.GameLibraryTypeTagModel
import models.GameTagsMap
import models.SwitchMobileAccBean
import models.TagGroupModel
import models.UserGame
import net.NetService
import utils.AccManager
import utils.AppUtils
import utils.BindConstants.ClientType
import utils.JsonUtil
import utils.NickNameUtils
import viewmodel.BaseViewModel

/**
 * Keeps the loaded list and the list state as LiveData; checkUpdateAllGame and
 * getSortLettersFirstPosition work only on data an earlier load has filled in.
 */
class GameLibraryViewModel : BaseViewModel() {

    //完整游戏列表数据
    var allDataList = arrayListOf<Game>()

    //搜索结果集
    var searchDataList = arrayListOf<Game>()
    /**
     * Set from outside; while it is null, loads still fill allDataList, but nothing is notified.
     */
    var mainListAdapter: BaseQuickAdapter<Game, BaseViewHolder>? = null

    val isHaveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }



    /**
     * When false, the host path is always taken and events report SWITCH with curHotSpotAccBean's
     * platform type; when true, curSelectDevice decides the path.
     */
    var isCurLjbBoxMode = false
    var curSelectDevice: Dev? = null
    /**
     * Tag entry named "热门" captured during a host load; its game_ids order ranks the hot games. It
     * keeps an old value if a later list has no such entry.
     */
    private var gameTagsMapHot: GameTagsMap? = null


    var mLetters: List<String>? = null
    /**
     * Carries an array resource id that selects a letter bar with or without the hot entry.
     */
    val selectSetLetters: MutableLiveData<Int> by lazy { MutableLiveData() }
    /**
     * Letter of the first row after a host load, "*" when hot games exist.
     */
    val selectSortLetter: MutableLiveData<String> by lazy { MutableLiveData() }
    /**
     * Set true after a failed or empty load and false after a non-empty one.
     */
    val isShowLoadingError by lazy { MutableLiveData<Boolean>() }

    //客机数据
    var curHotSpotAccBean: SwitchMobileAccBean? = null


    /**
     * Rebuilt on each host load and published to tagModelList only at the end of
     * handleSetHostGameData.
     */
    private var tags: MutableList<TagGroupModel> = mutableListOf()
    val tagModelList: MutableLiveData<List<TagGroupModel>> by lazy {
        MutableLiveData()
    }


    val enableRefresh by lazy {
        MutableLiveData<Boolean>()
    }

    val finishRefresh by lazy {
        MutableLiveData<Boolean>();
    }


    /**
     * Paging path only: true while curPageNum is below sumPageNum.
     */
    val enableLoadMore by lazy {
        MutableLiveData<Boolean>()
    }
    val finishLoadMore by lazy {
        MutableLiveData<Boolean>()
    }

    /**
     * Set false while a page request is running and true when it ends, whether it fails or
     * succeeds.
     */
    val enableLoadMoreAndFinishLoad by lazy {
        MutableLiveData<Boolean>()
    }

    ///////////////////////////////////////
    ///////////////////////////////////////
    //PAD和PC设备分页参数
    private var curPageNum = 1
    /**
     * Taken from the response's pages, or 0 when parsing yields nothing. A value of 1 never stops
     * load-more by the guard in loadPlatformGameLibraryList.
     */
    private var sumPageNum = 1

    //主机设备的游戏列表数据处理
    @SuppressLint("NotifyDataSetChanged")
    private fun handleSetHostGameData() {

        //首先处理对应好Sort的字母
        for (game in allDataList) {
            // matches needs the whole string to be one letter A-Z, so null, lowercase or longer
            // results all become "#".
            val firstLetter = NickNameUtils.getFirstLetter(game.game_name_zh)
            if (firstLetter != null && firstLetter.matches("[A-Z]".toRegex())) {
                game.sortLetter = firstLetter
            } else {
                game.sortLetter = "#"
            }
        }

        if (allDataList.size > 1) {
            // In string order "#" comes before "A", so those games sort first here; the bucketing
            // below moves them to the end.
            allDataList.sortBy { it.sortLetter }
        }

        val hotGameDataListTemp: MutableList<Game> = mutableListOf()
        val normalGameDataListTemp: MutableList<Game> = mutableListOf()
        val noNameGameDataListTemp: MutableList<Game> = mutableListOf()

        for (game in allDataList) {

            // A game tagged "热门" goes to the hot bucket whatever its letter, and its sortLetter
            // becomes "*", which the letter bar and getSortLettersFirstPosition rely on.
            if (game.tags != null && game.tags!!.contains("热门")) {
                game.sortLetter = "*"
                hotGameDataListTemp.add(game)
            } else {

                if (game.sortLetter != "#") {
                    normalGameDataListTemp.add(game)
                } else {
                    noNameGameDataListTemp.add(game)
                }
            }
        }

        if (hotGameDataListTemp.isEmpty()) {
            MainGameLibraryActivity.hotGameDataList = null
        } else {

            // loadGameLibraryList sets a fresh list before each load, so clear and add have a
            // target. The hot list follows the order of gameTagsMapHot.game_ids: ids ["5","2"]
            // give game 5, then game 2. Ids with no hot game are skipped, and nothing is added
            // when gameTagsMapHot is null.
            MainGameLibraryActivity.hotGameDataList?.clear()
            //根据游戏列表排序槽位排序，1，2，3，4，5，6
            gameTagsMapHot?.game_ids?.forEach { itId ->
                hotGameDataListTemp.find { tempGame ->
                    tempGame.game_id == itId.toInt()
                }?.let {
                    MainGameLibraryActivity.hotGameDataList?.add(it)
                }
            }
        }

        // Posted before allDataList is rebuilt and before the LiveData values below are set.
        post(MsgOperationEvent(MsgOperationEvent.MsgGameLibraryLoadFinish))
        //总数据
        allDataList.clear()
        // Final order is hot games in slot order, then games A–Z, then "#" games. Hot games
        // missing from the slot list are left out of allDataList.
        MainGameLibraryActivity.hotGameDataList?.run {
            allDataList.addAll(this)
        }
        allDataList.addAll(normalGameDataListTemp)
        allDataList.addAll(noNameGameDataListTemp)



        if (allDataList.any { it.sortLetter == "*" }) {
            selectSetLetters.value = R.array.slide_bar_value_list
        } else {
            selectSetLetters.value = R.array.slide_bar_value_list_not_hot
        }

        if (allDataList.isNotEmpty()) {
            selectSortLetter.value = allDataList[0].sortLetter
        }

        isHaveData.value = allDataList.isNotEmpty()

        // allDataList becomes the adapter's data, so later changes to it appear after a notify.
        mainListAdapter?.setNewInstance(allDataList)
        mainListAdapter?.notifyDataSetChanged()

        tagModelList.value =this.tags



    }

    //中心原数据
    @SuppressLint("NotifyDataSetChanged")
    private fun loadHostGameLibraryList() {

        // Empties the list shown by the adapter while the request runs.
        allDataList.clear()
        mainListAdapter?.notifyDataSetChanged()
        // The platform type comes from the device in box mode and from the hot-spot bean
        // otherwise. Only outside box mode is the list limited to the switch modes.
        AccManager.getInstance().queryGameListWithDefaults(
            if (isCurLjbBoxMode) curSelectDevice?.plattype else curHotSpotAccBean?.plattype,

            support_vt_list = if (isCurLjbBoxMode) null else DeviceType.SWITCH.supportModes
        ) { errMsg, _, gameListModel ->


            if (!errMsg.isNullOrBlank()) {
                AppUtils.helpers.showToast("获取失败，请重试")
                // Returns after sending its own error event, skipping the event at the end of the
                // callback.
                isShowLoadingError.value = true
                AccManager.getInstance()
                    .sendAppEvent(
                        if (isCurLjbBoxMode) curSelectDevice?.devType else DeviceType.SWITCH,
                        "game_list_data_error", null
                    )
                return@queryGameListWithDefaults
            }

            isShowLoadingError.value = false

            // A null model or a null or empty game_list counts as empty. Flow then reaches the
            // final event, which reports an error because allDataList was cleared.
            if (gameListModel?.game_list.isNullOrEmpty()) {
                AppUtils.helpers.showToast("获取为空，请重试")
                isShowLoadingError.value = true

            } else {
                try {
                    allDataList.addAll(gameListModel?.game_list!!)

                    tags.clear()

                    // For each group, ids are matched to game_tags_map entries by tag_id, leaving
                    // out "热门", and a selected "全部" is put first. For example, group ids ["3","7"]
                    // with 3 = "动作" and 7 = "热门" give ["全部","动作"].
                    gameListModel.tag_group_list?.forEach {
                        val tagGroupModel = TagGroupModel()
                        it.group_contain_tag_ids.forEach { tagId ->
                            gameListModel.game_tags_map?.forEach { tagMap ->
                                if (tagId.toInt() == tagMap.tag_id && tagMap.tag_name != "热门") {
                                    tagGroupModel.tags.add(GameLibraryTypeTagModel(tagMap.tag_name,false))
                                }
                            }
                        }
                        //添加一个默认全部
                        tagGroupModel.tags.add(0, GameLibraryTypeTagModel("全部",true))
                        tags.add(tagGroupModel)
                    }

                    // Each game gains the tag name of every map entry that lists its id. Names are
                    // appended, so an id listed twice under one tag adds that name twice.
                    gameListModel.game_tags_map?.forEach {
                        it.game_ids.forEach { itId ->
                            allDataList.filter { itFilter ->
                                itFilter.game_id == itId.toInt()
                            }.forEach { itGame ->
                                if (itGame.tags == null) {
                                    itGame.tags = mutableListOf()
                                }
                                itGame.tags!!.add(it.tag_name)
                            }
                        }
                        // If several entries are named "热门", the last one wins.
                        if (it.tag_name == "热门") {
                            gameTagsMapHot = it
                        }
                    }


                    // Removes every tag that no game carries, except "全部", so each group offers
                    // only tags that match something.
                    tags.forEach { tagType ->
                        // iterate over a copy, since unused tags are removed from the group
                        tagType.tags.toList().forEach {

                            if (it.name !="全部"){
                                //如果当前不存在这个游戏标签，去除
                               var flag = true
                                for (item in allDataList) {
                                    if (item.tags != null){
                                        for (tag in item.tags!!) {
                                            if (tag ==it.name){
                                                flag = false
                                            }
                                        }
                                    }
                                }

                                if (flag){
                                    tagType.tags.remove(it)
                                }
                            }

                        }
                    }

                    // Needs the per-game tags and gameTagsMapHot set above, because the hot
                    // bucketing and slot order read them.
                    handleSetHostGameData()

                } catch (e: Exception) {
                    // An exception, such as a non-numeric id in toInt, is only logged. The event
                    // below still reports success or failure by whether allDataList has items.
                    e.printStackTrace()
                }
            }

            AccManager.getInstance()
                .sendAppEvent(
                    if (isCurLjbBoxMode) curSelectDevice?.devType else DeviceType.SWITCH,
                    if (allDataList.isNotEmpty()) "game_list_data_succ" else "game_list_data_error", null
                )
        }
    }

    private fun loadPlatformGameLibraryList(isRefresh: Boolean) {

        if (isRefresh) {
            curPageNum = 1//重置到第一页
            sumPageNum = 1
        } else {
            // The page number moves forward before the request, and onFailure steps it back. With
            // sumPageNum 3, reaching page 4 stops here. With sumPageNum 1, the request goes ahead.
            ++curPageNum

            //如果当前页面大于总页数
            if (curPageNum > sumPageNum && sumPageNum != 1) {
                finishLoadMore.value = true
                enableLoadMore.value = false
                return
            } else {
                enableLoadMore.value = true
            }
        }
        enableLoadMoreAndFinishLoad.value = false
        // If there is no device, all_plat_type is the string "null", because toString on a null
        // value gives that.
        var paramsMap: HashMap<String, String> = hashMapOf(
                "page" to curPageNum.toString(),
                "limit" to "20",
                "all_plat_type" to curSelectDevice?.getCurLjbDevAccFlag().toString()
        )

        // PC and MAC have their own paths. A mobile device also adds app_type and client_type. Any
        // other device gets an empty path.
        val host = when (curSelectDevice?.devType) {
            DeviceType.PC -> {
                "/api/cbs_assist_ljb/v2/pc/get_all_plat_game_list"
            }
            DeviceType.MAC -> {
                "/api/cbs_assist_ljb/v1/mac/get_all_plat_game_list"
            }
            else -> {
                if (curSelectDevice?.isMobileDevice() == true) {
                    paramsMap.put("app_type", curSelectDevice?.curVtVal.toString())
                    paramsMap.put("client_type", ClientType.Mobile.value.toString())
                    "/api/common_bll/v2/app/all_plat_game_list"
                } else {
                    ""
                }
            }
        }

        QyNetRequester.instance.execNetApiRequest(NetService::class.java,
            { netApi ->
                netApi.get(host, paramsMap)
            }, null, false, null, true, null, null,
            object : QyNetRequester.QyNetRequesterAllCallback<String> {
                override fun onFailure(
                    errCode: Int,
                    errMsg: String?,
                    httpCode: Int,
                    reqFlagParam: Any?
                ): Boolean {

                    AppUtils.helpers.showToast("获取失败，请重试")
                    isShowLoadingError.value = true
                    if (isRefresh){
                        finishRefresh.value = true
                    } else {
                        // Rolls the page back so the next load-more asks for the same page again.
                        --curPageNum
                    }
                    enableLoadMoreAndFinishLoad.value = true
                    enableLoadMore.value = curPageNum <sumPageNum
                    AccManager.getInstance().sendAppEvent(
                            if (isCurLjbBoxMode) curSelectDevice?.devType else DeviceType.SWITCH,
                            "game_list_data_error", null
                    )
                    return false
                }

                @SuppressLint("NotifyDataSetChanged")
                override fun onSuccess(data: String?, reqFlagParam: Any?) {

                    // Each response type is converted into a GameLibraryModel and sets sumPageNum
                    // on the way. A device that is neither PC, MAC nor mobile yields null, which
                    // is handled as an empty result.
                    val tempGameLibraryListModel = when (curSelectDevice?.devType) {
                        DeviceType.PC -> {
                            JsonUtil.fromJson(
                                    data,
                                    GameLibraryPcModel::class.java
                                ).also {
                                    sumPageNum = it?.pages ?: 0
                                }?.data?.map {
                                    it.convertToGameLibraryModel()
                                }.let {
                                    GameLibraryModel(it)
                                }
                        }
                        DeviceType.MAC -> {
                            JsonUtil.fromJson(
                                    data,
                                    GameLibraryMacModel::class.java
                                ).also {
                                    sumPageNum = it?.pages ?: 0
                                }?.data?.map {
                                    it.convertToGameLibraryModel()
                                }.let {
                                    GameLibraryModel(it)
                                }
                        }
                        else -> {
                            if (curSelectDevice?.isMobileDevice() == true) {
                                JsonUtil.fromJson(
                                    data,
                                    GameLibraryMobileModel::class.java
                                ).also {
                                    sumPageNum = it?.pages ?: 0
                                }?.data?.map {
                                    it.convertToGameLibraryModel()
                                }.let {
                                    GameLibraryModel(it)
                                }
                            } else {
                                null
                            }
                        }
                    }




                    // On an empty page, allDataList is left as it was, so a refresh that returns
                    // nothing keeps the old rows.
                    if (tempGameLibraryListModel?.game_list.isNullOrEmpty()) {
                        AppUtils.helpers.showToast("获取为空，请重试")
                        isShowLoadingError.value = true
                    } else {
                        isShowLoadingError.value = false

                        if (isRefresh){
                            // A refresh replaces the rows, and load-more appends to them.
                            allDataList.clear()
                        }

                        allDataList.addAll(tempGameLibraryListModel?.game_list!!)
                        mainListAdapter?.setNewInstance(allDataList)
                        mainListAdapter?.notifyDataSetChanged()
                        finishLoadMore.value = true
                    }
                    if (isRefresh){
                        finishRefresh.value = true
                    }
                    enableLoadMoreAndFinishLoad.value = true
                    // For example, after page 3 of 3 this is false.
                    enableLoadMore.value = curPageNum <sumPageNum
                    AccManager.getInstance().sendAppEvent(
                            if (isCurLjbBoxMode) curSelectDevice?.devType else DeviceType.SWITCH,
                            if (allDataList.isNotEmpty()) "game_list_data_succ" else "game_list_data_error", null
                    )
                }

            })
    }

    /******************************************************************/
    /******************************************************************/

    @SuppressLint("NotifyDataSetChanged")
    fun checkUpdateAllGame(userGameList: MutableList<UserGame>?) {
        //更新数据,清空
        allDataList.forEach {
            // Every flag is reset first, so a game is marked only if its game_id appears in
            // userGameList. A null list leaves every flag at 0.
            it.added_my_game_list = 0
        }
        allDataList.forEach {  itAllGame->
            userGameList?.forEach {
                if (itAllGame.game_id == it?.game_id) {
                    itAllGame.added_my_game_list = 1
                }
            }
        }

        mainListAdapter?.notifyDataSetChanged()
    }

    /******************************************************************/
    /******************************************************************/


    //返回对应索引
    fun getSortLettersFirstPosition(letter: String): Int? {
        //字母查找分组
        val firstGame = mainListAdapter?.data?.find { itOut ->
            run {
                // Searches the adapter's data, which after a load is allDataList in its final
                // order.
                letter == itOut.sortLetter
            }
        }
        // If no game has the letter, firstGame is null and indexOf returns -1. The result is null
        // when there is no adapter. A found game sits below the header row, one position on.
        var position = mainListAdapter?.data?.indexOf(firstGame)?.let { if (it >= 0) it + mainListAdapter!!.headerLayoutCount else it }
        //如果为*，表示为热门，放第一个
        if (letter == "*") {
            // "*" always maps to 0, whether or not hot games or header rows exist.
            position = 0
        }

        // The result is -1 when no game has the letter, and null when there is no adapter, unless
        // the letter is "*".
        return position
    }


    /******************************************************************/
    /******************************************************************/

    fun loadGameLibraryList(isRefresh: Boolean) {

        // Only the host path fills this list; after a paging load it stays empty.
        MainGameLibraryActivity.hotGameDataList = arrayListOf()

        if (
            !isCurLjbBoxMode
            ||
            (isCurLjbBoxMode && curSelectDevice?.isGameHostDevice() == true)
        ) {
            // The host path ignores isRefresh and always reloads the whole list.
            loadHostGameLibraryList()

        } else {
            loadPlatformGameLibraryList(isRefresh)
        }


    }

    /**
     * 加入「我的游戏」：AccManager 发请求、提示并通知「我的游戏」重新载入，本页各行随它的 RefreshAllGameLibraryEvent 更新
     * （callback 不再调用）。
     */
    fun collectionAction(item: Game, callback: (Boolean) -> Unit) {
        // Passes false here and true in disCollectAction; that flag is the only difference between
        // the two calls, and callback is never used.
        AccManager.getInstance().handleCollectGameClick(App.getCurrentActivity(), false, item, isCurLjbBoxMode, curSelectDevice, curHotSpotAccBean)
    }

    /**
     * 移出「我的游戏」：同上，先经确认框。
     */
    fun disCollectAction(item: Game, callback: (Boolean) -> Unit) {
        AccManager.getInstance().handleCollectGameClick(App.getCurrentActivity(), true, item, isCurLjbBoxMode, curSelectDevice, curHotSpotAccBean)
    }
}
