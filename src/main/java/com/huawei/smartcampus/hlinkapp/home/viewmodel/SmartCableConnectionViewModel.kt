/*
 * Keeps the project id and controller number taken from the screen's arguments. It uses them both
 * to schedule a background load of controller points through WorkManager and to look up a single
 * point from the repository. initByArgs must run before either call, or both values are passed on
 * as null. detectorSwitcher starts as true and analyzerResults starts empty, for the screen to
 * observe.
 */
package com.huawei.smartcampus.hlinkapp.home.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.huawei.hms.mlsdk.text.MLText
import com.huawei.smartcampus.hilinkapp.common.data.ControllerPoint
import com.huawei.smartcampus.hlinkapp.home.ui.SmartCableConnectionActivityArgs
import com.huawei.smartcampus.hlinkapp.home.worker.ControllerPointLoaderWorker
import com.huawei.smartcampus.hlinkapp.repository.QuerySystemListRepository
import timber.log.Timber

class SmartCableConnectionViewModel constructor(
    private val context: Context,
    private val systemListRepository:QuerySystemListRepository
) : ViewModel()  {
    private  var projectId: String? = null
    private  var controllerNumber: String? = null


    val detectorSwitcher: MutableLiveData<Boolean> = MutableLiveData(true)
    val analyzerResults: MutableLiveData<List<MLText.Block>> = MutableLiveData()



    fun loadControllerPoints(){
        val data = Data.Builder().also {
            it.putString(ControllerPointLoaderWorker.PROJECT_ID, projectId)
            it.putString(ControllerPointLoaderWorker.CONTROLLER_NUMBER, controllerNumber)
        }.build()

        val workRequest: OneTimeWorkRequest = OneTimeWorkRequest.Builder(ControllerPointLoaderWorker::class.java)
            .addTag("ControllerPoint")
            .setInputData(data)
            .build()
        // This is named unique work with KEEP: while a ControllerPoint request is still queued or
        // running, a repeated call is dropped rather than starting a second load.
        WorkManager.getInstance(context).enqueueUniqueWork("ControllerPoint", ExistingWorkPolicy.KEEP, workRequest)
    }

    /**
     * Each call builds a new LiveData whose block runs once it is observed and emits the
     * repository result once, which may be null.
     */
    fun queryControllerPoint(ioPort:String): LiveData<ControllerPoint?> = liveData {
        val result = systemListRepository.queryControllerPoint(projectId, controllerNumber,ioPort)
        Timber.d("queryControllerPoint result: $result")
        emit(result)
    }

    fun initByArgs(args:SmartCableConnectionActivityArgs){
        projectId = args.projectId
        controllerNumber = args.controllerNumber
    }

}
