/*
 * Edits the device's WAN addressing through NetworkConfigPresenter, choosing either DHCP or a
 * static IP with netmask, gateway and DNS. On start, both mode options are locked and the current
 * config is requested. The StaticIpView overrides at the end of the class are the entry points for
 * filling the fields and unlocking the options. Bootproto pushes that arrive over EventBus are
 * handed to the presenter. When the user leaves by the close control or back, the presenter's
 * netConfigKey is compared with the current form, and a save prompt appears if they differ; saving
 * picks setDhcp or setStaticIp from the presenter's enabled flag.
 */
package ui

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.android.puy.puymvpjava.mvp.XActivity
import com.qeeyou.apps.android.onlinetreasure.R
import models.NetBootprotoModel
import mqtt.DeviceManager
import mqtt.model.BaseMqttDataBean
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import presents.NetworkConfigPresenter
import utils.AppUtils
import views.StaticIpView
import widget.IOSAlertDialog

class NetSettingActivity : XActivity<NetworkConfigPresenter>(), StaticIpView {

    /**
     * Mirrors the last value given to setEnable; while it is false, tapping view_button only shows
     * a waiting message.
     */
    private var isEnabled = false

    override fun newP(): NetworkConfigPresenter {
        return NetworkConfigPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_net_setting
    }

