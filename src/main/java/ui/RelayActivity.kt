/*
 * Hosts a relay setup screen whose list adapter comes from the PRelay presenter, with a spinning
 * loading indicator that the presenter shows or hides through showLoading. On setup it starts the
 * relay through the presenter. While open, it takes MQTT data beans from EventBus on the main
 * thread, keeps only those for the current device and passes the Wi-Fi scan and repeater results
 * to the presenter. Leaving by the close button or by back posts a hardware-settings-changed event
 * first; navigateToFinished instead records the bound state and broadcasts it.
 */
package ui

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.android.puy.puymvpjava.mvp.XActivity
import com.qeeyou.apps.android.onlinetreasure.R
import events.MsgOperationEvent
import events.post
import models.NetRepeaterModel
import models.ScanWifiModel
import mqtt.DeviceManager
import mqtt.model.BaseMqttDataBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import presents.PRelay
import utils.AppUtils
import utils.LjbBindManager
import views.NavigationView
import widget.RotationImageView
import widget.XLinearLayoutManager

class RelayActivity() : XActivity<PRelay>() ,NavigationView {

    override fun getLayoutId(): Int  = R.layout.activity_relay_model

    override fun initData(savedInstanceState: Bundle?) {
        initStatusBar(R.id.ly_title_bar,true)
        // Posts the change event before finish, so subscribers hear of it while the screen is
        // closing; back does the same.
        findViewById<LinearLayout>(R.id.ly_close).setOnClickListener {
            MsgOperationEvent(MsgOperationEvent.MsgLjbHardWareSetChange).post()
            finish()
        }
        findViewById<RecyclerView>(R.id.rv_relay).layoutManager = XLinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_relay).adapter = p.createAdapter(this)
        findViewById<RotationImageView>(R.id.iv_loading).prepare(false,2000)
        findViewById<RotationImageView>(R.id.iv_loading).start()
        // Called only after the adapter is attached and the indicator is running.
        p.startRelay()
    }


    /**
     * INVISIBLE rather than GONE keeps the indicator's space in the layout, so nearby views do not
     * shift when it toggles.
     */
    override fun showLoading(show: Boolean) {
        if(show)
            findViewById<RotationImageView>(R.id.iv_loading).visibility =View.VISIBLE
        else
            findViewById<RotationImageView>(R.id.iv_loading).visibility =View.INVISIBLE
    }

    override fun toastMessage(message: String) {

        Toast.makeText( this,message, Toast.LENGTH_SHORT).show()
    }

    /*
注册EventBus
*/
    override fun useEventBus(): Boolean  = true

    override fun newP(): PRelay  = PRelay()

    /**
     * The status is set before it is posted, so subscribers get the new bindLjb value from
     * getStatus.
     */
    override fun navigateToFinished() {
        LjbBindManager.setStatus(LjbBindManager.BindState.bindLjb)
        EventBus.getDefault().post(LjbBindManager.getStatus())
        this.finish()
    }

    override fun onBackPressed() {
      //拦截 back键
        MsgOperationEvent(MsgOperationEvent.MsgLjbHardWareSetChange).post()
        finish()
    }

    /**
     * 处理所有 mqtt消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBaseMqttDataBean(data: BaseMqttDataBean){
        //只处理当前设备的消息
        if(!data.isCurrentDevice(DeviceManager.setBothDeviceBean))
            return

        AppUtils.logLongMessage("===$this====received===>onBaseDevBeanEvent: ${data.javaClass.simpleName}" )
        // Any other bean type is ignored.
        when (data) {

            is ScanWifiModel -> {
                p.setWifiDeviceList(data)
            }
            is NetRepeaterModel ->{
                p.onNetRepeaterEvent(context,data)
            }
            else -> {

            }
        }

    }

    override fun onResume() {

        // If the presenter reports a pending result when the screen returns, its popup is
        // dismissed before super.onResume runs.
        if(p?.isResultPending()!!){
            p?.popupView?.dismiss()
        }
        super.onResume()
    }
}
