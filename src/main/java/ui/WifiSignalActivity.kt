/*
 * Shows a channel and Wi-Fi signal list and lets the user rescan or switch the channel. The work
 * is delegated to the presenter `p`, which calls back through the `SignalView` methods to scroll
 * the list, set the button text and state, and set the title. Scan results and configuration
 * replies arrive as EventBus events, and this activity forwards each one to the presenter.
 */
package ui

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.puy.puymvpjava.mvp.XActivity
import com.qeeyou.apps.android.onlinetreasure.R

import models.ScanWifiModel
import models.WlanConfGetModel

import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe

import presents.WifiSignalPresenter

import utils.bindSingleClick

import views.SignalView

import widget.IOSAlertDialog

/**
 * 描述：<---------信道-------->
 */
class WifiSignalActivity : XActivity<WifiSignalPresenter>(), SignalView {

    override fun getLayoutId(): Int {
        return R.layout.activity_wifi_signal
    }

    /**
     * The button starts disabled and is expected to be re-enabled later through `setButtonEnable`.
     * Intent data is loaded into the presenter before the adapter is built and before the first
     * scan is requested.
     */
    override fun initData(savedInstanceState: Bundle?) {
        initStatusBar(R.id.ly_title_bar, true, com.puy.updateapp.R.color.white)
        setButtonEnable(false)
        p.loadIntentData(context)

        // The same `RecyclerView` is looked up again by id on each call, because no view reference
        // is stored in a field.
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = p.initAdapter(context)

        findViewById<LinearLayout>(R.id.ly_close).bindSingleClick {
            finish()
        }
        findViewById<Button>(R.id.button).bindSingleClick {
            // When `p.timeOut` is true, the button retries the scan. Otherwise a confirmation
            // dialog warns that the device network will drop briefly, and only its positive button
            // calls `switchChannel`; the negative button passes no handler.
            if (p.timeOut) {
                p.getWifiList()
            } else {
                IOSAlertDialog(context).builder()
                    .reset()
                    .setMessage("切换信道会导致设备网络中断一小会儿")
                    .setCancelable(false)
                    .setPositiveButton(
                        "确定"
                    ) { v: View? -> p.switchChannel() }
                    .setNegativeButton(
                        "取消",
                        R.color.black, null
                    )
                    .show()
            }
        }
        // The first scan is requested last, after the adapter and click handlers are in place, so
        // results arriving through `onScanWifiModel` find the adapter already attached.
        p.getWifiList()
    }

    /**
     * Runs on the main thread, so the presenter can update views directly when it handles the scan
     * result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onScanWifiModel(event: ScanWifiModel) {
        p.setWifiDeviceList(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWlanConfGetModel(event: WlanConfGetModel) {
        p.onWlanConfGetEvent(event)
    }

    override fun newP(): WifiSignalPresenter {
        return WifiSignalPresenter()
    }

    /**
     * Called back by the presenter to bring the list to its top entry.
     */
    override fun scrollToFirst() {
        findViewById<RecyclerView>(R.id.recycler_view).scrollToPosition(0)
    }

    /**
     * The background drawable is switched together with the enabled flag, so a disabled button
     * also looks disabled.
     */
    override fun setButtonEnable(enable: Boolean) {
        findViewById<Button>(R.id.button).setEnabled(enable)
        if (enable) {
            findViewById<Button>(R.id.button).setBackgroundResource(R.drawable.button_8_bg)
        } else {
            findViewById<Button>(R.id.button).setBackgroundResource(R.drawable.button_8_not_click_bg)
        }
    }

    override fun setButtonText(msg: String) {
        findViewById<Button>(R.id.button).setText(msg)
    }

    override fun setSignalTitle(msg: String) {
        findViewById<TextView>(R.id.text_signal).setText(msg)
    }

    /**
     * 是否使用eventBus
     */
    override fun useEventBus(): Boolean {
        return true
    }
}
