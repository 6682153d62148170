/*
 * Edits one device's display name and type for the screen that hosts it. initDeviceInfo must run
 * first: it stores the device and builds the selectable type list with the current type marked.
 * onInputDeviceNameChanged and onSelectDeviceTypeItem set the changedName and changedType flags,
 * and the type handler runs firmware, host-type, acceleration and commonly-used checks before it
 * moves the selection. execSaveOperation then writes only the flagged fields into the device and
 * sends them through AccManager.setDeviceRule. It then posts the device to the game_devices form
 * endpoint and re-uploads the commonly-used host list when the device is in it, and at the end it
 * posts MsgDevInfoEditCompleted and calls the caller's callback.
 */
package ui.devices

import android.graphics.Color
import android.text.SpannableString
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.qeeyou.apps.android.onlinetreasure.App
import com.qeeyou.apps.android.onlinetreasure.R
import com.qy.net.requester.QyNetRequester
import navigation.ActivityNavigator
import events.MsgOperationEvent
import events.post
import kotlinx.coroutines.launch
import models.Dev
import models.DeviceTypeBean
import mqtt.DeviceManager
import net.NetService
import ui.fragments.ljbBoxUpdate.LjbBoxUpdateActivity
import utils.AccManager
import utils.AppUtils
import utils.CommonDialog
import viewmodel.BaseViewModel

class EditDeviceViewModel:BaseViewModel() {
    //需要被修改的设备对象
    var mDeviceBean:Dev?=null

    /**
     * True once onInputDeviceNameChanged has run. While it is false, save leaves the name fields
     * alone and sends a null name, so setDeviceRule does not change it. Nothing in this class
     * resets it.
     */
    private var changedName=false

    /**
     * Set only by onSelectDeviceTypeItem after its checks pass. It stays true even when the user
     * backs out of the unknown-type dialog, so a later save still sends the restored type's set_dt
     * and set_vt.
     */
    var changedType=false
    //设备类型列表设备集合，设备加载前默认全部不选中
    val mDeviceTypeList by lazy { MutableLiveData<List<DeviceTypeBean>?>(null) }
    /**
     * Set to true just before setDeviceRule and back to false in its callback, so it covers only
     * that first request, not the later form post or list upload.
     */
    val showLoadingDialog by lazy { MutableLiveData(false) }