    /**
     * Registers the activity with EventBus so that onBaseMqttDataBean receives pushes.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    override fun initData(savedInstanceState: Bundle?) {

        // 设置布局方式，包括字体颜色，背景颜色
        initStatusBar(R.id.ly_title_bar, true, com.puy.updateapp.R.color.white)
        findViewById<LinearLayout>(R.id.ly_close).setOnClickListener {
            AppUtils.helpers.hideKeyboard(context)
            AppUtils.helpers.logLongMessage(getP().netConfigKey.toString())
            val enabled = getP().enabled
            val ip = findViewById<EditText>(R.id.edit_text_ip).text.toString()
            val netmask = findViewById<EditText>(R.id.edit_text_netmask).text.toString()
            val gw = findViewById<EditText>(R.id.edit_text_gw).text.toString()
            val dns = findViewById<EditText>(R.id.edit_text_dns).text.toString()
            AppUtils.helpers.logLongMessage(enabled.toString() + ip + netmask + gw + dns)
            if (getP().netConfigKey != "" + getP().enabled +
                findViewById<EditText>(R.id.edit_text_ip).text +
                findViewById<EditText>(R.id.edit_text_netmask).text +
                findViewById<EditText>(R.id.edit_text_gw).text +
                findViewById<EditText>(R.id.edit_text_dns).text
            ) {
                IOSAlertDialog(context).build().reset()
                    .setMessage("是否保存本次编辑结果？")
                    .setPositiveButton("保存") {
                        // A true enabled flag means DHCP, so the static fields are ignored;
                        // otherwise the four field texts are sent as they stand. This branch does
                        // not call finish itself.
                        if (getP().enabled) {
                            getP().setDhcp(context)
                        } else {
                            getP().setStaticIp(
                                context,
                                findViewById<EditText>(R.id.edit_text_ip).text.toString(),
                                findViewById<EditText>(R.id.edit_text_netmask).text.toString(),
                                findViewById<EditText>(R.id.edit_text_gw).text.toString(),
                                findViewById<EditText>(R.id.edit_text_dns).text.toString()
                            )
                        }
                    }
                    .setNegativeButton(
                        "不保存",
                        R.color.black
                    ) {
                        finish()
                    }
                    .show()
            } else {
                finish()
            }

        }
        // Saves at once without the unsaved-changes check, using the same DHCP or static choice as
        // the prompt.
        findViewById<RelativeLayout>(R.id.rel_save).setOnClickListener {
            if (getP().enabled) {
                getP().setDhcp(context)
            } else {
                getP().setStaticIp(
                    context,
                    findViewById<EditText>(R.id.edit_text_ip).text.toString(),
                    findViewById<EditText>(R.id.edit_text_netmask).text.toString(),
                    findViewById<EditText>(R.id.edit_text_gw).text.toString(),
                    findViewById<EditText>(R.id.edit_text_dns).text.toString()
                )
            }
        }
        // Locks both mode options until setEnable(true) is called, so the mode cannot be switched
        // before the current config is in place.
        setEnable(false)
        // view_button stays clickable while loading, and a tap on it reports that network data is
        // still being fetched.
        findViewById<View>(R.id.view_button).setOnClickListener {
            if (!this.isEnabled){
                getvDelegate().e("正在获取联网数据...")
            }
        }
        findViewById<LinearLayout>(R.id.ly_one).setOnClickListener {
            selectDhcp(true)
        }
        findViewById<LinearLayout>(R.id.ly_two).setOnClickListener {
            selectDhcp(false)
        }
        // Runs last so that every listener and the locked state are set up before any reply can
        // update the screen.
        getP().requestWanConfig()
    }

    override fun onBackPressed() {
        AppUtils.helpers.hideKeyboard(context)
        // Uses the same comparison and prompt as the close control, so the system back action
        // never leaves an edited form without asking.
        if (getP().netConfigKey != "" + getP().enabled +
            findViewById<EditText>(R.id.edit_text_ip).text +
            findViewById<EditText>(R.id.edit_text_netmask).text +
            findViewById<EditText>(R.id.edit_text_gw).text +
            findViewById<EditText>(R.id.edit_text_dns).text
        ) {
            IOSAlertDialog(context).build().reset()
                .setMessage("是否保存本次编辑结果？")
                .setPositiveButton("保存") {
                    if (getP().enabled) {
                        getP().setDhcp(context)
                    } else {
                        getP().setStaticIp(
                            context,
                            findViewById<EditText>(R.id.edit_text_ip).text.toString(),
                            findViewById<EditText>(R.id.edit_text_netmask).text.toString(),
                            findViewById<EditText>(R.id.edit_text_gw).text.toString(),
                            findViewById<EditText>(R.id.edit_text_dns).text.toString()
                        )
                    }
                }
                .setNegativeButton(
                    "不保存",
                    R.color.black
                ) {
                    finish()
                }
                .show()
        } else {
            finish()
        }
    }

    // 收到推送的数据来更新
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBaseMqttDataBean(data: BaseMqttDataBean) {
        // 非当前承载设备推送过来的消息，不处理
        if (!data.isCurrentDevice(DeviceManager.setBothDeviceBean)) return
        // 根据收到的消息更新app
        when (data) {
            is NetBootprotoModel -> {
                // Runs on the main thread because of ThreadMode.MAIN. Only NetBootprotoModel
                // pushes from the current device reach this point; any other message type falls
                // through the when and is ignored.
                getP().handleBootprotoEvent(data)
            }
        }
    }

    /**
     * Updates the presenter's flag before the views, so a save right after the tap uses the new
     * mode. True marks the first option and removes the static-ip block from layout with GONE;
     * false marks the second option and shows the block.
     */
    override fun selectDhcp(select: Boolean) {
        getP().setEnabled2(select)
        if (select) {
            findViewById<ImageView>(R.id.image_select_one).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.image_select_two).visibility = View.INVISIBLE
            findViewById<LinearLayout>(R.id.ly_static_ip).visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.image_select_one).visibility = View.INVISIBLE
            findViewById<ImageView>(R.id.image_select_two).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ly_static_ip).visibility = View.VISIBLE
        }
    }

    /**
     * Only true hides and disables view_button. Passing false locks the options and clears the
     * flag but leaves view_button as it was.
     */
    override fun setEnable(isEnabled: Boolean) {
        findViewById<LinearLayout>(R.id.ly_one).isEnabled = isEnabled
        findViewById<LinearLayout>(R.id.ly_two).isEnabled = isEnabled
        this.isEnabled = isEnabled
        if (isEnabled){
            findViewById<View>(R.id.view_button).isEnabled = !isEnabled
            findViewById<View>(R.id.view_button).visibility = View.GONE
        }
    }

    /**
     * Overwrites all four static-ip fields. The close and back checks read these texts against
     * netConfigKey, so whatever is written here is what an untouched form is compared with.
     */
    override fun setStaticIpData(ip: String, netmask: String, gw: String, dns: String) {
        findViewById<EditText>(R.id.edit_text_ip).setText(ip)
        findViewById<EditText>(R.id.edit_text_netmask).setText(netmask)
        findViewById<EditText>(R.id.edit_text_gw).setText(gw)
        findViewById<EditText>(R.id.edit_text_dns).setText(dns)
    }

    /**
     * Routes presenter messages through the delegate's e call, the same path used for the loading
     * notice.
     */
    override fun toast(msg: String) {
        getvDelegate().e(msg)
    }

}
