/*
 * Shows DdcFirmwareInfo items as cards in a RecyclerView through a ListAdapter, which diffs each
 * submitted list with DiffCallback. onCreateViewHolder inflates one card binding per holder, and
 * onBindViewHolder passes the item, the shared click listener and the ToolsViewModel to bind. bind
 * sets the binding variables, then shows or hides the version rows depending on the firmware type.
 * Items count as the same only when they are the same instance, so a list of newly created but
 * equal objects is diffed as removals and insertions.
 */
package com.huawei.smartcampus.hlinkapp.home.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.huawei.smartcampus.hlinkapp.databinding.FirmwareinfoListCardItemBinding
import com.huawei.smartcampus.hlinkapp.tools.viewModel.DdcFirmwareInfo
import com.huawei.smartcampus.hlinkapp.tools.viewModel.ToolsViewModel

/**
 * 固件信息列表
 */
class DdcFirmwareListAdapter(private val clickListener: DdcFirmwareClickListener, val viewModel: ToolsViewModel)
    : androidx.recyclerview.widget.ListAdapter<DdcFirmwareInfo, DdcFirmwareListAdapter.FileListViewHolder>(DiffCallback) {
    /**
     * 生成当前holder
     * @param parent viewGroup
     * @param viewType int
     * @return  当前holder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileListViewHolder {
        // viewType goes unused because every item gets the same card layout.
        return FileListViewHolder.from(parent)
    }

    /**
     * 绑定ViewHolder
     * @param holder FileListViewHolder
     * @param position Int
     */
    override fun onBindViewHolder(holder: FileListViewHolder, position: Int) {
        // getItem reads from the list last passed to submitList, and every row receives the same
        // listener and view model instances.
        holder.bind(clickListener, getItem(position), viewModel)
    }

    /**
     * ViewHolder存储数据
     * @property binding FirmwareinfoListCardItemBinding
     * @constructor
     */
    class FileListViewHolder(private val binding: FirmwareinfoListCardItemBinding)
        : RecyclerView.ViewHolder(binding.root) {
        /**
         * 重写view句柄
         * @param clickListener
         * @param firmware
         * @param viewModel
         */
        fun bind(clickListener: DdcFirmwareClickListener, firmware: DdcFirmwareInfo, viewModel: ToolsViewModel) {
            binding.firmwareinfo = firmware
            binding.clickListener = clickListener
            // This is cleared on every bind, so a recycled card never keeps a selected look from
            // the row it showed before.
            binding.cardView.isSelected = false
            binding.viewModel = viewModel
            // Only the VAV, DDC and FCC types show the controller name and the BLE, module and SDK
            // versions; any other value hides them. Both branches set all four rows, so a recycled
            // holder never keeps the previous item's visibility.
            if (firmware.type == "VAV" || firmware.type == "DDC" ||
                firmware.type == "FCC") {
                binding.ctrlName.visibility = View.VISIBLE
                binding.bleVersion.visibility = View.VISIBLE
                binding.moduleVersion.visibility = View.VISIBLE
                binding.sdkVersion.visibility = View.VISIBLE
            } else {
                // GONE is used rather than INVISIBLE so the hidden rows take up no space in the
                // card.
                binding.ctrlName.visibility = View.GONE
                binding.bleVersion.visibility = View.GONE
                binding.moduleVersion.visibility = View.GONE
                binding.sdkVersion.visibility = View.GONE
            }
            // This applies the new variables at once, so the row shows this item's data before
            // RecyclerView measures it instead of on a later frame.
            binding.executePendingBindings()

        }

        companion object {
            /**
             * viewHolder from
             * @param parent ViewGroup
             * @return  FileListViewHolder
             */
            fun from(parent: ViewGroup): FileListViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                // attachToParent is false because RecyclerView attaches the item root itself.
                val binding = FirmwareinfoListCardItemBinding.inflate(layoutInflater, parent, false)
                return FileListViewHolder(binding)
            }
        }
    }

    /**
     * 实现显示数据变化比较
     * @property areItemsTheSame (DdcFirmwareInfo, DdcFirmwareInfo) -> Boolean
     * @property areContentsTheSame (DdcFirmwareInfo, DdcFirmwareInfo) -> Boolean
     */
    companion object DiffCallback : DiffUtil.ItemCallback<DdcFirmwareInfo>() {
        /**
         * 判断是否为同一条目
         * @param oldItem T
         * @param newItem T
         * @return Boolean
         */
        override fun areItemsTheSame(oldItem: DdcFirmwareInfo, newItem: DdcFirmwareInfo): Boolean {
            // Reference equality means an equal but newly created object counts as a different
            // item, so DiffUtil removes and reinserts it instead of updating it in place.
            return oldItem === newItem
        }

        /**
         * 如果条目相同，内容是否有更新
         * @param oldItem T
         * @param newItem T
         * @return Boolean
         */
        override fun areContentsTheSame(oldItem: DdcFirmwareInfo, newItem: DdcFirmwareInfo): Boolean {
            // This only runs after areItemsTheSame is true, which means the same instance, so
            // changing an item in place does not trigger a rebind.
            return oldItem == newItem
        }
    }
}
