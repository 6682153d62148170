/*
 * Shows a game library as a list of game rows that swipe open to reveal a collect button, with a
 * tag-filter header, a letter side bar and a feedback footer. The "ParamFlag" argument picks the
 * mode: isCurLjbBoxMode carries a Dev, otherwise a SwitchMobileAccBean. The ViewModel holds that
 * state, the game lists and the adapter, and this fragment observes its LiveData to switch the
 * refresh, load-more, empty and error views. Because the header sits at adapter position 0, the
 * letter decoration, the scroll listener and the side bar all treat data index as layout position
 * minus one. initViews must run before initObservers, because both lateinit views are assigned
 * only there.
 */
package ui.fragments.gameLibrary

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.qeeyou.apps.android.onlinetreasure.App
import com.qeeyou.apps.android.onlinetreasure.R
import app.ext.setVisible
import app.ui.binding.FragmentGameLibraryBinding
import app.ui.binding.ItemGameLibraryBinding
import navigation.ActivityNavigator
import events.GameLibraryToFirstEvent
import events.MsgOperationEvent
import events.RefreshAllGameLibraryEvent
import models.Dev
import models.Game
import models.GameLibraryTypeTagModel
import models.SwitchMobileAccBean
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.FeedbackActivity
import ui.fragments.BaseFragment
import utils.CommonUtils
import utils.NickNameUtils
import utils.ShapeUtils
import utils.bindSingleClick
import utils.loadImage
import widget.GameLibraryTypeTagHeader
import widget.LetterDecoration

class GameLibraryFragment : BaseFragment<FragmentGameLibraryBinding, GameLibraryViewModel>() {
    override val mBinding by lazy {
        FragmentGameLibraryBinding.inflate(layoutInflater)
    }
    override val mVM: GameLibraryViewModel by lazy { GameLibraryViewModel() }
    override var useEventBus: Boolean = true

    /**
     * Tag-filter header added to the adapter in initViews; it takes layout position 0, so every
     * game row is shifted down by one.
     */
    private lateinit var headerView: GameLibraryTypeTagHeader
    /**
     * Feedback footer inflated in initViews; it starts hidden and is shown by haveData or by the
     * enableLoadMore observer, whichever runs last.
     */
    private lateinit var footerView: View

    /**
     * Shows the footer and hides emptyLy when there is data, and the reverse when there is none,
     * so exactly one of the two is visible.
     */
    private fun haveData(isHaveData: Boolean) {
        setVisible(footerView, isHaveData)
        val noDataLy = mBinding.emptyLy
        setVisible(noDataLy, !isHaveData)
    }

