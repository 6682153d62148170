/*
 * Shows a game's mod list as two tabbed pages (all mods and installed mods) over a bottom action
 * panel, and turns the view model's state into button, tab and panel updates. initData wires the
 * views and click handlers, then starts loading mods. initObservers collects the view model's
 * flows and events and refreshes the UI after each emission. Tab taps feed the current page into
 * the view model, and the collected page then drives the pager. Selection changes flow through
 * selectedCount into updateBottomButtons, which picks the install and uninstall buttons' labels
 * and enabled state from what is selected.
 */
package ui.mod

import android.view.ViewGroup
import android.annotation.SuppressLint
import android.graphics.Typeface
import androidx.activity.viewModels
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lxj.xpopup.impl.LoadingPopupView
import app.ui.binding.ItemModTabBinding
import app.ui.binding.ModListBinding
import events.UnbindEvent
import kotlinx.coroutines.launch
import models.BaseAppEventInfo
import models.BeanAppEventForAction
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.BaseActivity
import utils.AppHelper
import utils.AppUtils
import utils.extension.awaitLayout
import widget.QyButton

@StabilityInferred(parameters = 0)
class ModListActivity : BaseActivity<ModListBinding, ModListViewModel>() {
    /**
     * Lazy with no synchronization, since the binding is only touched from the main thread during
     * the activity's lifecycle.
     */
    override val mBinding by lazy(LazyThreadSafetyMode.NONE) { ModListBinding.inflate(layoutInflater) }
    override val mVM: ModListViewModel by viewModels()

    override var useEventBus = true

    /** 统一处理按钮状态设置 */
    private fun QyButton.set(visible: Boolean, clickable: Boolean, text: CharSequence = this.text, changeBgAlpha: Boolean = true) {
        // Applies visibility, text, loading state and clickability in one call, so each branch of
        // updateBottomButtons leaves the button in a complete state rather than patching single
        // fields.
        isVisible = visible
        this.text = text
        // Clears any spinner left by an InstallProgress event, so a refreshed button never stays
        // in the loading look.
        setLoading(false)
        setClickAble(clickable)
        if (changeBgAlpha) {
            // A disabled button gets background alpha (0.5 * 255).toInt() = 127, and an enabled
            // one gets 255. Callers pass changeBgAlpha = false for the uninstall button, so its
            // background alpha is left unchanged even when it is disabled.
            buttonBackground?.alpha = ((if (clickable) 1f else 0.5f) * 255).toInt()
        }
    }

    /** 仅在需要时上报 error 出现 */
    private fun trackErrorIfNeeded() {
        // Reports only when the game is missing and the error text is still hidden. Callers run
        // this before they set tvError's visibility, so the event fires once as the error appears,
        // not on every refresh while it is already shown.
        if (!mVM.isGameInstalled && !mBinding.bottomPanel.binding.tvError.isVisible) {
            AppHelper.reportAppEvent(
                BeanAppEventForAction(
                    "mod_path_error_show",
                    BaseAppEventInfo.ActionExtraInfo(mVM.currentGameId)
                )
            )
        }
    }

