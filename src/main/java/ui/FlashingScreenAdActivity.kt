/*
 * Shows a full-screen ad image with a countdown and then opens MainActivity. loadAd receives the
 * background image view, and the presenter reports back through refreshTime, hideButton and next.
 * The skip button calls finishCountdown, and tapping the image calls handleRedirect. Each resume
 * checks isMainShown, so a return to this screen can go straight on to the main screen.
 */
package ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.android.puy.puymvpjava.mvp.XActivity
import com.cy.necessaryview.shapeview.RecShapeTextView
import com.gyf.immersionbar.ImmersionBar
import com.qeeyou.apps.android.onlinetreasure.R
import navigation.ActivityNavigator
import presents.AdCountdownPresenter
import utils.ViewClickUtils
import views.CountdownView

class FlashingScreenAdActivity : XActivity<AdCountdownPresenter>(), CountdownView {

    override fun getLayoutId(): Int {
        return R.layout.activity_flashing_screen
    }

    override fun initData(savedInstanceState: Bundle?) {
        // titleBar pads rel_content by the status bar height so the content is not drawn under the
        // status bar in full-screen mode.
        ImmersionBar.with(this).titleBar(R.id.rel_content).keyboardEnable(true).fullScreen(true).init()
        ViewClickUtils.bindSingleClick(findViewById<TextView>(R.id.jumpButton)) {
            p.finishCountdown()
        }
        ViewClickUtils.bindSingleClick(findViewById<ImageView>(R.id.image_bg)) {
            p.handleRedirect(context)
        }
        p.loadAd(findViewById<ImageView>(R.id.image_bg))
    }

    override fun refreshTime(time: Long) {
        // The remaining time is shown as the plain number received, with no unit or formatting.
        findViewById<RecShapeTextView>(R.id.text_num).text = time.toString()
    }

    override fun hideButton() {
        findViewById<TextView>(R.id.jumpButton).visibility = View.GONE
    }

    override fun next() {
        // The activity finishes after launching MainActivity, so pressing back from the main
        // screen does not return to the ad.
        ActivityNavigator.from(context).to(MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).launch()
        finish()
    }

    override fun newP(): AdCountdownPresenter {
        return AdCountdownPresenter()
    }

    override fun onResume() {
        // This check runs before super.onResume, so the activity moves on without showing the ad
        // again.
        if (p.isMainShown) {
            next()
        }
        super.onResume()
    }
}
