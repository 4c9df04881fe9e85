/*
 * Shows a city list in a RecyclerView with three row kinds: a location row at position 0, a
 * hot-city grid at position 1, and plain city rows for everything else. The row kind comes from
 * the first character of each City's section, so the caller must place those special entries at
 * the front of the data list. Location status arrives through updateLocateState, which swaps entry
 * 0 and re-binds that row once it is on screen. scrollToSection jumps to the first row of a
 * section, and setLayoutManager must be called before either touches the layout manager.
 */
package com.huawei.smartcampus.hlinkapp.home.ui.adapter

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.huawei.smartcampus.hlinkapp.R
import com.huawei.smartcampus.hlinkapp.databinding.FragmentCityItemBinding
import com.huawei.smartcampus.hlinkapp.databinding.FragmentGpsCityItemBinding
import com.huawei.smartcampus.hlinkapp.databinding.FragmentHotCityBinding
import com.huawei.smartcampus.hlinkapp.home.ui.adapter.decoration.GridItemDecoration

class CityListAdapter constructor(
    context: Context,
    data: ArrayList<City>,
    hotData: ArrayList<HotCity>,
    state: Int,
    private val cityClick: CityClickListener,
    val hotCityClickListener: HotCityClickListener,
    val gpsFailClcik: CityClickListener
) : RecyclerView.Adapter<CityListAdapter.BaseViewHolder>() {

    private val mContext = context

    private val mHotData = hotData

    /**
     * Replaced wholesale by updateData, which does not notify the adapter, so the caller must
     * trigger the refresh itself.
     */
    private var mData = data

    private var locateState = state

    private var autoLocate = false

    /**
     * Set when updateLocateState receives a state different from the current one. It is cleared
     * only when refreshLocationItem re-binds row 0, so a change made while row 0 is off screen
     * stays pending.
     */
    private var stateChanged = false

    /**
     * Must be supplied through setLayoutManager before refreshLocationItem or scrollToSection
     * reads it, otherwise the lateinit access throws.
     */
    private lateinit var mLayoutManager: LinearLayoutManager

    companion object {
        /**
         * Both constants differ from the default type 0 returned by super.getItemViewType, which
         * routes every other row to DefaultViewHolder.
         */
        private const val VIEW_TYPE_LOCATION: Int = 0x00_0A

        private const val VIEW_TYPE_HOT: Int = 0x00_0B
    }

    open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {}

    /**
     * 定位城市
     */
    class LocationViewHolder(private val binding: FragmentGpsCityItemBinding) :
        BaseViewHolder(binding.root) {


        fun bind(
            cityClick: CityClickListener?,
            gpsCity: City
        ) {
            binding.gpsCity = gpsCity
            binding.gpsCityClick = cityClick
            binding.executePendingBindings()
        }

        companion object {
            fun from(parent: ViewGroup): LocationViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = FragmentGpsCityItemBinding.inflate(layoutInflater, parent, false)
                return LocationViewHolder(binding)
            }
        }
    }

    /**
     * 热门城市
     */
    class HotViewHolder(private val binding: FragmentHotCityBinding) :
        BaseViewHolder(binding.root) {

        var mRecyclerView: RecyclerView

        /**
         * The grid layout and spacing decoration are set once per holder here rather than on each
         * bind, so rebinding does not stack decorations; the spacing is dimen_15dp in pixels.
         */
        init {
            mRecyclerView = binding.cityHot
            mRecyclerView.setHasFixedSize(true)
            mRecyclerView.layoutManager = GridLayoutManager(itemView.context, GridListAdapter.SPAN_COUNT, RecyclerView.VERTICAL, false)
            val dimensionPixelSize = itemView.context.resources.getDimensionPixelSize(R.dimen.dimen_15dp)
            mRecyclerView.addItemDecoration(GridItemDecoration(GridListAdapter.SPAN_COUNT, dimensionPixelSize))
        }

        companion object {
            fun from(parent: ViewGroup): HotViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = FragmentHotCityBinding.inflate(layoutInflater, parent, false)
                return HotViewHolder(binding)
            }
        }
    }

    /**
     * 默认城市
     */
    class DefaultViewHolder(private val binding: FragmentCityItemBinding) :
        BaseViewHolder(binding.root) {

        fun bind(
            cityClick: CityClickListener,
            city: City
        ) {
            binding.city = city
            binding.cityClick = cityClick
            binding.executePendingBindings()
        }

        companion object {
            fun from(parent: ViewGroup): DefaultViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = FragmentCityItemBinding.inflate(layoutInflater, parent, false)
                return DefaultViewHolder(binding)
            }
        }
    }

    /**
     * 是否自动定位
     */
    fun autoLocate(auto: Boolean) {
        this.autoLocate = auto
    }

    /**
     * 设置布局管理器
     */
    fun setLayoutManager(manager: LinearLayoutManager) {
        this.mLayoutManager = manager
    }

    /**
     * 更新数据
     */
    fun updateData(data: ArrayList<City>) {
        this.mData = data
    }

    /**
     * 更新定位城市状态
     */
    fun updateLocateState(location: LocationCity, state: Int) {
        // Entry 0 is taken to be the location entry; removeAt throws if the list is empty.
        mData.removeAt(0)
        mData.add(0, location)

        // Example: going from LOCATING to SUCCESS sets the flag, while a repeated SUCCESS clears
        // it, so the row is not redrawn needlessly.
        stateChanged = locateState != state

        locateState = state
        refreshLocationItem()
    }

    fun refreshLocationItem() {
        if (stateChanged) {
            // Notifies only when row 0 is the first visible position; otherwise the flag stays set
            // for a later call or for the delayed check in scrollToSection.
            if (mLayoutManager.findFirstVisibleItemPosition() == 0) {
                stateChanged = false
                notifyItemChanged(0)
            }
        }
    }

    /**
     * 滚动到对应的位置
     */
    fun scrollToSection(index: String) {
        if (mData.isEmpty())
            return

        if (TextUtils.isEmpty(index))
            return

        val size = mData.size
        for (i in 0 until size) {
            // Compares first characters only. Example: with sections "A","A","B" at positions 2 to
            // 4, index "B" scrolls position 4 to the top; an index with no match leaves the list
            // where it is.
            if (TextUtils.equals(index.substring(0, 1), mData[i].section.substring(0, 1))) {
                mLayoutManager.scrollToPositionWithOffset(i, 0)

                //当选择“定位”的时候，1s后更新定位的状态
                if (TextUtils.equals(index.substring(0, 1), "定")) {
                    // Handler() attaches to the calling thread's Looper, so this needs a thread
                    // that has one; after 1000 ms row 0 is re-bound if a state change is still
                    // pending.
                    val handler: Handler = Handler()
                    handler.postDelayed(object : Runnable {
                        override fun run() {
                            if(stateChanged) {
                                notifyItemChanged(0)
                            }
                        }
                    }, 1000)
                }
                return
            }
        }
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            VIEW_TYPE_LOCATION -> LocationViewHolder.from(parent)
            VIEW_TYPE_HOT -> HotViewHolder.from(parent)
            else -> DefaultViewHolder.from(parent)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        if (holder is DefaultViewHolder) {
            holder.bind(cityClick, mData[holder.adapterPosition])
        }

        if (holder is LocationViewHolder) {
            // LOCATING, FAILURE and SUCCESS are the states handled here; any other value leaves
            // the location row with its previous binding.
            when (locateState) {
                //定位中
                LocateState.LOCATING -> {
                    // While locating, a placeholder City built from string resources is bound with
                    // a null listener.
                    holder.bind(
                        null,
                        LocationCity(
                            mContext.resources.getString(R.string.locating),
                            mContext.resources.getString(R.string.unknown),
                            "0"
                        )
                    )
                }
                //定位失败
                LocateState.FAILURE -> {
                    // On failure the placeholder is bound with gpsFailClcik instead of cityClick.
                    holder.bind(
                        gpsFailClcik,
                        LocationCity(
                            mContext.resources.getString(R.string.gps_fail),
                            mContext.resources.getString(R.string.unknown),
                            "0"
                        )
                    )
                }
                //定位完成
                LocateState.SUCCESS -> {
                    // Only on success is the real entry at index 0 bound, together with the normal
                    // cityClick.
                    holder.bind(
                        cityClick,
                        mData[holder.adapterPosition]
                    )
                }
            }

        }

        if(holder is HotViewHolder) {
            // A new GridListAdapter over the same mHotData is created on every bind of this row.
            val adapter = GridListAdapter(mHotData, hotCityClickListener)
            holder.mRecyclerView.adapter = adapter
        }
    }

    override fun getItemCount(): Int {
        // Counts the location and hot entries too, since they sit in mData alongside ordinary
        // cities.
        return mData.size
    }

    override fun getItemViewType(position: Int): Int {
        // Example: position 0 whose section starts with 定 gets VIEW_TYPE_LOCATION; an ordinary
        // city with section "A" at position 0 falls through to the default type.
        if (position == 0) {
            if (TextUtils.equals("定", mData[position].section.substring(0, 1))) {
                return VIEW_TYPE_LOCATION
            }
        }

        if (position == 1) {
            if (TextUtils.equals("热", mData[position].section.substring(0, 1))) {
                return VIEW_TYPE_HOT
            }
        }

        return super.getItemViewType(position)
    }
}
