/*
 * Feeds BleDeviceData entries into data-bound rows of a RecyclerView. ListAdapter diffs each
 * submitted list against the previous one on a background thread. HLinkDeviceViewHolder.from
 * creates the rows, and bind fills each one with its device and the click handlers that all rows
 * share. DiffCallback tells rows apart by Bluetooth address and rebinds a row when its device data
 * changes.
 */
package com.huawei.smartcampus.hlinkapp.moduledevice.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.huawei.smartcampus.hlink.modulecontroller.databinding.HLinkDeviceItemBinding
import com.huawei.smartcampus.hlinkapp.moduledevice.data.BleDeviceData
import com.huawei.smartcampus.hlinkapp.moduledevice.viewmodel.BluetoothConnectViewModel

/**
 * The Bluetooth devices found by a scan, one h_link_device_item row each.
 *
 * @property clickListener handlers of the rows' clicks
 * @property viewModel the view model of the device pages, whose bleDevices list this adapter shows
 */
class HLinkDeviceListAdapter(
    private val clickListener: HLinkDeviceClickListener,
    val viewModel: BluetoothConnectViewModel
) : ListAdapter<BleDeviceData?, HLinkDeviceListAdapter.HLinkDeviceViewHolder>(DiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HLinkDeviceViewHolder {
        return HLinkDeviceViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: HLinkDeviceViewHolder, position: Int) {
        // Every row receives the same clickListener, which gets the row's device when tapped.
        holder.bind(clickListener, getItem(position))
    }

    /**
     * Holds the binding of one row.
     */
    class HLinkDeviceViewHolder(private val binding: HLinkDeviceItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Shows the device; a null entry leaves the row empty and its clicks do nothing.
         */
        fun bind(clickListener: HLinkDeviceClickListener, device: BleDeviceData?) {
            binding.device = device
            binding.clickListener = clickListener
            // Applies the values now, so a recycled row never shows the previous device.
            binding.executePendingBindings()
        }

        companion object {
            /**
             * Inflates a row for the list.
             */
            fun from(parent: ViewGroup): HLinkDeviceViewHolder {
                // attachToParent is false because RecyclerView adds the row itself during layout.
                val binding = HLinkDeviceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return HLinkDeviceViewHolder(binding)
            }
        }
    }

    /**
     * Rows are the same device when their Bluetooth addresses match.
     */
    companion object DiffCallback : DiffUtil.ItemCallback<BleDeviceData?>() {
        override fun areItemsTheSame(oldItem: BleDeviceData, newItem: BleDeviceData): Boolean {
            // The same address means the same device, so a device found again by a scan keeps its
            // row instead of being removed and added again.
            return oldItem.bluetoothDevice.address == newItem.bluetoothDevice.address
        }

        override fun areContentsTheSame(oldItem: BleDeviceData, newItem: BleDeviceData): Boolean {
            // Compares with BleDeviceData.equals; any difference makes the row rebind.
            return oldItem == newItem
        }
    }
}
