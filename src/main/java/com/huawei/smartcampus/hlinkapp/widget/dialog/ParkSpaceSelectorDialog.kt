/*
 * Shows a bottom-anchored dialog with three linked wheels that pick a park, a building in that
 * park and a floor in that building, then reports the picked names and floor code to a listener.
 * The builder gathers the park list, a park-code-to-buildings map and a building-code-to-floors
 * map, and the dialog reads them straight from it. Choosing a park refills the building and floor
 * wheels, and choosing a building refills the floor wheel. Each refill resets the wheel to its
 * first item and updates the current-selection fields that confirm reports.
 */
package com.huawei.smartcampus.hlinkapp.widget.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.annotation.StyleRes
import com.huawei.smartcampus.hilinkapp.common.widget.wheelview.WheelView
import com.huawei.smartcampus.hlinkapp.R
import com.huawei.smartcampus.hlinkapp.databinding.DialogParkSpaceSelectorBinding
import timber.log.Timber

/**
 * All data and the listener come from the builder, so build the dialog with create() after every
 * setter call.
 */
class ParkSpaceSelectorDialog(val builder: ParkSpaceSelectorDialogBuilder) : Dialog(
    builder.context,
    builder.themeResId
), View.OnClickListener {
    private lateinit var binding: DialogParkSpaceSelectorBinding
    private lateinit var parkWheelView: WheelView
    private lateinit var buildingWheelView: WheelView
    private lateinit var floorWheelView: WheelView

    /**
     * Current selection, updated only by the prefill and the wheel end-select callbacks, and read
     * when confirm is clicked.
     */
    private var curParkName = ""
    private var curBuildingName = ""
    private var curFloorCode = ""
    private var curFloorName = ""

    private var listener: OnParkSpaceChangedListener? = null

    init {
        this.listener = builder.listener
        // Set in init, before onCreate, so the dialog opens at the bottom of the screen.
        window?.setGravity(Gravity.BOTTOM)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DialogParkSpaceSelectorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        parkWheelView = binding.park
        buildingWheelView = binding.building
        floorWheelView = binding.floor

        // The wheel views are bound just above, so the click and select listeners can be attached
        // to them here.
        setupListener()
        initWheelView()
    }

    /**
     * Select listeners are attached before the data is loaded. The thread only posts the prefill
     * to the main looper, so the prefill runs on the main thread after onCreate has returned.
     */
    private fun initWheelView() {
        setupWheelViewSelectListener()
        val thread = Thread {
            val handler = Handler(Looper.getMainLooper())
            handler.post {
                prepopulateWheelViewData()
            }
        }
        thread.start()
    }

    // 预填充初始值
    private fun prepopulateWheelViewData() {
        // With no parks, all three wheels are disabled and the current fields keep their initial
        // values. Confirm then still reports those values.
        if (builder.parkList.isEmpty()) {
            parkWheelView.isEnable = false
            buildingWheelView.isEnable = false
            floorWheelView.isEnable = false
            return
        }
        // 加载停车场列表
        parkWheelView.refreshData(builder.parkList)
        parkWheelView.setDefault(0)
        curParkName = builder.parkList[0].name
        // 加载停车场的楼栋列表
        var tempList = builder.parkBuildingMap[builder.parkList[0].code]
        if (tempList == null) {
            tempList = listOf(WheelView.Item())
        }
        buildingWheelView.refreshData(tempList)
        buildingWheelView.setDefault(0)
        curBuildingName = tempList[0].name
        // 加载楼栋中的楼层列表
        var tempFloorList = builder.buildingFloorMap[tempList[0].code]
        if (tempFloorList == null) {
            tempFloorList = listOf(WheelView.Item())
        }
        floorWheelView.refreshData(tempFloorList)
        floorWheelView.setDefault(0)
        curFloorName = tempFloorList[0].name
        curFloorCode = tempFloorList[0].code
    }

    // 设置选中监听器
    private fun setupWheelViewSelectListener() {
        parkWheelView.setOnSelectListener(object : WheelView.OnSelectListener {
            override fun endSelect(selectCode: String, selectName: String) {
                // Only the name is compared, so picking a different park with the same name as the
                // current one does not refill the other wheels.
                if (curParkName != selectName) {
                    curParkName = selectName
                    // Reapplies the prefill cascade for the new park. Its first building is
                    // selected, and its floors are looked up by that building's code.
                    var tempList = builder.parkBuildingMap[selectCode]
                    if (tempList == null) {
                        tempList = listOf(WheelView.Item())
                    }
                    buildingWheelView.refreshData(tempList)
                    buildingWheelView.setDefault(0)
                    curBuildingName = tempList[0].name

                    var floorList = builder.buildingFloorMap[tempList[0].code]
                    if (floorList == null) {
                        floorList = listOf(WheelView.Item())
                    }
                    floorWheelView.refreshData(floorList)
                    floorWheelView.setDefault(0)
                    curFloorCode = floorList[0].code
                    curFloorName = floorList[0].name
                }
            }

            override fun selecting(code: String, name: String) {

            }
        })

        // Same cascade one level down. Only the floor wheel and the floor fields change, and the
        // park stays as it is.
        buildingWheelView.setOnSelectListener(object : WheelView.OnSelectListener {
            override fun endSelect(selectCode: String, selectName: String) {
                if (curBuildingName != selectName) {
                    curBuildingName = selectName

                    var tempFloorList = builder.buildingFloorMap[selectCode]
                    if (tempFloorList == null) {
                        tempFloorList = listOf(WheelView.Item())
                    }
                    floorWheelView.refreshData(tempFloorList)
                    floorWheelView.setDefault(0)
                    curFloorCode = tempFloorList[0].code
                    curFloorName = tempFloorList[0].name
                }
            }

            override fun selecting(code: String, name: String) {

            }
        })

        // The floor is the last level. It only records the name and code, with nothing to refill.
        floorWheelView.setOnSelectListener(object : WheelView.OnSelectListener {
            override fun endSelect(selectCode: String, selectName: String) {
                if (curFloorName != selectName) {
                    curFloorName = selectName
                    curFloorCode = selectCode
                }
            }

            override fun selecting(code: String, name: String) {

            }
        })
    }

    private fun setupListener() {
        binding.confirm.setOnClickListener(this)
        binding.cancel.setOnClickListener(this)
    }

    /**
     * Runs after super.show() so the window exists. The dialog is then widened to the full display
     * width.
     */
    override fun show() {
        super.show()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val p = Point()
        windowManager.defaultDisplay.getSize(p)
        val lp = window?.attributes
        lp?.width = p.x
        window?.attributes = lp
    }

    /**
     * Neither branch closes the dialog. The listener receives the dialog so that it can dismiss
     * it.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.confirm -> {
                // 点击确认回调
                listener?.onConfirm(this, curParkName, curBuildingName, curFloorName, curFloorCode)
            }

            R.id.cancel -> {
                // 点击取消回调
                listener?.onCancel(this)
            }

            else -> {
                Timber.d("No Support Operation")
            }
        }
    }

    /**
     * onConfirm receives the values held at click time, which are the last end-select results or
     * the prefilled first items.
     */
    interface OnParkSpaceChangedListener {
        fun onConfirm(
            curDialog: ParkSpaceSelectorDialog,
            curParkName: String,
            curBuildingName: String,
            curFloorName: String,
            curFloorCode: String,
        )

        fun onCancel(curDialog: ParkSpaceSelectorDialog)
    }

    /**
     * Each setter copies its argument, so later changes to the caller's collections do not reach
     * the dialog. Every setter returns the builder, so calls can be chained.
     */
    class ParkSpaceSelectorDialogBuilder(val context: Context) {
        @StyleRes
        internal var themeResId = R.style.parkSpaceSelectorDialogStyle
        internal var parkList = mutableListOf<WheelView.Item>()
        /**
         * Keys are park codes, matching the code passed to the park wheel's endSelect.
         */
        internal var parkBuildingMap = mutableMapOf<String, List<WheelView.Item>>()
        /**
         * Keys are building codes. Floor items supply both the reported floor name and the floor
         * code.
         */
        internal var buildingFloorMap = mutableMapOf<String, List<WheelView.Item>>()
        internal var floorCodeNameMap: MutableMap<String, String> = mutableMapOf()
        internal var listener: OnParkSpaceChangedListener? = null

        fun parkList(parkList: List<WheelView.Item>): ParkSpaceSelectorDialogBuilder {
            this.parkList = parkList.toMutableList()
            return this
        }

        fun parkBuildingMap(parkBuildingMap: Map<String, List<WheelView.Item>>): ParkSpaceSelectorDialogBuilder {
            this.parkBuildingMap = parkBuildingMap.toMutableMap()
            return this
        }

        fun buildingFloorMap(buildingFloorMap: Map<String, List<WheelView.Item>>): ParkSpaceSelectorDialogBuilder {
            this.buildingFloorMap = buildingFloorMap.toMutableMap()
            return this
        }

        fun floorCodeNameMap(floorCodeNameMap: Map<String, String>): ParkSpaceSelectorDialogBuilder {
            this.floorCodeNameMap = floorCodeNameMap.toMutableMap()
            return this
        }

        fun clickListener(listener: OnParkSpaceChangedListener): ParkSpaceSelectorDialogBuilder {
            this.listener = listener
            return this
        }

        /**
         * Each call creates a new dialog that shares this builder's current collections and
         * listener.
         */
        fun create(): ParkSpaceSelectorDialog {
            return ParkSpaceSelectorDialog(this)
        }
    }
}
