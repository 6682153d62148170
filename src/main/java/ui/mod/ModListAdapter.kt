/*
 * Shows mod items in a RecyclerView list, one row per item, and supports partial row refreshes.
 * Callers change an item's fields and then call a notify method with a State. The state's name is
 * sent as the payload, and the payload-aware convert uses it to rebind only the selection mark or
 * only the update/install labels. Any other payload rebinds the whole row. List diffs match rows
 * by mod_id, and each row's click listener is set once per holder.
 */
package ui.mod

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qeeyou.apps.android.onlinetreasure.R
import app.ui.binding.ItemModBinding
import models.GameModToolBean
import models.GameModToolBean.ModToolItem
import utils.loadImageWithDefaults

/**
 * No layout id is given because onCreateDefViewHolder inflates ItemModBinding itself.
 */
class ModListAdapter : BaseQuickAdapter<GameModToolBean.ModToolItem, ModListAdapter.ModViewHolder>(-1) {

    /**
     * Only convertCheckedState reads this, so after changing it, rows need a Checked refresh to
     * show or hide ivCheck.
     */
    var selectMode: Boolean = false

    /**
     * Receives the clicked row's adapter position and its item; by default it does nothing.
     */
    var onItemClick: (Int, GameModToolBean.ModToolItem) -> Unit = { _, _ -> }

    init {
        setHasStableIds(true)
        setDiffCallback(Diff)
    }

    /**
     * When mod_id is null, the row's position becomes its id, so the item at position 5 gets id 5.
     */
    override fun getItemId(position: Int): Long {
        // 使用 mod_id 作为稳定ID（如果存在），否则使用位置
        return data[position].mod_id?.toLong() ?: position.toLong()
    }

    /**
     * 使用payload，只更新局部UI
     */
    fun notifyAllItemsStateChanged(state: State) {
        // Covers rows 0 until data.size; an empty list gives a zero-count range.
        notifyItemRangeStateChanged(0, data.size, state)
    }

    /**
     * 使用payload，只更新局部UI
     */
    fun notifyItemRangeStateChanged(positionStart: Int, itemCount: Int, state: State) {
        // The payload is the string "Checked" or "Other", which convert matches by name.
        notifyItemRangeChanged(positionStart, itemCount, state.name)
    }

    /**
     * 局部刷新 某个对象
     */
    fun notifyItemStateChanged(item: ModToolItem, state: State) {
        // indexOf matches by equals and returns the first equal item; -1 skips the refresh.
        val index = data.indexOf(item)
        if (index != -1) {
            notifyItemChanged(index, state.name)
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): ModViewHolder {

        val binding = ItemModBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = ModViewHolder(binding)

        binding.root.setOnClickListener {
            // The position is read at click time because holders are reused, and NO_POSITION means
            // the row is being removed or laid out.
            val index = holder.bindingAdapterPosition
            if (index == RecyclerView.NO_POSITION) return@setOnClickListener
            onItemClick(index, data[index])
        }

        return holder
    }

    override fun convert(holder: ModViewHolder, item: ModToolItem, payloads: List<Any>) {

        // Each queued payload is applied in order, so merged Checked and Other payloads both run.
        payloads.forEach {

            when (it) {

                "Checked" -> {

                    convertCheckedState(holder, item)
                }

                "Other" -> {

                    convertOtherState(holder, item)
                }

                else -> {

                    // An unknown payload falls back to a full rebind of the row.
                    convert(holder, item)
                }
            }
        }
    }

    private fun convertCheckedState(holder: ModViewHolder, item: ModToolItem) {
        //处理选择
        holder.binding.ivCheck.isVisible = selectMode
        holder.binding.ivCheck.isSelected = item.isChecked
    }

    private fun convertOtherState(holder: ModViewHolder, item: ModToolItem) {
        //处理状态

        if (item.isHasUpdate == true) {

            // The update label wins over the install label, so an item that is both installed and
            // updatable shows only the update label; null flags count as false.
            holder.binding.labelUpdate.isVisible = true
            holder.binding.labelInstall.isVisible = false
        } else if (item.isInstalled == true) {

            holder.binding.labelUpdate.isVisible = false
            holder.binding.labelInstall.isVisible = true
        } else {

            holder.binding.labelUpdate.isVisible = false
            holder.binding.labelInstall.isVisible = false
        }
    }

    override fun convert(holder: ModViewHolder, item: ModToolItem) {
        //处理选择
        convertCheckedState(holder, item)

        //处理状态
        convertOtherState(holder, item)

        //处理控件
        holder.binding.ivCover.loadImageWithDefaults(
            item.mod_image,
            defaultResId = R.drawable.pic_mod_cover_placeholder,
            scaleTypeDefault = ImageView.ScaleType.CENTER_CROP,
            scaleTypePlaceholder = ImageView.ScaleType.CENTER_INSIDE,
            scaleTypeError = ImageView.ScaleType.CENTER_CROP
        )

        // Null text becomes empty, so a recycled row never keeps the previous item's title or
        // description.
        holder.binding.tvTitle.text = item.mod_name ?: ""
        holder.binding.tvDesc.text = item.mod_desc ?: ""

        // A null or empty value hides both the icon and its text.
        val hideDownload = item.downloads_show.isNullOrEmpty()
        val hideSize = item.file_size_show.isNullOrEmpty()

        holder.binding.tvDownload.text = item.downloads_show ?: ""
        holder.binding.tvSize.text = item.file_size_show ?: ""

        holder.binding.ivDownload.isVisible = !hideDownload
        holder.binding.tvDownload.isVisible = !hideDownload
        holder.binding.ivSize.isVisible = !hideSize
        holder.binding.tvSize.isVisible = !hideSize
    }

    class ModViewHolder(val binding: ItemModBinding) :
        BaseViewHolder(binding.root)

    /**
     * 局部刷新时作为payload使用
     */
    enum class State {

        /**
         * 选中状态
         */
        Checked,

        /**
         * 其它状态
         */
        Other
    }

    /**
     * 使用 ItemCallback 判断更新
     */
    object Diff : DiffUtil.ItemCallback<ModToolItem>() {

        /**
         * Rows are matched by mod_id, so two items with null ids are treated as the same item.
         */
        override fun areItemsTheSame(oldItem: ModToolItem, newItem: ModToolItem): Boolean {
            // 比较 mod_id
            return oldItem.mod_id == newItem.mod_id
        }

        /**
         * isChecked is compared explicitly, so a changed selection counts as changed content.
         */
        override fun areContentsTheSame(oldItem: ModToolItem, newItem: ModToolItem): Boolean {
            // 比较对象内容和 isChecked 状态
            return oldItem == newItem && oldItem.isChecked == newItem.isChecked
        }
    }
}
