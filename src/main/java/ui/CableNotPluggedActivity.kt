/*
 * Tells the user the cable is not plugged in. The close bar just finishes, while the button asks
 * the LjbBindManager instance to check the wired connection and then finishes.
 */
package ui

import android.os.Bundle
import android.widget.LinearLayout
import com.android.puy.puymvpjava.mvp.XActivity
import com.cy.necessaryview.shapeview.RecShapeRelativeLayout
import com.qeeyou.apps.android.onlinetreasure.R
import presents.PlaceholderPresenter
import utils.LjbBindManager
import utils.ViewClickUtils
import views.CableNotPluggedView

class CableNotPluggedActivity : XActivity<PlaceholderPresenter>(), CableNotPluggedView {

    override fun getLayoutId(): Int {
        return R.layout.activity_cable_not_plugged
    }

    override fun initData(savedInstanceState: Bundle?) {
        initStatusBar(R.id.ly_title_bar, true, com.puy.updateapp.R.color.white)
        findViewById<LinearLayout>(R.id.ly_close).setOnClickListener {
            this@CableNotPluggedActivity.finish()
        }
        ViewClickUtils.bindSingleClick(findViewById<RecShapeRelativeLayout>(R.id.button)){
            // The check is started before finish(), and the page closes whatever the check's
            // result.
            LjbBindManager.getInstance().checkWiredConnection()
            finish()
        }
    }

    override fun newP(): PlaceholderPresenter = PlaceholderPresenter()
}