    /**
     * Passes the three tag groups and the device type to the header; the header calls back with
     * the tags now selected, and the adapter data is rebuilt from mVM.allDataList each time.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun setHostGameTypeTagData(
        dataAction: List<GameLibraryTypeTagModel>,
        dataLanguage: List<GameLibraryTypeTagModel>,
        dataTime: List<GameLibraryTypeTagModel>
    ) {
        val curSelectDevice = mVM.curSelectDevice
        headerView.setData(
            dataAction,
            dataLanguage,
            dataTime,
            curSelectDevice?.devType,
        ) {
            // With no tag selected, the full list is shown again, and games tagged "热门" get "*" so
            // they group under the hot entry of the side bar.
            if (it.isEmpty()) {
                haveData(mVM.allDataList.isNotEmpty())
                // Hot games are grouped under "*"
                mVM.allDataList.forEach {
                    if (it.tags?.contains("热门") == true) {
                        it.sortLetter = "*"
                    }
                }
                // The side bar includes the hot entry only when at least one game carries "*".
                if (mVM.allDataList.isNotEmpty() && mVM.allDataList.any { it.sortLetter == "*" }) {
                    mBinding.sideBarV.setLetters(R.array.slide_bar_value_list)
                } else {
                    mBinding.sideBarV.setLetters(R.array.slide_bar_value_list_not_hot)
                }
                if (mVM.allDataList.isNotEmpty()) {
                    // Highlights the letter of the first row so the side bar matches the top of
                    // the list.
                    mBinding.sideBarV.setSelect(mVM.allDataList.first().sortLetter)
                }
                mVM.mainListAdapter?.let {
                    it.setNewInstance(mVM.allDataList)
                    it.notifyDataSetChanged()
                }
            } else {
                // With tags selected, searchDataList is rebuilt from scratch out of allDataList.
                mVM.searchDataList.clear()
                mVM.allDataList.forEach { s ->
                    var count = 0
                    it.forEach { c ->
                        s.tags?.forEach { ac ->
                            if (c == ac) {
                                count++
                            }
                        }
                    }
                    // count is the number of matching (selected tag, game tag) pairs. Example:
                    // selected [A, B] and game tags [A, B, C] give count 2, equal to size 2, so
                    // the game is kept; game tags [A] give 1 and the game is dropped.
                    if (count == it.size) {
                        // In the filtered view, a hot game loses "*" and is lettered by the first
                        // letter of its Chinese name. A result containing any A–Z character is
                        // used as it is; anything else, or null, becomes "#".
                        if (s.tags?.contains("热门") == true) {
                            var currentNickName: String? = null
                            s.game_name_zh.let { name ->
                                currentNickName = NickNameUtils.getFirstLetter(name)
                            }
                            if (currentNickName != null) {
                                if (Regex("[A-Z]").containsMatchIn(currentNickName!!)) {
                                    s.sortLetter = currentNickName!!
                                } else {
                                    s.sortLetter = "#"
                                }
                            } else {
                                s.sortLetter = "#"
                            }
                        }
                        mVM.searchDataList.add(s)
                    }
                }
                // sortLetter is compared as a plain string. "#" (0x23) sorts before "A" (0x41),
                // which is why the "#" entries are moved to the end below.
                if (mVM.searchDataList.size > 1) {
                    mVM.searchDataList.sortWith(compareBy { it.sortLetter })
                }

                // Splits the sorted list into lettered and "#" games and appends them in that
                // order; each group keeps its sorted order.
                val siList = mutableListOf<Game>()
                val jinList = mutableListOf<Game>()
                mVM.searchDataList.forEach {
                    if (it.sortLetter != "#") {
                        siList.add(it)
                    } else {
                        jinList.add(it)
                    }
                }
                mVM.searchDataList.clear()
                mVM.searchDataList.addAll(siList)
                mVM.searchDataList.addAll(jinList)
                haveData(mVM.searchDataList.isNotEmpty())
                // The filtered view has no "*" games left, so it always uses the letter set
                // without the hot entry.
                mBinding.sideBarV.setLetters(R.array.slide_bar_value_list_not_hot)
                if (mVM.searchDataList.isNotEmpty()) {
                    mBinding.sideBarV.setSelect(mVM.searchDataList.first().sortLetter)
                }
                mVM.mainListAdapter?.let { r ->
                    r.setNewInstance(mVM.searchDataList)
                    r.notifyDataSetChanged()
                }
            }
        }

    }

    /**
     * Reads the mode flag first, because it decides which type "ParamData" is cast to.
     */
    override fun initData() {
        mVM.isCurLjbBoxMode = arguments?.getBoolean("ParamFlag", false) ?: false
        if (mVM.isCurLjbBoxMode) {
            mVM.curSelectDevice = arguments?.getSerializable("ParamData") as Dev?
        } else {
            mVM.curHotSpotAccBean = arguments?.getSerializable("ParamData") as SwitchMobileAccBean?
        }
        if (mVM.isCurLjbBoxMode) {
            // In box mode, unless the device is a game-host device (a null device counts as not
            // one), the list is a plain paged list: no side bar, no letter decoration, and refresh
            // and load-more turned on. The return skips the lettered setup below.
            if (mVM.curSelectDevice?.isGameHostDevice() != true) {
                setVisible(mBinding.sideBarV, false)
                mVM.enableLoadMoreAndFinishLoad.value = true
                mVM.loadGameLibraryList(true)
                return
            }
        }

        // Maps a layout position to its group letter. Position 0 is the header and gets "";
        // position 3 gives data[2].sortLetter; a position past the data also gives "".
        mBinding.mainListRcy.addItemDecoration(LetterDecoration(context) { pos ->
            if ((mVM.mainListAdapter?.data?.size ?: 0) > 0 && pos > 0 && pos - 1 < (mVM.mainListAdapter?.data?.size ?: 0)) mVM.mainListAdapter?.data?.get(pos - 1)?.sortLetter else ""
        })
        setVisible(mBinding.sideBarV, true)
        // The lettered mode turns off both pull-to-refresh and load-more.
        mVM.enableLoadMoreAndFinishLoad.value = false
        val stringArray =
            App.getContext().resources.getStringArray(R.array.slide_bar_value_list)
        mVM.mLetters = stringArray.toList()
        mVM.loadGameLibraryList(true)
    }

