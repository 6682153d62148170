/*
 * Runs UDP device discovery: it sends the JSON request {"code":5} to port 7167 of the broadcast
 * address and reports the answers through callback interfaces. There are three separate searches.
 * One is a repeated search held in mUdp and guarded by isScanDeviceIng. Another is an endless
 * cycle held in mCycleUdpGateway. The last is per-instance UdpForCycle searches that switch to the
 * DHCP gateway for their final two sends. Each start tears down the earlier channel of its own
 * kind before it builds a new one, and the stop methods undo that.
 */
package mqtt.udp

import com.blanke.xsocket.udp.client.a_2
import com.blanke.xsocket.udp.client.b_2
import com.qeeyou.apps.android.onlinetreasure.App
import com.rxlife.coroutine.RxLifeScope
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import mqtt.model.DeviceUdpModel
import k4.b_2.a_2 as SendMode
import k4.a_2 as TargetInfo
import u4.a_2 as Packet
import utils.AppUtils
import utils.NetworkHelper

object UdpUtils : CoroutineScope {
    /**
     * Guards re-entry into sendUdpForFindLjb; in the code here only stopAllUdp sets it back to
     * false.
     */
    var isScanDeviceIng = false//是否正在扫描中
    var isScanDeviceOK = false//是否扫描完成
    /**
     * Holds the handle of the repeat loop so that stopUdp can cancel it.
     */
    var jobRxLifeScope: Job? = null
    var mUdp: b_2? = null

    /**
     * The discovery broadcast address: the Java system property `qy.udp.broadcast` when set (tests
     * point it at loopback, where the box stand-in listens), else the limited broadcast address.
     */
    val broadcastAddress: String
        get() = System.getProperty("qy.udp.broadcast")?.takeIf { it.isNotBlank() } ?: "255.255.255.255"
    /**
     * Every launch made through this object's scope, including those from UdpForCycle instances,
     * is a child of this one Job.
     */
    val job: Job by lazy {
        Job()
    }

    /**
     * Main is the default dispatcher; the cycle searches override it with IO for their send loops.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    /**
     * Calls o() on any earlier mUdp before replacing it, then registers a callback that carries
     * the type filter, the gateway flag and the caller's callBack.
     */
    private fun initUdpForFindLjb(globalCheckGateway: Boolean? = null, type: DeviceUdpModel.DevModeType? = null, callBack: UdpDeviceCallBack) {
        mUdp?.o()
        mUdp = b_2.t()
        mUdp?.p(a_2.b_2().a())
        mUdp?.n(InitUdpForFindCallback(type, globalCheckGateway, callBack))
    }

    /**
     * check设备需要搜索网关
     */
    fun sendUdpForFindLjb(maxRepeat: Int = 5, gateWayRepeat: Int = 3, checkGateway: Boolean? = null, type: DeviceUdpModel.DevModeType? = null, callBack: UdpDeviceCallBack) {
        if (!isScanDeviceIng) {
            isScanDeviceOK = false
            // This target is also handed to the repeat loop, so every later send goes to the same
            // address and port.
            val targetInfo = TargetInfo(broadcastAddress, 7167)
            // The channel must exist before the v()/E() check and the first D() below.
            initUdpForFindLjb(checkGateway, type, callBack)

            if (mUdp?.v() != true) {
                mUdp?.E()
            }
            mUdp?.D(Packet("{\"code\":5}", targetInfo, SendMode.Send), true)//一次命令发送
            AppUtils.logLongMessage("Udp发现请求已入队 target=$broadcastAddress:7167 kind=broadcast")
            // The flag is set only after the first packet is queued, so a failing D() call leaves
            // it false.
            isScanDeviceIng = true
            var timeNum = 0//发送5次timeNum
            // The counter is boxed in an IntRef so the launched loop can change it; it starts at 0
            // and is checked against maxRepeat and gateWayRepeat.
            jobRxLifeScope = RxLifeScope().launch(mqtt.udp.sendUdpForFindLjb(maxRepeat, callBack, Ref.IntRef().also { it.element = timeNum }, gateWayRepeat, targetInfo), SendUdpForFindLjbErrorLogger, SendUdpForFindLjbNoOp1, SendUdpForFindLjbNoOp2)
        } else {
            // While a search is marked as running, a second call only shows this message and
            // changes nothing.
            AppUtils.showMessage("正在检测联机宝中,请稍候....")
        }

    }

    /**
     * The same search, with only found devices handed to callBack (start, error and timeout are
     * not reported).
     */
    fun sendUdpForFindLjb(maxRepeat: Int = 5, gateWayRepeat: Int = 3, checkGateway: Boolean? = null, type: DeviceUdpModel.DevModeType? = null, callBack: (DeviceUdpModel) -> Unit) =
        sendUdpForFindLjb(maxRepeat, gateWayRepeat, checkGateway, type, object : UdpDeviceCallBack {
            // Adapter that forwards found devices and ignores the other three events.
            override fun device(deviceUdpModel: DeviceUdpModel) = callBack(deviceUdpModel)
            override fun error(errMsg: String?) {}
            override fun timeOut() {}
            override fun start() {}
        })

    /**
     * Marks the scan as done and not running first, then stops both the one-shot search and the
     * cycle.
     */
    fun stopAllUdp() {
        isScanDeviceOK = true
        isScanDeviceIng = false
        stopUdp()
        stopUdpCycleGateway()
    }

