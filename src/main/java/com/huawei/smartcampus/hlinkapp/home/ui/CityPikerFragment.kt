/*
 * Shows a searchable, alphabetically sectioned city list for picking the current city, and saves
 * the choice to shared preferences before navigating back to the scene list. On view creation,
 * city entries are parsed from a bundled JSON asset and sorted by the first letter of their
 * pinyin. A location row and a hot-city header are then placed in front of them, and the list is
 * handed to a RecyclerView adapter and a section decoration. If GPS is enabled, a one-shot Baidu
 * location request fills the location row. Otherwise the row shows a failure state and a dialog
 * offers the system location settings, whose result is handled in onActivityResult.
 */
package com.huawei.smartcampus.hlinkapp.home.ui

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.huawei.smartcampus.hlinkapp.R
import com.huawei.smartcampus.hlinkapp.databinding.FragmentCityPikerBinding
import com.huawei.smartcampus.hlinkapp.home.ui.adapter.City
import com.huawei.smartcampus.hlinkapp.home.ui.adapter.CityClickListener
import com.huawei.smartcampus.hlinkapp.home.ui.adapter.CityListAdapter
import com.huawei.smartcampus.hlinkapp.home.ui.adapter.HotCity
import com.huawei.smartcampus.hlinkapp.home.ui.adapter.HotCityClickListener
import com.huawei.smartcampus.hlinkapp.home.ui.adapter.LocateState
import com.huawei.smartcampus.hlinkapp.home.ui.adapter.LocationCity
import com.huawei.smartcampus.hlinkapp.home.ui.adapter.decoration.DividerItemDecoration
import com.huawei.smartcampus.hlinkapp.home.ui.adapter.decoration.SectionItemDecoration
import com.huawei.smartcampus.hlinkapp.util.ScreenUtil
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Collections
import org.json.JSONArray
import org.json.JSONException
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named
import timber.log.Timber

class CityPikerFragment : Fragment() {

    /**
     * Holds the selected city under "cur_city_code" and "cur_city_name"; selecting a city also
     * removes the "cur_location_*" keys.
     */
    private val sharedPreferences: SharedPreferences by inject(named("com.huawei.smartcampus.hlinkapp.settings_preferences"))
    private lateinit var binding: FragmentCityPikerBinding
    private var mHotCities: ArrayList<HotCity>? = null
    /**
     * Full list shown when the search box is empty. The same instance is passed to the adapter and
     * the section decoration, so initData must fill it in place rather than replace it.
     */
    private var mAllCities: ArrayList<City> = ArrayList()
    /**
     * Search matches; cleared and refilled on every text change.
     */
    private var mResults: ArrayList<City> = ArrayList()
    private var mLocationCity: LocationCity? = null
    /**
     * Holds a LocateState value; it is passed to the adapter once at construction and afterwards
     * through updateLocateState.
     */
    private var locateState: Int = 0
    private lateinit var jsonArrayP: JSONArray
    private lateinit var mIndexBar: CharSideBar
    private lateinit var mAdapter: CityListAdapter
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mLayoutManager: LinearLayoutManager

    /**
     * Orders cities by the first character of their pinyin only. With "beijing" and "baoding",
     * both start with "b" and compare as 0, so the stable Collections.sort keeps them in insertion
     * order. A null or empty pinyin fails here.
     */
    private inner class CityComparator : Comparator<City> {
        override fun compare(o1: City?, o2: City?): Int {
            val c1 = o1!!.pinyin.substring(0, 1)
            val c2 = o2!!.pinyin.substring(0, 1)
            return c1.compareTo(c2)
        }
    }

    interface CurrentLocationListener {
        fun queryCurrentLocation(bdLocation: BDLocation?)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_city_piker, container, false)
        try {
            // readPCA returns null if the asset cannot be read. The asset must parse before
            // initData runs, because initAllCities reads jsonArrayP.
            jsonArrayP = JSONArray(readPCA())

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // initData must run before initViews, because the adapter built there dereferences
        // mHotCities and uses mAllCities. Both calls must finish before any location result,
        // because locationChanged needs mAdapter.
        initData()
        initViews()
        if (checkGpsIsOpen(requireContext())) {
            queryCurrentLocation()
        } else {
            mLocationCity = LocationCity(resources.getString(R.string.gps_fail),
                resources.getString(R.string.unknown), "0")
            locateState = LocateState.FAILURE
            locationChanged(mLocationCity!!, locateState)
            showGpsFailDialog()
        }
        super.onViewCreated(view, savedInstanceState)
    }

