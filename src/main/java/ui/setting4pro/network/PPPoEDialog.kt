/*
 * A bottom-sheet popup collects a PPPoE account and password, prefilled from the passed network
 * settings or from values saved in Hawk. Confirming saves both to Hawk, hands them to the caller
 * through allowAction, closes the sheet and starts a coroutine loop behind a waiting popup. Each
 * pass of that loop hands a UDP probe for the broadcast address to the client. Once the receive
 * callback has seen a reply whose MAC equals the current device's, each pass also asks the device
 * over MQTT for its network config. That config's pppoe status decides between success and a
 * failure message, and ends the loop; onDestroy cancels the loop.
 */
package ui.setting4pro.network

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View

import com.blanke.xsocket.udp.client.b_2
import com.blankj.utilcode.util.KeyboardUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView
import com.orhanobut.hawk.Hawk
import com.qeeyou.apps.android.onlinetreasure.App
import com.qeeyou.apps.android.onlinetreasure.R

import e4.c_2

import android.widget.EditText
import android.widget.TextView
import android.widget.ImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import kotlin.coroutines.CoroutineContext

import mqtt.DeviceManager
import mqtt.MqttCallBack
import mqtt.MqttDataProcessing
import mqtt.model.DeviceUdpModel

import ui.setting4pro.bind.BindPppoeInfoActivity
import ui.setting4pro.network.bean.NetworkTypeGetBean

import utils.JsonUtil
import utils.ShapeDrawableHelper
import utils.expandTouchArea as expandClickArea

import widget.IOSAlertDialog
import widget.ToastHelper

/**
 * <pre>
 *     desc   : 拨号
 *
 * </pre>
 */
