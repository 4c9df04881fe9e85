/*
 * Hosts the log screens by setting the activity layout and passing the launching intent to a
 * Koin-provided LogReportingViewModel, which fragments in this activity reach through Koin's
 * sharedViewModel.
 */
package com.huawei.smartcampus.hlinkapp.tools.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.huawei.smartcampus.hlinkapp.R
import com.huawei.smartcampus.hlinkapp.tools.viewModel.LogReportingViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Activity class of [LogActivity]
 */
class LogActivity : AppCompatActivity() {

    val viewModel: LogReportingViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_log)
        // This runs on every onCreate, including recreation, so the view model may receive the
        // same intent more than once.
        viewModel.initValue(intent)
    }
}
