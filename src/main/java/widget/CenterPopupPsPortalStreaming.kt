/*
 * Shows a centered hint popup about a streaming option and reports the user's choice through an
 * optional callback. onCreate loads a persisted not-reminded flag from Hawk into select and fills
 * the HTML hint text. The accept, refuse and icon handlers each call the callback, persist the
 * flag when select is set, and then dismiss. Tapping the checkbox row toggles select and its icon,
 * and a false showBtn hides both the button row and the checkbox row.
 */
package widget

import android.app.Activity
import android.os.Build
import android.text.Html
import app.ui.binding.PsPortalStreamingHintBinding
import com.lxj.xpopup.core.CenterPopupView
import com.orhanobut.hawk.Hawk
import com.qeeyou.apps.android.onlinetreasure.R
import app.ext.setVisible

class CenterPopupPsPortalStreaming(
    val context: Activity,
    val showBtn: Boolean,
    val onclick: ((Boolean) -> Unit)? = null
) : CenterPopupView(context) {


    /**
     * Tracks whether the do-not-remind box is ticked. It is seeded from storage in onCreate and
     * written back, only as true, when a closing control is pressed while it is set.
     */
    var select = false


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_ps_portal_streaming_hint
    }

    override fun onCreate() {
        super.onCreate()

        // The default of false means the box starts unticked the first time; once true is stored,
        // later showings start with select already true.
        select = Hawk.get("ps_portal_streaming_hint_not_reminded", false)

        val binding = PsPortalStreamingHintBinding.bind(getPopupImplView())
        binding.apply {
            // 设置提示内容
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                contentText.text = Html.fromHtml(
                    "<p>" +
                            "·此功能将在PS主机加速<font color='#0498FE'>任意游戏</font>时才会生效" +
                            "<br><br>" +
                            "·开启后，PS Portal <font color='#0498FE'>远程串流</font>时将会有明显画质提升(本地串流提升不大)" +
                            "<br><br>" +
                            "·开启后，您的<font color='#0498FE'>流量</font>可能也会因为画质提升消耗更多" +
                            "<br><br>" +
                            "·不玩 PS Portal 时建议关闭此开关，避免系统资源占用" +
                            "<p>",
                    Html.FROM_HTML_MODE_COMPACT
                )
            } else {
                contentText.text = Html.fromHtml(
                    "<p>" +
                            "·此功能将在PS主机加速<font color='#0498FE'>任意游戏</font>时才会生效" +
                            "<br><br>" +
                            "·开启后，PS Portal <font color='#0498FE'>远程串流</font>时将会有明显画质提升(本地串流提升不大)" +
                            "<br><br>" +
                            "·开启后，您的<font color='#0498FE'>流量</font>可能也会因为画质提升消耗更多" +
                            "<br><br>" +
                            "·不玩 PS Portal 时建议关闭此开关，避免系统资源占用" +
                            "<p>"
                )
            }


            // 设置按下接受按钮的点击监听器
            acceptButton.setOnClickListener {
                // The callback runs before dismiss, so the caller receives true while the popup is
                // still showing.
                onclick?.invoke(true)
                if (select) {
                    Hawk.put("ps_portal_streaming_hint_not_reminded", true)
                }
                dismiss()
            }

            refuseButton.setOnClickListener {
                onclick?.invoke(false)
                if (select) {
                    Hawk.put("ps_portal_streaming_hint_not_reminded", true)
                }
                dismiss()
            }

            checkIcon.setOnClickListener {
                // The icon closes the popup the same way refuse does, reporting false and
                // persisting the flag if it is set.
                onclick?.invoke(false)
                if (select) {
                    Hawk.put("ps_portal_streaming_hint_not_reminded", true)
                }
                dismiss()
            }

            checkBoxLayout.setOnClickListener {
                // Toggling changes only memory and the icon. For example, if storage holds true,
                // one tap makes select false, yet pressing accept afterwards writes nothing, so
                // storage stays true.
                if (select) {
                    select = false
                    selectIcon.setImageResource(R.drawable.tc_unselect_ic)
                } else {
                    select = true
                    selectIcon.setImageResource(R.drawable.tc_select_ic)
                }
            }

            // 根据showBtn控制按钮区与勾选框是否显示
            buttonLayout.setVisible(showBtn)
            // With the row hidden select cannot be toggled, so a close only rewrites the stored
            // flag when it already loaded as true.
            checkBoxLayout.setVisible(showBtn)
        }
    }

}