    override fun initData() {
        super.initData()
        mBinding.titleBar.setBackClick { finish() }
        //字体加粗
        mBinding.bottomPanel.binding.btnUninstall.setTextFont(Typeface.create("sans-serif-medium", Typeface.NORMAL))
        mBinding.bottomPanel.binding.btnInstall.setTextFont(Typeface.create("sans-serif-medium", Typeface.NORMAL))
        // Tab taps are the only way to change page, because swiping is disabled below; the
        // selected position is handed to the view model, and the currentPage collector then moves
        // the pager.
        mBinding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Maps tab position to Page by ordinal, so the order of Page values must match the
                // adapter positions: 0 for All, 1 for Installed.
                mVM.updateCurrentPage(Page.values()[tab.position])
                // 给字体设置加粗
                tab.customView?.let {
                    // This return leaves onTabSelected after the page has already been updated, so
                    // only the bold styling is skipped when the view can't be bound.
                    val binding = ItemModTabBinding.bind(it) ?: return
                    binding.nameText.paint.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
                    binding.nameText.invalidate()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // 给字体设置正常
                val binding = tab.customView?.let { ItemModTabBinding.bind(it) } ?: return
                // Resets the unselected tab to the default typeface, so only the selected tab
                // appears bold.
                binding.nameText.paint.typeface = Typeface.DEFAULT
                binding.nameText.invalidate()
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // Two fixed pages; any other position falls back to the All list.
        mBinding.pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = 2

            override fun createFragment(position: Int) = when (position) {
                0 -> ModListFragment.getInstance(Page.All)
                1 -> ModListFragment.getInstance(Page.Installed)
                else -> ModListFragment.getInstance(Page.All)
            }
        }
        // A limit of 2 keeps both fragments alive, so switching tabs does not recreate a list or
        // lose its selection state.
        mBinding.pager.offscreenPageLimit = 2
        mBinding.pager.isUserInputEnabled = false
        // Gives each tab a custom view. The allMods and installedMods collectors later rebind
        // these views to write counts and the update badge, so the views must exist before those
        // flows emit.
        TabLayoutMediator(mBinding.tabs, mBinding.pager) { tab, position ->
            val tabBinding = ItemModTabBinding.inflate(layoutInflater)
            when (position) {
                0 -> tabBinding.nameText.text = "所有MOD"
                else -> tabBinding.nameText.text = "已安装的"
            }
            tab.customView = tabBinding.root
        }.attach()

        // 批量安装按钮
        mBinding.btnBatch.setOnClickListener {
            // On the All page the button toggles batch-select mode; leaving the mode also clears
            // every page's selection. On the Installed page the same button updates all mods that
            // have an update.
            if (mVM.currentPage.value == Page.All) {
                mVM.switchSelectMode(!mVM.selectMode.value)
                if (!mVM.selectMode.value) {
                    // 清空pager所有页面的选中状态
                    mVM.resetPageStates()
                }
            } else {
                mVM.updateAllUpdatableMods()
            }
        }

        // 全选按钮
        mBinding.bottomPanel.binding.btnSelectAll.setOnClickListener {
            // Pressing select-all forces select mode on, then flips its own selected flag. The new
            // flag decides whether the current page's whole list is added to the selection or
            // removed from it.
            mVM.switchSelectMode(true)
            it.isSelected = !it.isSelected
            mVM.currentPage.value.let { page ->
                when (page) {
                    Page.All -> mVM.addOrRemoveSelectedItems(
                        mVM.allMods.value,
                        it.isSelected
                    )

                    else -> mVM.addOrRemoveSelectedItems(
                        mVM.installedMods.value,
                        it.isSelected
                    )
                }
                // Emits the page together with the flag, so only the matching list fragment reacts
                // to the select-all.
                mVM.emitEvent(ModListEvent.SelectAll(it.isSelected, page))
            }
        }
        // 底部面板卸载按钮
        mBinding.bottomPanel.binding.btnUninstall.setClickListener(object : QyButton.OnClickListener {
            override fun onClick() {
                mVM.uninstallSelectedMods()
            }
        })
        // 底部面板安装按钮
        mBinding.bottomPanel.binding.btnInstall.setClickListener(object : QyButton.OnClickListener {
            override fun onClick() {
                mVM.installSelectedMods()
            }
        })
        // 先隐藏标签栏和批量按钮，等列表加载后再显示
        mBinding.tabs.isInvisible = true
        mBinding.btnBatch.isGone = true
        mBinding.ivProgress.prepare(false, 2000)
        // 记录底部面板高度
        mBinding.bottomPanel.addOnLayoutChangeListener { _, _, top, _, bottom, _, _, _, _ -> mBinding.bottomPanel.tag = bottom - top }
        // 面板显示时同步其高度，隐藏时为0
        mBinding.bottomPanel.setOnVisibilityChangedListener { visible ->
            val height = mBinding.bottomPanel.tag as? Int ?: return@setOnVisibilityChangedListener
            mVM.bottomPanelHeight.value = if (!visible) 0 else height
        }
        // 加载所有mod列表
        mVM.loadAllMods()

        // 打点
        AppHelper.reportAppEvent(
            BeanAppEventForAction(
                "mod_page_show",
                BaseAppEventInfo.ActionExtraInfo(mVM.currentGameId)
            )
        )
    }

