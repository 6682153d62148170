/*
 * Binds each GameDataBase row of the app list: icon, name, short description, new marker,
 * accelerate button and pin control. The row's topStatus, set by the view model's showTopStatus,
 * chooses the mode. A value of 1 shows the pin control and hides the accelerate button, and any
 * other non-null value does the reverse. Tapping the pin control reports the wanted state and the
 * row's index to changeTopCallback. Errors during binding are logged, so a bad row stays partly
 * bound instead of throwing.
 */
package ui.smallTool

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.android.puy.puymvpjava.imageloader.b_2
import com.android.puy.puymvpjava.imageloader.c_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cy.necessaryview.shapeview.RecShapeTextView
import com.qeeyou.apps.android.onlinetreasure.R
import dbflow.GameDataBase
import app.ext.setVisible
import utils.AppUtils
import utils.ShapeDrawableHelper
import utils.logException as logExceptionWithDefaults
import utils.onSingleClick
import widget.QyAccButton

class AppSmallToolAdapter(val changeTopCallback: (top: Boolean, index: Int) -> Unit) :
    BaseQuickAdapter<GameDataBase, BaseViewHolder>(R.layout.item_small_tool_game, null) {

    override fun convert(holder: BaseViewHolder, item: GameDataBase) {
        try {
            val imageIcon = holder.getView<ImageView>(R.id.imageIcon)
            val gameName = holder.getView<TextView>(R.id.gameName)
            val imageNew = holder.getView<ImageView>(R.id.imageNew)
            val accMainBtn = holder.getView<QyAccButton>(R.id.accMainBtn)
            val textDes = holder.getView<TextView>(R.id.textDes)
            val textTopGame = holder.getView<RecShapeTextView>(R.id.textTopGame)
            // A null topStatus skips this block, so a recycled holder keeps the visibility it had
            // from its last row.
            item.topStatus?.let { topStatus ->
                textTopGame.setVisible(topStatus == 1)
                // The label and colours follow the pinned state (isTopStatus), not the edit mode.
                // A pinned row shows the cancel label in grey.
                textTopGame.text = if (item.isTopStatus()) "取消置顶" else "置顶"
                textTopGame.setTextColor(Color.parseColor(if (item.isTopStatus()) "#B2B2B2" else "#0089FF"))
                ShapeDrawableHelper.setShapeAttr(
                    context,
                    textTopGame,
                    strokeWidth = AppUtils.dp2px(1F, context),
                    strokeColor = Color.parseColor(if (item.isTopStatus()) "#B2B2B2" else "#0089FF"),
                    solidColor = Color.parseColor("#FFFFFF"),
                    cornerRadius = 16F
                )
                accMainBtn.setVisible(topStatus != 1)
            }
            gameName.text = item.cn_name
            // The new marker is shown exactly when no_read_num is 0.
            imageNew.setVisible(item.no_read_num == 0)
            textDes.text = item.game_short_desc
            // Both null and empty descriptions hide the text view.
            textDes.setVisible(!item.game_short_desc.isNullOrEmpty())
            b_2.a().c(imageIcon,
                item.game_icon,
                c_2.a_2(R.drawable.icon_game_acc_loading, R.drawable.icon_game_acc_loading)
                    .b(ImageView.ScaleType.CENTER_CROP))
            accMainBtn.bindGameData(item)
            // The listener is reset on every bind, so it captures the row's current item. The
            // index is looked up at tap time, and indexOf gives -1 if the item has left the list.
            textTopGame.onSingleClick {
                // Sends the opposite of the current state, e.g. a pinned row sends false to
                // request unpinning.
                changeTopCallback(!item.isTopStatus(), data.indexOf(item))
            }
        } catch (e: Exception) {
            e.logExceptionWithDefaults()
        }
    }
}
