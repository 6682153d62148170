/*
 * Runs a game search screen. Text typed into the title bar's search box has its spaces removed and
 * goes to the view model's search, and an empty box switches back to a history-and-hot panel. The
 * LiveData isShowHistory picks which panel is shown, and its observer toggles the history tags,
 * the hot list and the result list. Both lists use BaseQuickAdapter objects built in initViews and
 * handed to the view model, which fills them. Launch extras read in initData choose box mode (with
 * a Dev) or phone mode (with a SwitchMobileAccBean). EventBus handlers close the page, refresh the
 * hot list or pass on an updated user game list.
 */
package ui.fragments.gameLibrary

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.qeeyou.apps.android.onlinetreasure.R
import app.ui.binding.GameLibrarySearchBinding
import app.ui.binding.ItemGameLibraryBinding
import app.ui.binding.ItemSearchEmptyViewBinding
import app.ui.binding.SearchFooterItemBinding
import events.MsgOperationEvent
import events.SwitchAccEvent
import events.RefreshAllGameLibraryEvent
import app.ext.setVisible
import kotlin.math.abs
import models.BeanAppEventForAction
import models.Dev
import models.Game
import models.SwitchMobileAccBean
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import navigation.ActivityNavigator
import ui.BaseActivity
import ui.FeedbackActivity
import utils.AccManager
import utils.AppHelper
import utils.AppUtils
import utils.ViewUtils
import utils.animateScaleUp as animateScaleUpWithDefaults
import utils.bindSingleClickDefault
import utils.dpToPx
import utils.filterIllegalChars
import utils.isTouchOutsideEditText
import utils.loadImageWithDefaults
import utils.moveCursorToEnd

class SearchGameLibraryActivity : BaseActivity<GameLibrarySearchBinding, SearchGameLibraryViewModel>() {

    override var useEventBus = true

    override val mBinding by lazy { GameLibrarySearchBinding.inflate(layoutInflater) }

    override val mVM by lazy { SearchGameLibraryViewModel() }

    /**
     * Inflated on first use without synchronization. initViews attaches the footer to the result
     * adapter, and initObservers wires its button.
     */
    private val footerView by lazy(LazyThreadSafetyMode.NONE) { SearchFooterItemBinding.inflate(layoutInflater) }

    /**
     * initViews sets this as the result adapter's empty view, and initObservers wires its two
     * buttons.
     */
    private val emptyView by lazy(LazyThreadSafetyMode.NONE) { ItemSearchEmptyViewBinding.inflate(layoutInflater) }

    /**
     * Maps the shared MainGameLibraryActivity.hotGameDataList to three states. Null hides the
     * whole hot section. An empty list shows the section with its loading indicator, hides the
     * background and sets the title margin to 0. A filled list shows the background, sets the
     * margin to 16 and hands the list to the hot adapter. It runs both when the history panel is
     * shown and when the library-load-finished message arrives, so the loading state is replaced
     * once data exists.
     */
    private fun checkRefreshHotList() {
        when {
            MainGameLibraryActivity.hotGameDataList == null -> {
                mBinding.hotContent.setVisible(false)
            }

            // The null case is taken by the first branch, so the list here is non-null.
            MainGameLibraryActivity.hotGameDataList!!.isEmpty() -> {
                mBinding.hotContent.setVisible(true)
                mBinding.hotLoading.setVisible(true)
                mBinding.hotBackground.setVisible(false)
                ViewUtils.setViewMargins(this, mBinding.hotTitle, 0f)
            }

            else -> {
                mBinding.hotContent.setVisible(true)
                mBinding.hotLoading.setVisible(false)
                mBinding.hotBackground.setVisible(true)
                ViewUtils.setViewMargins(this, mBinding.hotTitle, 16f)

                // The ?. skips the update while initViews has not yet assigned hotListAdapter.
                mVM.hotListAdapter?.setNewInstance(MainGameLibraryActivity.hotGameDataList)
            }
        }
    }

