/*
 * Filters text blocks found by an ML text analyzer, keeping only those that contain an input or
 * output label such as IN3 or OUT12. Results are posted to a LiveData so observers receive them on
 * the main thread. A LiveData switch decides whether frames are processed at all.
 */
package com.huawei.smartcampus.hlinkapp.home.ui

import androidx.lifecycle.MutableLiveData
import com.huawei.hms.mlsdk.common.MLAnalyzer
import com.huawei.hms.mlsdk.text.MLText
import java.util.regex.Pattern
import timber.log.Timber

class ControllerDetectorProcessor(
    private val detectorSwitch: MutableLiveData<Boolean>,/* 控制识别的开关变量 */
    private val analyzerResults: MutableLiveData<List<MLText.Block>> /* 用于传递分析结果给mutable live data对象 */
) : MLAnalyzer.MLTransactor<MLText.Block> {

    companion object {
        /**
         * Matches "IN" or "OUT" followed by digits, for example "OUT12" or "IN10". find() also
         * accepts the label anywhere inside a longer text.
         */
        internal val IO_PATTERN = Pattern.compile("(IN|OUT)[0-9]+")

    }

    override fun transactResult(mlAnalyzerResult: MLAnalyzer.Result<MLText.Block>) {
        // A null switch value counts as off, so nothing is posted until the switch is set to true.
        if (detectorSwitch.value != true) {
            Timber.d("ControllerDetectorProcessor#Stop Analyse Image")
            return
        }

        val errorList: MutableList<MLText.Block> = mutableListOf()
        val analyseList = mlAnalyzerResult.analyseList
        for (index in 0 until analyseList.size()) {
            val key = analyseList.keyAt(index)
            val block = analyseList.valueAt(index)
            val text = block.stringValue.trim()
            // The match is case-sensitive: "OUT7" matches, "out7" and a bare "OUT" do not.
            if (IO_PATTERN.matcher(text).find()) {
                Timber.d("ControllerDetectorProcessor success:$text")
                errorList.add(block)
            }
        }
        // An empty list is still posted when no block matches, which replaces any earlier result.
        analyzerResults.postValue(errorList)
    }

    override fun destroy() = Unit
}
