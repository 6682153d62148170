/*
 * Holds the state of the mod list screen and runs mod loading, selection, installing, updating and
 * uninstalling through AccManager. Loaded mods live in _allMods, and installedMods is derived from
 * it. The selection is kept in two places, the selectedMods set and each item's isChecked flag,
 * while selectedCount mirrors the set size. Long operations report through one-shot ModListEvent
 * emissions for loading, progress, title and page reset. When an install or uninstall finishes,
 * the page selection is reset, install status is queried again for the current list, and a toast
 * sums up the outcome.
 */
package ui.mod

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import models.BaseAppEventInfo
import models.BeanAppEventForAction
import models.GameModToolBean
import mqtt.DeviceManager
import utils.AccManager
import utils.AppHelper
import utils.AppUtils
import viewmodel.BaseViewModel

class ModListViewModel : BaseViewModel() {
    /**
     * Set by each load or status query; a null value from AccManager becomes false.
     */
    var isGameInstalled: Boolean = false
        private set

    /**
     * Read again on every access, so it is null whenever no current host or originDev is
     * available, and that null is passed on to AccManager.
     */
    val currentGameId: Int?
        get() = DeviceManager.getLjbDeviceCurGameHost()?.originDev?.gameid

    private val _currentPage = MutableStateFlow(Page.All)
    val currentPage = _currentPage.asStateFlow()

    /**
     * Null until the first load completes; every load replaces the whole list instead of changing
     * it in place.
     */
    private val _allMods: MutableStateFlow<MutableList<GameModToolBean.ModToolItem>?> =
        MutableStateFlow(null)
    val allMods = _allMods.asStateFlow()

