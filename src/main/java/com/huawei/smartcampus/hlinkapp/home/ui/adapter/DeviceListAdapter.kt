/*
 * Shows PhysicalDevice items as data-bound cards in a RecyclerView. ListAdapter diffs each
 * submitted list with DiffCallback. Each row's holder is built by DeviceListViewHolder.from. On
 * bind, the item, the shared view model and the click listener go into the card's binding
 * variables, and the layout reacts to taps through them.
 */
package com.huawei.smartcampus.hlinkapp.home.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.huawei.smartcampus.hilinkapp.common.data.PhysicalDevice
import com.huawei.smartcampus.hlinkapp.databinding.DeviceCardItemBinding
import com.huawei.smartcampus.hlinkapp.home.viewmodel.DdcConfigViewModel

class DeviceListAdapter(private val viewModel: DdcConfigViewModel, private val clickListener: DeviceListListener):
    ListAdapter<PhysicalDevice, DeviceListAdapter.DeviceListViewHolder>(DiffCallback){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceListViewHolder {
        return DeviceListViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: DeviceListViewHolder, position: Int) {
        // getItem reads from the list last submitted and diffed, so positions follow that list.
        holder.bind(clickListener, viewModel, getItem(position))
    }

    class DeviceListViewHolder(private val binding: DeviceCardItemBinding):RecyclerView.ViewHolder(binding.root){
        fun bind(clickListener: DeviceListListener, viewModel: DdcConfigViewModel, physicalDevice: PhysicalDevice){
            // The variables are set on the nested card binding, not on the item binding itself.
            binding.cardView.let {
                it.device = physicalDevice
                it.viewModel = viewModel
                it.clickListener = clickListener
            }
            // Applies the new variables now, so a recycled row shows this device before it is
            // drawn rather than on the next frame.
            binding.executePendingBindings()
        }

        companion object{
            fun from(parent: ViewGroup):DeviceListViewHolder{
                val layoutInflate = LayoutInflater.from(parent.context)
                // attachToRoot is false because RecyclerView adds the row to the parent itself.
                return DeviceListViewHolder(DeviceCardItemBinding.inflate(layoutInflate,parent,false))
            }
        }
    }

    companion object DiffCallback : DiffUtil.ItemCallback<PhysicalDevice>() {
        override fun areItemsTheSame(oldItem: PhysicalDevice, newItem: PhysicalDevice): Boolean {
            // Identity comparison: an equal but newly created PhysicalDevice counts as a different
            // item, so it is animated as a removal plus an insertion.
            return oldItem === newItem
        }

        override fun areContentsTheSame(oldItem: PhysicalDevice, newItem: PhysicalDevice): Boolean {
            // Only reached for pairs that passed the identity check, so it compares an object with
            // itself.
            return oldItem == newItem
        }
    }
}
