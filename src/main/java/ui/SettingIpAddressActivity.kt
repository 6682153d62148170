/*
 * Shows a form for static IP, netmask, gateway and DNS values. Saving asks for confirmation first
 * and only then hands the four entered strings to the presenter's setStaticIp. The presenter's UDP
 * setup is started when the screen opens. Close and back both post a hardware-settings-changed
 * event before finishing. The presenter's messages are sent on to the view delegate.
 */
package ui

import android.os.Bundle
import android.widget.EditText
import android.widget.LinearLayout
import com.android.puy.puymvpjava.mvp.XActivity
import com.cy.necessaryview.shapeview.RecShapeTextView
import com.qeeyou.apps.android.onlinetreasure.R
import events.MsgOperationEvent
import events.post
import presents.SettingIpPresenter
import views.ToastView
import widget.IOSAlertDialog

class SettingIpAddressActivity : XActivity<SettingIpPresenter>(),ToastView {

    override fun getLayoutId(): Int = R.layout.activity_setting_ip

    override fun initData(savedInstanceState: Bundle?) {
        initStatusBar(R.id.ly_title_bar,true, com.puy.updateapp.R.color.white)

        findViewById<RecShapeTextView>(R.id.nextBtnT).setOnClickListener{
            IOSAlertDialog(context).build()
                .reset()
                .setMessage("保存新配置将重启联机宝WiFi，是否继续")
                .setCancelable(false)
                .setPositiveButton("确定") {
                    // The fields are read when the user confirms, not when the dialog opens, and
                    // go to the presenter as raw text with no checks here.
                    p.setStaticIp(context,findViewById<EditText>(R.id.edit_text_ip).text.toString(),findViewById<EditText>(R.id.edit_text_netmask).text.toString(),
                        findViewById<EditText>(R.id.edit_text_gw).text.toString(),findViewById<EditText>(R.id.edit_text_dns).text.toString())
                }
                .setNegativeButton("取消", R.color.black, null)
                .show()
        }

        findViewById<LinearLayout>(R.id.ly_close).setOnClickListener {
            MsgOperationEvent(MsgOperationEvent.MsgLjbHardWareSetChange).post()
            finish()
        }

        // Runs once per initData, after the click handlers are bound.
        p?.initUdp(context)
    }

    override fun newP(): SettingIpPresenter = SettingIpPresenter()


    override fun onBackPressed() {
        //拦截 back键
        MsgOperationEvent(MsgOperationEvent.MsgLjbHardWareSetChange).post()
        finish()
    }

    override fun toast(msg: String) {
        // Messages are passed to the view delegate's e method rather than to a Toast.
        getvDelegate().e(msg)
    }
}
