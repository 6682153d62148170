package presents

import com.android.puy.puymvpjava.mvp.g_2
import views.ActivityAccountSettingView

/**
 * Subclasses g_2 with a nullable ActivityAccountSettingView type argument and adds no members.
 */
class InfoPagePresenter : g_2<ActivityAccountSettingView?>()