    /**
     * Called after page, list or progress changes. It first undoes the progress-row state set by
     * InstallProgress, then recomputes the batch button for the current page.
     */
    private fun updateBatchButton() {
        mBinding.btnBatch.isVisible = true
        mBinding.llProgress.isGone = true
        mBinding.ivProgress.stop()
        if (mVM.currentPage.value == Page.All) {
            // On the All page the button is shown only when some mod is not installed or has an
            // update. Its label follows select mode.
            mBinding.btnBatch.isVisible = mVM.allMods.value?.any { !it.isInstalled || it.isHasUpdate== true } ?: false == true
            mBinding.btnBatch.text = if (mVM.selectMode.value) "取消批量安装" else "批量安装"
        } else {
            // On the Installed page the button appears only when updatable mods exist, and its
            // label carries their count; with 3 updatable mods it shows the count 3 in brackets.
            val updateList = mVM.installedMods.value?.filter { it.isHasUpdate == true } ?: emptyList()

            mBinding.btnBatch.isVisible = updateList.isNotEmpty()
            mBinding.btnBatch.text = if (updateList.isEmpty()) "全部更新" else "全部更新(${updateList.size})"
        }
    }


    @SuppressLint("SetTextI18n")
    override fun initObservers() {
        super.initObservers()
        // 订阅Page
        lifecycleScope.launch {
            // Each collector runs while the activity is at least CREATED, so UI updates keep
            // arriving while it is stopped but in the background.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                mVM.currentPage.collect {
                    // The page ordinal is used as the pager index; the page switch also clears
                    // selections and refreshes the batch button.
                    mBinding.pager.setCurrentItem(it.ordinal, true)
                    mVM.resetPageStates()
                    updateBatchButton()
                }
            }
        }

        // 监听所有MOD列表
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                mVM.allMods.collect {
                    updateBatchButton()
                    mBinding.tabs.getTabAt(0)?.customView?.let { customView ->
                        ItemModTabBinding.bind(customView)?.apply {
                            // A null list counts as 0 in the tab label. The badge on the All tab
                            // is always hidden.
                            nameText.text = "所有MOD(${it?.size ?: 0})"
                            badgeView.isGone = true
                        }
                    }
                }
            }
        }

        // 监听已安装的MOD列表
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                mVM.installedMods.collect {
                    updateBatchButton()
                    // Every new installed list clears page selections, since the old selection may
                    // name mods whose install state has changed.
                    mVM.resetPageStates()
                    // The tabs are revealed on the first non-null installed list and are not
                    // hidden again here.
                    if (it != null) {
                        mBinding.tabs.isVisible = true
                    }
                    mBinding.tabs.getTabAt(1)?.customView?.let { customView ->
                        ItemModTabBinding.bind(customView)?.apply {
                            nameText.text = "已安装的(${it?.size ?: 0})"
                            // The badge on the Installed tab appears when any installed mod has an
                            // update; a null list hides it.
                            badgeView.isVisible = it?.any { it.isHasUpdate== true } ?: false
                        }
                    }
                }
            }
        }

        // 订阅选择模式状态
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                mVM.selectMode.collect {
                    // The batch label only tracks select mode on the All page; on the Installed
                    // page the button keeps its update-all label.
                    if (mVM.currentPage.value == Page.All) {
                        mBinding.btnBatch.text = if (it) "取消批量安装" else "批量安装"
                    }
                    // Entering select mode always shows the panel. Leaving it hides the panel only
                    // on the All page; on the Installed page the ResetPage handling decides
                    // whether the panel stays.
                    if (it) {
                        mBinding.bottomPanel.show()
                    } else if (mVM.currentPage.value == Page.All) {
                        mBinding.bottomPanel.hide()
                    }
                }
            }
        }

        // 订阅已选个数
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                mVM.selectedCount.collect {
                    // The count text is hidden at zero; at every count updateBottomButtons reworks
                    // the buttons.
                    mBinding.bottomPanel.binding.tvSelectedCount.text = "已选${it}个"
                    mBinding.bottomPanel.binding.tvSelectedCount.isVisible = it > 0
                    updateBottomButtons()
                }
            }
        }

        // 订阅页面事件
        lifecycleScope.launch {
            // Launched without repeatOnLifecycle, so this collector stays active for the whole
            // lifecycleScope and also handles events while the activity is stopped.
            mVM.event.collect {
                when (it) {
                    ModListEvent.ResetPage -> {
                        // Clears the select-all toggle so the next press selects everything again.
                        mBinding.bottomPanel.binding.btnSelectAll.isSelected = false

                        // 底部面板按钮状态
                        updateBottomButtons()

                        // 选择模式状态
                        if (mVM.currentPage.value == Page.All) {
                            // The All page leaves select mode after a reset. The Installed page
                            // stays in select mode while it has installed mods; with none, it
                            // hides the panel and leaves select mode.
                            mVM.switchSelectMode(false)
                        } else {
                            if (!mVM.installedMods.value.isNullOrEmpty()) {
                                mVM.switchSelectMode(true)
                            } else {
                                mBinding.bottomPanel.hide()
                                mVM.switchSelectMode(false)
                            }
                        }
                    }

                    is ModListEvent.Loading -> {
                        // The dialog flag picks between a popup and the inline loading overlay in
                        // the layout.
                        if (it.dialog) {
                            if (it.show) {
                                // Any earlier popup is dismissed before a new one is shown, so
                                // loadingDialog always refers to the only open popup.
                                loadingDialog?.dismiss()
                                loadingDialog = AppUtils.showLoadingPopup(it.text, this@ModListActivity)
                            } else {
                                loadingDialog?.dismiss()
                                loadingDialog = null
                            }
                        } else {
                            mBinding.includeLoading.run {
                                if (it.show) {
                                    root.isVisible = true
                                    titleText.isVisible = true
                                    titleText.text = it.text
                                } else {
                                    root.isGone = true
                                }
                            }
                        }
                    }

                    is ModListEvent.UpdateTitle -> {
                        mBinding.titleBar.setTitle(it.title)
                    }

                    is ModListEvent.InstallProgress -> {
                        // Only progress with install set is handled. The install button shows its
                        // spinner at alpha 127 and a count such as 2/5. On the Installed page the
                        // batch button is swapped for the progress row, and the next
                        // updateBatchButton call swaps them back.
                        if (it.install) {
                            mBinding.bottomPanel.binding.btnInstall.setLoading(true)
                            mBinding.bottomPanel.binding.btnInstall.buttonBackground?.alpha = (255 * 0.5f).toInt()
                            mBinding.bottomPanel.binding.btnInstall.text = "${it.current}/${it.total}"
                            if (mVM.currentPage.value == Page.Installed) {
                                mBinding.btnBatch.isGone = true
                                mBinding.llProgress.isVisible = true
                                mBinding.tvProgress.text = "${it.current}/${it.total}"
                                mBinding.ivProgress.start()
                            }
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    /** 根据已选MOD和当前页更新底部按钮 */
    private fun updateBottomButtons() {
        // Everything below is derived from the current selection and page. Each branch changes
        // views inside a coroutine so the change can be animated.
        val selectedMods = mVM.selectedMods
        val selectedSize = selectedMods.size
        val page = mVM.currentPage.value
        // With nothing selected, the page's action button is shown but disabled and any error text
        // is removed.
        when (selectedSize) {
            0 -> {
                when (page) {
                    Page.All -> {
                        mBinding.bottomPanel.binding.tvError.isGone = true
                        lifecycleScope.launch {
                            // Waits for the panel's next layout, ends transitions still running
                            // from an earlier call so they don't pile up, then starts a 200 ms
                            // ChangeBounds transition. Visibility changes made after it are
                            // animated.
                            mBinding.bottomPanel.binding.root.awaitLayout()
                            TransitionManager.endTransitions(mBinding.bottomPanel.binding.root as ViewGroup)
                            val transition = ChangeBounds().apply { duration = 200 }
                            TransitionManager.beginDelayedTransition(mBinding.bottomPanel.binding.root as ViewGroup, transition)

                            mBinding.bottomPanel.binding.btnUninstall.isGone = true
                            mBinding.bottomPanel.binding.btnInstall.set(true, false, "安装")
                        }
                    }

                    Page.Installed -> {
                        mBinding.bottomPanel.binding.tvError.isGone = true
                        lifecycleScope.launch {
                            mBinding.bottomPanel.binding.root.awaitLayout()
                            TransitionManager.endTransitions(mBinding.bottomPanel.binding.root as ViewGroup)
                            val transition = ChangeBounds().apply { duration = 200 }
                            TransitionManager.beginDelayedTransition(mBinding.bottomPanel.binding.root as ViewGroup, transition)

                            mBinding.bottomPanel.binding.btnInstall.isGone = true
                            // The disabled uninstall button keeps its background alpha, because
                            // changeBgAlpha is false.
                            mBinding.bottomPanel.binding.btnUninstall.set(true, false, "卸载", changeBgAlpha = false)
                        }
                    }
                    else -> { /* nothing */ }
                }
            }

            else -> {
                // Three flags classify a non-empty selection. At least one of hasInstalled or
                // hasNotInstalled is always true, so the when picks the branch by these
                // combinations. For example, one installed mod with an update plus one uninstalled
                // mod sets all three flags and shows both buttons.
                val hasInstalled = selectedMods.any { it.isInstalled }
                val hasNotInstalled = selectedMods.any { !it.isInstalled }
                val hasHasUpdate = selectedMods.any { it.isHasUpdate== true }

                when {
                    // 全是安装了的，且都没有可更新的
                    hasInstalled && !hasNotInstalled && !hasHasUpdate -> {
                        // Only uninstalling makes sense here, so no error is shown and the install
                        // button is removed.
                        mBinding.bottomPanel.binding.tvError.isGone = true
                        lifecycleScope.launch {
                            mBinding.bottomPanel.binding.root.awaitLayout()
                            TransitionManager.endTransitions(mBinding.bottomPanel.binding.root as ViewGroup)
                            val transition = ChangeBounds().apply { duration = 200 }
                            TransitionManager.beginDelayedTransition(mBinding.bottomPanel.binding.root as ViewGroup, transition)

                            mBinding.bottomPanel.binding.btnInstall.isGone = true
                            mBinding.bottomPanel.binding.btnUninstall.set(true, true, "卸载", changeBgAlpha = false)
                        }
                    }
                    // 有安装的和未安装的，且有可更新的
                    hasInstalled && hasNotInstalled && hasHasUpdate -> {
                        // Every branch that offers install or update shows the missing-game error
                        // unless the game is installed, and enables the install button only when
                        // it is installed.
                        trackErrorIfNeeded()
                        mBinding.bottomPanel.binding.tvError.text = "*检测到未安装游戏，请先安装游戏或提交反馈"
                        mBinding.bottomPanel.binding.tvError.isGone = mVM.isGameInstalled

                        lifecycleScope.launch {
                            mBinding.bottomPanel.binding.root.awaitLayout()
                            TransitionManager.endTransitions(mBinding.bottomPanel.binding.root as ViewGroup)
                            val transition = ChangeBounds().apply { duration = 200 }
                            TransitionManager.beginDelayedTransition(mBinding.bottomPanel.binding.root as ViewGroup, transition)

                            mBinding.bottomPanel.binding.btnUninstall.set(true, true, "卸载", changeBgAlpha = false)
                            // Mixed selection with updates: uninstall stays enabled, and install
                            // is labelled for both installing and updating.
                            mBinding.bottomPanel.binding.btnInstall.set(true, mVM.isGameInstalled, "安装并更新")
                        }
                    }
                    // 同时存在安装和未安装，且都没有可更新的
                    hasInstalled && hasNotInstalled && !hasHasUpdate -> {
                        trackErrorIfNeeded()
                        mBinding.bottomPanel.binding.tvError.text = "*检测到未安装游戏，请先安装游戏或提交反馈"
                        mBinding.bottomPanel.binding.tvError.isGone = mVM.isGameInstalled

                        lifecycleScope.launch {
                            mBinding.bottomPanel.binding.root.awaitLayout()
                            TransitionManager.endTransitions(mBinding.bottomPanel.binding.root as ViewGroup)
                            val transition = ChangeBounds().apply { duration = 200 }
                            TransitionManager.beginDelayedTransition(mBinding.bottomPanel.binding.root as ViewGroup, transition)

                            mBinding.bottomPanel.binding.btnUninstall.set(true, true, "卸载", changeBgAlpha = false)
                            // Mixed selection with no updates: the install button uses the plain
                            // install label.
                            mBinding.bottomPanel.binding.btnInstall.set(true, mVM.isGameInstalled, "安装")
                        }
                    }
                    // 全是安装了的，且有可更新的
                    hasInstalled && !hasNotInstalled && hasHasUpdate -> {
                        trackErrorIfNeeded()
                        mBinding.bottomPanel.binding.tvError.text = "*检测到未安装游戏，请先安装游戏或提交反馈"
                        mBinding.bottomPanel.binding.tvError.isGone = mVM.isGameInstalled

                        lifecycleScope.launch {
                            mBinding.bottomPanel.binding.root.awaitLayout()
                            TransitionManager.endTransitions(mBinding.bottomPanel.binding.root as ViewGroup)
                            val transition = ChangeBounds().apply { duration = 200 }
                            TransitionManager.beginDelayedTransition(mBinding.bottomPanel.binding.root as ViewGroup, transition)

                            mBinding.bottomPanel.binding.btnUninstall.set(true, true, "卸载", changeBgAlpha = false)
                            // All selected mods are installed and some have updates, so the
                            // install button becomes an update button next to uninstall.
                            mBinding.bottomPanel.binding.btnInstall.set(true, mVM.isGameInstalled, "更新")
                        }
                    }
                    // 全是未安装，且有可更新的
                    !hasInstalled && hasNotInstalled && hasHasUpdate -> {
                        trackErrorIfNeeded()
                        mBinding.bottomPanel.binding.tvError.text = "*检测到未安装游戏，请先安装游戏或提交反馈"
                        mBinding.bottomPanel.binding.tvError.isGone = mVM.isGameInstalled

                        lifecycleScope.launch {
                            mBinding.bottomPanel.binding.root.awaitLayout()
                            TransitionManager.endTransitions(mBinding.bottomPanel.binding.root as ViewGroup)
                            val transition = ChangeBounds().apply { duration = 200 }
                            TransitionManager.beginDelayedTransition(mBinding.bottomPanel.binding.root as ViewGroup, transition)

                            mBinding.bottomPanel.binding.btnUninstall.isGone = true
                            // Nothing selected is installed, so uninstall is removed and only
                            // install (with update) remains.
                            mBinding.bottomPanel.binding.btnInstall.set(true, mVM.isGameInstalled, "安装并更新")
                        }
                    }
                    // 全是未安装，且都没有可更新的
                    !hasInstalled && hasNotInstalled && !hasHasUpdate -> {
                        trackErrorIfNeeded()
                        mBinding.bottomPanel.binding.tvError.text = "*检测到未安装游戏，请先安装游戏或提交反馈"
                        mBinding.bottomPanel.binding.tvError.isGone = mVM.isGameInstalled

                        lifecycleScope.launch {
                            mBinding.bottomPanel.binding.root.awaitLayout()
                            TransitionManager.endTransitions(mBinding.bottomPanel.binding.root as ViewGroup)
                            val transition = ChangeBounds().apply { duration = 200 }
                            TransitionManager.beginDelayedTransition(mBinding.bottomPanel.binding.root as ViewGroup, transition)

                            mBinding.bottomPanel.binding.btnUninstall.isGone = true
                            // Nothing selected is installed and there are no updates: only the
                            // plain install button stays.
                            mBinding.bottomPanel.binding.btnInstall.set(true, mVM.isGameInstalled, "安装")
                        }
                    }
                    !hasInstalled && !hasNotInstalled && hasHasUpdate -> {
                        trackErrorIfNeeded()
                        mBinding.bottomPanel.binding.tvError.text = "*检测到未安装游戏，请先安装游戏或提交反馈"
                        mBinding.bottomPanel.binding.tvError.isGone = mVM.isGameInstalled

                        lifecycleScope.launch {
                            mBinding.bottomPanel.binding.root.awaitLayout()
                            TransitionManager.endTransitions(mBinding.bottomPanel.binding.root as ViewGroup)
                            val transition = ChangeBounds().apply { duration = 200 }
                            TransitionManager.beginDelayedTransition(mBinding.bottomPanel.binding.root as ViewGroup, transition)

                            mBinding.bottomPanel.binding.btnUninstall.isGone = true
                            mBinding.bottomPanel.binding.btnInstall.set(true, mVM.isGameInstalled, "更新")
                        }
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUnbindEvent(event: UnbindEvent?) {
        // Closes the screen on the main thread for any UnbindEvent, including a null one.
        finish()
    }

    /**
     * Holds the currently shown loading popup, so a later Loading event can dismiss it and null it
     * out.
     */
    private var loadingDialog: LoadingPopupView? = null
}
