/*
 * Lets the user pick how the device connects: wired, wireless, or a third option that is shown
 * only when the current device bean reports isOlboxV4OrX1Pro. Each choice, and the page view
 * itself, is logged through AppUtils.GetPrivateParamsProvider. Wired and wireless close this
 * screen and hand the flow to LjbBindManager. The third option opens a dialog from the presenter.
 * Back is swallowed, so the screen closes only through a choice or a RetryBindDeviceEvent.
 */
package ui

import android.os.Bundle
import android.widget.TextView
import com.android.puy.puymvpjava.mvp.XActivity
import com.cy.necessaryview.shapeview.RecShapeRelativeLayout
import com.qeeyou.apps.android.onlinetreasure.R
import app.ext.setVisible
import events.RetryBindDeviceEvent
import mqtt.DeviceManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import presents.PppoeDialogPresenter
import utils.AppUtils
import utils.LjbBindManager
import utils.bindSingleClick
import views.PppoeView
import widget.IOSAlertDialog

class SelectNetworkTypeActivity : XActivity<PppoeDialogPresenter>() , PppoeView{
    override fun getLayoutId(): Int = R.layout.activity_select_network_type


    override fun newP(): PppoeDialogPresenter  = PppoeDialogPresenter()

    override fun initData(savedInstanceState: Bundle?) {
        initStatusBar(R.id.titleTv,true, com.puy.updateapp.R.color.white)
        // The activity finishes first, then LjbBindManager carries on the wired check.
        findViewById<RecShapeRelativeLayout>(R.id.buttonOne).bindSingleClick {
            AppUtils.GetPrivateParamsProvider(this, "connectmodesele_wired_click")
            finish()
            LjbBindManager.obtain().checkWiredConnection()
        }
        findViewById<RecShapeRelativeLayout>(R.id.buttonTwo).bindSingleClick {
            AppUtils.GetPrivateParamsProvider(this, "connectmodesele_wireless_click")
            // The proceed action sits on the negative button, which finishes and starts the Wi-Fi
            // connect. The positive button's handler is empty, so it does nothing further.
            IOSAlertDialog(context).build()
                .reset()
                .setCancelable(false)
                .setTitle("温馨提示")
                .setMessage("请尽量使用有线网络，会有更加稳定的加速体验")
                .setCancelable(false)
                .setNegativeButton("我知道了") {
                    finish()
                    LjbBindManager.obtain().startWifiConnect()
                }
                .setPositiveButton("取消") {  }
                .show()

        }
        // A null device bean gives null, which is not true, so the third option stays hidden.
        if (DeviceManager.setBothDeviceBean?.isOlboxV4OrX1Pro() == true){
            setVisible(findViewById<RecShapeRelativeLayout>(R.id.buttonThree),true)
        }else{
            setVisible(findViewById<RecShapeRelativeLayout>(R.id.buttonThree),false)
        }

        // The click is bound even when the button is hidden, but a hidden view gets no taps.
        findViewById<RecShapeRelativeLayout>(R.id.buttonThree).bindSingleClick {
            getP()?.showPppoeDialog(context)
        }
        AppUtils.GetPrivateParamsProvider(this, "connectmodesele_uv")
        if(DeviceManager.setBothDeviceBean?.isOlboxV4OrX1Pro() == true){
            // The longer advice names the broadband option only when the third button is shown,
            // matching the visibility check above.
            findViewById<TextView>(R.id.lyInfo).text = "游戏数据传输对网络环境要求较高"+"强烈建议使用「网线连接」或「宽带上网」"
        }else{
            findViewById<TextView>(R.id.lyInfo).text = "游戏数据传输对网络环境要求较高"+"强烈建议使用「网线连接」"

        }

    }


    /**
     * The empty body keeps the back key from closing this screen.
     */
    override fun onBackPressed() {
        // 拦截 返回按钮
    }

    //收到重新绑定设备事件 直接退出选择界面
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRetryBindDeviceEvent(event: RetryBindDeviceEvent){
        // On a retry event the choice is dropped and the screen closes.
        finish()
    }

    override fun useEventBus(): Boolean  = true

}
