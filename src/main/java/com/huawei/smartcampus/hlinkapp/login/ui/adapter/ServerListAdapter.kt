/*
 * Shows a list of ServerAddress items in a RecyclerView. ListAdapter takes each new list and uses
 * DiffCallback to work out which rows changed. onCreateViewHolder inflates a row through
 * ServerListViewHolder.from, and onBindViewHolder passes the shared click listener and that row's
 * address to bind.
 */
package com.huawei.smartcampus.hlinkapp.login.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.huawei.smartcampus.core.data.ServerAddress
import com.huawei.smartcampus.hlinkapp.databinding.ServerAddressItemBinding

class ServerListAdapter(private val clickListener: ServerAddressClickListener) : ListAdapter<ServerAddress,
        ServerListAdapter.ServerListViewHolder>(DiffCallback) {

    class ServerListViewHolder(private val binding: ServerAddressItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(clickListener: ServerAddressClickListener, serverAddress: ServerAddress) {
            // Both variables are set on every bind because a recycled holder may be showing a
            // different address.
            binding.serverAddress = serverAddress
            binding.clickListener = clickListener
            // This is important, because it forces the data binding to execute immediately,
            // which allows the RecyclerView to make the correct view size measurements.
            binding.executePendingBindings()
        }

        companion object {
            fun from(parent: ViewGroup): ServerListViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                // attachToRoot is false because RecyclerView attaches the row view itself.
                val binding = ServerAddressItemBinding.inflate(layoutInflater, parent, false)
                return ServerListViewHolder(binding)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServerListViewHolder {
        return ServerListViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: ServerListViewHolder, position: Int) {
        holder.bind(clickListener, getItem(position))
    }

    companion object DiffCallback : DiffUtil.ItemCallback<ServerAddress>() {
        override fun areItemsTheSame(oldItem: ServerAddress, newItem: ServerAddress): Boolean {
            // Items match by reference, so an equal but newly created address counts as a
            // different item, and its row is removed and inserted rather than updated.
            return oldItem === newItem
        }

        override fun areContentsTheSame(oldItem: ServerAddress, newItem: ServerAddress): Boolean {
            return oldItem == newItem
        }
    }
}