    /**
     * On any ACTION_DOWN that lands outside the focused EditText, the keyboard is hidden. The
     * event still goes to super, so the tap also reaches its target.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            currentFocus?.let { view ->
                if (view.isTouchOutsideEditText(ev)) {
                    KeyboardUtils.hideSoftInput(this)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun isImmersionBarDarkFont() = true

    override fun initData() {
        // A missing ParamFlag counts as false. The type stored under ParamData must match the
        // flag: a Dev in box mode, a SwitchMobileAccBean otherwise. Any other type makes the cast
        // throw ClassCastException.
        mVM.isCurLjbBoxMode = intent?.getBooleanExtra("ParamFlag", false) ?: false
        if (mVM.isCurLjbBoxMode) {
            mVM.curSelectDevice = intent?.getSerializableExtra("ParamData") as Dev?
        } else {
            mVM.curHotSpotAccBean = intent?.getSerializableExtra("ParamData") as SwitchMobileAccBean?
        }

        // The shared title bar hides its search box; this page is where it is typed into.
        mBinding.titleBar.titleBarSearchLy.setVisible(true)
        // Stored history tags are put into the tag group before the observer first runs, so its
        // tag-count check sees them.
        val loadTagList = mVM.loadHistoryTag()
        mBinding.historyTagGroup.setTags(loadTagList)

        // LiveData hands its current value to an observer when that observer becomes active, so
        // this value reaches the isShowHistory observer whichever of initData and initObservers
        // runs first.
        mVM.isShowHistory.value = true
    }

    override fun initObservers() {
        super.initObservers()

        // When show is true, the history/hot area is visible and the result list is hidden; false
        // does the reverse. The tag group layout appears only if the group holds at least one tag.
        // In box mode, the hot section is hidden and the hot refresh is skipped unless the
        // selected device is a game host. That includes a null device, because
        // null?.isGameHostDevice() != true evaluates to true.
        mVM.isShowHistory.observe(this) { show ->
            if (show == null) return@observe
            mBinding.historyTagHotArea.setVisible(show)
            mBinding.historyTagGroupLayout.setVisible(!(mBinding.historyTagGroup.tags == null || mBinding.historyTagGroup.tags!!.size == 0))
            mBinding.mainList.setVisible(!show)
            if (mVM.isCurLjbBoxMode && (mVM.curSelectDevice?.isGameHostDevice() != true)) {
                mBinding.hotContent.setVisible(false)
                return@observe
            }
            if (show) {
                checkRefreshHotList()
            }
        }

        mBinding.historyTagGroup.setOnTagClickListener { v ->
            val tag = if (v.tag != null && v.tag is String) v.tag as String else ""
            mBinding.titleBar.titleBarSearchE.setText(tag)
            mBinding.titleBar.titleBarSearchE.moveCursorToEnd()
            KeyboardUtils.showSoftInput(mBinding.titleBar.titleBarSearchE)
        }

        // 设置搜索输入框回车事件
        mBinding.titleBar.titleBarSearchE.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // 保存搜索内容到历史记录
                val tagList = mVM.saveHistoryTag(v.text.toString())
                // saveHistoryTag returns the updated tag list, and the whole group is replaced
                // with it. Returning true consumes the search action. Any other IME action returns
                // false so the default handling goes ahead.
                mBinding.historyTagGroup.setTags(tagList)
                KeyboardUtils.hideSoftInput(this)
                true
            } else {
                false
            }
        }

        mBinding.titleBar.titleBarSearchE.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Runs on every edit. Null or empty text shows the history panel. Any other text has
            // its ASCII spaces removed before the search, so "foo bar" is searched as "foobar",
            // while text made only of spaces is searched as "". The clear icon follows whether the
            // text is empty. The caret is moved to the end even after an edit in the middle.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val searchContent = s?.toString()
                if (searchContent.isNullOrEmpty()) {
                    mVM.isShowHistory.value = true
                } else {
                    val filterContent = searchContent.replace(" ", "")
                    mVM.execSearchFun(filterContent)
                }

                mBinding.titleBar.titleBarSearchClearImgV.setVisible(!searchContent.isNullOrEmpty())

                mBinding.titleBar.titleBarSearchE.moveCursorToEnd()
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        // Gaining focus sends "search_box_activated". In box mode the device type comes from the
        // selected device (null if there is none); otherwise it is SWITCH. The same choice repeats
        // for the other two events below.
        mBinding.titleBar.titleBarSearchE.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                AccManager.getInstance().sendAppEvent(
                    if (mVM.isCurLjbBoxMode) mVM.curSelectDevice?.devType else Dev.DeviceType.SWITCH,
                    "search_box_activated", null
                )
            }
        }

        // 添加滑动监听器
        mBinding.historyTagArea.addOnOffsetChangedListener { _, verticalOffset ->
            val state = when {
                // An offset of 0 means fully expanded (true). An absolute offset of at least
                // totalScrollRange means collapsed (false). Anything in between yields null and
                // changes nothing. For example, with a range of 300, -150 gives null and -300
                // gives false.
                verticalOffset == 0 -> true
                abs(verticalOffset) >= mBinding.historyTagArea.totalScrollRange -> false
                else -> null
            }
            // While the hot loading indicator is visible, expansion is ignored: the background
            // stays hidden, the title stays shown and the hot content turns transparent. Otherwise
            // the background and title are shown when expanded and hidden when collapsed. Each
            // visibility is written only when it differs from the current value.
            state?.let { isExpand ->
                if (mBinding.hotLoading.visibility == View.VISIBLE) {
                    if (mBinding.hotBackground.visibility != View.GONE) {
                        mBinding.hotBackground.visibility = View.GONE
                    }
                    if (mBinding.hotTitle.visibility != View.VISIBLE) {
                        mBinding.hotTitle.visibility = View.VISIBLE
                    }
                    mBinding.hotContent.setBackgroundColor(ColorUtils.getColor(com.android.puy.puymvpjava.R.color.transparent))
                } else {
                    if (isExpand) {
                        if (mBinding.hotBackground.visibility != View.VISIBLE) {
                            mBinding.hotBackground.visibility = View.VISIBLE
                        }
                    } else {
                        if (mBinding.hotBackground.visibility != View.GONE) {
                            mBinding.hotBackground.visibility = View.GONE
                        }
                    }
                    if (isExpand) {
                        if (mBinding.hotTitle.visibility != View.VISIBLE) {
                            mBinding.hotTitle.visibility = View.VISIBLE
                        }
                    } else {
                        if (mBinding.hotTitle.visibility != View.GONE) {
                            mBinding.hotTitle.visibility = View.GONE
                        }
                    }
                    // The white shape is redrawn on every expanded or collapsed callback. Its top
                    // corners have radius 12 when expanded and 0 when collapsed, and its bottom
                    // corners always have radius 12.
                    ViewUtils.setShapeBackground(
                        this,
                        mBinding.hotContent,
                        colorFill = ColorUtils.getColor(R.color.color_white),
                        radiusTopLeft = if (isExpand) 12f else 0f,
                        radiusTopRight = if (isExpand) 12f else 0f,
                        radiusBottomRight = 12f,
                        radiusBottomLeft = 12f
                    )
                }
            }
        }

        mBinding.titleBar.titleBarSearchClearImgV.bindSingleClickDefault {
            // Clearing the text triggers onTextChanged with empty input, which brings back the
            // history panel and hides this icon.
            mBinding.titleBar.titleBarSearchE.setText("")
            mBinding.titleBar.titleBarSearchE.requestFocus()
            KeyboardUtils.showSoftInput(mBinding.titleBar.titleBarSearchE)
        }

        mBinding.historyTagDelImage.bindSingleClickDefault {
            // deleteHistoryTag returns the list that remains. Setting isShowHistory to true again
            // re-runs the observer, because setValue notifies even for an equal value, so the tag
            // layout hides once the group is empty.
            val tagList = mVM.deleteHistoryTag()
            mBinding.historyTagGroup.setTags(tagList)
            mVM.isShowHistory.value = true
        }

        footerView.tellUsText.bindSingleClickDefault {
            // Opens the feedback page with the current search text, passed through
            // filterIllegalChars. isSwitch is true in phone mode.
            ActivityNavigator.newIntent(this)
                .to(FeedbackActivity::class.java)
                .putString("searchText", mBinding.titleBar.titleBarSearchE.text.toString().filterIllegalChars())
                .putBoolean("isSwitch", !mVM.isCurLjbBoxMode)
                .launch()
        }

        emptyView.btnContactUs.bindSingleClickDefault {
            // Reuses the footer's click handler, so both buttons open the same feedback page with
            // the same extras.
            footerView.tellUsText.callOnClick()
        }

        emptyView.btnBuyBox.bindSingleClickDefault {
            AppUtils.openBuyMachinePage(this)
            // Opens the buy page and then reports "click_buy_machine".
            AppHelper.reportAppEvent(BeanAppEventForAction("click_buy_machine"))
        }
    }

    override fun initViews() {
        /**标题栏相关设置**/
        initTitleBar(mBinding.titleBar.titleBar, mBinding.titleBar.titleBarTitleT, true,
            otherShowViewAry = *arrayOf(mBinding.titleBar.titleBar))

