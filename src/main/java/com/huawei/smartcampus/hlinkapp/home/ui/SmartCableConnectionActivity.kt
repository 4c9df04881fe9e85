/*
 * Feeds camera frames through a text analyzer into the view model's analyzer results and turns the
 * first IO port label found into a point lookup. A shared on/off flag, detectorSwitcher, gates the
 * flow: showControllerPoint turns it off, and it comes back on when a lookup finds nothing or when
 * the sheet is dismissed. The lens engine follows the preview surface's life, and the analyzer and
 * engine are stopped and released when the activity is destroyed.
 */
package com.huawei.smartcampus.hlinkapp.home.ui

import android.os.Bundle
import android.view.SurfaceHolder
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.huawei.hms.mlsdk.common.LensEngine
import com.huawei.hms.mlsdk.text.MLTextAnalyzer
import com.huawei.smartcampus.hilinkapp.common.data.ControllerPoint
import com.huawei.smartcampus.hilinkapp.hms.mlkit.runLogException
import com.huawei.smartcampus.hlinkapp.R
import com.huawei.smartcampus.hlinkapp.databinding.ActivitySmartCableConnectionBinding
import com.huawei.smartcampus.hlinkapp.databinding.LayoutControllerPointInformationBinding
import com.huawei.smartcampus.hlinkapp.home.viewmodel.SmartCableConnectionViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * Smart cable connection: the controller's IO points are loaded from the campus server into the
 * local cache, and an IO port label read on the controller's terminals (the analyzer results)
 * shows the point wired to that port in a bottom sheet.
 */
class SmartCableConnectionActivity : AppCompatActivity() {
    private val viewModel: SmartCableConnectionViewModel by viewModel()
    private lateinit var binding: ActivitySmartCableConnectionBinding

    /** Reads the port labels in the camera's frames into the view model's analyzer results. */
    private val textAnalyzer: MLTextAnalyzer by lazy {
        // The transactor receives the same switch and results LiveData that the observer in
        // onCreate reads.
        MLTextAnalyzer.Factory(this).setLocalOCRMode(1).create().also {
            it.setTransactor(ControllerDetectorProcessor(viewModel.detectorSwitcher, viewModel.analyzerResults))
        }
    }

    /**
     * This is lazy, so the engine is first created from a surface callback. It uses the back
     * camera at 20 frames per second with automatic focus.
     */
    private val lensEngine: LensEngine by lazy {
        LensEngine.Creator(this, textAnalyzer)
            .setLensType(LensEngine.BACK_LENS)
            .applyFps(20f)
            .enableAutomaticFocus(true)
            .create()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_smart_cable_connection)
        // A launch without extras reads from an empty bundle instead of failing on a null one.
        viewModel.initByArgs(SmartCableConnectionActivityArgs.fromBundle(intent.extras ?: Bundle()))
        viewModel.loadControllerPoints()
        viewModel.analyzerResults.observe(this) { blocks ->
            // Results posted before the switch went off are dropped, so one sheet shows at a time.
            if (viewModel.detectorSwitcher.value != true) return@observe
            // Takes the first block whose text contains a match of IO_PATTERN and keeps only the
            // matched part. If no block matches, the whole result is dropped.
            val ioPort = blocks?.firstNotNullOfOrNull { block ->
                ControllerDetectorProcessor.IO_PATTERN.matcher(block.stringValue).takeIf { it.find() }?.group()
            } ?: return@observe
            showControllerPoint(ioPort)
        }
        binding.previewCamera.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                runLogException(lensEngine, holder)
            }

            // A change of size or format restarts the engine on the same holder.
            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                lensEngine.close()
                runLogException(lensEngine, holder)
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                lensEngine.close()
            }
        })
    }

    /**
     * Stops the recognition while the point of [ioPort] is looked up and shown; closing the sheet
     * starts it again.
     */
    private fun showControllerPoint(ioPort: String) {
        viewModel.detectorSwitcher.value = false
        // While the switch is off, the observer in onCreate drops new results, so no second port
        // is read until this lookup answers. Each call adds a fresh observer for this activity.
        viewModel.queryControllerPoint(ioPort).observe(this) { point: ControllerPoint? ->
            Timber.d("ioPort $ioPort point $point")
            if (point == null) {
                viewModel.detectorSwitcher.value = true
                return@observe
            }
            val information = LayoutControllerPointInformationBinding.inflate(layoutInflater)
            information.point = point
            BottomSheetDialog(this).apply {
                setContentView(information.root)
                setOnDismissListener { viewModel.detectorSwitcher.value = true }
                show()
            }
        }
    }

    override fun onDestroy() {
        textAnalyzer.stop()
        lensEngine.release()
        super.onDestroy()
    }
}
