/*
 * Shows the newer wireless relay tutorial layout with a close button. It also tells the
 * `AutoLinearLayout` in that layout not to show its content centered.
 */
package ui

import android.os.Bundle
import android.widget.LinearLayout

import com.android.puy.puymvpjava.mvp.XActivity
import com.qeeyou.apps.android.onlinetreasure.R

import presents.NotifyDetailPresenter

import views.AnalyticsTracker

import widget.AutoLinearLayout

/**
 * 描述：无线中继教程
 */
class WirelessRelayCourseNewActivity : XActivity<NotifyDetailPresenter>(), AnalyticsTracker {
    override fun getLayoutId(): Int {
        return R.layout.activity_wireless_relay_course_new
    }

    override fun initData(savedInstanceState: Bundle?) {
        initStatusBar(R.id.ly_title_bar, true, com.puy.updateapp.R.color.white)
        findViewById<LinearLayout>(R.id.ly_close).setOnClickListener{
            finish()
        }
        // Passes false to `setCenterShow` on the layout's `AutoLinearLayout`; the effect depends
        // on that widget's own handling of the flag.
        findViewById<AutoLinearLayout>(R.id.autoLinearLayout).setCenterShow(false)
    }

    override fun newP(): NotifyDetailPresenter {
        return NotifyDetailPresenter()
    }

}