        // The hot list is filled by checkRefreshHotList through hotListAdapter.
        mBinding.hotList.layoutManager = LinearLayoutManager(this)
        mBinding.hotList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Adds 20dp below every hot item and no other spacing.
                outRect.bottom = ViewUtils.dpToPx(this@SearchGameLibraryActivity, 20f)
            }
        })
        mBinding.hotList.adapter = object : BaseQuickAdapter<Game, BaseViewHolder>(R.layout.item_game_library) {
            @SuppressLint("SetTextI18n")
            override fun convert(holder: BaseViewHolder, item: Game) {
                val binding = ItemGameLibraryBinding.bind(holder.itemView)
                binding.gameIndexT.setVisible(true)
                // The rank is layoutPosition + 1, so the first row shows "1". Positions 0, 1 and 2
                // each get their own color, and every later row shares a fourth color.
                binding.gameIndexT.text = (holder.layoutPosition + 1).toString()
                binding.gameIndexT.setTextColor(when (holder.layoutPosition) {
                    0 -> Color.parseColor("#FFFF5F5F")
                    1 -> Color.parseColor("#FFFF801E")
                    2 -> Color.parseColor("#FFFFB555")
                    else -> Color.parseColor("#FF9EA5B5")
                })
                binding.gameNameChT.text = item.getGame_name_zh_show()
                binding.gameNameEnT.text = item.game_name_en
                // The trial tag appears only in phone mode with is_trial == 1. When it is visible,
                // the Chinese name gets an end margin of 35; otherwise 0.
                binding.gameFreeT.setVisible(!mVM.isCurLjbBoxMode && item.is_trial == 1)
                ViewUtils.setViewMargins(this@SearchGameLibraryActivity, binding.gameNameChT, endMargin = if (binding.gameFreeT.isVisible) 35f else 0f)
                binding.gameCollectFlagImgV.setVisible(item.added_my_game_list == 1)
                binding.gameImgV.setRound(15)
                binding.gameImgV.loadImageWithDefaults(item.gameIconUrl,
                    placeholder = R.drawable.icon_replace, error = R.drawable.icon_replace)
                // Swiping is locked, so hot rows never reveal the collect action, and the
                // acceleration flag is always hidden here.
                binding.swipeRevealLayout.setLockDrag(true)
                binding.gameAccFlagImgV.setVisible(false)
                // In box mode a tap accelerates the game on the selected device; otherwise
                // onGameItemClick handles it. Unlike a result-row tap, it saves no history and
                // submits nothing.
                binding.gameItemLy.bindSingleClickDefault {
                    if (mVM.isCurLjbBoxMode) {
                        AccManager.getInstance().accelerateGame(this@SearchGameLibraryActivity, item, mVM.curSelectDevice)
                    } else {
                        AccManager.getInstance().onGameItemClick(this@SearchGameLibraryActivity, item)
                    }
                    AccManager.getInstance().sendAppEvent(
                        if (mVM.isCurLjbBoxMode) mVM.curSelectDevice?.devType else Dev.DeviceType.SWITCH,
                        "hot_search_game_selected", null
                    )
                }
            }
        }.apply {
            animationEnable = false
            // Stored in the view model so that checkRefreshHotList and the view model can set its
            // data.
            mVM.hotListAdapter = this
        }

        mBinding.mainList.layoutManager = LinearLayoutManager(this)
        mBinding.mainList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                outRect.bottom = ViewUtils.dpToPx(this@SearchGameLibraryActivity, 20f)
                // Result rows get 20dp of spacing on the left, right and bottom.
                outRect.left = ViewUtils.dpToPx(this@SearchGameLibraryActivity, 20f)
                outRect.right = ViewUtils.dpToPx(this@SearchGameLibraryActivity, 20f)
            }
        })
        mBinding.mainList.adapter = object : BaseQuickAdapter<Game, BaseViewHolder>(R.layout.item_game_library) {
            override fun convert(holder: BaseViewHolder, item: Game) {
                val binding = ItemGameLibraryBinding.bind(holder.itemView)
                binding.gameNameChT.text = item.getGame_name_zh_show()
                binding.gameNameEnT.text = item.game_name_en
                binding.gameFreeT.setVisible(!mVM.isCurLjbBoxMode && item.is_trial == 1)
                binding.gameCollectFlagImgV.setVisible(item.added_my_game_list == 1)
                binding.gameImgV.setRound(15)
                binding.gameImgV.loadImageWithDefaults(item.gameIconUrl,
                    placeholder = R.drawable.icon_replace, error = R.drawable.icon_replace)
                // added_my_game_list == 1 marks a game that is already collected. The icon, label,
                // text color and background fill below each choose between the collected and
                // uncollected forms on that test.
                binding.gameCollectImgV.setImageResource(
                    if (item.added_my_game_list == 1) R.drawable.icon_game_uncollect_star
                    else R.drawable.icon_game_collect_star
                )
                binding.gameCollectT.text = if (item.added_my_game_list == 1) "\u53d6\u6d88\u6536\u85cf" else "\u52a0\u5165\u6536\u85cf"
                binding.gameCollectT.setTextColor(Color.parseColor(
                    if (item.added_my_game_list == 1) "#F55C5C" else "#FB842D"
                ))
                // The acceleration flag shows on the row whose game_id equals the current game id.
                // That id is the Dev's gameid in box mode and the SwitchMobileAccBean's gameId
                // otherwise.
                binding.gameAccFlagImgV.setVisible((if (mVM.isCurLjbBoxMode) mVM.curSelectDevice?.gameid else mVM.curHotSpotAccBean?.gameId) == item.game_id)
                ViewUtils.setShapeBackground(
                    context,
                    binding.gameCollectRy,
                    colorFill = Color.parseColor(
                        if (item.added_my_game_list == 1) "#14F55C5C" else "#1EFFD02A"
                    ),
                    radiusCorner = 12f
                )
                // Registers the row's swipe layout with the helper owned by
                // MainGameLibraryActivity. onDestroy closes every layout through that same helper.
                MainGameLibraryActivity.execSwipeRevealHelperBind(
                    binding.swipeRevealLayout,
                    System.currentTimeMillis().toString()
                )
                // Acceleration follows the same box/phone choice as the hot list. The Chinese name
                // ("" if null) is then saved to history, and the game is submitted with game_id
                // (-1 if null), the constant 4 and the 1-based row, so the third row sends 3.
                binding.gameItemLy.bindSingleClickDefault {
                    if (mVM.isCurLjbBoxMode) {
                        AccManager.getInstance().accelerateGame(this@SearchGameLibraryActivity, item, mVM.curSelectDevice)
                    } else {
                        AccManager.getInstance().onGameItemClick(this@SearchGameLibraryActivity, item)
                    }
                    mBinding.historyTagGroup.setTags(mVM.saveHistoryTag(item.game_name_zh.orEmpty()))
                    mVM.submitSearchActGame(item.game_id ?: -1, 4, holder.layoutPosition + 1)
                    AccManager.getInstance().sendAppEvent(
                        if (mVM.isCurLjbBoxMode) mVM.curSelectDevice?.devType else Dev.DeviceType.SWITCH,
                        "search_result_game_selected", null
                    )
                }
                // The collected flag passed on is the state before the click, so true means the
                // game is currently collected. The game's name is also saved to history.
                binding.gameCollectRy.bindSingleClickDefault {
                    binding.swipeRevealLayout.B(false)
                    AccManager.getInstance().handleCollectGameClick(
                        this@SearchGameLibraryActivity,
                        item.added_my_game_list == 1,
                        item,
                        mVM.isCurLjbBoxMode,
                        mVM.curSelectDevice,
                        mVM.curHotSpotAccBean
                    )
                    mBinding.historyTagGroup.setTags(mVM.saveHistoryTag(item.game_name_zh.orEmpty()))
                }
                binding.swipeRevealLayout.setSwipeListener(object : SwipeRevealLayout.SwipeListener {
                    override fun onClosed(view: SwipeRevealLayout?) {
                    }

                    override fun onOpened(view: SwipeRevealLayout?) {
                        // When the swipe opens fully, the collect icon plays a scale-up animation.
                        view?.findViewById<View>(R.id.gameCollectImgV)?.animateScaleUpWithDefaults()
                    }

                    override fun onSlide(view: SwipeRevealLayout?, slideOffset: Float) {
                    }
                })
            }
        }.apply {
            animationEnable = false
            // Stored in the view model, which fills the result list.
            mVM.mainListAdapter = this
        }

        // The empty view replaces the rows when the result list is empty. The footer with the
        // feedback link is added after the rows.
        mVM.mainListAdapter?.isUseEmpty = true
        mVM.mainListAdapter?.setEmptyView(emptyView.root)

        mVM.mainListAdapter?.addFooterView(footerView.root)

        mVM.mainListAdapter?.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn)

        // The buy-box block inside the empty view shows only if the launcher passed ParamBoolean
        // as true.
        emptyView.llBuyBox.isVisible = intent.getBooleanExtra("ParamBoolean", false)
    }

    override fun onDestroy() {
        // Hides the keyboard and closes every registered swipe layout before the base class tears
        // down.
        KeyboardUtils.hideSoftInput(this)
        MainGameLibraryActivity.execSwipeRevealHelperCloseAll()
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpMsgEvent(msgEvent: MsgOperationEvent) {
        // MsgBackPrevPage closes the page only when param0 is "LjbReStartAcc". The load-finished
        // message refreshes the hot list, and MsgNodeSelectCloseEvent always closes the page. Any
        // other flag is ignored.
        when (msgEvent.flag) {
            MsgOperationEvent.MsgBackPrevPage -> {
                if ("LjbReStartAcc" == msgEvent.param0) {
                    finish()
                }
            }

            MsgOperationEvent.MsgGameLibraryLoadFinish -> {
                checkRefreshHotList()
            }

            MsgOperationEvent.MsgNodeSelectCloseEvent -> {
                finish()
            }
        }
    }

    /** A game picked for phone acceleration (PendingAccAction keeps it): the search closes too. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwitchAccEvent(event: SwitchAccEvent) {
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshAllGameLibraryEvent(event: RefreshAllGameLibraryEvent) {
        // Passes the event's userGameList to the view model's checkUpdateAllGame.
        mVM.checkUpdateAllGame(event.userGameList)
    }

}
