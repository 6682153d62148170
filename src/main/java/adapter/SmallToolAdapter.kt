/*
 * Binds each CustomizeLisBean.Tool into item_small_tool: a title, a new badge until the tool is
 * clicked, a red dot from showRedPoint, and an icon chosen by id. There are two icon views.
 * imageIcon receives images loaded through the ILFactory loader, and imageIconRegular receives
 * fixed drawables. Each id branch shows exactly one of them.
 */
package adapter

import android.widget.ImageView
import android.widget.TextView
import com.android.puy.puymvpjava.imageloader.ILFactory
import com.android.puy.puymvpjava.imageloader.ILoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cy.necessaryview.shapeview.RecShapeRelativeLayout
import com.qeeyou.apps.android.onlinetreasure.R
import app.ext.setVisible
import models.CustomizeLisBean

class SmallToolAdapter :  BaseQuickAdapter<CustomizeLisBean.Tool, BaseViewHolder>
    (R.layout.item_small_tool) {
    override fun convert(holder: BaseViewHolder, item: CustomizeLisBean.Tool) {
        val textView = holder.getView<TextView>(R.id.textTitle)
        val imageIcon = holder.getView<ImageView>(R.id.imageIcon)
        val imageNew = holder.getView<ImageView>(R.id.imageNew)
        val imageExperiment = holder.getView<ImageView>(R.id.imageExperiment)
        val imageIconRegular = holder.getView<ImageView>(R.id.imageIconRegular)
        val redPoint = holder.getView<RecShapeRelativeLayout>(R.id.redPoint)

        // The experiment badge is cleared on every bind so that a recycled holder does not keep
        // it. Only id -99 sets it again.
        imageNew.setVisible(!item.clicked)
        imageExperiment.setVisible(false)

        textView.text = item.title

        // Id -99 loads a bundled drawable through the loader. Ids -1 and -2 set fixed drawables
        // directly. Any other id loads display_source_url.
        if (item.id == -99){
            imageIcon.setVisible(true)
            imageIconRegular.setVisible(false)
            imageExperiment.setVisible(true)

            ILFactory.getLoader().loadResource(
                imageIcon, R.drawable.icon_team_up,
                ILoader.Options(
                    R.drawable.transparent_bg,
                    R.drawable.icon_replace
                )
                    .scaleType(ImageView.ScaleType.CENTER_CROP)
            )
        } else if (item.id == -1){

            imageIcon.setVisible(false)
            imageIconRegular.setVisible(true)

            imageIconRegular.setImageResource(R.drawable.icon_app_acc)
        } else if (item.id == -2){

            imageIcon.setVisible(false)
            imageIconRegular.setVisible(true)

            imageIconRegular.setImageResource(R.drawable.icon_web_acc)
        }else {

            imageIcon.setVisible(true)
            imageIconRegular.setVisible(false)

            // Both loader calls pass the same two fallback drawables and center-crop scaling.
            ILFactory.getLoader().loadNet(
                imageIcon, item.display_source_url,

                ILoader.Options(
                    R.drawable.transparent_bg,
                    R.drawable.icon_replace
                )
                    .scaleType(ImageView.ScaleType.CENTER_CROP)
            )

        }

        redPoint.setVisible(item.showRedPoint)

    }
}
