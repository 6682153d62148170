/*
 * Shows the user's game library as two lists: a recent-games list inside a header view, and a main
 * list of games already added to My Games. initData reads the launch arguments to choose between
 * device mode (a Dev) and hotspot mode (a SwitchMobileAccBean), then asks the view model to load
 * the games. initViews builds both BaseQuickAdapter instances and stores them on the view model,
 * then sets the header on the main adapter so both lists scroll as one. The mainListDataResult
 * observer sizes the header sections from the adapters' data, and EventBus handlers reload the
 * list or close the activity.
 */
package ui.fragments.gameLibrary

import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.GameMeLibraryBinding
import app.ui.binding.ItemGameLibraryBinding
import app.ui.binding.LayoutLoadingErrorBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.kennyc.view.MultiStateView
import com.qeeyou.apps.android.onlinetreasure.R
import events.AddOrDelGameResultEvent
import events.MsgOperationEvent
import app.ext.setVisible
import models.Dev
import models.SwitchMobileAccBean
import models.UserGame
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.fragments.BaseFragment
import utils.AccManager
import utils.AppUtils
import utils.CommonUtils
import utils.CommonExtensions
import utils.ViewClickUtils
import utils.ViewUtils
import widget.ScrollLinearLayoutManager

class GameMineFragment : BaseFragment<GameMeLibraryBinding, GameMineViewModel>() {


    override val mBinding: GameMeLibraryBinding by lazy { GameMeLibraryBinding.inflate(layoutInflater) }
    override val mVM: GameMineViewModel by lazy { GameMineViewModel() }

    /**
     * Inflated once, lazily and with no parent. It holds the recent list, both fold arrows and the
     * main-list title row, and becomes the main adapter's header, so every findViewById on it
     * reaches that one instance.
     */
    private val headerV by lazy { View.inflate(context, R.layout.view_me_game_header, null) }

    override var useEventBus: Boolean = true

    override fun initData() {
        mVM.apply {

            // A missing arguments bundle or a missing ParamFlag both give false, which means
            // hotspot mode.
            isCurLjbBoxMode = arguments?.getBoolean("ParamFlag", false) ?: false

            // ParamData holds a different type in each mode, so the caller must put a Dev there
            // when ParamFlag is true and a SwitchMobileAccBean otherwise. An absent value casts to
            // null, but a value of the other type makes the cast throw.
            if (isCurLjbBoxMode) {
                curSelectDevice = arguments?.getSerializable("ParamData") as Dev?
            } else {
                curHotSpotAccBean = arguments?.getSerializable("ParamData") as SwitchMobileAccBean?
            }

            // Runs only after the mode and the current device or bean are set, because the row
            // binders compare each game against them.
            loadUserGameList()

        }

    }

    override fun initObservers() {
        super.initObservers()

        mVM.apply {
            // Reads the adapters' current data rather than the emitted value. Each header section
            // is hidden while its adapter is null or empty.
            mainListDataResult.observe(this@GameMineFragment) {
                headerV?.findViewById<View>(R.id.recentListLy)?.setVisible(!recentListAdapter?.data.isNullOrEmpty())
                headerV?.findViewById<View>(R.id.mainListLy)?.setVisible(!mainListAdapter?.data.isNullOrEmpty())
                // The count is the main adapter's item count, for example 3 games gives "3". A
                // null adapter or null data shows "0".
                headerV?.findViewById<TextView>(R.id.mainListNumT)?.text = (mainListAdapter?.data?.size ?: 0).toString()
            }
        }

    }

    override fun isImmersionBarDarkFont(): Boolean {
        return true
    }


