/*
 * Shows the account settings screen with the member's phone number and a button that leads to
 * ChangePasswordActivity. Everything is set up once in initData. The phone text is read from
 * MemberManager only at that moment, so it is not refreshed if the number changes while the screen
 * is open.
 */
package ui

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.android.puy.puymvpjava.mvp.XActivity
import com.cy.necessaryview.shapeview.RecShapeTextView
import com.qeeyou.apps.android.onlinetreasure.R
import presents.InfoPagePresenter
import navigation.ActivityNavigator
import utils.MemberManager
import utils.ViewClickUtils
import views.ActivityAccountSettingView

class ActivityAccountSetting : XActivity<InfoPagePresenter>(), ActivityAccountSettingView {

    override fun getLayoutId(): Int {
        return R.layout.activity_account_setting
    }

    override fun initData(savedInstanceState: Bundle?) {
        initStatusBar(R.id.ly_title_bar, true, R.color.color_F9FAFA)

        findViewById<TextView>(R.id.textPhoneNum).text = MemberManager.getUserPhone()
        ViewClickUtils.bindSingleClick(
            findViewById<RecShapeTextView>(R.id.nextBtnT)
        ) {
            ActivityNavigator.create(context).to(ChangePasswordActivity::class.java).launch()
        }

        // Close only finishes this screen and returns no result to the caller.
        findViewById<LinearLayout>(R.id.ly_close).setOnClickListener { finish() }
    }

    override fun newP(): InfoPagePresenter {
        return InfoPagePresenter()
    }
}