    /**
     * Shared eagerly, so it stays current even with no collector; it stays null while _allMods is
     * null and otherwise keeps only items with isInstalled set.
     */
    val installedMods = _allMods
        .map { it?.filter { mod -> mod.isInstalled } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private val _selectMode = MutableStateFlow(false)
    val selectMode = _selectMode.asStateFlow()

    /**
     * Has no replay buffer, so an event emitted while nothing collects is lost rather than kept
     * for a later collector.
     */
    private val _event = MutableSharedFlow<ModListEvent>()
    val event = _event.asSharedFlow()

    /**
     * Must stay in step with each item's isChecked flag and with _selectedCount, so change it only
     * through the add/remove and reset methods.
     */
    val selectedMods = mutableSetOf<GameModToolBean.ModToolItem>()

    private val _selectedCount = MutableStateFlow(0)
    val selectedCount = _selectedCount.asStateFlow()

    val bottomPanelHeight = MutableStateFlow(0) // 底部面板高度

    /**
     * 安装或者更新选中的
     * @param mods
     * @param update
     */
    private fun installMods(mods: List<GameModToolBean.ModToolItem>, update: Boolean) {
        // Progress starts at zero and the per-item callback reports idx + 1, so the last of three
        // items shows 3 of 3.
        emitEvent(ModListEvent.Loading(true, if (update) "更新中" else "安装中"))
        emitEvent(ModListEvent.InstallProgress(true, 0, mods.size))

        AccManager.getInstance().installGameMods(currentGameId, true, mods, { idx, total, tip ->
            emitEvent(ModListEvent.InstallProgress(true, idx + 1, total))
        }) { isOk, total, successCount, failCount ->
            emitEvent(ModListEvent.Loading(false))
            // Clears selection and select mode, then queries status again for the current list, so
            // isInstalled and isHasUpdate reflect the finished operation.
            resetPageStates()
            loadAllModsForUpdating()
            // Full success, full failure and partial outcomes each get their own toast; only full
            // success reports mod_install_succ, and any other count reports mod_install_fail.
            if (successCount == total) {
                AppUtils.helpers.showToast(if (update) "更新完成" else "安装完成")
                AppHelper.reportAppEvent(
                    BeanAppEventForAction(
                        "mod_install_succ",
                        BaseAppEventInfo.ActionExtraInfo(currentGameId)
                    )
                )
            } else {
                AppHelper.reportAppEvent(
                    BeanAppEventForAction(
                        "mod_install_fail", BaseAppEventInfo.ActionExtraInfo(currentGameId)
                    )
                )
                if (failCount == total) {
                    if (update) {
                        AppUtils.helpers.showToast("更新失败，请检查路径是否准确或提交反馈")
                    } else {
                        AppUtils.helpers.showToast("安装失败，请检查路径是否准确或提交反馈")
                    }
                } else {
                    if (update) {
                        AppUtils.helpers.showToast("更新已完成：${successCount}个完成，${failCount}个失败。请在主机上查看更新结果")
                    } else {
                        AppUtils.helpers.showToast("安装已完成：${successCount}个完成，${failCount}个失败。请在主机上查看安装结果")
                    }
                }
            }
        }
    }

    private fun loadAllModsForUpdating() {
        AccManager.getInstance()
            .queryModInstallStatus(currentGameId, _allMods.value) { modToolList, isGameInstalled ->
                this.isGameInstalled = isGameInstalled ?: false
                // Null entries are dropped and a null result gives an empty list, which also makes
                // installedMods empty rather than null.
                _allMods.value = (modToolList ?: emptyList()).filterNotNull().toMutableList()
            }
    }

    /**
     * 添加或移除选中的项目
     * @param item
     * @param add
     */
    fun addOrRemoveSelectedItem(item: GameModToolBean.ModToolItem, add: Boolean) {
        item.isChecked = add
        if (add) {
            selectedMods.add(item)
        } else {
            selectedMods.remove(item)
        }
        _selectedCount.value = selectedMods.size
    }

    fun addOrRemoveSelectedItems(
        items: List<GameModToolBean.ModToolItem>?, add: Boolean
    ) {
        if (items == null) return
        if (add) {
            items.forEach {
                it.isChecked = true
            }
            selectedMods.addAll(items)
        } else {
            items.forEach {
                it.isChecked = false
            }
            selectedMods.removeAll(items.toSet())
        }
        _selectedCount.value = selectedMods.size
    }

    /**
     * 派发事件
     */
    fun emitEvent(event: ModListEvent): Job {
        // Each event gets its own coroutine, so callers never suspend; the returned Job lets them
        // wait for delivery if needed.
        return viewModelScope.launch {
            _event.emit(event)
        }
    }

    /**
     * 安装选中的mod
     */
    fun installSelectedMods() {
        // Keeps only items that still need work: those not installed, or those flagged with an
        // update, where a null flag counts as no update.
        val selectedModsList =
            selectedMods.filter { !it.isInstalled || it.isHasUpdate == true }
        // Update mode applies only when nothing is left or every remaining item has an update. For
        // example, one uninstalled item among three switches to install mode. The mode only
        // changes texts and toasts, because installGameMods gets true either way.
        if (selectedModsList.isEmpty() || selectedModsList.all { it.isHasUpdate == true }) {
            installMods(selectedModsList, true)
        } else {
            installMods(selectedModsList, false)
        }
    }

    /**
     * 加载所有mod
     */
    fun loadAllMods() {
        emitEvent(ModListEvent.Loading(true))
        AccManager.getInstance()
            .getModToolList(currentGameId) { modToolList, modToolInfo, isGameInstalled ->
                emitEvent(ModListEvent.Loading(false))

                AppUtils.helpers.logLongMessage("===loadLjbSteamDeckModList===finish, allMods: $modToolList isGameInstalled: $isGameInstalled, modToolInfo: $modToolInfo")
                // A missing info object gives an empty title.
                emitEvent(ModListEvent.UpdateTitle(modToolInfo?.title ?: ""))

                this.isGameInstalled = isGameInstalled ?: false
                _allMods.value = (modToolList ?: emptyList()).filterNotNull().toMutableList()
            }
    }

    fun resetPageStates() {
        switchSelectMode(false)
        // Unchecks the items of the current list, because isChecked is stored on the items
        // themselves.
        _allMods.value?.forEach { it.isChecked = false }
        selectedMods.clear()
        _selectedCount.value = 0
        emitEvent(ModListEvent.ResetPage)
    }

    fun switchSelectMode(selectMode: Boolean) {
        _selectMode.value = selectMode
    }

    fun uninstallSelectedMods() {
        // Only installed items are uninstalled; selected items that are not installed are ignored.
        val selectedModsList =
            selectedMods.filter { it.isInstalled }

        emitEvent(ModListEvent.Loading(true, "卸载中"))
        // The false flag marks this progress as an uninstall, matching the false passed to
        // installGameMods.
        emitEvent(ModListEvent.InstallProgress(false, 0, selectedModsList.size))
        AccManager.getInstance().installGameMods(
            currentGameId,
            false,
            selectedModsList,
            { idx, total, tip ->
                emitEvent(ModListEvent.InstallProgress(false, idx + 1, total))
            }) { isOk, total, successCount, failCount ->
            emitEvent(ModListEvent.Loading(false))
            resetPageStates()
            loadAllModsForUpdating()
            if (successCount == total) {
                AppUtils.helpers.showToast("卸载完成")
            } else {
                if (failCount == total) {
                    AppUtils.helpers.showToast("卸载失败，请检查路径是否准确或提交反馈")
                } else {
                    AppUtils.helpers.showToast("卸载已完成：${successCount}个完成，${failCount}个失败。请在主机上查看卸载结果")
                }
            }
        }
    }

    fun updateAllUpdatableMods() {
        // A null list becomes an empty list, which is passed to installMods in update mode.
        val list = _allMods.value?.filter { it.isInstalled && it.isHasUpdate == true }
        installMods(list ?: emptyList(), true)
    }

    fun updateCurrentPage(page: Page) {
        _currentPage.value = page
    }
}
