/*
 * Runs a camera screen that reads text through on-device OCR and turns recognised DDC controller
 * numbers into a grid of controller templates. The LensEngine feeds preview frames to the
 * MLTextAnalyzer, and its OcrDetectorProcessor posts matches into viewModel.analyzerResult. The
 * observer of that LiveData starts a template query, and controllerTemplates delivers the results
 * to the adapter. Tapping a template opens device connection. The analyzer and engine are lazy:
 * they are built on first use and released in onDestroyView. The surface callback that drives the
 * engine is registered in onResume.
 */
package com.huawei.smartcampus.hlinkapp.home.ui

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import com.huawei.hms.mlsdk.common.LensEngine
import com.huawei.hms.mlsdk.text.MLTextAnalyzer
import com.huawei.smartcampus.core.data.ControllerTemplate
import com.huawei.smartcampus.hilinkapp.hms.mlkit.CameraReticleAnimator
import com.huawei.smartcampus.hilinkapp.hms.mlkit.GraphicOverlay
import com.huawei.smartcampus.hilinkapp.hms.mlkit.ObjectReticleGraphic
import com.huawei.smartcampus.hilinkapp.hms.mlkit.OcrDetectorProcessor
import com.huawei.smartcampus.hilinkapp.hms.mlkit.runLogException
import com.huawei.smartcampus.hilinkapp.hms.mlkit.updateFlashMode
import com.huawei.smartcampus.hlinkapp.R
import com.huawei.smartcampus.hlinkapp.databinding.FragmentControllerPanelRecognizeBinding
import com.huawei.smartcampus.hlinkapp.home.ui.adapter.ConfigPanelAdapter
import com.huawei.smartcampus.hlinkapp.home.ui.adapter.ConfigPanelClickListener
import com.huawei.smartcampus.hlinkapp.home.viewmodel.ControllerPanelRecognizeViewModel
import com.huawei.smartcampus.hlinkapp.moduledevice.data.DeviceConnectIntent
import com.huawei.smartcampus.hlinkapp.moduledevice.ui.DeviceConnectActivity
import kotlinx.coroutines.Job
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import java.util.regex.Pattern

/**
 * Must be reached through navigation with a projectId argument, because navArgs reads it in
 * onCreate.
 */
class ControllerPanelRecognizeFragment : Fragment() {
    private val viewModel: ControllerPanelRecognizeViewModel by viewModel()
    private val args: ControllerPanelRecognizeFragmentArgs by navArgs()
    private lateinit var binding: FragmentControllerPanelRecognizeBinding
    private lateinit var adapter: ConfigPanelAdapter
    private lateinit var graphicOverlay: GraphicOverlay
    private lateinit var cameraReticleAnimator: CameraReticleAnimator
    /**
     * Keeps only the job from the latest OCR match; each new match replaces the reference, so
     * onDestroyView cancels just the most recent query.
     */
    private var queryJob: Job? = null
    /**
     * Holder that already has the surface callback; it is compared by identity in onResume to
     * avoid adding a second listener.
     */
    private var callbackHolder: SurfaceHolder? = null

    companion object {
        private const val IMAGE_QUEUE_DEPTH = 10

        private const val RATIO_4_3_VALUE = 4.0 / 3.0
        private const val RATIO_16_9_VALUE = 16.0 / 9.0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Copied in onCreate, before any view exists, so queries and startConnectDevice always see
        // the navigation's project id.
        viewModel.projectId = args.projectId
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_controller_panel_recognize,
            container,
            false
        )
        // Passes the tapped ControllerTemplate straight to startConnectDevice.
        val adapterCallback = ConfigPanelClickListener {
            startConnectDevice(it)
        }
        adapter = ConfigPanelAdapter(adapterCallback)
        graphicOverlay = binding.liveOverlay
        cameraReticleAnimator = CameraReticleAnimator(graphicOverlay)
        binding.ddcRecyclerView.adapter = adapter
        // Shows the templates three per row.
        binding.ddcRecyclerView.layoutManager = GridLayoutManager(context, 3)
        // Posted so the window flags are applied once the view is attached; onDestroyView puts the
        // visibility and status bar colour back.
        binding.root.post {
            // Full screen immersive flags.
            activity?.window?.decorView?.systemUiVisibility = 4871
            activity?.window?.statusBarColor = Color.TRANSPARENT
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with viewLifecycleOwner, so OCR results stop starting queries once the view is
        // destroyed.
        viewModel.analyzerResult.observe(viewLifecycleOwner, Observer {
            Timber.d("observe analyzerResult $it")
            queryJob = viewModel.queryControllerTemplate(it)
        })
        setUpTopActionBarListener()
        viewModel.controllerTemplates.observe(viewLifecycleOwner, Observer {
            // An empty result is ignored, so the reticle and any earlier list stay on screen; a
            // non-empty one clears the overlay, which removes the reticle graphic.
            if (it.isNotEmpty()) {
                graphicOverlay.clear()
                Timber.d("show templates:$it")
                adapter.submitList(it)
            }
        })
        startReticleAnimator()
    }

