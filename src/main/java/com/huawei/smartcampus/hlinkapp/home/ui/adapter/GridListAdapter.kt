/*
 * Shows a list of HotCity entries in a RecyclerView and binds each one, together with a shared
 * click listener, to a data-bound grid cell. The adapter keeps the caller's list by reference and
 * does no diffing, so changes to that list appear only after the caller notifies the adapter.
 */
package com.huawei.smartcampus.hlinkapp.home.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.huawei.smartcampus.hlinkapp.databinding.FragmentGridCityItemBinding

class GridListAdapter(data: ArrayList<HotCity>, val hotCityClick: HotCityClickListener) :
    RecyclerView.Adapter<GridListAdapter.GridViewHolder>() {

    private val mData = data

    companion object {
        /**
         * Column count for a grid layout; the adapter itself never reads it.
         */
        const val SPAN_COUNT = 3
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GridViewHolder {
        return GridViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: GridViewHolder, position: Int) {
        val pos = holder.adapterPosition
        holder.bind(hotCityClick, mData[pos])
    }

    override fun getItemCount() = mData.size

    /**
     * ViewHolder for City objects.
     */
    class GridViewHolder(private val binding: FragmentGridCityItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(hotCityClick: HotCityClickListener, hotCity: HotCity) {
            binding.hotCityClick = hotCityClick
            binding.hotCity = hotCity
            binding.executePendingBindings()
        }

        companion object {
            fun from(parent: ViewGroup): GridViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val binding = FragmentGridCityItemBinding.inflate(inflater, parent, false)
                return GridViewHolder(binding)
            }
        }
    }

}