    private fun initViews() {
        mRecyclerView = binding.cpCityRecyclerview
        mIndexBar = binding.letterList
        mLayoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        mRecyclerView.layoutManager = mLayoutManager
        mRecyclerView.setHasFixedSize(true)
        // The explicit indexes put the section decoration at position 0. searchCity relies on this
        // when it casts getItemDecorationAt(0) to SectionItemDecoration.
        mRecyclerView.addItemDecoration(SectionItemDecoration(requireContext(), mAllCities), 0)
        mRecyclerView.addItemDecoration(DividerItemDecoration(requireContext()), 1)
        mAdapter = CityListAdapter(requireActivity(),
            mAllCities,
            mHotCities!!,
            locateState,
            CityClickListener { city ->
                sharedPreferences.edit(commit = true) {
                    putString("cur_city_code", city.code)
                    putString("cur_city_name", city.name)
                    remove("cur_location_code")
                    remove("cur_location_info")
                }
                jumpSceneActivity()
            },
            HotCityClickListener { city ->
                sharedPreferences.edit(commit = true) {
                    putString("cur_city_code", city.code)
                    putString("cur_city_name", city.name)
                    remove("cur_location_code")
                    remove("cur_location_info")
                }
                jumpSceneActivity()
            },
            CityClickListener {
                showGpsFailDialog()
            })
        mAdapter.autoLocate(true)
        mAdapter.setLayoutManager(mLayoutManager)
        mRecyclerView.adapter = mAdapter
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Lets the adapter redraw the location row once scrolling stops, after
                    // locateState may have changed during a fling.
                    mAdapter.refreshLocationItem()
                }
            }
        })
        binding.searchIvDelete.setOnClickListener { clearEdit() }
        // Passes the navigation bar height to CharSideBar, which it can use to fit its letters.
        mIndexBar.setNavigationBarHeight(ScreenUtil.getNavigationBarHeight(requireActivity()))
        mIndexBar.setOnIndexChangedListener(object : CharSideBar.OnIndexTouchedChangedListener {
            override fun onIndexChanged(index: String?, position: Int) {
                //滑动到相应位置
                Timber.d("index1:$index,position:$position")
                // Jumps the list to the first entry of the touched letter section.
                mAdapter.scrollToSection(index!!)
            }
        })
        searchCity()
        binding.backPrevious.setOnClickListener {
            findNavController().navigate(CityPikerFragmentDirections.actionFragmentCityPikerToSceneListFragment())
        }
    }

    private fun initData() {
        // Builds the fixed hot-city list of nine entries, each with a display name, a province
        // name and a code string. A tap stores that code string under "cur_city_code".
        mHotCities = ArrayList()
        // 添加热门城市
        with(mHotCities) {
            this?.add(HotCity(
                resources.getString(R.string.bei_jing),
                resources.getString(R.string.bei_jing),
                "131")
            )
            this?.add(HotCity(resources.getString(R.string.shang_hai),
                resources.getString(R.string.shang_hai),
                "289")
            )
            this?.add(HotCity(resources.getString(R.string.guang_zhou),
                resources.getString(R.string.guang_dong),
                "257")
            )
            this?.add(HotCity(resources.getString(R.string.shen_zhen),
                resources.getString(R.string.guang_dong),
                "340")
            )
            this?.add(HotCity(resources.getString(R.string.ji_nan),
                resources.getString(R.string.shan_dong),
                "288")
            )
            this?.add(HotCity(resources.getString(R.string.hang_zhou),
                resources.getString(R.string.zhe_jiang),
                "179")
            )
            this?.add(HotCity(resources.getString(R.string.nan_jing),
                resources.getString(R.string.jiang_su),
                "315")
            )
            this?.add(HotCity(resources.getString(R.string.cheng_du),
                resources.getString(R.string.si_chuan),
                "75")
            )
            this?.add(HotCity(resources.getString(R.string.wu_han),
                resources.getString(R.string.hu_bei),
                "218")
            )
        }
        // On the first view creation there is no location yet, so a placeholder row is shown in
        // the locating state. If the fragment instance keeps an earlier mLocationCity across a
        // view rebuild, that entry is reused and the state is marked as success.
        if (mLocationCity == null) {
            mLocationCity = LocationCity(getString(R.string.locating),
                resources.getString(R.string.unknown),
                "0")
            locateState = LocateState.LOCATING
        } else {
            locateState = LocateState.SUCCESS
        }
        mAllCities.clear()
        initAllCities()
        // The location and hot-city entries are inserted after sorting, so they stay at positions
        // 0 and 1 regardless of their pinyin.
        mAllCities.add(0, mLocationCity!!)
        mAllCities.add(1, HotCity(resources.getString(R.string.hot_city),
            resources.getString(R.string.unknown),
            "0"))
    }

    private fun searchCity() {
        val searchCityText = binding.searchCityInput
        searchCityText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(searchCityKey: Editable) {
                //根据输入框输入值的改变来过滤搜索
                Timber.d("SearchCityKey:$searchCityKey")
                // Each non-empty key filters mAllCities with a case-sensitive substring match on
                // name. The location row and the hot-city header can match too. Empty results show
                // the no-data text, and the letter index is hidden while a filter is active.
                if (searchCityKey.toString().isNotEmpty()) {
                    mResults.clear()
                    binding.searchIvDelete.visibility = View.VISIBLE
                    binding.letterList.visibility = View.INVISIBLE
                    for (city in mAllCities) {
                        if (city.name.contains(searchCityKey)) {
                            mResults.add(city)
                        }
                    }
                    (mRecyclerView.getItemDecorationAt(0) as SectionItemDecoration).setData(mResults)
                    mAdapter.updateData(mResults)
                    mAdapter.notifyDataSetChanged()
                    Timber.d("mResults--:$mResults")
                    if (mResults.size > 0) {
                        binding.noDataText.visibility = View.GONE
                    } else {
                        binding.noDataText.visibility = View.VISIBLE
                    }
                } else {
                    mResults.clear()
                    binding.noDataText.visibility = View.GONE
                    binding.letterList.visibility = View.VISIBLE
                    binding.searchIvDelete.visibility = View.INVISIBLE
                    (mRecyclerView.getItemDecorationAt(0) as SectionItemDecoration).setData(mAllCities)
                    mAdapter.updateData(mAllCities)
                    mAdapter.notifyDataSetChanged()
                }
                // Resets the view to the top, since previous scroll offsets do not apply to the
                // new data.
                mRecyclerView.scrollToPosition(0)
            }
        })
    }

    private fun locationChanged(state: LocationCity, status: Int) {
        // Forwards the new location row and its LocateState to the adapter.
        mAdapter.updateLocateState(state, status)
    }

    // 读取本地assets下的地址json文件
    private fun readPCA(): String? {
        // Reads the whole "city.json" asset in 1 KB chunks into memory. It returns null on
        // IOException or when there is no context, and the stream is closed in every case.
        var isAddress: InputStream? = null
        var result: String? = null
        try {
            isAddress = context?.assets?.open("city.json")
            val baos = ByteArrayOutputStream()
            val buffer = ByteArray(1024)
            var len: Int
            while (isAddress!!.read(buffer).also { len = it } != -1) {
                baos.write(buffer, 0, len)
            }
            val buf: ByteArray = baos.toByteArray()
            // Kotlin's String(ByteArray) decodes the bytes as UTF-8.
            result = String(buf)
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                isAddress?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return result
    }

    // 获取assets目录下的所有城市json字符
    private fun initAllCities() {
        // Each array element must have "name", "province", "pinyin" and "code" string fields. A
        // missing one makes getString throw a JSONException, which this method does not catch.
        val count = jsonArrayP.length()
        for (i in 0 until count) {
            val provinceJson = jsonArrayP.getJSONObject(i)
            val provinceName = provinceJson.getString("name")
            val province = provinceJson.getString("province")

            //获得汉字转成拼音的结果
            val pinYin = provinceJson.getString("pinyin")
            val code = provinceJson.getString("code")
            val city = City(provinceName, province, pinYin, code)
            mAllCities.add(city)
            val comparator = CityComparator()
            // The list is re-sorted after every insertion, so it is fully ordered once the loop
            // ends.
            Collections.sort(mAllCities, comparator)
        }
    }

    private fun requestLocation(listener: CurrentLocationListener) {
        // A new LocationClient is created per request, and the Baidu listener reports through the
        // given CurrentLocationListener.
        val client = LocationClient(requireActivity().applicationContext)
        val option = LocationClientOption()
        option.isOpenGps = true //设置是否使用gps
        option.setCoorType("bd09ll") //设置返回经纬度坐标类型
        // The client is configured to repeat every 10000 ms, but the listener stops the client
        // after its first callback, so each request normally delivers one fix.
        option.setScanSpan(10000) //设置发起定位请求的间隔，单位ms
        option.setIsNeedAddress(true) //设置是否需要地址信息
        option.setIgnoreKillProcess(false)
        client.locOption = option
        val locationListener = object : BDAbstractLocationListener() {
            override fun onReceiveLocation(location: BDLocation) {
                listener.queryCurrentLocation(location)
                client.stop()
            }
        }
        client.registerLocationListener(locationListener)
        client.start()
        // requestLocation is called after start so that a fix is asked for immediately.
        client.requestLocation()
    }

    private fun queryCurrentLocation() {
        requestLocation(object : CurrentLocationListener {
            override fun queryCurrentLocation(bdLocation: BDLocation?) {
                // A null result is ignored and the row stays in its current state.
                if (bdLocation == null) return
                Timber.d("location.locType:" + bdLocation.locType)
                // Network and GPS fixes with a city update the entry. Other results show the
                // failure text in the row.
                val locType = bdLocation.locType
                if ((locType == BDLocation.TypeNetWorkLocation || locType == BDLocation.TypeGpsLocation) &&
                    bdLocation.city != null) {
                    // This drops the trailing city suffix from the name.
                    val city = bdLocation.city.removeSuffix("市")
                    val province = bdLocation.province
                    //获取城市代码
                    val code = bdLocation.cityCode
                    Timber.d("code--:$code")
                    // The code comes from BDLocation.cityCode and replaces the placeholder "0"
                    // used by the locating and failure rows.
                    mLocationCity = LocationCity(city, province, code)
                    locateState = LocateState.SUCCESS
                    locationChanged(mLocationCity!!, locateState)
                } else {
                    // Any other location type, or a fix without a city, is shown as a failure with
                    // code "0".
                    mLocationCity = LocationCity(resources.getString(R.string.gps_fail),
                        resources.getString(R.string.unknown), "0")
                    locateState = LocateState.FAILURE
                    locationChanged(mLocationCity!!, locateState)
                }
            }
        })
    }

    private fun clearEdit() {
        binding.searchIvDelete.visibility = View.INVISIBLE
        binding.letterList.visibility = View.VISIBLE
        binding.noDataText.visibility = View.GONE
        mResults.clear()
        mAdapter.updateData(mAllCities)
        mAdapter.notifyDataSetChanged()
        // Clearing the text fires afterTextChanged with an empty key, so the section decoration is
        // reset there as well.
        binding.searchCityInput.text = null
    }

    private fun jumpSceneActivity() {
        // Uses the same navigation action as the back button, returning to the scene list.
        findNavController().navigate(CityPikerFragmentDirections.actionFragmentCityPikerToSceneListFragment())
    }
    /**
     * Checks whether GPS is enabled.
     */
    private fun checkGpsIsOpen(context: Context): Boolean {
        val locationManager = context
            .getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Only the GPS provider is checked; network-based location being available does not count
        // as enabled.
        return locationManager
            .isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    override fun onActivityResult(requstCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requstCode, resultCode, data)
        Timber.d("requstCode:$requstCode")
        // Request code 0 is the one used by showGpsFailDialog for the location settings screen. On
        // return, GPS is checked again; any other code simply reopens the dialog.
        when (requstCode) {
            0 -> {
                openGPSSettings()
            }
            else -> {
                showGpsFailDialog()
            }
        }
    }

    /**
     * 定位不成功时需要重新查询定位
     */
    private fun openGPSSettings() {
        // Starts a new location query only if the user actually turned GPS on in settings;
        // otherwise the dialog is shown again.
        if (checkGpsIsOpen(requireContext())) {
            queryCurrentLocation()
        } else {
            showGpsFailDialog()
        }
    }

    private fun showGpsFailDialog() {
        // 提示打开GPS
        val dialog = AlertDialog.Builder(requireContext())
        dialog.setTitle(R.string.tip_title).setMessage(R.string.gpsNotifyMsg)
            .setNegativeButton(R.string.cancel) { d, _ -> d?.dismiss() }
            .setPositiveButton(R.string.setting) { _, _ ->
                // 跳转GPS设置界面
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                // Uses request code 0 so that onActivityResult routes the return to
                // openGPSSettings.
                startActivityForResult(intent, 0)
            }.show()
    }
}
