/*
 * Shows DdcFirmware items as data-bound cards in a RecyclerView, and ListAdapter diffs each
 * submitted list through DiffCallback. Each bind gives the card binding its firmware, click
 * listener and file size. It sets the selection marker from the ToolsViewModel connect and
 * deleting flags and clears the card's selected state. It then records the binding in the view
 * model's firmwareCardItemMap under the file name, so other code can reach that card later.
 */
package com.huawei.smartcampus.hlinkapp.home.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.huawei.smartcampus.core.data.DdcFirmware
import com.huawei.smartcampus.hlinkapp.databinding.ToolFirmwareCardItemBinding
import com.huawei.smartcampus.hlinkapp.tools.viewModel.ToolsViewModel

class FileListFirmwareAdapter(
    private val clickListener: FileListFirmwareClickListener,
    val viewModel: ToolsViewModel
) : ListAdapter<DdcFirmware, FileListFirmwareAdapter.FileListViewHolder>(DiffCallback) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileListViewHolder {
        return FileListViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: FileListViewHolder, position: Int) {
        holder.bind(clickListener, this.getItem(position), viewModel)
    }

    /**
     * ViewHolder for DdcFirmware objects.
     */
    class FileListViewHolder(
        private val binding: ToolFirmwareCardItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(clickListener: FileListFirmwareClickListener, firmware: DdcFirmware, viewModel: ToolsViewModel) {
            binding.firmware = firmware
            binding.clickListener = clickListener
            // When not connected and deleting is on, neither branch runs and the marker's
            // visibility is left unchanged, so a recycled holder keeps the state its previous item
            // had.
            if (viewModel.isConnectDDC) {
                binding.selectedStat.visibility = View.VISIBLE
            } else if (!viewModel.isDeleting) {
                binding.selectedStat.visibility = View.INVISIBLE
            }
            // The map is keyed by fileName, so two firmwares with the same name share one entry
            // and the later bind wins.
            viewModel.firmwareCardItemMap[firmware.fileName] = binding
            // Cleared on every bind so a recycled card never carries a selection over from another
            // item.
            binding.cardView.isSelected = false
            binding.filesize = viewModel.getFileSize(firmware.fileFullpath)
            binding.executePendingBindings()
        }

        companion object {
            fun from(parent: ViewGroup): FileListViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val binding = ToolFirmwareCardItemBinding.inflate(inflater, parent, false)
                return FileListViewHolder(binding)
            }
        }
    }

    /**
     * Allows the RecyclerView to determine which items have changed when the [List] of [DdcFirmware]
     * has been updated.
     */
    companion object DiffCallback : DiffUtil.ItemCallback<DdcFirmware>() {
        /**
         * Identity comparison: an equal but newly created DdcFirmware counts as a different item,
         * so it is removed and inserted rather than rebound in place.
         */
        override fun areItemsTheSame(oldItem: DdcFirmware, newItem: DdcFirmware): Boolean {
            return oldItem === newItem
        }

        override fun areContentsTheSame(oldItem: DdcFirmware, newItem: DdcFirmware): Boolean {
            return oldItem == newItem
        }
    }
}