    /**
     * Validates the input, then chains three asynchronous steps. savedCallback runs only after
     * setDeviceRule succeeds and the form post reaches onSuccess. A null name shows the empty-name
     * toast, and a missing type selection shows the choose-type toast.
     */
    fun execSaveOperation(inputName : String? , savedCallback : () -> Unit /*保存后回调*/) : Unit{
        // Trimming first means a name of only spaces, e.g. "   ", becomes "" and is rejected as
        // blank.
        inputName?.trim()?.let { newName->
            if(newName.isBlank()){
                AppUtils.showToast("设备名称不可为空")
                // Non-local return: it leaves execSaveOperation itself, so nothing else runs for a
                // blank name.
                return
            }
            // The selection comes from the list built in initDeviceInfo. If no entry is selected
            // (the device's type was not among the listed types, or the list is still null), the
            // save stops with the choose-type toast.
            mDeviceTypeList.value?.find{
                it.isSelected
            }?.let {selectedDeviceTypeBean->
                mDeviceBean?.let { deviceBean->

                        if(changedName){
                            // Both name fields get the same trimmed value; set_name is the one
                            // sent to setDeviceRule.
                            deviceBean.set_name=newName
                            deviceBean.name=newName
                        }


                        AppUtils.logLongMessage("AllDeviceLog-->save-->before-->deviceBean:"+deviceBean)
                        // The device bean is changed in place before the request, so it already
                        // holds the new values whether or not the request succeeds.
                        if(changedType){
                            deviceBean.devType=selectedDeviceTypeBean.devType
                        }
                        AppUtils.logLongMessage("AllDeviceLog-->save-->after-->deviceBean:"+deviceBean)
                        showLoadingDialog.value=true
                        // Only flagged fields are non-null, and the speed limits and forbid flag
                        // are always null here. setDt and setVt are read from the bean after
                        // devType was assigned above.
                        AccManager.getInstance().setDeviceRule(
                            DeviceManager.getCurLjbDeviceBean(),
                            mac = deviceBean.mac,
                            name = if(changedName){
                                deviceBean.set_name
                            }else{
                                null
                            },
                            limitDownSpeed = null, limitUpSpeed = null, forbid = null,
                            setDt = if(changedType){
                                deviceBean.set_dt
                            }else{
                                null
                            },
                            setVt = if(changedType){
                                deviceBean.set_vt
                            }else{
                                null
                            },
                            next = {isSucc ->
                                showLoadingDialog.value=false
                                if(isSucc){
                                    // Shared ending for the paths below: a success toast, a
                                    // broadcast of the edited device, then the caller's callback.
                                    val successNext = {

                                        AppUtils.showToast("保存成功")

                                        MsgOperationEvent(MsgOperationEvent.MsgDevInfoEditCompleted,paramHostDev = deviceBean).post()
                                        savedCallback()
                                    }
                                    // Second step, run only after setDeviceRule succeeded. It
                                    // posts the device's mac, platform, curVtVal and display name
                                    // as a form, with an empty string in place of any null value.
                                    // successNext is reached from here only through onSuccess.
                                    QyNetRequester.instance.execNetApiRequest<NetService,Any,String>(
                                        retrofitService = NetService::class.java,
                                        qyNetRequesterProvideMethod = object : QyNetRequester.QyNetRequesterProvideMethod<NetService,Any>{
                                            override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
                                                return retrofitService.postForm(url = "/api/common_bll/v1/ljb/game_devices"
                                                    , maps = mapOf(
                                                        "game_device_mac" to (deviceBean.mac ?: ""),
                                                        "game_device_platform" to  (deviceBean.devType.platform ?: ""),
                                                        "game_device_vt" to  (deviceBean.curVtVal ?: ""),
                                                        "game_device_alias_name" to (deviceBean.getDeviceName(DeviceManager.getCurLjbDeviceBean()) ?: "")
                                                    ))
                                            }
                                        },
                                        curNetRequesterResultCallback = object : QyNetRequester.QyNetRequesterCallback<String>{
                                            override fun onSuccess(
                                                data: String?,
                                                reqFlagParam: Any?
                                            ) {
                                                // Matched by mac. A device in the commonly-used host
                                                // list gets its originDev replaced by the edited
                                                // bean, and then every originDev in the list is
                                                // uploaded. Both the upload's success and its error
                                                // end in successNext, so a failed upload does not
                                                // block completion.
                                                DeviceManager.allCommonlyHostDevList.find { it?.mac==deviceBean.mac }?.let { commonlyHostDevice->
                                                    //数据本地更新成功
                                                    commonlyHostDevice.originDev=mDeviceBean
                                                    //远程也更新成功
                                                    AccManager.getInstance().uploadCommonlyDevices(
                                                        loadingMsg = null,
                                                        isToastErrMsg = false,
                                                        commonlyDeviceList = DeviceManager.allCommonlyHostDevList.mapNotNull {
                                                            // Null entries and entries without originDev are
                                                            // left out of the upload.
                                                            it?.originDev
                                                        },
                                                        onSuccessNext = { successNext() }, onErrorNext = { successNext() }
                                                    )
                                                }?:run{
                                                    //无需上传 直接保存成功
                                                    successNext()
                                                }
                                            }
                                        }
                                    )



                                }else{
                                    //保存失败
                                    AppUtils.showToast("保存失败，请重试")
                                }
                            }
                        )

                }
            }?:run {
                AppUtils.showToast("请选择设备类型")
            }


        }?:run{
            AppUtils.showToast("设备名称不可为空")
        }
    }

    /**
     * Must be called before the other methods. It stores the device and publishes the twelve
     * selectable types, with the one whose devType equals the device's marked as selected. It does
     * not reset changedName or changedType.
     */
    fun initDeviceInfo(deviceBean: Dev){

        mDeviceBean=deviceBean
        // The order of the adds is the order in which the types are listed.
        val LauncherList = mutableListOf<DeviceTypeBean /*设备类型对象*/>()
        DeviceTypeBean(
            devType = Dev.DeviceType.PS
        ).let { LauncherList.add(it) }
        DeviceTypeBean(
            devType = Dev.DeviceType.XBOX
        ).let { LauncherList.add(it) }
        DeviceTypeBean(
            devType = Dev.DeviceType.SWITCH
        ).let { LauncherList.add(it) }
        DeviceTypeBean(
            devType = Dev.DeviceType.PS_PORTAL
        ).let { LauncherList.add(it) }

        DeviceTypeBean(
            devType = Dev.DeviceType.STEAM_DECK
        ).let { LauncherList.add(it) }

        DeviceTypeBean(
            devType = Dev.DeviceType.OCULUS
        ).let { LauncherList.add(it) }
        DeviceTypeBean(
            devType = Dev.DeviceType.ROG
        ).let { LauncherList.add(it) }
        DeviceTypeBean(
            devType = Dev.DeviceType.PC
        ).let { LauncherList.add(it) }
        DeviceTypeBean(
            devType = Dev.DeviceType.MAC
        ).let { LauncherList.add(it) }
        DeviceTypeBean(
            devType = Dev.DeviceType.ANDROID
        ).let { LauncherList.add(it) }
        DeviceTypeBean(
            devType = Dev.DeviceType.IOS
        ).let { LauncherList.add(it) }

        DeviceTypeBean(
            devType = Dev.DeviceType.UNKNOWN
        ).let { LauncherList.add(it) }


        for(item in LauncherList){
            // Exactly one entry is selected when the device's type is among the twelve, and none
            // otherwise; e.g. a PC device leaves only the PC entry selected.
            item.isSelected= item.devType==deviceBean.devType
        }

        // Assigning value publishes the list to observers, and this form of assignment must happen
        // on the main thread.
        mDeviceTypeList.value=LauncherList
    }


    /**
     * The screen calls this when the name input changes. It only sets the flag; the text itself is
     * read at save time.
     */
    fun onInputDeviceNameChanged(){
        changedName=true
    }

    /**
     * The checks run in order, and the first failing one shows a message and leaves the selection
     * unchanged. callback is invoked whenever the selection moves, so the screen can redraw the
     * list.
     */
    fun onSelectDeviceTypeItem(item : DeviceTypeBean, callback : () -> Unit){
        viewModelScope.launch {
            // Choosing the unknown type needs firmware that supports the "set_unknown_type_new"
            // feature. Otherwise a dialog offers the firmware update page and nothing else
            // happens.
            if(item.devType==Dev.DeviceType.UNKNOWN &&
                !DeviceManager.isFirmwareHighVersion("set_unknown_type_new",DeviceManager.getCurLjbDeviceBean())
                ){
                CommonDialog.show(
                    dialogData = CommonDialog(
                        content = SpannableString("当前联机宝固件版本过低，请升级到最新固件享受流畅加速。"),
                        contentIconRes = R.drawable.icon_hint_firmware,
                        xw = 80f,
                        yh = 80f,
                        title = "提示",
                        centerTv = "升级固件",
                        topRightIconRes = R.drawable.icon_close,
                        topRightIconW = 24f,
                        topRightIconH = 24f,
                        centerTvListener = View.OnClickListener {
                            // Caches the current box device through createCacheSettingDevice
                            // before opening LjbBoxUpdateActivity from the current activity.
                            DeviceManager.getCurLjbDeviceBean()?.let {
                                DeviceManager.createCacheSettingDevice(it)
                            }
                            ActivityNavigator.from(App.getInstance().currentActivity).to(LjbBoxUpdateActivity::class.java).launch()
                        }
                    )
                )
                return@launch
            }
            // Console-type devices are locked both ways: changing from PS, XBOX, SWITCH,
            // STEAM_DECK or ROG, or to one of them, is refused. E.g. a PC device picking XBOX is
            // refused, and so is a SWITCH device picking PC. PS_PORTAL is not in this set.
            // mDeviceBean.devType here is the type stored on the device, which changes only at
            // save.
            if(mDeviceBean?.devType==Dev.DeviceType.PS ||
                mDeviceBean?.devType==Dev.DeviceType.XBOX ||
                mDeviceBean?.devType==Dev.DeviceType.SWITCH ||
                mDeviceBean?.devType==Dev.DeviceType.STEAM_DECK ||
                mDeviceBean?.devType==Dev.DeviceType.ROG ||

                item.devType==Dev.DeviceType.PS ||
                item.devType==Dev.DeviceType.XBOX ||
                item.devType==Dev.DeviceType.SWITCH ||
                item.devType==Dev.DeviceType.STEAM_DECK ||
                item.devType==Dev.DeviceType.ROG
            ){
                AppUtils.showToast("暂不支持修改主机设备类型")
                return@launch
            }


            // Holds the remaining checks and the selection change in a lambda, so the PS_PORTAL
            // firmware check below can run it as its next step.
            val next = {
                if(mDeviceBean?.isAccSuccess==true){
                    //当前正在加速中，不允许修改类型
                    AppUtils.showToast("不能修改正在加速中的设备类型，请停止加速后继续")
                }else if(DeviceManager.isCommonlyHostDevice(mDeviceBean?.mac)>=0 && item.devType==Dev.DeviceType.UNKNOWN){
                    // isCommonlyHostDevice returns an index, so >= 0 means the device is in the
                    // commonly-used list, and such a device may not be set to unknown.
                    AppUtils.showToast("不能修改常用设备为未知设备，请取消常用后继续")
                }else {
                    // Remembered before the selection moves, so the unknown-type dialog's cancel
                    // can restore it.
                    val lastSelectedItem = mDeviceTypeList.value?.find {
                        it.isSelected
                    }

                    changedType=true
                    mDeviceTypeList.value?.let { typeList ->
                        for(listItem in typeList){
                            // Equality decides the match, so every other entry, including the
                            // previous one, is cleared.
                            listItem.isSelected=listItem==item
                        }
                    }
                    //更新设备类型列表
                    callback()

                    //如果是从选择定义类型切换到未知设备类型，给出提示
                    if(item.devType ==Dev.DeviceType.UNKNOWN){
                        // The selection has already moved to unknown, and this dialog only asks
                        // for confirmation. If nothing was selected before, no dialog is shown.
                        lastSelectedItem?.let { backupItem ->
                            //需要给出提示 如果用户选择继续 则保持该选择项 如果选择取消 则切换回定义的设备类型
                            CommonDialog.show(
                                dialogData = CommonDialog(
                                    title = "设为「未知设备」将无法为该设备加速游戏，确定继续吗？",
                                    leftTv = "取消",
                                    rightTv = "确定",
                                    leftTvTextColor = Color.parseColor("#FF323233"),
                                    rightTvTextColor = Color.parseColor("#FF007FFF"),
                                    leftTvTextSize = 16f,
                                    rightTvTextSize = 16f,
                                    leftTvListener = View.OnClickListener {
                                        mDeviceTypeList.value?.let { typeList ->
                                            for(listItem in typeList){
                                                // Cancel reselects the previous entry and redraws,
                                                // while changedType stays true. Confirm does
                                                // nothing, which keeps unknown selected.
                                                listItem.isSelected=listItem==backupItem
                                            }
                                        }
                                        //更新设备类型列表
                                        callback()
                                    },
                                    rightTvListener = View.OnClickListener { },
                                    dialogStyle = CommonDialog.DialogStyle.SplitLine
                                )
                            )
                        }
                    }
                }
            }

            // A change to or from PS_PORTAL hands next to
            // checkFirmwareHighOrLowVerStateThenShowDialog with the "set_ps_portal" feature flag
            // instead of running it directly.
            if(mDeviceBean?.devType==Dev.DeviceType.PS_PORTAL ||
                item.devType==Dev.DeviceType.PS_PORTAL){
                DeviceManager.checkFirmwareHighOrLowVerStateThenShowDialog(
                    funcFlag = "set_ps_portal",
                    curLjbDevBean = DeviceManager.getCurLjbDeviceBean(),
                    block = null,
                    next = next
                )
            }else{
                // All other changes go straight to the remaining checks.
                next()
            }

        }
    }
}
