/*
 * Shows game detail images from a list of URL strings. Each row holds both a portrait and a
 * landscape ImageView. The orientation passed to the constructor decides which one is visible and
 * the size requested when loading. Every item after the first gets a start margin. A tap on the
 * container goes to the listener given to setOnItemClickListener, if one is set.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import cn.droidlover.xrecyclerview.RecyclerAdapter
import com.qeeyou.apps.android.onlinetreasure.R
import branch.BranchSelector
import utils.AppUtils

class GameDetailImageAdapter(context: Context, val orientation: Int) :
    RecyclerAdapter<String, GameDetailImageAdapter.ImageViewHolder>(context) {

    fun interface OnItemClickListener {
        fun onClick(view: View, position: Int, item: String)
    }

    private var onItemClickListener: OnItemClickListener? = null

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val item = b[position]
        // Only TYPE_VERTICAL and TYPE_HORIZONTAL are handled. Any other orientation loads no image
        // and leaves both views' visibility as the holder already had it.
        when (orientation) {
            TYPE_VERTICAL -> {
                holder.iv_horizontal.visibility = View.GONE
                holder.iv_vertical.visibility = View.VISIBLE
                // Portrait mode requests 131 and 194, while landscape requests 268 and 154.
                AppUtils.loadImageWithSize(
                    a,
                    holder.iv_vertical,
                    item,
                    131.0f,
                    194.0f,
                )
            }

            TYPE_HORIZONTAL -> {
                holder.iv_horizontal.visibility = View.VISIBLE
                holder.iv_vertical.visibility = View.GONE
                AppUtils.loadImageWithSize(
                    a,
                    holder.iv_horizontal,
                    item,
                    268.0f,
                    154.0f,
                )
            }
        }
        // Position 0 gets margin 0 and every later item gets 8, so the first item sits flush and
        // the rest are spaced apart.
        AppUtils.setMarginStart(
            a, holder.container, BranchSelector.select({ position == 0 }, { 0 }, { 8 }).toFloat(),
        )
        // The listener field is read only when a tap happens, so a listener set after binding
        // still gets clicks. The position passed is the one captured at bind time.
        holder.container.setOnClickListener { view ->
            onItemClickListener?.onClick(
                view,
                position,
                item
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        return ImageViewHolder(
            LayoutInflater.from(
                parent.context
            ).inflate(R.layout.item_game_detail_image, parent, false)
        )
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    class ImageViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val iv_vertical: ImageView
        val iv_horizontal: ImageView
        val container: View

        init {
            iv_vertical =
                itemView.findViewById<View>(R.id.iv_game_detail_image_vertical) as ImageView
            iv_horizontal =
                itemView.findViewById<View>(R.id.iv_game_detail_image_horizontal) as ImageView
            container = itemView.findViewById(R.id.ly_game_detail_container)
        }
    }

    companion object {
        const val TYPE_VERTICAL: Int = 1
        const val TYPE_HORIZONTAL: Int = 2
    }
}
