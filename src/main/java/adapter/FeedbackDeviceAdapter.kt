/*
 * Binds each FeedbackDeviceModel to an item_feedback row for picking a device type. The select
 * flag chooses between the shadowed normal card and the pressed background. The type string picks
 * two things: the platform name shown and a pair of normal and pressed icons. Both lookups match
 * the same fixed set of lowercase type values, so any other value shows its raw text with no
 * icons.
 */
package adapter

import android.widget.ImageView
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lihang.ShadowLayout
import com.qeeyou.apps.android.onlinetreasure.R
import app.ext.setVisible
import models.FeedbackDeviceModel

/**
 * Description : 个人反馈 选择设备类型
 */
class FeedbackDeviceAdapter : BaseQuickAdapter<FeedbackDeviceModel, BaseViewHolder>(R.layout.item_feedback) {

    /**
     * Runs for every bound row, so each step sets its views outright rather than relying on what a
     * reused holder showed before.
     */
    override fun convert(helper: BaseViewHolder, item: FeedbackDeviceModel) {
        val imageNormal = helper.getView<ImageView>(R.id.image_normal)
        val imagePress = helper.getView<ImageView>(R.id.image_press)
        val shadowLayout = helper.getView<ShadowLayout>(R.id.shadowLayout)
        val relPress = helper.getView<RelativeLayout>(R.id.rel_press_bg)
        // Selected rows hide the ShadowLayout and show the pressed background, and unselected rows
        // do the reverse, so exactly one of the two is visible.
        if (item.select) {
            shadowLayout.setVisible(false)
            relPress.setVisible(true)
        } else {
            shadowLayout.setVisible(true)
            relPress.setVisible(false)
        }
        // Known types map to display names, so "ps" shows PlayStation. A value such as "PS"
        // matches no branch and is shown unchanged as PS.
        helper.setText(R.id.platformNameT, when (item.type) {
            "ios" -> "iOS"; "mac" -> "Mac"; "android" -> "Android"; "switch" -> "Switch"; "xbox" -> "Xbox"
            "ps" -> "PlayStation"; "pc" -> "PC"; "oculus" -> "Oculus"; "steamdeck" -> "Steam Deck"; else -> item.type
        })
        // type must match exactly and is case-sensitive. Each branch sets both the normal and
        // pressed icon. A type not listed clears both icons.
        when (item.type) {
            "ios" -> {
                imageNormal.setBackgroundResource(R.drawable.icon_ios_feedback)
                imagePress.setBackgroundResource(R.drawable.icon_ios_feedback_press)
            }

            "mac" -> {
                imageNormal.setBackgroundResource(R.drawable.icon_macos_feedback)
                imagePress.setBackgroundResource(R.drawable.icon_macos_feedback_press)
            }

            "android" -> {
                imageNormal.setBackgroundResource(R.drawable.icon_android_feedback)
                imagePress.setBackgroundResource(R.drawable.icon_android_feedback_press)
            }

            "switch" -> {
                imageNormal.setBackgroundResource(R.drawable.icon_switch_feedback)
                imagePress.setBackgroundResource(R.drawable.icon_switch_feedback_press)
            }

            "xbox" -> {
                imageNormal.setBackgroundResource(R.drawable.icon_xbox_feedback)
                imagePress.setBackgroundResource(R.drawable.icon_xbox_feedback_press)
            }

            "ps" -> {
                imageNormal.setBackgroundResource(R.drawable.icon_ps_feedback)
                imagePress.setBackgroundResource(R.drawable.icon_ps_feedback_press)
            }

            "pc" -> {
                imageNormal.setBackgroundResource(R.drawable.icon_microsoft_feedback)
                imagePress.setBackgroundResource(R.drawable.icon_microsoft_feedback_press)
            }

			"oculus" -> {
				imageNormal.setBackgroundResource(R.drawable.icon_switch_oculus)
				imagePress.setBackgroundResource(R.drawable.icon_switch_oculus_press)
			}

			"steamdeck" -> {
				imageNormal.setBackgroundResource(R.drawable.icon_switch_steamdeck)
				imagePress.setBackgroundResource(R.drawable.icon_switch_steamdeck_press)
			}

			else -> {
				// Resource id 0 removes the background, so a reused row does not keep the icon of
				// a previous type.
				imageNormal.setBackgroundResource(0)
				imagePress.setBackgroundResource(0)
			}
        }
    }
}
