/*
 * Offers two actions on a binding screen: open the presenter's PPPoE credential dialog, or post
 * RetryBindDeviceEvent and close for whichever subscriber handles that event. The layout and
 * presenter come from getLayoutId and newP, while initData sets up the title bar and the three
 * click handlers.
 */
package ui.setting4pro.bind

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.android.puy.puymvpjava.mvp.XActivity
import com.cy.necessaryview.shapeview.RecShapeTextView
import com.qeeyou.apps.android.onlinetreasure.R
import events.RetryBindDeviceEvent
import org.greenrobot.eventbus.EventBus
import utils.bindSingleClickDefault

class BindPppoeInfoActivity : XActivity<PBindPppoeInfo>(), VBindPppoeInfo {

    override fun getLayoutId(): Int {
        return R.layout.activity_bind_pppoe_info
    }

    override fun newP(): PBindPppoeInfo {
        return PBindPppoeInfo()
    }

    override fun initData(savedInstanceState: Bundle?) {
        initStatusBar(
            R.id.ly_title_bar,
            true,
            com.puy.updateapp.R.color.white
        )

        findViewById<LinearLayout>(R.id.ly_close).setOnClickListener {
            finish()
        }

        // The safe call skips the dialog when no presenter is attached.
        findViewById<TextView>(R.id.buttonRest).bindSingleClickDefault {   p?.showPppoeDialog(context)}

        findViewById<RecShapeTextView>(R.id.buttonCheck).bindSingleClickDefault {
            EventBus.getDefault().post(RetryBindDeviceEvent())
            finish()
        }
    }
}
