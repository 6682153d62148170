/*
 * Shows log text for the current device, with buttons to clear it and copy it. On setup it calls
 * sendLogRequest. Log text then arrives as BaseMqttDataBean events delivered on the main thread.
 * An event is shown only if it is a LogEvent and isCurrentDevice accepts
 * DeviceManager.setBothDeviceBean. Clearing changes only the text view, so the next matching event
 * fills it again.
 */
package ui

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.android.puy.puymvpjava.mvp.XActivity
import com.qeeyou.apps.android.onlinetreasure.R
import events.LogEvent
import mqtt.DeviceManager
import mqtt.model.BaseMqttDataBean
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import presents.LogUploadPresenter
import utils.CommonUtils
import views.LogView

class LogActivity : XActivity<LogUploadPresenter>(), LogView {
    override fun getLayoutId(): Int {
        return R.layout.activity_log
    }

    override fun initData(savedInstanceState: Bundle?) {
        initStatusBar(R.id.ly_title_bar, true, com.puy.updateapp.R.color.white)
        // ScrollingMovementMethod lets the TextView scroll its own content, so long logs stay
        // readable without a ScrollView.
        findViewById<TextView>(R.id.text_log).movementMethod = ScrollingMovementMethod()
        findViewById<RelativeLayout>(R.id.rel_clean).setOnClickListener { view ->
            findViewById<TextView>(R.id.text_log).text = ""
        }
        findViewById<Button>(R.id.button).setOnClickListener{ view ->
            CommonUtils.copyToClipboard(context,findViewById<TextView>(R.id.text_log).text.toString())
        }
        findViewById<LinearLayout>(R.id.ly_close).setOnClickListener { view ->
            finish()
        }
        // The request is sent after all views and listeners are set up, so any reply can be shown
        // at once.
        p.sendLogRequest()
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, which the view update needs whatever
     * thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBaseMqttDataBean(data: BaseMqttDataBean) {
        val currentDeviceBean = DeviceManager.setBothDeviceBean
        // Events for other devices are dropped, so only the device held in
        // DeviceManager.setBothDeviceBean fills the view.
        if (data.isCurrentDevice(currentDeviceBean)) {
            when (data) {
                is LogEvent -> {
                    // Each LogEvent replaces the whole text rather than adding to it.
                    findViewById<TextView>(R.id.text_log).text = data.log
                }
                else ->{

                }
            }
        }
    }

    override fun newP(): LogUploadPresenter {
        return LogUploadPresenter()
    }

    /**
     * Returning true opts this activity into EventBus registration, which onBaseMqttDataBean needs
     * in order to receive events.
     */
    override fun useEventBus(): Boolean {
        return true
    }
}
