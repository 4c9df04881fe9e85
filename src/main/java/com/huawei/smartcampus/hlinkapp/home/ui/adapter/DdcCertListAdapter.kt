package com.huawei.smartcampus.hlinkapp.home.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.huawei.smartcampus.hlinkapp.R
import com.huawei.smartcampus.hlinkapp.databinding.CertinfoListCardItemBinding
import com.huawei.smartcampus.hlinkapp.tools.viewModel.DdcCertInfo

/**
 * cert列表
 */
class DdcCertListAdapter(private val clickListener: DdcCertListClickListener, private val context:Context?)
    : androidx.recyclerview.widget.ListAdapter<DdcCertInfo, DdcCertListAdapter.DdcCertListViewHolder>(DiffCallback) {
    /**
     * 生成当前holder
     * @param parent viewGroup
     * @param viewType int
     * @return  当前holder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DdcCertListViewHolder {
        return DdcCertListViewHolder.from(parent)
    }

    /**
     * 绑定ViewHolder
     * @param holder DdcCertListViewHolder
     * @param position Int
     */
    override fun onBindViewHolder(holder: DdcCertListViewHolder, position: Int) {
        holder.bind(clickListener, getItem(position),position,context)
    }

    /**
     * ViewHolder存储数据
     * @property binding CertinfoListCardItemBinding
     * @constructor
     */
    class DdcCertListViewHolder(private val binding: CertinfoListCardItemBinding)
        : RecyclerView.ViewHolder(binding.root) {
        /**
         * 重写view句柄 holder与数据绑定，数据有更新会及时修改
         * @param clickListener
         * @param cert
         * @param pos
         * @param context
         */
        fun bind(clickListener: DdcCertListClickListener, cert: DdcCertInfo, pos:Int, context: Context?) {
            binding.certinfo = cert
            binding.clickListener = clickListener
            // Holders are recycled, so the selection state is cleared on every bind.
            binding.cardView.isSelected = false
            binding.position = pos
            if (context!=null) {
                // The name colour is red when the name equals the localized R.string.activing
                // text, green otherwise, and left unchanged when context is null.
                if (cert.certName == context.resources.getString(R.string.activing))
                    binding.nameContent.setTextColor(context.getColor(R.color.color_red))
                else
                    binding.nameContent.setTextColor(context.getColor(R.color.color_green))
            }
            // Applies the binding values now rather than on the next frame, so a recycled row
            // never shows the previous item's data.
            binding.executePendingBindings()

        }

        companion object {
            /**
             * viewHolder from
             * @param parent ViewGroup
             * @return  DdcCertListViewHolder
             */
            fun from(parent: ViewGroup): DdcCertListViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                // attachToRoot is false because RecyclerView adds the item view itself.
                val binding = CertinfoListCardItemBinding.inflate(layoutInflater, parent, false)
                return DdcCertListViewHolder(binding)
            }
        }
    }

    /**
     * 实现显示数据变化比较
     * @property areItemsTheSame (DdcCertInfo, DdcCertInfo) -> Boolean
     * @property areContentsTheSame (DdcCertInfo, DdcCertInfo) -> Boolean
     */
    companion object DiffCallback : DiffUtil.ItemCallback<DdcCertInfo>() {
        /**
         * 判断是否为同一条目
         * @param oldItem T
         * @param newItem T
         * @return Boolean
         */
        override fun areItemsTheSame(oldItem: DdcCertInfo, newItem: DdcCertInfo): Boolean {
            // Rows count as the same item only when they are the same instance, so a freshly built
            // list of equal objects makes every row be treated as removed and re-added.
            return oldItem === newItem
        }

        /**
         * 如果条目相同，内容是否有更新
         * @param oldItem T
         * @param newItem T
         * @return Boolean
         */
        override fun areContentsTheSame(oldItem: DdcCertInfo, newItem: DdcCertInfo): Boolean {
            // Relies on DdcCertInfo equality; with identical instances this is only reached when
            // the same object is resubmitted.
            return oldItem == newItem
        }
    }
}
