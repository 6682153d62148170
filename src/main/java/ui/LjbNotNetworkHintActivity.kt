/*
 * Shows a hint screen with a group number that can be copied, plus buttons to close, retry or
 * reset. The number comes from the USER_GROUPNUMBER preference, or a fixed fallback when that
 * preference is empty. Retry posts RetryBindDeviceEvent on the default EventBus for whichever
 * subscriber handles it, then closes the screen. Reset closes the screen and hands off to
 * LjbBindManager.jumpSelectNetworkType.
 */
package ui

import android.os.Bundle
import android.text.Html
import android.widget.LinearLayout
import android.widget.TextView
import com.android.puy.puymvpjava.mvp.XActivity
import com.cy.necessaryview.shapeview.RecShapeTextView
import com.qeeyou.apps.android.onlinetreasure.R
import events.RetryBindDeviceEvent
import org.greenrobot.eventbus.EventBus
import presents.NotifyListPresenter
import utils.CommonUtils
import utils.LjbBindManager
import utils.PreferenceUtils
import utils.ViewClickUtils
import views.LjbNotNetworkView

/**
 * 联机宝无网络提示界面
 */
class LjbNotNetworkHintActivity : XActivity<NotifyListPresenter>(), LjbNotNetworkView {

    override fun getLayoutId(): Int {
        return R.layout.activity_ljb_not_network_hint
    }

    override fun initData(savedInstanceState: Bundle?) {
        initStatusBar(R.id.ly_title_bar, true, com.puy.updateapp.R.color.white)
        // The preference is read once for the empty check and again for the value, so both reads
        // must use the same key.
        val groupNumber = if(PreferenceUtils.getString("USER_GROUPNUMBER").isEmpty()){
            "123456789"
        } else {
            PreferenceUtils.getString("USER_GROUPNUMBER")
        }
        // Html.fromHtml turns the font tag into a span, so only the number is drawn in black after
        // the fixed prefix.
        findViewById<TextView>(R.id.copyQqGroupT).text = Html.fromHtml("\u8054\u673a\u5b9d\u65b0\u624bQQ\u7fa4\uff1a<font color=black>$groupNumber</font>")
        CommonUtils.setTextViewDrawable(context,findViewById<TextView>(R.id.copyQqGroupT), R.drawable.icon_copy_info,16,16,6,5)
        // The lambda copies groupNumber as it was captured at setup, so the copied text always
        // matches the displayed number.
        ViewClickUtils.bindSingleClick(findViewById<TextView>(R.id.copyQqGroupT)) { view ->
            CommonUtils.copyToClipboard(context,groupNumber)
        }

        // Close only finishes the screen. It posts no event, so no retry is started.
        findViewById<LinearLayout>(R.id.ly_close).setOnClickListener {
            finish()
        }
        ViewClickUtils.bindSingleClick(findViewById<RecShapeTextView>(R.id.retryBtnT)) { view ->
            EventBus.getDefault().post(RetryBindDeviceEvent())
            finish()
        }

        ViewClickUtils.bindSingleClick(findViewById<TextView>(R.id.resetLjbT)) { view ->
            finish()
            LjbBindManager.getInstance().jumpSelectNetworkType()
        }
    }

    override fun newP(): NotifyListPresenter {
        return NotifyListPresenter()
    }

}
