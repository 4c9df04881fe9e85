package com.huawei.smartcampus.hlinkapp.home.ui

import android.os.Bundle
import android.view.SurfaceHolder
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.navigation.navArgs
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
 * Smart cable connection: the camera reads the IO port labels on the controller, and the point
 * wired to a recognized port is shown in a bottom sheet. Recognition pauses while the sheet shows.
 */
class SmartCableConnectionActivity : AppCompatActivity() {
    private val viewModel: SmartCableConnectionViewModel by viewModel()
    private val args: SmartCableConnectionActivityArgs by navArgs()
    private lateinit var binding: ActivitySmartCableConnectionBinding

    private val textAnalyzer: MLTextAnalyzer by lazy {
        MLTextAnalyzer.Factory(this).setLocalOCRMode(1).create().also {
            it.setTransactor(ControllerDetectorProcessor(viewModel.detectorSwitcher, viewModel.analyzerResults))
        }
    }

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
        viewModel.initByArgs(args)
        viewModel.loadControllerPoints()
        viewModel.analyzerResults.observe(this) { blocks ->
            // Results posted before the switch went off are dropped, so one sheet shows at a time.
            val ioPort = blocks.firstOrNull()?.stringValue?.trim()
            if (ioPort == null || viewModel.detectorSwitcher.value != true) {
                return@observe
            }
            viewModel.detectorSwitcher.value = false
            viewModel.queryControllerPoint(ioPort).observe(this) { showPoint(it) }
        }
        binding.previewCamera.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                runLogException(lensEngine, holder)
            }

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
     * Shows the point in a bottom sheet and resumes recognition when it is closed; a port with no
     * point resumes it at once.
     */
    private fun showPoint(point: ControllerPoint?) {
        Timber.d("showPoint $point")
        if (point == null) {
            viewModel.detectorSwitcher.value = true
            return
        }
        val sheetBinding = LayoutControllerPointInformationBinding.inflate(layoutInflater)
        sheetBinding.point = point
        sheetBinding.executePendingBindings()
        BottomSheetDialog(this).apply {
            setContentView(sheetBinding.root)
            setOnDismissListener { viewModel.detectorSwitcher.value = true }
            show()
        }
    }

    override fun onDestroy() {
        textAnalyzer.stop()
        lensEngine.release()
        super.onDestroy()
    }
}