    private fun startReticleAnimator() {
        // Clearing first leaves exactly one reticle graphic on the overlay; postInvalidate then
        // asks for a redraw.
        graphicOverlay.clear()
        graphicOverlay.add(ObjectReticleGraphic(graphicOverlay, cameraReticleAnimator))
        cameraReticleAnimator.start()
        graphicOverlay.postInvalidate()
    }

    private fun setUpTopActionBarListener() {
        binding.topActionBar.backArrow.setOnClickListener {
            activity?.onBackPressed()
        }
        val flashButton = binding.topActionBar.flashButton
        flashButton.setOnClickListener {
            // The button's selected state is the only record of the torch state; each tap flips it
            // and sends "off" or "torch" to the engine. The first tap creates lensEngine, and with
            // it textAnalyzer, if neither exists yet.
            if (flashButton.isSelected) {
                // Turn off the flash.
                flashButton.isSelected = false
                lensEngine.updateFlashMode("off")
            } else {
                // Turn on the flash.
                flashButton.isSelected = true
                lensEngine.updateFlashMode("torch")
            }
        }
    }

    /**
     * Built on first access and tied to requireContext, so it must be touched only while the
     * fragment is attached.
     */
    private val textAnalyzer: MLTextAnalyzer by lazy {
        val textAnalyzer = MLTextAnalyzer.Factory(requireContext())
            .setLocalOCRMode(1).create()
        // Set the processor for text detection analysis.
        textAnalyzer.setTransactor(
            OcrDetectorProcessor(
                // Make the ocr catch the ddc controller number.
                pattern = Pattern.compile("DDC-[0-9a-zA-Z]+-[0-9a-zA-Z]+"),
                detectorSwitch = viewModel.detectorSwitch,
                analyzerResult = viewModel.analyzerResult
            )
        )
        textAnalyzer
    }

    private val lensEngine: LensEngine by lazy {
        // Create an instance of LensEngine to transmit the dynamic data captured by the camera to MLTextAnalyzer.
        val lensEngineCreator = LensEngine.Creator(requireContext(), textAnalyzer)
            .setLensType(LensEngine.BACK_LENS) // Set the lens mode.
            .applyFps(20f) // Set the frame rate for capturing dynamic images.
            .setFlashMode("auto")
            .enableAutomaticFocus(true)
        // The larger display side is always passed first. In portrait at 1080x2340 the call gets
        // (2340, 1080), and in landscape the same screen reports 2340x1080 and passes the same
        // pair.
        val callback = if (resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT) {
            lensEngineCreator.applyDisplayDimension(
                resources.displayMetrics.widthPixels,
                resources.displayMetrics.heightPixels
            )
        } else {
            lensEngineCreator.applyDisplayDimension(
                resources.displayMetrics.heightPixels,
                resources.displayMetrics.widthPixels
            )
        }

        callback.create()

    }

    override fun onResume() {
        super.onResume()
        // The callback is added once per holder, so later resumes reuse the listener already added.
        if (callbackHolder === binding.previewCamera.holder) return
        callbackHolder = binding.previewCamera.holder
        binding.previewCamera.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                // Hands the engine and the newly created surface to runLogException.
                runLogException(lensEngine, holder)
            }

            /**
             * Closes the running LensEngine and starts it again on the changed surface.
             */
            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                Timber.d("surfaceChanged")
                lensEngine.close()
                runLogException(lensEngine, holder)
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                // Destroying the surface closes the engine so it can run again when the surface is
                // created. onDestroyView releases the analyzer and the engine.
                lensEngine.close()
            }
        })
    }

    /**
     * Restores the window look set in onCreateView, then tears down the ML pipeline, the pending
     * query and the reticle before super.onDestroyView.
     */
    override fun onDestroyView() {
        Timber.d("#23#onDestroyView begin")
        activity?.window?.decorView?.systemUiVisibility = 0
        activity?.window?.statusBarColor =
            requireContext().getColor(R.color.app_action_bar_background)
        releaseMLEngine()
        queryJob?.cancel()
        cameraReticleAnimator.cancel()
        graphicOverlay.clear()
        super.onDestroyView()
    }

    private fun releaseMLEngine() {
        // The analyzer is stopped before the engine that feeds it frames is released.
        textAnalyzer.stop()
        lensEngine.release()
    }

    private fun startConnectDevice(controllerTemplate: ControllerTemplate) {
        // The explicit target is DeviceConnectActivity; DdcConfigActivity travels only by class
        // name inside the DeviceConnectIntent extra.
        val intent = Intent(activity, DeviceConnectActivity::class.java)
        // The intent targets DdcConfigActivity, as from the controller list, and asks for the
        // PLC/WiFi access mode after connecting, carrying the project id and the controller number
        // of the tapped template.
        intent.putExtra(
            "deviceConnectIntent", DeviceConnectIntent(
                DdcConfigActivity::class.java.name,
                viewModel.projectId,
                controllerTemplate.controllerNumber,
                isSelectAccessMode = true
            )
        )
        startActivity(intent)

    }
}
