/*
 * Shows a static wireless relay tutorial layout; the close area is its only interaction, and it
 * finishes the activity.
 */
package ui

import android.os.Bundle
import android.widget.LinearLayout

import com.android.puy.puymvpjava.mvp.XActivity
import com.qeeyou.apps.android.onlinetreasure.R

import presents.NotifyDetailPresenter

import views.AnalyticsTracker

/**
 * 描述：无线中继教程
 */
class WirelessRelayCourseActivity : XActivity<NotifyDetailPresenter>(), AnalyticsTracker {
    override fun getLayoutId(): Int {
        return R.layout.activity_wireless_relay_course
    }

    /**
     * Only the status bar and the close listener are set up here; the presenter created in `newP`
     * is not called from this activity.
     */
    override fun initData(savedInstanceState: Bundle?) {
        initStatusBar(R.id.ly_title_bar, true, com.puy.updateapp.R.color.white)
        findViewById<LinearLayout>(R.id.ly_close).setOnClickListener{
            finish()
        }
    }

    override fun newP(): NotifyDetailPresenter {
        return NotifyDetailPresenter()
    }

}
