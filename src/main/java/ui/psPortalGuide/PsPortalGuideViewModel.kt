/*
 * Exposes the online game hosts of type PS as a state flow for a portal guide page. getOnlinePsDev
 * queries DeviceManager in viewModelScope and publishes the result, clearOnlinePsDev empties it,
 * and initData sets the page to loading.
 */
package ui.psPortalGuide

import androidx.lifecycle.viewModelScope
import com.kennyc.view.MultiStateView
import entity.HostDeviceEntity
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import models.Dev
import mqtt.DeviceManager
import utils.AppUtils
import viewmodel.BaseViewModel

class PsPortalGuideViewModel:BaseViewModel() {
    /**
     * Starts as null, so observers can tell a list never fetched from one cleared to empty.
     */
    private val _onLinePsDev:MutableStateFlow<List<HostDeviceEntity>?> = MutableStateFlow(null)
    val onLinePsDev: StateFlow<List<HostDeviceEntity>?> = _onLinePsDev.asStateFlow()


    fun clearOnlinePsDev(){
        _onLinePsDev.value = mutableListOf()

    }
    fun getOnlinePsDev(refresh: Boolean = false){
         viewModelScope.launch{
            // A refresh waits 2000 ms before querying; a first load queries at once.
            delay(if(refresh) 2000L else 0L)
            var data = DeviceManager.getLjbDevOnlineGameHostsByType(arrayOf(Dev.DeviceType.PS))
             _onLinePsDev.value = data
             AppUtils.helpers.logLongMessage("getOnlinePsDev data = $data")

        }


    }

    override fun initData() {
        super.initData()
        updatePageState(MultiStateView.ViewState.LOADING)
    }

}
