/*
 * Shows Project items as data-bound cards in a RecyclerView, and ListAdapter diffs each submitted
 * list through DiffCallback. Binding sets the project and the two-callback ProjectClickListener on
 * the card. It then shows the download control only when ProjectListViewModel reports a login. The
 * check runs only during a bind, so a login change reaches cards already on screen only when they
 * are bound again.
 */
package com.huawei.smartcampus.hlinkapp.home.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.huawei.smartcampus.core.data.Project
import com.huawei.smartcampus.hlinkapp.databinding.ProjectCardItemBinding
import com.huawei.smartcampus.hlinkapp.home.viewmodel.ProjectListViewModel

class ProjectListAdapter(
    private val clickListener: ProjectClickListener,
    val viewModel: ProjectListViewModel
) : ListAdapter<Project, ProjectListAdapter.ProjectViewHolder>(DiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProjectViewHolder {
        return ProjectViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: ProjectViewHolder, position: Int) {
        holder.bind(clickListener, this.getItem(position), viewModel)

    }

    /**
     * ViewHolder for Project objects.
     */
    class ProjectViewHolder(
        private val binding: ProjectCardItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(clickListener: ProjectClickListener, project: Project, viewModel: ProjectListViewModel) {
            binding.project = project
            binding.clickListener = clickListener
            // Sets the download control on every bind so a recycled holder follows the current
            // login status.
            if (!viewModel.getLoginStatus()) {
                binding.projectDownload.visibility = View.GONE
            } else {
                binding.projectDownload.visibility = View.VISIBLE
            }
            // Applies the bound values at once, so a recycled card shows its new project before
            // the next frame instead of briefly keeping the old one.
            binding.executePendingBindings()
        }

        companion object {
            fun from(parent: ViewGroup): ProjectViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val binding = ProjectCardItemBinding.inflate(inflater, parent, false)
                return ProjectViewHolder(binding)
            }
        }
    }

    /**
     * Allows the RecyclerView to determine which items have changed when the [List] of [Project]
     * has been updated.
     */
    companion object DiffCallback : DiffUtil.ItemCallback<Project>() {
        /**
         * Identity comparison: a refreshed list of newly built but equal Project objects is
         * treated as all new items, so each card is replaced instead of kept.
         */
        override fun areItemsTheSame(oldItem: Project, newItem: Project): Boolean {
            return oldItem === newItem
        }

        override fun areContentsTheSame(oldItem: Project, newItem: Project): Boolean {
            return oldItem == newItem
        }
    }
}
