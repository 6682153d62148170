package presents

import com.android.puy.puymvpjava.mvp.g_2
import views.AccountSecurityView

/**
 * Subclasses g_2 with a nullable AccountSecurityView type argument and adds no members.
 */
class NoticePagePresenter : g_2<AccountSecurityView?>()