    /**
     * Each observer ignores null values, so a cleared LiveData leaves the views unchanged.
     */
    override fun initObservers() {
        super.initObservers()
        mVM.isHaveData.observe(this) {
            if (it == null) return@observe
            haveData(it)
        }

        mVM.selectSetLetters.observe(this) {
            if (it == null) return@observe
            mBinding.sideBarV.setLetters(it)
        }

        mVM.selectSortLetter.observe(this) {
            if (it == null) return@observe
            mBinding.sideBarV.setSelect(it)
        }

        mVM.isShowLoadingError.observe(this) {
            if (it == null) return@observe
            setVisible(mBinding.errorLayout.rootContainer, it)
            setVisible(mBinding.loadingV, false)
        }

        // Forwards one to three tag groups to setHostGameTypeTagData and pads the missing groups
        // with empty lists. An empty list, or one with more than three groups, is ignored because
        // the when has no other branch.
        mVM.tagModelList.observe(this) {
            if (it.isNullOrEmpty()) return@observe
            when (it.size) {
                1 -> {
                    val data1 = it[0].tags
                    val lis = ArrayList<GameLibraryTypeTagModel>()
                    setHostGameTypeTagData(data1, lis, ArrayList())
                }

                2 -> {
                    val data1 = it[0].tags
                    val data2 = it[1].tags
                    val lis = ArrayList<GameLibraryTypeTagModel>()
                    setHostGameTypeTagData(data1, data2, lis)
                }

                3 -> {
                    val data1 = it[0].tags
                    val data2 = it[1].tags
                    val data3 = it[2].tags
                    setHostGameTypeTagData(data1, data2, data3)
                }
            }
        }

        mVM.enableRefresh.observe(this) {
            if (it == null) return@observe
            mBinding.mainListSry.setEnableRefresh(it)
        }
        mVM.finishRefresh.observe(this) {
            if (it == null) return@observe
            mBinding.mainListSry.finishRefresh()
        }

        // The footer is shown only while load-more is off, so it appears once no further page can
        // be loaded.
        mVM.enableLoadMore.observe(this) {
            if (it == null) return@observe
            mBinding.mainListSry.setEnableLoadMore(it)
            setVisible(footerView, !it)
        }
        mVM.finishLoadMore.observe(this) {
            if (it == null) return@observe
            mBinding.mainListSry.finishLoadMore()
        }
        // Sets refresh and load-more together; initData uses this to pick the paged mode (true) or
        // the lettered mode (false).
        mVM.enableLoadMoreAndFinishLoad.observe(this) {
            if (it == null) return@observe
            mBinding.mainListSry.setEnableRefresh(it)
            mBinding.mainListSry.setEnableLoadMore(it)
        }
        // Both feedback entry points, this button and the footer button, open FeedbackActivity
        // with the same extras: an empty "searchText" and "isSwitch" false.
        mBinding.tellUsBtn.bindSingleClick {
            ActivityNavigator.with(activity).to(FeedbackActivity::class.java).putString("searchText", "")
                .putBoolean("isSwitch", false).start()
        }
        footerView.findViewById<Button>(androidx.media3.cast.R.id.button).bindSingleClick {
            ActivityNavigator.with(activity).to(FeedbackActivity::class.java).putString("searchText", "")
                .putBoolean("isSwitch", false).start()
        }
        // Asks the ViewModel for the first position of the touched letter. A null result means no
        // scroll; otherwise that position is pinned to the top with zero offset.
        mBinding.sideBarV.setOnLetterChangeListener {
            val lp = mVM.getSortLettersFirstPosition(it)
            lp?.apply {
                if (mBinding.mainListRcy.layoutManager is LinearLayoutManager) {
                    (mBinding.mainListRcy.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                        this,
                        0
                    )
                } else {
                    mBinding.mainListRcy.layoutManager!!.scrollToPosition(this)
                }
            }
        }
        // Keeps the side bar in step with the list when scrolling stops and when dragging starts.
        mBinding.mainListRcy.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        val fVisiblePosition =
                            (mBinding.mainListRcy.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() - 1
                        mVM.mainListAdapter?.data?.let {
                            if (fVisiblePosition >= 0 && it.size > fVisiblePosition) {
                                mBinding.sideBarV.setSelect(it[fVisiblePosition].sortLetter)
                            }
                        }
                    }

                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        val fVisiblePosition =
                            (mBinding.mainListRcy.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() - 1
                        mVM.mainListAdapter?.data?.let {
                            if (fVisiblePosition >= 0 && it.size > fVisiblePosition) {
                                mBinding.sideBarV.setSelect(it[fVisiblePosition].sortLetter)
                            }
                        }
                    }
                }
            }
        })
        // Pull-to-refresh reloads from the first page, and load-more asks for the next one.
        mBinding.mainListSry.setOnRefreshListener {
            mVM.loadGameLibraryList(true)
        }
        mBinding.mainListSry.setOnLoadMoreListener {
            mVM.loadGameLibraryList(false)
        }
        // Shows loading and hides the error layout before the reload; the isShowLoadingError
        // observer hides loading again when the result comes in.
        mBinding.errorLayout.buttonRefresh.bindSingleClick {
            setVisible(mBinding.loadingV, true)
            setVisible(mBinding.errorLayout.rootContainer, false)
            mVM.loadGameLibraryList(true)
        }
    }

    override fun initViews() {
        mBinding.mainListRcy.layoutManager = LinearLayoutManager(context)
        mBinding.mainListRcy.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val position = parent.getChildLayoutPosition(view)
                // The header gets no spacing. Game rows get 20dp above and 10dp below, except
                // position 1 (the first game), which gets only 10dp above in box mode with a
                // game-host device.
                if (position == 0) return

                val devGameHost = 10f
                val devGameOther = 20f
                var devGameStatus = devGameOther
                if (1 == position && mVM.isCurLjbBoxMode) { //第二位允许变矮
                    mVM.curSelectDevice?.run {
                        if (true == isGameHostDevice()) {
                            devGameStatus = devGameHost
                        }
                    }
                }

                outRect.top = CommonUtils.dpToPx(context, devGameStatus)
                val devGameStatusBottom = 10f
                outRect.bottom = CommonUtils.dpToPx(context, devGameStatusBottom)
            }
        })
        mBinding.mainListRcy.adapter = object :
            BaseQuickAdapter<Game, BaseViewHolder>(R.layout.item_game_library) {
            override fun convert(holder: BaseViewHolder, item: Game) {
                val itemBinding = ItemGameLibraryBinding.bind(holder.itemView)
                itemBinding.gameNameChT.text = item.getGame_name_zh_show()
                itemBinding.gameNameEnT.text = item.game_name_en
                // The free badge shows only outside box mode and only for is_trial == 1.
                setVisible(itemBinding.gameFreeT, !mVM.isCurLjbBoxMode && item.is_trial == 1)
                setVisible(itemBinding.gameCollectFlagImgV, item.added_my_game_list == 1)

                itemBinding.gameImgV.setRound(15)
                itemBinding.gameImgV.loadImage(
                    item.gameIconUrl,
                    errResId = R.drawable.icon_replace,
                    placeholder = R.drawable.icon_replace,
                )

                // added_my_game_list == 1 sets the star icon, label, text color and button
                // background. The collect callbacks below redraw the same four, so a change here
                // must be made there too.
                itemBinding.gameCollectImgV.setImageResource(if (item.added_my_game_list == 1) R.drawable.icon_game_uncollect_star else R.drawable.icon_game_collect_star)
                itemBinding.gameCollectT.text =
                    if (item.added_my_game_list == 1) "取消收藏" else "加入收藏"
                itemBinding.gameCollectT.setTextColor(if (item.added_my_game_list == 1) Color.parseColor("#F55C5C") else Color.parseColor(
                    "#FB842D"
                ))

                // The accelerating flag marks the row whose game_id equals the current game id,
                // taken from the device in box mode and from the hot-spot bean otherwise.
                setVisible(
                    itemBinding.gameAccFlagImgV,
                    (if (mVM.isCurLjbBoxMode) mVM.curSelectDevice?.gameid else mVM.curHotSpotAccBean?.gameId) == item.game_id
                )

                ShapeUtils.setShapeBackground(
                    context,
                    itemBinding.gameCollectRy,
                    cornerRadius = 12f,
                    shapeSolid = if (item.added_my_game_list == 1) Color.parseColor("#14F55C5C") else Color.parseColor(
                        "#1EFFD02A"
                    )
                )

                MainGameLibraryActivity.execSwipeRevealHelperBind(
                    itemBinding.swipeRevealLayout,
                    System.currentTimeMillis().toString(),
                )
                // A row tap posts MsgOperationEvent flag 100 tagged "OpenGameNewActivity", with
                // the current device or hot-spot bean in param0 and the game in param1, both as
                // fastjson strings.
                itemBinding.gameItemLy.bindSingleClick {
                    if (mVM.isCurLjbBoxMode) {
                        bindEvent.eventBus.getEvent<MsgOperationEvent>()
                            .apply {
                                this.flag = 100
                                this.param0 = JSON.toJSONString(mVM.curSelectDevice)
                                this.param1 = JSON.toJSONString(item)
                            }.notifyEventByTag("OpenGameNewActivity")
                    } else {
                        bindEvent.eventBus.getEvent<MsgOperationEvent>()
                            .apply {
                                this.flag = 100
                                this.param0 = JSON.toJSONString(mVM.curHotSpotAccBean)
                                this.param1 = JSON.toJSONString(item)
                            }.notifyEventByTag("OpenGameNewActivity")
                    }
                }
                itemBinding.gameCollectRy.bindSingleClick {
                    // 先关闭掉: the actions below never call back (the rows follow RefreshAllGameLibraryEvent), so the row closes here
                    itemBinding.swipeRevealLayout.close(false)
                    // The callback receives a success flag. Only on success is the row redrawn as
                    // not collected and the item set to 0, so the next bind and the next tap pick
                    // the opposite action.
                    if (item.added_my_game_list == 1) {
                        mVM.disCollectAction(item) {
                            if (it) {
                                itemBinding.gameCollectImgV.setImageResource(R.drawable.icon_game_collect_star)
                                itemBinding.gameCollectT.text = "加入收藏"
                                itemBinding.gameCollectT.setTextColor(Color.parseColor("#FB842D"))
                                ShapeUtils.setShapeBackground(
                                    itemBinding.root.context,
                                    itemBinding.gameCollectRy,
                                    cornerRadius = 12f,
                                    shapeSolid = Color.parseColor(
                                        "#1EFFD02A"
                                    )
                                )
                                itemBinding.swipeRevealLayout.close(false)
                                item.added_my_game_list = 0
                            }
                        }
                    } else {
                        mVM.collectionAction(item) {
                            if (it) {
                                itemBinding.gameCollectImgV.setImageResource(R.drawable.icon_game_uncollect_star)
                                itemBinding.gameCollectT.text = "取消收藏"
                                itemBinding.gameCollectT.setTextColor(Color.parseColor("#F55C5C"))
                                ShapeUtils.setShapeBackground(
                                    itemBinding.root.context,
                                    itemBinding.gameCollectRy,
                                    cornerRadius = 12f,
                                    shapeSolid = Color.parseColor(
                                        "#14F55C5C"
                                    )
                                )
                                itemBinding.swipeRevealLayout.close(false)
                                // Setting the flag on the item keeps later binds of this row in
                                // step with the new collected state.
                                item.added_my_game_list = 1
                            }
                        }
                    }
                }
                // Closing a row posts flag 20120 tagged "MainHomeActivity" with an empty param0;
                // opening and sliding do nothing.
                itemBinding.swipeRevealLayout.setSwipeListener(object :
                    com.chauthai.swipereveallayout.SwipeRevealLayout.SwipeListener {
                    override fun onClosed(view: SwipeRevealLayout?) {
                        val isTransparency = true
                        if (isTransparency) {
                            bindEvent.eventBus.getEvent<MsgOperationEvent>()
                                .apply {
                                    this.flag = 20120
                                    this.param0 = ""
                                }.notifyEventByTag("MainHomeActivity")
                        }
                    }

                    override fun onOpened(view: SwipeRevealLayout?) {
                    }

                    override fun onSlide(
                        view: SwipeRevealLayout?,
                        slideOffset: Float,
                    ) {
                    }
                })
            }
        }.apply {
            // The adapter is stored in the ViewModel, and the fragment and ViewModel both read and
            // replace its data through that shared reference.
            animationEnable = false
            mVM.mainListAdapter = this
        }
        // The header is built with the top activity as its context.
        headerView =
            GameLibraryTypeTagHeader(ActivityUtils.getTopActivity())
        footerView =
            View.inflate(context, R.layout.item_feedback_footer, null)
        setVisible(footerView, false)
        // Adding the header here is what makes every data index equal to its layout position minus
        // one.
        mVM.mainListAdapter?.addHeaderView(headerView)
        mVM.mainListAdapter?.addFooterView(footerView)
    }

    override fun isImmersionBarDarkFont(): Boolean = true

    /**
     * Scrolls to layout position 0, the header, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGameLibraryToFirst(event: GameLibraryToFirstEvent) {
        if (mBinding.mainListRcy.layoutManager is LinearLayoutManager) {
            (mBinding.mainListRcy.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                0,
                0
            )
        } else {
            mBinding.mainListRcy.layoutManager!!.scrollToPosition(0)
        }
    }

    /**
     * Only MsgBackPrevPage with param0 "LjbReStartAcc" has an effect: it finishes the host
     * activity. All other messages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpMsgEvent(msgEvent: MsgOperationEvent) {
        if (msgEvent.flag == MsgOperationEvent.MsgBackPrevPage) {
            when (msgEvent.param0) {
                "LjbReStartAcc" -> {
                    activity?.finish()
                }
            }
        }
    }

    /**
     * Passes the user's game list to the ViewModel; collect changes reach the rows through this
     * path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshAllGameLibraryEvent(event: RefreshAllGameLibraryEvent) {
        mVM.checkUpdateAllGame(event.userGameList)
    }


}
