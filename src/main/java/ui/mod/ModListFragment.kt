/*
 * Shows either every mod or only the installed mods, picking the list from a page name passed in
 * the fragment arguments. initViews reads that page, builds the adapter and empty view, and wires
 * row clicks; initObservers then collects flows from a ViewModel shared across the activity to
 * fill the list, refresh checkbox state and pad the list above a bottom panel. Because
 * initObservers reads page, it relies on initViews having run first, or it falls back to the All
 * page.
 */
package ui.mod

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.kennyc.view.MultiStateView
import com.qeeyou.apps.android.onlinetreasure.App
import com.qeeyou.apps.android.onlinetreasure.R
import com.lxj.xpopup.enums.PopupAnimation
import app.ui.binding.LayoutModListEmptyBinding
import app.ui.binding.FragmentModListBinding
import kotlinx.coroutines.launch
import ui.fragments.BaseFragment
import utils.CommonDialog
import utils.CommonUtils
import utils.singleClick
import widget.PopupModDetail

class ModListFragment : BaseFragment<FragmentModListBinding, ModListViewModel>() {

    /**
     * Inflated on first access with no locking, so it must only be touched from the main thread.
     */
    override val mBinding: FragmentModListBinding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentModListBinding.inflate(layoutInflater)
    }
    /**
     * Scoped to the hosting activity, so every fragment there shares the same selection, select
     * mode and events.
     */
    override val mVM: ModListViewModel by activityViewModels()

    /**
     * Stays null until initViews; every use goes through a safe call, so updates arriving earlier
     * are dropped.
     */
    private var adapter: ModListAdapter? = null
    private var page: Page = Page.All

    override fun initImmersionBar() {
    }

    override fun initObservers() {
        super.initObservers()
        // The flow is picked once, when observers are set up; a later page change does not switch
        // this fragment's source.
        if (page == Page.All) {
            val lifecycle = viewLifecycleOwner.lifecycle
            lifecycle.coroutineScope.launch {
                // With CREATED, collection keeps running while the view is stopped and ends only
                // when the view lifecycle is destroyed.
                mVM.allMods.flowWithLifecycle(lifecycle, Lifecycle.State.CREATED).collect {
                    // A null emission shows CONTENT and leaves the old list in place; only a
                    // non-null empty list shows EMPTY, and it also clears the adapter.
                    if (it?.isEmpty() == true) {
                        mBinding.multiStateView.viewState = MultiStateView.ViewState.EMPTY
                    } else {
                        mBinding.multiStateView.viewState = MultiStateView.ViewState.CONTENT
                    }
                    if (it != null) {
                        adapter?.setList(it)
                    }
                }
            }
        } else {
            val lifecycle = viewLifecycleOwner.lifecycle
            lifecycle.coroutineScope.launch {
                mVM.installedMods.flowWithLifecycle(lifecycle, Lifecycle.State.CREATED).collect {
                    if (it?.isEmpty() == true) {
                        mBinding.multiStateView.viewState = MultiStateView.ViewState.EMPTY
                    } else {
                        mBinding.multiStateView.viewState = MultiStateView.ViewState.CONTENT
                    }
                    if (it != null) {
                        adapter?.setList(it)
                    }
                }
            }
        }

        val selectModeLifecycle = viewLifecycleOwner.lifecycle
        selectModeLifecycle.coroutineScope.launch {
            // Entering or leaving select mode rebinds every row's checked state so the checkboxes
            // appear or disappear together.
            mVM.selectMode.flowWithLifecycle(selectModeLifecycle, Lifecycle.State.CREATED).collect {
                adapter?.selectMode = it
                adapter?.notifyAllItemsStateChanged(ModListAdapter.State.Checked)
            }
        }

        val eventLifecycle = viewLifecycleOwner.lifecycle
        eventLifecycle.coroutineScope.launch {
            mVM.event.flowWithLifecycle(eventLifecycle, Lifecycle.State.CREATED).collect {
                // ResetPage is matched by equality and SelectAll by type; both refresh checked
                // state for all rows, and other events are ignored.
                if (it == ModListEvent.ResetPage) {
                    adapter?.notifyAllItemsStateChanged(ModListAdapter.State.Checked)
                } else if (it is ModListEvent.SelectAll) {
                    adapter?.notifyAllItemsStateChanged(ModListAdapter.State.Checked)
                }
            }
        }

        val panelLifecycle = viewLifecycleOwner.lifecycle
        panelLifecycle.coroutineScope.launch {
            mVM.bottomPanelHeight.flowWithLifecycle(panelLifecycle, Lifecycle.State.CREATED).collect {
                // keep the list's last item above the bottom panel plus a 12dp gap
                val listHintGap = (App.getInstance().resources.displayMetrics.density * 12 + 0.5).toInt()
                val modList = mBinding.modList
                modList.setPadding(
                    modList.paddingLeft,
                    modList.paddingTop,
                    modList.paddingRight,
                    it + listHintGap
                )
            }
        }
    }

    override fun initViews() {
        super.initViews()
        // With no arguments the default stays; a stored name that matches no Page makes valueOf
        // throw.
        page = arguments?.getString(KEY_PAGE, page.name)?.let { Page.valueOf(it) } ?: page

        adapter = ModListAdapter()
        mBinding.modList.adapter = adapter
        (mBinding.modList.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        mBinding.modList.setHasFixedSize(true)

        mBinding.modList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // The rect is reused between calls, so it is cleared before the top offset is set.
                outRect.setEmpty()
                val position: Int = parent.getChildAdapterPosition(view)
                // Only the first row gets no top gap; each other row gets 8dp, e.g. density 2.75
                // gives 22px.
                outRect.top = if (position == 0) 0
                else (App.getInstance().resources.displayMetrics.density * 8 + 0.5).toInt()
            }
        })

        if (page == Page.Installed) {
            mBinding.multiStateView.setViewForState(
                LayoutModListEmptyBinding.inflate(layoutInflater, mBinding.multiStateView, false).apply {
                    descText.text = "当前暂无已安装MOD"
                    btnFallback.singleClick {
                        // Switches the shared ViewModel to the All page.
                        mVM.updateCurrentPage(Page.All)
                    }
                }.root,
                MultiStateView.ViewState.EMPTY
            )
        } else {
            mBinding.multiStateView.setViewForState(
                LayoutModListEmptyBinding.inflate(layoutInflater, mBinding.multiStateView, false).apply {
                    descText.text = "暂无MOD"
                    // No fallback is offered on the All page.
                    btnFallback.isGone = true
                }.root,
                MultiStateView.ViewState.EMPTY
            )
        }

        adapter?.onItemClick = setOnItemClick@{ _, item ->
            if (mVM.selectMode.value) {
                // Passes the inverse of the current checked flag, then rebinds only that row.
                mVM.addOrRemoveSelectedItem(item, !item.isChecked)
                adapter?.notifyItemStateChanged(item, ModListAdapter.State.Checked)
            } else {
                // The fast-click guard covers only opening details; selection toggles are not
                // throttled.
                if (CommonUtils.isFastClick()) return@setOnItemClick
                // A new detail popup is built on each click and destroyed on dismiss.
                CommonDialog.showDialog(
                    PopupModDetail(requireContext(), item),
                    dismissOnBackPressed = true,
                    dismissOnTouchOutside = true,
                    navigationBarColor = -1,
                    backgroundColor = ContextCompat.getColor(requireContext(), R.color.color_black_50),
                    animation = PopupAnimation.TranslateAlphaFromBottom,
                    animationDuration = 500,
                    hasNavigationBar = true,
                    isDestroyOnDismiss = true
                )
            }
        }
    }

    companion object {
        private const val KEY_PAGE = "page"
        /**
         * Stores the page by enum name, which initViews turns back into a Page with valueOf.
         */
        fun getInstance(page: Page): ModListFragment {
            val fragment = ModListFragment()
            val bundle = Bundle()
            bundle.putString(KEY_PAGE, page.name)
            fragment.arguments = bundle
            return fragment
        }
    }
}