    fun stopUdp(){
        mUdp?.o()
        // Clearing the field stops the next initUdpForFindLjb from calling o() on this instance
        // again.
        mUdp = null
        jobRxLifeScope?.cancel()
    }

    fun stopUdpCycleGateway(){
        //循环扫描网关
        if (mCycleUdpGateway!=null&&mCycleUdpGateway?.v()==true){
            mCycleUdpGateway?.F()
            mCycleUdpGateway?.o()
            mCycleUdpGateway = null

            mCycleUdpGatewayScope?.cancel()
            mCycleUdpGatewayScope = null
        }
    }

    interface UdpDeviceCallBack {
        fun device(deviceUdpModel: DeviceUdpModel)
        fun error(errMsg: String?)
        fun timeOut()
        fun start()
    }

    //循环去广播 指定设备
    var mCycleUdpGateway: b_2? = null
    var mCycleUdpGatewayScope: CoroutineScope? = null
    //循环去广播 指定设备
    fun sendUdpCycleToGateway(checkGateway: Boolean? = null,callBack: UdpDeviceCallBack) {
        // The previous cycle is stopped before a new channel is built, so only one is held at a
        // time.
        val targetInfo = TargetInfo(broadcastAddress, 7167)
        stopUdpCycleGateway()
        mCycleUdpGateway = b_2.t()
        mCycleUdpGateway?.p(a_2.b_2().a())
        mCycleUdpGateway?.n(SendUdpCycleCallback(checkGateway, callBack))
        var timeNum = 0//发送timeNum
        launch(Dispatchers.IO) {
            // Int.MAX_VALUE makes the repeat limit effectively endless; the returned block runs
            // with this IO coroutine as its receiver.
            mqtt.udp.sendUdpCycleToGateway(Int.MAX_VALUE, callBack, Ref.IntRef().also { it.element = timeNum }, targetInfo).invoke(this)
        }
    }


    /**
     * Each instance owns its own channel and loop, apart from the object-level fields, so several
     * can run at once.
     */
    class UdpForCycle{
        internal fun callBackDevice(deviceUdpModel: DeviceUdpModel, callBack: UdpCycleCallBack) {
            // Passes this instance along, so the receiver can call stopUdpForCycle on the right
            // search; unlike error and timeout, it does not stop the search.
            callBack.device(this, deviceUdpModel)
        }

        internal fun callBackError(errMsg: String?, callBack: UdpCycleCallBack) {
            callBack.error(errMsg)
            stopUdpForCycle()
        }

        internal fun callBackTimeOut(callBack: UdpCycleCallBack) {
            callBack.timeOut()
            stopUdpForCycle()
        }

        interface UdpCycleCallBack {
            fun device(udpForCycle: UdpForCycle, devUdpModel: DeviceUdpModel)
            fun error(errMsg: String?)
            fun timeOut()
        }

        private var mCycleUdp: b_2? = null
        private var mCycleUdpScope: CoroutineScope? = null
        //循环去广播 指定设备
        fun sendUdpForCycle(checkGateway: Boolean? = null, callBack: UdpCycleCallBack) {
            val targetInfo = TargetInfo(broadcastAddress, 7167)
            stopUdpForCycle()
            mCycleUdp = b_2.t()
            mCycleUdp?.p(a_2.b_2().a())
            mCycleUdp?.n(UdpCycleSearchCallback( checkGateway, this, callBack))
            // With maxCount 5, sends 0–2 go to the broadcast target and sends 3–4 go to the
            // gateway, one second apart.
            val maxCount = 5
            var timeNum = 0//发送5次timeNum
            launch(Dispatchers.IO) {
                // The scope is stored so stopUdpForCycle can cancel this loop.
                mCycleUdpScope = this
                for (i in 0 until maxCount) {
                    if (mCycleUdp?.v() == true) {
                        mCycleUdp?.E()//reset端口号
                    }
                    val targetInfoGw: TargetInfo
                    if (timeNum>=maxCount-2){//目标地址,最后两次采用网关
                        // The gateway is looked up again on each of the last two sends.
                        val gateway = NetworkHelper.getDhcpGateway(App.getContext())
                        targetInfoGw = TargetInfo(gateway, 7167)
                        mCycleUdp?.D(Packet("{\"code\":5}", targetInfoGw, SendMode.Send), true)
                        AppUtils.logLongMessage("Udp 已发送,targetInfoGw:$targetInfoGw")
                    }else{
                        mCycleUdp?.D(Packet("{\"code\":5}", targetInfo, SendMode.Send), true)//一次命令发送
                        AppUtils.logLongMessage("Udp 已发送,targetInfo:$targetInfo")
                    }
                    timeNum++
                    if (timeNum >= maxCount) {//达到最大次数不发了
                        mCycleUdp?.F()
                        launch(Dispatchers.Main) {
                            callBackTimeOut(callBack)
                        }
                    }
                    delay(1000)
                }
            }
        }

        fun stopUdpForCycle(){
            //循环扫描网关
            if (mCycleUdp!=null&&mCycleUdp?.v()==true){
                mCycleUdp?.F()
                mCycleUdp?.o()
                mCycleUdp = null

                mCycleUdpScope?.cancel()
                mCycleUdpScope = null
            }
        }
    }

}
