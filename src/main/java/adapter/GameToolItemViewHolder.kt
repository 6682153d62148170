/*
 * Row holder that exposes its GameToolItemBinding, whose root becomes the item view.
 */
package adapter

import app.ui.binding.GameToolItemBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class GameToolItemViewHolder(val binding: GameToolItemBinding)
  : BaseViewHolder(binding.root)
