/*
 * Shows a bottom popup with two exclusive choices, command and download, and reports which one the
 * user confirmed. Each choice keeps its state as a Boolean in its view's tag. The update methods
 * set that tag, show or hide its check image and restyle its background, and refreshConfirmEnabled
 * reads both tags to enable or dim the confirm button. Confirming dismisses the popup and passes
 * true to callBack for command, or false otherwise.
 */
package widget

import android.app.Activity
import android.graphics.Color
import android.view.View
import com.lxj.xpopup.core.BottomPopupView
import com.qeeyou.apps.android.onlinetreasure.R
import app.ext.setVisible
import utils.ViewUtils
import utils.bindSingleClick

class BottomPopupForSteamDeckType(
    val context: Activity,
    val callBack: (isCommandMode: Boolean) -> Unit
) : BottomPopupView(context) {
    /**
     * The tag on this view is the selection state, and a null tag counts as unselected.
     */
    private var commandTypeView: View? = null
    private var downloadTypeView: View? = null
    private var confirmBtn: View? = null
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_steam_deck_type
    }

    /**
     * Both branches keep the same ripple color. Only the selected branch adds the tinted fill, the
     * 14 corner radius and the 1dp border.
     */
    private fun updateCommandSelect(select: Boolean) {
        commandTypeView?.tag = select
        val commandSelectImgV = findViewById<View>(R.id.commandSelectImgV)
        commandSelectImgV.setVisible(select)
        if (select) {
            ViewUtils.applyBackground(context, commandTypeView, backgroundColor = Color.parseColor("#140089FF"),
                cornerRadiusSp = 14f, borderWidthDp = 1, borderColor = Color.parseColor("#FF2B97FC"), rippleEnable = true,defaultRippleColor =Color.parseColor("#260089FF"))
        } else {
            ViewUtils.applyBackground(context, commandTypeView, rippleEnable = true,defaultRippleColor =Color.parseColor("#260089FF"))
        }
    }

    private fun updateDownloadSelect(select: Boolean) {
        downloadTypeView?.tag = select
        val downloadSelectImgV = findViewById<View>(R.id.downloadSelectImgV)
        downloadSelectImgV.setVisible(select)
        if (select) {
            ViewUtils.applyBackground(context, downloadTypeView, backgroundColor = Color.parseColor("#140089FF"),
                cornerRadiusSp = 14f, borderWidthDp = 1, borderColor = Color.parseColor("#FF2B97FC"), rippleEnable = true,defaultRippleColor =Color.parseColor("#260089FF"))
        } else {
            ViewUtils.applyBackground(context, downloadTypeView, rippleEnable = true,defaultRippleColor =Color.parseColor("#260089FF"))
        }
    }

    /** 任一类型选中时确认按钮才可用 */
    private fun refreshConfirmEnabled() {
        // The as? cast with ?: false makes any tag that is missing or not a Boolean count as not
        // selected.
        val cmd = commandTypeView?.tag as? Boolean ?: false
        val down = downloadTypeView?.tag as? Boolean ?: false
        confirmBtn?.isEnabled = cmd || down
        // Alpha 0.4 dims the disabled button, and 1 restores it once a choice exists.
        confirmBtn?.alpha = if (cmd || down) 1f else 0.4f
    }

    override fun onCreate() {
        super.onCreate()
        commandTypeView = findViewById(R.id.typeForCommandRy)
        downloadTypeView = findViewById(R.id.typeForDownloadRy)

        // Each tap sets both choices, one true and one false, so at most one tag is true at any
        // time.
        commandTypeView?.bindSingleClick {
            updateCommandSelect(true)
            updateDownloadSelect(false)
            refreshConfirmEnabled()
        }
        downloadTypeView?.bindSingleClick {
            updateCommandSelect(false)
            updateDownloadSelect(true)
            refreshConfirmEnabled()
        }
        // 确认按钮
        confirmBtn = findViewById<View>(2131364699)
        confirmBtn?.bindSingleClick {
            // Because the button is enabled only when a tag is true, false here means download was
            // chosen.
            dismiss()
            val isCommand = commandTypeView?.tag as? Boolean ?: false
            callBack.invoke(isCommand)
        }
        // Initialize selection
        updateCommandSelect(false)
        updateDownloadSelect(false)
        refreshConfirmEnabled()
    }
}
