package com.huawei.smartcampus.hilinkapp.hms.mlkit

import android.util.SparseArray
import androidx.core.util.forEach
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.huawei.hms.mlsdk.common.MLAnalyzer
import com.huawei.hms.mlsdk.text.MLText
import java.util.regex.Pattern
import timber.log.Timber

/**
 * Hua wei ml kit ocr detector processor.
 *
 * @property title the title prefix stripped from the recognized text
 * @property pattern regex pattern
 * @property detectorSwitch  LiveData of  true => resume detector ; false => suspend detector;
 * @property analyzerResult LiveData receiving the recognized text
 */

class OcrDetectorProcessor(
    private val title: String? = null,
    private val pattern: Pattern? = null,
    private val detectorSwitch: LiveData<Boolean>,
    private val analyzerResult: MutableLiveData<String>
) : MLAnalyzer.MLTransactor<MLText.Block> {

    override fun transactResult(results: MLAnalyzer.Result<MLText.Block>) {
        // Any value other than true, including null before the switch is first set, drops the
        // frame without posting a result.
        if (detectorSwitch.value != true) {
            Timber.d("OcrDetectorProcessor suspend detector ${detectorSwitch.value}")
            return
        }
        Timber.d("OcrDetectorProcessor transactResult begin")
        val items: SparseArray<MLText.Block> = results.analyseList

        if (items.size() == 0) {
            Timber.d("analyseList is empty")
            return
        }
        var recognizeResult: String? = null
        if (pattern != null) {
            // Every block is tested in order, so when several match, the last matching block wins.
            items.forEach { _, it ->
                val analyzerText = it.stringValue.trim().drop(title?.length ?: 0)
                Timber.d("analyzerText:$analyzerText")
                val matcher = pattern.matcher(analyzerText)
                if (matcher.find()) {
                    recognizeResult = matcher.group()
                }
            }
        } else {
            // Without a pattern only the last block is used; a text shorter than the title gives "".
            recognizeResult = items[items.size() - 1].stringValue.trim().drop(title?.length ?: 0)
        }
        Timber.d("HMS MLKit recognize result:$recognizeResult")
        if (recognizeResult != null) {
            Timber.d("PostValue recognizeResult $recognizeResult")
            // postValue lets this run off the main thread; quick repeated posts may leave
            // observers seeing only the latest value.
            analyzerResult.postValue(recognizeResult)
        }
    }

    override fun destroy() {
        Timber.d("OcrDetectorProcessor destroy")
    }


}