class PPPoEDialog(
    context: Context,
    val isBind: Boolean = false,
    private val networkTypeGetBean: NetworkTypeGetBean?,
    private val cancelAction: (() -> Unit),
    private val allowAction: ((String, String) -> Unit),
    val success: () -> Unit,
) :
    BottomPopupView(context), CoroutineScope {
    /**
     * Views are looked up lazily, so they must not be touched before the layout from
     * getImplLayoutId is inflated; onCreate is the first user.
     */
    private val et_account by lazy { findViewById<EditText>(R.id.et_account) }
    private val et_pwd by lazy { findViewById<EditText>(R.id.et_pwd) }
    private val button by lazy { findViewById<TextView>(R.id.button) }
    private val iv_close by lazy { findViewById<ImageView>(R.id.iv_close) }
    private val account_clear by lazy { findViewById<ImageView>(R.id.account_clear) }
    private val pwd_clear by lazy { findViewById<ImageView>(R.id.pwd_clear) }
    private val pwd_eye by lazy { findViewById<ImageView>(R.id.pwd_eye) }
    companion object {
        /**
         * Builds the popup with the given callbacks and shows it at once; setAction becomes
         * allowAction, the receiver of the entered account and password.
         */
        fun show(
            context: Context,
            isBind: Boolean,
            networkTypeGetBean: NetworkTypeGetBean?,
            cancelAction: (() -> Unit),
            setAction: ((String, String) -> Unit),
            success: () -> Unit,
        ) {
            XPopup.Builder(context).M(false).N(false).r(
                PPPoEDialog(
                    context,
                    isBind,
                    networkTypeGetBean = networkTypeGetBean,
                    cancelAction = cancelAction,
                    allowAction = setAction,
                    success = success
                )
            ).show()
        }
    }

    //初始数据,关闭的时候做对比
    private var initData = ""
    /**
     * Set by the UDP receive callback when a reply comes from the current device and reset only in
     * showWaitDialog, so once true every later loop pass queries MQTT.
     */
    private var finished = false
    /**
     * Waiting popup shown by sendUdp and dismissed by every branch that ends the loop.
     */
    var mBasePopupView: BasePopupView? = null
    /**
     * Handle of the polling coroutine; the MQTT callback checks that it is still active before
     * acting on a result.
     */
    var jobUdp: Job? = null
    /**
     * Device snapshot taken once in initUdp; its mac is what UDP replies are matched against.
     */
    private var device: DeviceUdpModel? = null
    private val job: Job by lazy { Job() }
    /**
     * The Main dispatcher lets launched coroutines touch views directly, while delay suspends
     * instead of blocking the UI thread.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    /**
     * Assigned at the end of onCreate via initUdp, which is why onDestroy checks isInitialized
     * before using it.
     */
    private lateinit var mUdpClient: b_2

    /**
     * Enables the button only when both fields are non-empty and paints it the same blue at full
     * alpha when enabled or at reduced alpha (0x4D) when disabled. For example, account "a" with
     * an empty password gives the faded, disabled button. Called by both text watchers and once
     * after prefill.
     */
    private fun checkButtonStatus() {
        val account = et_account.text.toString().length > 0
        val pwd =et_pwd.text.toString().length > 0
        if (account && pwd) {
            button.isEnabled = true
            ShapeDrawableHelper.applyShapeBackground(context, button,
                colorFill = Color.parseColor("#FF007FFF"),
                radiusCorner = 28f
            )
        } else {
            button.isEnabled = false
            ShapeDrawableHelper.applyShapeBackground(context, button,
                colorFill = Color.parseColor("#4D007FFF")
                ,
                radiusCorner = 28f
            )
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_pppoe
    }

    override fun onCreate() {
        super.onCreate()

        // The Elvis fallback to Hawk applies only when the bean, its pppoe or that field is null;
        // an empty string from the bean is kept as it is.
        et_account.setText(networkTypeGetBean?.pppoe?.username ?: Hawk.get("pppoe_account",""))
        et_pwd.setText(networkTypeGetBean?.pppoe?.password ?: Hawk.get("pppoe_pwd",""))

        // Snapshot taken after prefill, so the close handler can tell whether the user edited
        // anything.
        initData = "${et_account.text}${et_pwd.text}"

        button.setOnClickListener {
            KeyboardUtils.hideSoftInput(App.getInstance().currentActivity)
            // Guards the click as well as checkButtonStatus: when either field is empty, a toast
            // is shown and nothing is saved or sent.
            if (et_account.text.toString().isEmpty()|| et_pwd.text.toString().isEmpty()){
                ToastHelper.getInstance().showShadeToast(App.getContext(),"账号或密码不能为空",2)
                return@setOnClickListener
            }
            IOSAlertDialog(context).build().reset().setTitle("确定要修改设置吗")
                .setCancelable(false).setMessage("设置成功后，网络将断开一会儿，稍等30秒后操作")
                .setPositiveButton("确认", R.color.color_FF007FFF) {
                    // Saved before allowAction runs, so a later dialog prefills these values when
                    // the bean carries none.
                    Hawk.put("pppoe_account",et_account.text.toString())
                    Hawk.put("pppoe_pwd",et_pwd.text.toString())
                    allowAction(et_account.text.toString(),et_pwd.text.toString())
                    // dismiss comes before showWaitDialog, so the wait popup and polling start
                    // after this sheet begins closing.
                    dismiss()
                    showWaitDialog()
                }
                .setNegativeButton("取消", R.color.color_FF1A1A1A, null).show()

        }

        iv_close.expandClickArea(30)
        iv_close.setOnClickListener {
            KeyboardUtils.hideSoftInput(App.getInstance().currentActivity)
            //编辑信息更改过，提示是否要退出，在不为空时如果data是空的则不用提示
            val closedata = "${et_account.text}${et_pwd.text}"
            // Asks for confirmation only when settings were passed in and the joined text differs
            // from the snapshot and is not empty; otherwise closing is immediate. Either way
            // cancelAction runs before dismiss.
            if (networkTypeGetBean != null && initData != closedata && !closedata.isEmpty() ){
                IOSAlertDialog(context).build().reset().setTitle("修改设置尚未保存，是否确认退出？")
                    .setCancelable(false)
                    .setPositiveButton("退出", R.color.color_FF007FFF) {
                        cancelAction()
                        dismiss()
                    }
                    .setNegativeButton("取消", R.color.color_FF1A1A1A, null).show()
            } else {
                cancelAction()
                dismiss()
            }

        }

        account_clear.setOnClickListener {
            et_account.setText("")
        }
        pwd_clear.setOnClickListener {
            et_pwd.setText("")
        }
        // Keeps the clear icon in step with the content and re-evaluates the button after every
        // edit, including the setText calls made by the clear icons.
        et_account.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                account_clear.visibility = if (editable.isNullOrEmpty()) View.GONE else View.VISIBLE
                checkButtonStatus()
            }

        })

        et_pwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                pwd_clear.visibility = if (editable.isNullOrEmpty()) View.GONE else View.VISIBLE
                checkButtonStatus()
            }

        })

        // The prefill happened before the watchers were attached, so initial icon visibility and
        // button state are set here by hand.
        account_clear.visibility = if (et_account.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        pwd_clear.visibility = if (et_pwd.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        checkButtonStatus()

        pwd_eye.setOnClickListener {
            // Any method other than HideReturns counts as hidden, so the first tap reveals the
            // password.
            if (et_pwd.transformationMethod == HideReturnsTransformationMethod.getInstance()) {
                //隐藏
                et_pwd.transformationMethod = PasswordTransformationMethod.getInstance()
                pwd_eye.setImageResource(R.drawable.ic_pppoe_eye_hide)
            } else {
                //显示
                et_pwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
                pwd_eye.setImageResource(R.drawable.ic_pppoe_eye_show)
            }
            // Puts the cursor back at the end of the text after the display mode changes.
            et_pwd.setSelection(et_pwd.text.length)
        }


        // The UDP client is prepared on creation, but nothing is sent until the polling loop runs.
        initUdp()

    }

    private fun initUdp() {
        device = DeviceManager.setBothDeviceBean?.deviceUdpModel
        val client = b_2.t()
        client.p(
            com.blanke.xsocket.udp.client.a_2.b_2().c(7168).a()
        )
        client.n(object : v4.a_2 {
            override fun onSended(xUdp: b_2?, udpMsg: u4.a_2?) {}

            override fun onReceive(xUdp: b_2?, udpMsg: u4.a_2?) {
                // Replies without a "data" field are ignored; the data payload is parsed as a
                // DeviceUdpModel.
                val jsonObject = JsonUtil.parseJsonObject(udpMsg?.f())
                if (jsonObject?.has("data") == true) {
                    val bean = JsonUtil.fromJson(
                        jsonObject?.optString("data"),
                        DeviceUdpModel::class.java
                    )
                    // Matching is by MAC only; when both the device and the reply lack one, null
                    // equals null and the flag is still set.
                    if (bean?.mac == device?.mac){
                        finished = true
                    }
                }
            }

            override fun onStoped(xUdp: b_2?) {}
            override fun onStarted(xUdp: b_2?) {}

            override fun onError(xUdp: b_2?, msg: String?, addr: java.lang.Exception?) {}
        })
        mUdpClient = client
    }

    private fun sendUDP() {
        // The probe targets UdpUtils.broadcastAddress and carries the fixed JSON {"code":5}.
        val address = k4.a_2(mqtt.udp.UdpUtils.broadcastAddress, 7167)
        val data = u4.a_2("{\"code\":5}", address, k4.b_2.a_2.Send)
        mUdpClient.D(data, true)
        mUdpClient.E()

    }

    private fun sendUdp() {
        // Timeline: the wait popup appears at once and the first pass comes after 10 s, then a
        // pass every 5 s. Each pass first queries MQTT if a matching reply has arrived, then sends
        // another probe. repeat(Int.MAX_VALUE) ends only when jobUdp is cancelled.
        jobUdp = launch {
            mBasePopupView = XPopup.Builder(activity).N(false).M(false)
                .r(CenterPopupForPppoeWait(activity)).show()
            delay(10 * 1000)
            repeat(Int.MAX_VALUE) {
                // 查找结果
                if (finished) {
                    DeviceManager.setBothDeviceBean?.sendMessage(
                        MqttDataProcessing.MqttTopicEnum.TOPIC_ROUTER_NETWORK_NET_CONF_GET.topic,
                        false,
                        callBack = object : MqttCallBack {
                            override fun result(success: Boolean, data: String?) {
                                // A null parse result is skipped by model?.let, leaving the loop
                                // to poll again.
                                val model =
                                    data.let { JsonUtil.fromJson(it, NetworkTypeGetBean::class.java) }
                                model?.let { model1 ->
                                    activity?.runOnUiThread {
                                        // Results that arrive after the loop was cancelled are
                                        // dropped, for example a second reply to a query from an
                                        // earlier pass.
                                        if (jobUdp?.isActive != true) return@runOnUiThread
                                        // Only a pppoe type with status "ok" or "fail", or a
                                        // non-pppoe type, ends the loop; any other pppoe status,
                                        // including a missing one, leaves it polling.
                                        if (model1.type == "pppoe" && model1.pppoe?.status == "ok") {
                                            //拨号成功
                                            mBasePopupView?.dismiss()
                                            ToastHelper.getInstance().showShadeToast(App.getContext(),"宽带拨号成功",2)
                                            jobUdp?.cancel()
                                            this@PPPoEDialog.success()
                                        }else if (model1.type == "pppoe" && model1.pppoe?.status == "fail"){
                                            //传回失败
                                            if (isBind){
                                                // In bind mode a failure shows a toast and then
                                                // makes the c_2 call with BindPppoeInfoActivity;
                                                // otherwise an alert asks the user to check the
                                                // credentials and the cable.
                                                ToastHelper.getInstance().showShadeToast(App.getContext(),"设置错误，请重试",2)
                                                c_2.f(activity).B(
                                                    BindPppoeInfoActivity::class.java).e()
                                            }else{
                                                IOSAlertDialog(activity).build().reset().setTitle("提示")
                                                    .setMessage("拨号失败，请确保账号密码输入正确及网线正常连接")
                                                    .setCancelable(false).setPositiveButton("确定", null)
                                                    .show()
                                            }

                                            mBasePopupView?.dismiss()
                                            jobUdp?.cancel()
                                        }else if (model1.type != "pppoe"){
                                            // A non-pppoe type gets the same messages as a
                                            // failure, but bind mode does not make the c_2 call
                                            // here.
                                            if (isBind){
                                                ToastHelper.getInstance().showShadeToast(App.getContext(),"设置错误，请重试",2)
                                            }else{
                                                IOSAlertDialog(activity).build().reset().setTitle("提示")
                                                    .setMessage("拨号失败，请确保账号密码输入正确及网线正常连接")
                                                    .setCancelable(false).setPositiveButton("确定", null)
                                                    .show()
                                            }
                                            mBasePopupView?.dismiss()
                                            jobUdp?.cancel()
                                        }
                                    }
                                }

                            }
                        })

                }
                sendUDP()
                // Five-second gap between passes, after the probe has been handed to the client.
                delay(2000 + 3000)
            }
        }
    }


    /**
     * Clears the match flag so a reply from an earlier attempt cannot trigger the MQTT query on
     * the first pass.
     */
    private fun showWaitDialog() {
        finished = false
        sendUdp()
    }

    override fun onDestroy() {
        // Stops the polling loop and closes its UDP client so neither outlives the dialog.
        jobUdp?.cancel()
        // initUdp runs at the end of onCreate, so the client may not exist yet if the popup is
        // destroyed before then.
        if (::mUdpClient.isInitialized) {
            mUdpClient.F()
        }
        super.onDestroy()

    }


}
