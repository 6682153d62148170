/*
 * Binds each BindLineModel row of item_bind_line: the name always goes into the text view, and the
 * numeric status picks the status indicator and the text color. Statuses 0, 1 and 3 show a static
 * icon in the image view and hide the rotating view. Status 2 does the reverse and starts the
 * rotation.
 */
package adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qeeyou.apps.android.onlinetreasure.R
import app.ext.setVisible
import models.BindLineModel
import widget.RotationImageView

class BindLineAdapter :  BaseQuickAdapter<BindLineModel, BaseViewHolder>
    (R.layout.item_bind_line) {
    override fun convert(helper: BaseViewHolder, item: BindLineModel) {
        val text = helper.getView<TextView>(R.id.text)
        val rotationImageView = helper.getView<RotationImageView>(R.id.rotationImageView)
        val imageStart = helper.getView<ImageView>(R.id.image)

        text.text = item.name

        // Only values 0 to 3 have a branch. Statuses 0 and 1 share the color_666666 text color,
        // and statuses 2 and 3 share color_333333.
        when(item.status){
            0 -> {
                rotationImageView.setVisible(false)
                imageStart.setVisible(true)
                imageStart.setBackgroundResource(R.drawable.icon_bind_wait)
                text.setTextColor(ContextCompat.getColor(context, R.color.color_666666))
            }
            1 -> {
                rotationImageView.setVisible(false)
                imageStart.setVisible(true)
                imageStart.setBackgroundResource(R.drawable.icon_bind_ok)
                text.setTextColor(ContextCompat.getColor(context, R.color.color_666666))
            }
            2 -> {
                // Holders are recycled across rows, so a status-2 row prepares and starts the
                // rotating view on every bind. The other branches only hide that view.
                rotationImageView.prepare(false, 1000)
                rotationImageView.setVisible(true)
                rotationImageView.start()
                imageStart.setVisible(false)
                text.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
            }
            3 -> {
                rotationImageView.setVisible(false)
                imageStart.setVisible(true)
                imageStart.setBackgroundResource(R.drawable.icon_bind_fail)
                text.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
            }
        }

    }
}
