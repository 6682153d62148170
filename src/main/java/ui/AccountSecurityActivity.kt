/*
 * Shows the account security screen: initData tints the title bar, makes the close button finish
 * the activity, and makes one row open CommWebActivity with a web address passed under the
 * "ParamBase" key. The NoticePagePresenter built by newP is never called from this screen.
 */
package ui

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.android.puy.puymvpjava.mvp.XActivity
import com.qeeyou.apps.android.onlinetreasure.R
import presents.NoticePagePresenter
import navigation.ActivityNavigator
import ui.otherPage.CommWebActivity
import utils.ViewClickUtils
import views.AccountSecurityView

// 账号安全设置界面
class AccountSecurityActivity : XActivity<NoticePagePresenter>(), AccountSecurityView {

    override fun getLayoutId(): Int {
        return R.layout.activity_account_security
    }

    override fun initData(savedInstanceState: Bundle?) {
        initStatusBar(R.id.ly_title_bar, true, R.color.color_F9FAFA)
        findViewById<LinearLayout>(R.id.ly_close).setOnClickListener { finish() }
        ViewClickUtils.bindSingleClick(
            findViewById<RelativeLayout>(R.id.accountCancellationRy)
        ) {
            ActivityNavigator.create(context).putString("ParamBase", "https://web.example/#/cancel-account").to(CommWebActivity::class.java).launch()
        }
    }

    override fun newP(): NoticePagePresenter {
        return NoticePagePresenter()
    }

}
