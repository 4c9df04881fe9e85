/*
 * Shows LogReport items in a RecyclerView through ListAdapter, which diffs each submitted list
 * with DiffCallback off the main thread. Binding a row pushes the item and click listener into the
 * row layout and shows the selection marker while the view model is deleting or sharing. It also
 * records the row binding in the view model's logReportMap and asks the view model for the file
 * size.
 */
package com.huawei.smartcampus.hlinkapp.tools.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.huawei.smartcampus.core.data.LogReport
import com.huawei.smartcampus.hlinkapp.databinding.ToolFileLogItemBinding
import com.huawei.smartcampus.hlinkapp.tools.viewModel.LogReportingViewModel

class LogListAdapter(
    private val clickListener: LogListClickListener,
    val viewModel: LogReportingViewModel
) :
    ListAdapter<LogReport, LogListAdapter.LogListViewHolder>(DiffCallback) {
    /**
     * Identity comparison means a list holding new but equal instances is diffed as removals and
     * insertions rather than unchanged rows.
     */
    companion object DiffCallback : DiffUtil.ItemCallback<LogReport>() {
        override fun areItemsTheSame(oldItem: LogReport, newItem: LogReport): Boolean {
            return oldItem === newItem
        }

        override fun areContentsTheSame(oldItem: LogReport, newItem: LogReport): Boolean {
            return oldItem == newItem
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LogListViewHolder {
        return LogListViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: LogListViewHolder, position: Int) {
        val mydata = getItem(position)
        holder.bind(clickListener, mydata, viewModel)
    }

    class LogListViewHolder(private val binding: ToolFileLogItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            clickListener: LogListClickListener,
            log: LogReport,
            viewModel: LogReportingViewModel
        ) {
            binding.log = log
            binding.clickListener = clickListener
            if (viewModel.isDeleting || viewModel.isShareing) {
                binding.selectedStat.visibility = View.VISIBLE
            } else {
                // INVISIBLE, unlike GONE, keeps the marker's space so the row layout does not
                // shift when the mode changes.
                binding.selectedStat.visibility = View.INVISIBLE
            }
            // Keyed by logName, so each bind replaces any earlier binding stored for that name.
            viewModel.logReportMap.put(log.logName, binding)
            // A recycled row may still carry the selected state of the log it showed before.
            binding.logView.isSelected = false
            binding.filesize = viewModel.getFileSize(log.logFullpath)
            // Applies the new values now instead of on the next frame.
            binding.executePendingBindings()
        }

        companion object {
            fun from(parent: ViewGroup): LogListViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = ToolFileLogItemBinding.inflate(layoutInflater, parent, false)
                return LogListViewHolder(binding)
            }
        }
    }
}