    override fun initViews() {

        // 最近游戏列表
        val recentListRcy = headerV?.findViewById<RecyclerView>(R.id.recentListRcy)
        recentListRcy?.apply {

            // The recent list sits inside the main list's header, so its own scrolling is turned
            // off and the outer list does the scrolling.
            layoutManager = ScrollLinearLayoutManager(this@GameMineFragment.context).apply {
                setScrollEnabled(false)
            }


            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)

                    // Every row, the first one included, gets a 20dp gap above it. The other edges
                    // keep the offsets set by super.
                    outRect.top = CommonUtils.dpToPx(this@GameMineFragment.context, 20f)

                }
            })

            // In the recent list, added_my_game_list decides the row's collect state. A value of 1
            // shows the "remove" star, the label "取消收藏", its text colour and its background. Any
            // other value, null included, shows the "add" version.
            mVM.recentListAdapter = object : BaseQuickAdapter<UserGame, BaseViewHolder>(R.layout.item_game_library) {
                override fun convert(holder: BaseViewHolder, item: UserGame) {
                    val itemBinding = ItemGameLibraryBinding.bind(holder.itemView)
                    itemBinding.gameNameChT.text = item?.game_name_zh_show
                    itemBinding.gameNameEnT.text = item?.game_name_en
                    // 显示
                    itemBinding.gameFreeT.setVisible(!mVM.isCurLjbBoxMode && 1 == item?.is_trial)
                    itemBinding.gameCollectFlagImgV.setVisible(1 == item?.added_my_game_list)
                    itemBinding.gameImgV.setRound(15)
                    CommonExtensions.loadImageWithDefaults(
                        itemBinding.gameImgV,
                        item?.gameIconUrl,
                        defDrawableRes = R.drawable.icon_replace, errDrawableRes = R.drawable.icon_replace)

                    itemBinding.gameCollectImgV.setImageResource(
                        if (1 == item?.added_my_game_list) {
                            R.drawable.icon_game_uncollect_star
                        } else {
                            R.drawable.icon_game_collect_star
                        }
                    )
                    // 取消收藏
                    itemBinding.gameCollectT.text =
                        if (1 == item?.added_my_game_list) "取消收藏" else "加入收藏"
                    itemBinding.gameCollectT.setTextColor(
                        Color.parseColor(
                            if (1 == item?.added_my_game_list) "#F55C5C" else "#FB842D"
                        )
                    )
                    // 是否显示当前游戏
                    itemBinding.gameAccFlagImgV.setVisible(
                        if (mVM.isCurLjbBoxMode) {
                            // Flags the game that is currently set on the selected device. In
                            // hotspot mode the check uses the bean's gameId instead.
                            mVM.curSelectDevice?.gameid == item?.game_id
                        } else {
                            mVM.curHotSpotAccBean?.gameId == item?.game_id
                        }
                    )

                    ViewUtils.setShapeBackground(
                        context,
                        itemBinding.gameCollectRy,
                        colorFill = Color.parseColor(
                            if (1 == item?.added_my_game_list) "#14F55C5C" else "#1EFFD02A"
                        ),
                        radiusCorner = 12f
                    )

                    // reset
                    MainGameLibraryActivity.execSwipeRevealHelperBind(
                        itemBinding.swipeRevealLayout,
                        System.currentTimeMillis().toString()
                    )

                    // In device mode a tap accelerates the game on curSelectDevice. In hotspot
                    // mode the tap goes to the generic game-click handler. The analytics event is
                    // sent in both modes.
                    ViewClickUtils.bindSingleClick(itemBinding.gameItemLy) {
                        if (mVM.isCurLjbBoxMode) {
                            AccManager.getInstance().accelerateGame(
                                activity,
                                item?.convertToGame(),
                                mVM.curSelectDevice
                            )
                        } else {
                            AccManager.getInstance().onGameItemClick(
                                activity,
                                item?.convertToGame()
                            )
                        }
                        // 埋点
                        AppUtils.reportEvent(activity, "gameList_recent_tap")
                    }
                    // Passes the row's current collected state so the handler knows whether to add
                    // or remove the game. This callback does not touch the list itself;
                    // onAddOrDelGameResultEvent reloads it.
                    ViewClickUtils.bindSingleClick(itemBinding.gameCollectRy) {
                        // 先关闭掉
                        itemBinding.swipeRevealLayout.B(false)
                        // 处理添加 || 移除我的游戏
                        AccManager.getInstance().handleCollectGameClick(
                            activity,
                            1 == item?.added_my_game_list,
                            item?.convertToGame(),
                            mVM.isCurLjbBoxMode,
                            mVM.curSelectDevice,
                            mVM.curHotSpotAccBean
                        )
                    }

                    // 在 单点滑开显示"加入收藏"时使用(显示扩大动画)
                    itemBinding.swipeRevealLayout.setSwipeListener(object : SwipeRevealLayout.SwipeListener {
                        override fun onClosed(view: SwipeRevealLayout?) {
                        }

                        // Each time a row is swiped open, the collect star plays the scale-up
                        // animation.
                        override fun onOpened(view: SwipeRevealLayout?) {
                            view?.findViewById<View>(R.id.gameCollectImgV)?.apply {
                                CommonExtensions.animateScaleUp(this)
                            }
                        }

                        override fun onSlide(view: SwipeRevealLayout?, slideOffset: Float) {
                        }

                    })

                }
            }.apply {
                // Item animations are off for this adapter, so rows appear without the library's
                // entry animation.
                animationEnable = false
            }

            adapter = mVM.recentListAdapter

        }

        // 最近游戏列表展开
        headerV?.findViewById<ImageView>(R.id.recentListFoldImgV)?.apply {
            // The arrow is small, so its touch area is enlarged by 20 before the click is bound.
            CommonExtensions.expandTouchArea(this, 20)
            ViewClickUtils.bindSingleClick(this) {
                // The fold state lives in the view's tag and starts as false, meaning expanded. On
                // the first tap, a null tag becomes false and then flips to true. The arrow then
                // points up and the recent list is hidden.
                var fold = (tag as? Boolean) ?: false
                fold = !fold
                tag = fold
                setImageResource(if (fold) R.drawable.icon_arrow_up_2 else R.drawable.icon_arrow_down_2)
                recentListRcy?.setVisible(!fold)
            }
        }


        mBinding.mainListRcy.apply {

            layoutManager = LinearLayoutManager(this@GameMineFragment.context)

            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)

                    // Same 20dp top gap as the recent list, so rows in both lists are spaced
                    // alike.
                    outRect.top = CommonUtils.dpToPx(this@GameMineFragment.context, 20f)

                }
            })

            // Every row in the main list is a game already in My Games. The star, the "取消收藏"
            // label, its text colour and the background are therefore fixed to the remove state,
            // whatever added_my_game_list holds.
            mVM.mainListAdapter = object : BaseQuickAdapter<UserGame, BaseViewHolder>(R.layout.item_game_library) {
                override fun convert(holder: BaseViewHolder, item: UserGame) {
                    val itemBinding = ItemGameLibraryBinding.bind(holder.itemView)
                    itemBinding.gameNameChT.text = item?.game_name_zh_show
                    itemBinding.gameNameEnT.text = item?.game_name_en
                    // 显示
                    itemBinding.gameFreeT.setVisible(!mVM.isCurLjbBoxMode && 1 == item?.is_trial)
                    // Always visible here, unlike in the recent list, where it depends on
                    // added_my_game_list.
                    itemBinding.gameCollectFlagImgV.setVisible(true)
                    itemBinding.gameImgV.setRound(15)
                    CommonExtensions.loadImageWithDefaults(
                        itemBinding.gameImgV,
                        item?.gameIconUrl,
                        defDrawableRes = R.drawable.icon_replace, errDrawableRes = R.drawable.icon_replace)
                    itemBinding.gameCollectImgV.setImageResource(R.drawable.icon_game_uncollect_star)
                    // 取消收藏
                    itemBinding.gameCollectT.text = "取消收藏"
                    itemBinding.gameCollectT.setTextColor(Color.parseColor("#F55C5C"))
                    // 是否显示当前游戏
                    itemBinding.gameAccFlagImgV.setVisible(
                        if (mVM.isCurLjbBoxMode) {
                            // Same current-game check as in the recent list: the device's gameid
                            // in device mode, the hotspot bean's gameId otherwise.
                            mVM.curSelectDevice?.gameid == item?.game_id
                        } else {
                            mVM.curHotSpotAccBean?.gameId == item?.game_id
                        }
                    )

                    ViewUtils.setShapeBackground(
                        context,
                        itemBinding.gameCollectRy,
                        colorFill = Color.parseColor("#14F55C5C"),
                        radiusCorner = 12f
                    )

                    // reset
                    MainGameLibraryActivity.execSwipeRevealHelperBind(
                        itemBinding.swipeRevealLayout,
                        System.currentTimeMillis().toString()
                    )

                    ViewClickUtils.bindSingleClick(itemBinding.gameItemLy) {
                        if (mVM.isCurLjbBoxMode) {
                            // Same tap routing as the recent list, except that no analytics event
                            // is reported for main-list taps.
                            AccManager.getInstance().accelerateGame(
                                activity,
                                item?.convertToGame(),
                                mVM.curSelectDevice
                            )
                        } else {
                            AccManager.getInstance().onGameItemClick(activity, item?.convertToGame())
                        }
                    }
                    ViewClickUtils.bindSingleClick(itemBinding.gameCollectRy) {
                        // 先关闭掉
                        itemBinding.swipeRevealLayout.B(false)
                        // 处理添加 || 移除我的游戏
                        AccManager.getInstance().handleCollectGameClick(
                            activity,
                            true,
                            item?.convertToGame(),
                            mVM.isCurLjbBoxMode,
                            mVM.curSelectDevice,
                            mVM.curHotSpotAccBean
                        )
                    }

                    // 在 单点滑开显示"加入收藏"时使用(显示扩大动画)
                    itemBinding.swipeRevealLayout.setSwipeListener(object : SwipeRevealLayout.SwipeListener {
                        override fun onClosed(view: SwipeRevealLayout?) {
                        }

                        override fun onOpened(view: SwipeRevealLayout?) {
                            view?.findViewById<View>(R.id.gameCollectImgV)?.apply {
                                CommonExtensions.animateScaleUp(this)
                            }
                        }

                        override fun onSlide(view: SwipeRevealLayout?, slideOffset: Float) {
                        }

                    })

                }
            }.apply {
                // As in the recent list, the entry animation is turned off.
                animationEnable = false
            }

            adapter = mVM.mainListAdapter

        }

        // 游戏列表展开
        headerV?.findViewById<ImageView>(R.id.mainListFoldImgV)?.apply {
            CommonExtensions.expandTouchArea(this, 20)
            ViewClickUtils.bindSingleClick(this) {
                // Same tag-based toggle as the recent-list arrow: false or absent means expanded,
                // and each tap flips the value.
                var fold = (tag as? Boolean) ?: false
                fold = !fold
                tag = fold
                setImageResource(if (fold) R.drawable.icon_arrow_up_2 else R.drawable.icon_arrow_down_2)
                // Folding does not hide the RecyclerView, because the header lives inside it.
                // Instead, the current data list is parked in mainListRcy's tag and the adapter's
                // data is cleared. Only the header stays in the list.
                if (fold) {
                    mBinding.mainListRcy.apply {
                        tag = mVM.mainListAdapter?.data // switch
                        mVM.mainListAdapter?.setNewInstance(null)
                    }
                } else {
                    // Unfolding puts the parked list back into the adapter and clears the tag. If
                    // the tag holds no MutableList, the adapter receives null and shows no rows.
                    mVM.mainListAdapter?.setNewInstance(mBinding.mainListRcy.tag as? MutableList<UserGame>)
                    mBinding.mainListRcy.tag = null
                }
            }
        }


        // This must come after mainListAdapter is assigned above. Otherwise the safe call does
        // nothing and the header never appears.
        mVM.mainListAdapter?.setHeaderView(headerV)


    }

    /**
     * Any add or remove result reloads the whole game list, so the collect flags and the contents
     * of both lists are redrawn from new data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddOrDelGameResultEvent(event: AddOrDelGameResultEvent) {
        // 重新刷新游戏列表 UserGame 数据
        mVM.loadUserGameList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpMsgEvent(msgEvent: MsgOperationEvent) {
        // Only MsgBackPrevPage is handled, and only when param0 equals "LjbReStartAcc". In that
        // case the host activity is finished. Every other flag and parameter is ignored.
        when (msgEvent.flag) {
            // 重启加速
            MsgOperationEvent.MsgBackPrevPage -> if ("LjbReStartAcc" == msgEvent.param0) {
                activity?.finish()
            }
            else -> {}
        }
    }

    /**
     * Replaces the ERROR state view with the shared loading-error layout.
     */
    override fun provideMultiStateView(): MultiStateView {

        val stateView = mBinding.stateView

        val errorBinding = LayoutLoadingErrorBinding.inflate(layoutInflater)

        // Shows "游戏列表为空" in the error state. The refresh button calls the same loadUserGameList
        // that initData uses, so a retry follows the normal load path.
        errorBinding.errMsgTv.text = "游戏列表为空"
        ViewClickUtils.bindSingleClick(errorBinding.buttonRefresh) {
            mVM.loadUserGameList()
        }

        stateView.setViewForState(
            errorBinding.root,
            MultiStateView.ViewState.ERROR
        )

        return stateView
    }

}
