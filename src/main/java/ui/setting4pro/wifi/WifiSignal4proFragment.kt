/*
 * One channel page for a single band, which reads its band and game flag from its arguments. The
 * list and its data live in PWifiSignal4proFragment; this class passes it scan results and the
 * WLAN config from the event bus. Button changes leave as events tagged with this page's band, for
 * the activity that owns the button. A send request is acted on only when its band matches.
 */
package ui.setting4pro.wifi

import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.puy.puymvpjava.mvp.XFragment
import com.qeeyou.apps.android.onlinetreasure.R
import models.ScanWifiModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.setting4pro.wifi.bean.WlanConfGetBean
import ui.setting4pro.wifi.event.WifiSignal4ProButtonEvent
import ui.setting4pro.wifi.event.WifiSignal4ProButtonMsgEvent
import ui.setting4pro.wifi.event.WifiSignal4ProSendDataEvent

/**
 * Wi-Fi信号
 */

class WifiSignal4proFragment : XFragment<PWifiSignal4proFragment>(), VWifiSignal4proFragment {

    override fun getLayoutId(): Int {
        return R.layout.fragment_wifi_signal_4pro
    }

    override fun newP(): PWifiSignal4proFragment {
        return PWifiSignal4proFragment()
    }

    override fun useEventBus(): Boolean {
        return true
    }

    private fun initView() {
        setButtonEnable(false)
        // Missing arguments count as false, so this page is then treated as the 5G page.
        p?.is24G = arguments?.getBoolean("ParamBase") ?: false
        p?.isGameWifi = arguments?.getBoolean("ParamData") ?: false
        if (p?.is24G == true) {
            requireView().findViewById<TextView>(R.id.text_signal).text = "信道（2.4G）"
        } else {
            requireView().findViewById<TextView>(R.id.text_signal).text = "信道（5G/Game）"
        }
        requireView().findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(this@WifiSignal4proFragment.context)
            // The presenter builds the adapter and is given the activity as its context.
            adapter = p.initAdapter(this@WifiSignal4proFragment.requireActivity())
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        initView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onScanWifiModel(event: ScanWifiModel) {
        // Both pages receive every scan result, and each hands the whole model to its presenter.
        p.setWifiDeviceList(event)
    }

    /**
     * This reply also reaches the activity, which starts a scan. Sticky: a page created after the
     * reply still gets the config that sendData reads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onWlanConfGetModel(event: WlanConfGetBean) {
        p.setNetWlan(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWifiSignal4ProSendDataEvent(event: WifiSignal4ProSendDataEvent) {
        // The band check means one confirmation sends for only one page, even though both pages
        // are subscribed.
        if (event.is24G == p.is24G) {
            p.sendData()
        }
    }

    override fun setButtonEnable(enable: Boolean) {
        // If there is no presenter yet, the event is tagged as 2.4G.
        EventBus.getDefault().post(WifiSignal4ProButtonEvent(enable, p?.is24G ?: true))
    }

    override fun setButtonText(msg: String) {
        EventBus.getDefault().post(WifiSignal4ProButtonMsgEvent(msg, p?.is24G ?: true))
    }

    override fun scrollToFirst() {
        // requireView throws if the page's view does not exist, so call this only while the view
        // is alive.
        requireView().findViewById<RecyclerView>(R.id.recycler_view).scrollToPosition(0)
    }

}
