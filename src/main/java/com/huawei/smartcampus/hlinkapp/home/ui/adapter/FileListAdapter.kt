/*
 * Lists certificate files as data-bound cards and records each card's binding in
 * ToolsViewModel.certCardItemMap under the certificate name, where other code can reach it. On
 * bind, the view model's connection and deleting flags decide whether the selection marker shows.
 * The card's selected state is cleared and the file size is filled in through the view model.
 * Items are diffed by identity, so equal certificates in a new list count as new items.
 */
package com.huawei.smartcampus.hlinkapp.home.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.huawei.smartcampus.core.data.DdcCertificate
import com.huawei.smartcampus.hlinkapp.databinding.ToolFileCardItemBinding
import com.huawei.smartcampus.hlinkapp.tools.viewModel.ToolsViewModel

/**
 * FileListAdapter
 * presents a list of cert files
 * */
class FileListAdapter(private val clickListener: FileListClickListener, val viewModel: ToolsViewModel):
    ListAdapter<DdcCertificate, FileListAdapter.FileListViewHolder>(DiffCallback) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileListViewHolder {
        return FileListViewHolder.from(parent)
    }
    override fun onBindViewHolder(holder: FileListViewHolder, position: Int) {
        val cert = getItem(position)
        holder.bind(clickListener, cert, viewModel)
    }

    class FileListViewHolder(private val binding: ToolFileCardItemBinding):RecyclerView.ViewHolder(binding.root){
        fun bind(clickListener: FileListClickListener, cert: DdcCertificate, viewModel: ToolsViewModel){
            binding.certificate = cert
            binding.clickListener = clickListener
            // If connect to the DDC server, display the card item selected status
            if(viewModel.isConnectDDC){
                binding.selectedStat.visibility = View.VISIBLE
            }else{
                if(viewModel.isDeleting){        // Keep the selected status while deleting
                }else{ // Otherwise hide the selected status
                    // INVISIBLE keeps the marker's space in the layout, so the card does not shift
                    // when it is hidden.
                    binding.selectedStat.visibility = View.INVISIBLE
                }
            }
            // Keyed by certName: two certificates with the same name share one entry and the later
            // bind wins. A recycled binding also stays under the name it was bound to before.
            viewModel.certCardItemMap[cert.certName] = binding
            // Every bind clears the selected state, so a selection does not carry over to another
            // certificate when rows are recycled.
            binding.cardView.isSelected = false
            // The size is read from the certificate's full path through the view model on every
            // bind.
            binding.filesize = viewModel.getFileSize(cert.certFullpath)
            binding.executePendingBindings()
        }
        companion object{
            fun from(parent: ViewGroup):FileListViewHolder{
                val layoutInflate = LayoutInflater.from(parent.context)
                return FileListViewHolder(ToolFileCardItemBinding.inflate(layoutInflate,parent,false))
            }
        }
    }

    companion object DiffCallback : DiffUtil.ItemCallback<DdcCertificate>() {
        override fun areItemsTheSame(oldItem: DdcCertificate, newItem: DdcCertificate): Boolean {
            return oldItem === newItem
        }

        override fun areContentsTheSame(oldItem: DdcCertificate, newItem: DdcCertificate): Boolean {
            return oldItem == newItem
        }
    }
}
