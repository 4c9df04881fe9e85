/*
 * Displays ControllerTemplate cards in a RecyclerView through a ListAdapter, so callers submit
 * whole lists and DiffCallback works out which rows to insert, remove or re-bind. Each bound card
 * receives its template and the shared ConfigPanelClickListener through data binding. A card shows
 * its status badge only when the template is configured.
 */
package com.huawei.smartcampus.hlinkapp.home.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.huawei.smartcampus.core.ConfigStatus
import com.huawei.smartcampus.core.data.ControllerTemplate
import com.huawei.smartcampus.hlinkapp.databinding.ConfigPanelCardItemBinding

class ConfigPanelAdapter constructor(private val clickListener: ConfigPanelClickListener)
    :ListAdapter<ControllerTemplate,ConfigPanelAdapter.ConfigPanelViewHolder>(DiffCallback) {

    class ConfigPanelViewHolder(private val binding: ConfigPanelCardItemBinding) :RecyclerView.ViewHolder(binding.root){

        fun bind(clickListener: ConfigPanelClickListener, controllerTemplate: ControllerTemplate) {
            binding.controllerTemplate = controllerTemplate
            binding.clickListener = clickListener
            // The badge is VISIBLE only when configStatus equals the name of
            // ConfigStatus.Configed; otherwise INVISIBLE hides it but keeps its layout space.
            when {
                controllerTemplate.configStatus != ConfigStatus.Configed.name -> {
                    binding.configStatus.visibility = View.INVISIBLE
                }
                else -> binding.configStatus.visibility = View.VISIBLE
            }
            binding.executePendingBindings()
        }

        companion object {
            fun from(parent: ViewGroup): ConfigPanelViewHolder{
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = ConfigPanelCardItemBinding.inflate(layoutInflater, parent, false)
                return ConfigPanelViewHolder(binding)
            }
        }
    }

    companion object DiffCallback : DiffUtil.ItemCallback<ControllerTemplate>(){
        override fun areItemsTheSame(
            oldItem: ControllerTemplate,
            newItem: ControllerTemplate
        ): Boolean {
            // Identity comparison: a new ControllerTemplate object counts as a different item even
            // if it is equal. A resubmitted list of fresh copies is therefore diffed as removals
            // and insertions rather than in-place updates.
            return oldItem === newItem
        }

        override fun areContentsTheSame(oldItem: ControllerTemplate, newItem: ControllerTemplate): Boolean {
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConfigPanelViewHolder {
        return ConfigPanelViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: ConfigPanelViewHolder, position: Int) {
        holder.bind(clickListener,getItem(position))
    }
}
