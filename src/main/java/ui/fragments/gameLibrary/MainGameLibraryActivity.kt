package ui.fragments.gameLibrary

import app.ui.binding.GameLibraryBinding
import com.alibaba.fastjson.JSON
import events.MsgOperationEvent
import events.SwitchAccEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import utils.AccManager
import app.ext.setVisible
import com.chauthai.swipereveallayout.SwipeRevealLayout
import models.Dev
import models.Game
import models.SwitchMobileAccBean
import navigation.ActivityNavigator
import ui.BaseActivity
import utils.bindSingleClick
import java.lang.ref.WeakReference

/**
 * 游戏库-主页：「我的游戏」与「全部游戏」两页（MainGameLibraryViewModel 建页），标题栏的搜索框打开 SearchGameLibraryActivity。
 * ParamData 为盒子模式的 Dev（AccManager.openGameLibraryPage）或手机加速的 SwitchMobileAccBean，ParamObj1 为来源页。
 */
class MainGameLibraryActivity : BaseActivity<GameLibraryBinding, MainGameLibraryViewModel>() {

    override val mBinding by lazy { GameLibraryBinding.inflate(layoutInflater) }

    override val mVM by lazy { MainGameLibraryViewModel() }

    private var fromPage: String? = null

    override var useEventBus: Boolean = true

    override fun initViews() {
        // ParamFlag, when given, decides the mode; otherwise a Dev in ParamData means box mode.
        val paramData = intent?.getSerializableExtra("ParamData")
        mVM.isCurLjbBoxMode = intent?.getBooleanExtra("ParamFlag", paramData is Dev) ?: false
        if (mVM.isCurLjbBoxMode) {
            mVM.curSelectDevice = paramData as? Dev
        } else {
            mVM.curHotSpotAccBean = paramData as? SwitchMobileAccBean
        }
        fromPage = intent?.getStringExtra("ParamObj1")

        mBinding.hotspotNotice.root.setVisible(false)
        val titleBar = mBinding.titleBar
        initTitleBar(titleBar.root, titleBar.titleBarBackImgV, true, null, null, 0, 16f, titleBar.titleBarSlidingTabLy, titleBar.titleBarSearchImgV)

        mBinding.pager.adapter = mVM.initAdapter(supportFragmentManager)
        mBinding.pager.offscreenPageLimit = mVM.titles.size
        titleBar.titleBarSlidingTabLy.setViewPager(mBinding.pager)

        // 搜索
        titleBar.titleBarSearchImgV.bindSingleClick {
            execSwipeRevealHelperCloseAll()
            ActivityNavigator.with(this).to(SearchGameLibraryActivity::class.java)
                .putBoolean("ParamFlag", mVM.isCurLjbBoxMode)
                .putExtra("ParamData", if (mVM.isCurLjbBoxMode) mVM.curSelectDevice else mVM.curHotSpotAccBean)
                .putString("ParamObj1", fromPage)
                .start()
        }
    }

    /**
     * A game tapped in one of the pages (flag 100, tag "OpenGameNewActivity"; param1 the game as JSON, param0 the
     * device or hotspot bean as JSON): accelerates it on the selected device, or starts the hotspot flow.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpMsgEvent(msgEvent: MsgOperationEvent) {
        if (msgEvent.flag != 100 || TaggedEventBus.tagOf(msgEvent) != "OpenGameNewActivity") return
        val game = (msgEvent.param1 as? String)?.let { JSON.parseObject(it, Game::class.java) } ?: return
        if (mVM.isCurLjbBoxMode) {
            val device = (msgEvent.param0 as? String)?.let { JSON.parseObject(it, Dev::class.java) } ?: mVM.curSelectDevice
            AccManager.getInstance().accelerateGame(this, game, device)
        } else {
            AccManager.getInstance().onGameItemClick(this, game)
        }
    }

    /** A game picked for phone acceleration (PendingAccAction keeps it): back to the 手机加速 page. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwitchAccEvent(event: SwitchAccEvent) {
        finish()
    }

    override fun onDestroy() {
        execSwipeRevealHelperCloseAll()
        swipeLayouts.clear()
        hotGameDataList = null
        super.onDestroy()
    }

    companion object {
        /**
         * 热门游戏：null 表示没有热门分组，空表表示正在载入（GameLibraryViewModel 写，SearchGameLibraryActivity 读）。
         */
        @JvmStatic
        var hotGameDataList: MutableList<Game>? = null

        // The swipe layouts of the list items, by the id each was bound with.
        private val swipeLayouts = LinkedHashMap<String, WeakReference<SwipeRevealLayout>>()

        /**
         * Registers an item's swipe layout so that execSwipeRevealHelperCloseAll can close it; layouts that are
         * gone are dropped on the way.
         */
        @JvmStatic
        fun execSwipeRevealHelperBind(swipeRevealLayout: SwipeRevealLayout, id: String) {
            swipeLayouts.entries.removeAll { it.value.get() == null || it.value.get() === swipeRevealLayout }
            swipeLayouts[id] = WeakReference(swipeRevealLayout)
        }

        /**
         * Closes every open swipe layout; true when one was open (the tap that asked is then used up).
         */
        @JvmStatic
        fun execSwipeRevealHelperCloseAll(): Boolean {
            var closedAny = false
            for (ref in swipeLayouts.values) {
                val layout = ref.get() ?: continue
                if (layout.isOpened) {
                    layout.close(true)
                    closedAny = true
                }
            }
            return closedAny
        }
    }
}
