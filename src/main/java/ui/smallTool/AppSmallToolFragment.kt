/*
 * Shows a pull-to-refresh list of small-tool apps whose adapter, data loading and broadcast
 * receiver all live in AppSmallToolViewModel. Setup registers the receiver, attaches the adapter
 * and starts the first load; LiveData observers then hide the loading indicator, switch to an
 * empty layout or stop the refresh spinner. EventBus subscribers on the main thread pass install
 * results, game refreshes and list successes to the view model. The receiver is unregistered in
 * onDestroy.
 */
package ui.smallTool

import android.annotation.SuppressLint
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ColorUtils
import com.qeeyou.apps.android.onlinetreasure.R
import app.ui.binding.FragmentAppSmallToolBinding
import events.InstallStatusEvent
import events.NetworkStatusEvent
import events.SmallToolGameRefreshEvent
import app.ext.setVisible
import models.GameListSuccessEvent
import org.greenrobot.eventbus.ThreadMode
import ui.fragments.BaseFragment
import utils.AppUtils
import utils.InstalledAppsPermissionHelper

class AppSmallToolFragment : BaseFragment<FragmentAppSmallToolBinding, AppSmallToolViewModel>() {

    override val mBinding: FragmentAppSmallToolBinding by lazy {
        FragmentAppSmallToolBinding.inflate(layoutInflater)
    }

    override var useEventBus: Boolean = true
    override val mVM: AppSmallToolViewModel by lazy { AppSmallToolViewModel() }
    /**
     * Reads the view model's adapter on every access rather than caching it, so it can be null.
     */
    val adapter: AppSmallToolAdapter?
        get() = mVM.adapter
    @SuppressLint("CheckResult")
    override fun initData() {
        mVM.registerBroadcastReceiver(_mActivity)
        mBinding.recyclerView.layoutManager = LinearLayoutManager(context);
        mBinding.recyclerView.adapter = mVM.initAdapter(_mActivity);

        mVM.getAppGameList(_mActivity)
        mBinding.swipeRefreshLayout.setColorSchemeColors(
            ColorUtils.getColor(R.color.color_A1),
            ColorUtils.getColor(R.color.color_A3),
            ColorUtils.getColor(R.color.color_A4)
        );
        mBinding.swipeRefreshLayout.setOnRefreshListener {
            // Unlike the first load, this call passes true; the spinner it starts is turned off
            // only when isRefreshFinish fires.
            mVM.getAppGameList(_mActivity,true)
        }
    }

    override fun initObservers() {
        super.initObservers()
        mVM.isHideLoading.observe(this) {
            mBinding.loadingIndicator.setVisible(false)
        }
        mVM.isSetNullData.observe(this) {
            // The empty layout is switched on only when the view model signals no data; the
            // emitted value itself is ignored.
            mVM.adapter?.isUseEmpty = true
            mVM.adapter?.setEmptyView(R.layout.layout_no_find_app)
        }
        mVM.isRefreshFinish.observe(this) {
            mBinding.swipeRefreshLayout.isRefreshing = false;
        }
    }

    override fun isImmersionBarDarkFont(): Boolean {
        return true
    }

    override fun onDestroy() {
        // Unregisters before the base class tears down, pairing the registration made in initData.
        mVM.unRegisterBroadcastReceiver(_mActivity)
        super.onDestroy()
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkStatusEvent(event: NetworkStatusEvent) {
        // Only a connect event triggers a rescan of installed apps; disconnect events do nothing.
        if (event.isConnect) {
            InstalledAppsPermissionHelper.scanInstalledApps(_mActivity.packageManager)
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun onGameListSuccessEvent(event: GameListSuccessEvent) {
        mVM.refreshListData();
        AppUtils.writeLog(context = _mActivity)
    }

    /** apk 安装，卸载后 */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun onInstallStatusEvent(event: InstallStatusEvent) {
        mVM.updateAppInstallResult(event.status,event.packageName);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshAdapter(event: SmallToolGameRefreshEvent) {
        mVM.refreshDataGame(event.gameId);
    }
}
