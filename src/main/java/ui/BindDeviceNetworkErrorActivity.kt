/*
 * Shows a no-network page met during device binding, with two exits: opening the IP address
 * settings page, or closing. Closing and the back key both post the same MsgOperationEvent before
 * finishing, so listeners get one signal however the page is left.
 */
package ui

import android.os.Bundle
import com.android.puy.puymvpjava.mvp.XActivity
import com.qeeyou.apps.android.onlinetreasure.R
import navigation.ActivityNavigator
import events.MsgOperationEvent
import events.post
import presents.NotifySettingsPresenter
import android.widget.LinearLayout

class BindDeviceNetworkErrorActivity :  XActivity<NotifySettingsPresenter>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_no_network
    }

    override fun initData(savedInstanceState: Bundle?) {
        initStatusBar(R.id.ly_title_bar, true, com.puy.updateapp.R.color.white)
        val tvSettingIp = findViewById<LinearLayout>(R.id.tv_setting_ip)
        tvSettingIp.setOnClickListener {
            ActivityNavigator.from(this@BindDeviceNetworkErrorActivity).to(SettingIpAddressActivity::class.java).launch()
            // Finishing after the launch drops this page from the back stack, so backing out of
            // the settings page does not return here.
            finish()
        }

        findViewById<LinearLayout>(R.id.ly_close).setOnClickListener {
            post(MsgOperationEvent(MsgOperationEvent.MsgLjbHardWareSetChange))
            finish()
        }
    }
    override fun onBackPressed() {
        // Calls finish() directly instead of super, so back behaves exactly like the close bar.
        post(MsgOperationEvent(MsgOperationEvent.MsgLjbHardWareSetChange))
        finish()
    }

    override fun newP(): NotifySettingsPresenter = NotifySettingsPresenter()
}
