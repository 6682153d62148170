/*
 * Shows AcctAssistItem entries as tiles with an icon and a title, inflated through
 * GameToolItemBinding instead of a layout id. Each holder gets its click listener once when
 * created, and that listener forwards to onItemClick.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import app.ui.binding.GameToolItemBinding
import models.GameAssistantDetailBean
import utils.CommonExtensions
import widget.AutoRotationImageView

class GameToolAdapter : BaseQuickAdapter<GameAssistantDetailBean.AcctAssistItem, GameToolItemViewHolder>(-1) {

	/**
	 * Defaults to a no-op, so taps do nothing until a handler is assigned.
	 */
	var onItemClick: (GameAssistantDetailBean.AcctAssistItem, position: Int) -> Unit =
		{ item, position -> }

	override fun convert(
		holder: GameToolItemViewHolder, item: GameAssistantDetailBean.AcctAssistItem
	) {
		// A positive local resource id takes priority over icon_url.
		if (item.iconResId > 0) {
			holder.binding.icon.setImageResource(item.iconResId)
		} else {
			CommonExtensions.loadImageWithDefaults(
				holder.binding.icon, item.icon_url
			)
		}
		if (item.rotateIcon) {
			holder.binding.icon.beginRotation()
		} else {
			// Stops any rotation left on this holder by an earlier item.
			holder.binding.icon.cancelRotation(true)
		}
		holder.binding.name.text = item.item_title ?: ""
	}

	override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): GameToolItemViewHolder {
		val binding =
			GameToolItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
		val holder = GameToolItemViewHolder(binding)
		binding.root.setOnClickListener {
			// The position is looked up at click time, so the item matches the row's current place
			// in the data. NO_POSITION is skipped to avoid indexing with -1.
			val position = holder.bindingAdapterPosition
			if (position != RecyclerView.NO_POSITION) {
				onItemClick(data[position], position)
			}
		}
		return holder
	}

}
