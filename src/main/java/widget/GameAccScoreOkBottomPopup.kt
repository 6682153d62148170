/*
 * Shows a bottom sheet with three ways out: a close icon, a service button and a commit button.
 * Every button logs an analytics event, whose name depends on isLjbScore, and then dismisses the
 * sheet. The service button also sends a message built from platform, gameName and the tags, and
 * it logs its own event before dismissing.
 */
package widget

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.lxj.xpopup.core.BottomPopupView
import com.qeeyou.apps.android.onlinetreasure.R
import utils.AppUtils
import utils.ViewUtils2
import utils.bindSingleClick

@SuppressLint("ViewConstructor")
class GameAccScoreOkBottomPopup(
    context: Context,
    private val isLjbScore: Boolean,
    private val platform: String,
    private val gameName: String,
    private val tags: ArrayList<String>
) : BottomPopupView(context) {

    override fun getImplLayoutId() = R.layout.view_game_acc_score_ok_pop

    override fun onCreate() {
        super.onCreate()

        findViewById<View>(R.id.closeImgV).apply {
            bindSingleClick {
                AppUtils.logEvent(
                    this@GameAccScoreOkBottomPopup.context,
                    if (isLjbScore) "acc_helppopup2_no_click" else "accmppage_helppopup2_no_click"
                )
                dismiss()
            }
            // Widens the close icon's touch area by 80 through ViewUtils2, so the tap target can
            // be larger than the icon.
            ViewUtils2.expandTouchArea(this, 80)
        }

        // Joins the tags in list order, each wrapped in 【】. For example, ["a","b"] gives "【a】【b】",
        // and an empty list gives "". The text is built once in onCreate, so changes made to tags
        // later are not seen.
        var messageTag = ""
        tags.forEach {
            messageTag += "【$it】"
        }
        findViewById<View>(R.id.serviceBtn).apply {
            bindSingleClick {
                // The service message names the platform and the game, each in brackets, followed
                // by the joined tags.
                AppUtils.sendServiceMessage(
                    this@GameAccScoreOkBottomPopup.context,
                    "我在加速【${platform}】【${gameName}】时遇到了${messageTag}"
                )
                AppUtils.logEvent(
                    this@GameAccScoreOkBottomPopup.context,
                    if (isLjbScore) "acc_helppopup2_callcenter_click" else "accmppage_helppopup2_callcenter_click"
                )
                dismiss()
            }
        }

        findViewById<View>(R.id.commitBtn).apply {
            bindSingleClick {
                // Logs the same event name as the close icon.
                AppUtils.logEvent(
                    this@GameAccScoreOkBottomPopup.context,
                    if (isLjbScore) "acc_helppopup2_no_click" else "accmppage_helppopup2_no_click"
                )
                dismiss()
            }
        }
    }

}
