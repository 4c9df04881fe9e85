/*
 * Runs as a WorkManager job that reads the project id and controller number from its input data,
 * resolves the repository through Koin and asks it to load controller points. Any exception makes
 * the job report failure, so WorkManager does not retry it.
 */
package com.huawei.smartcampus.hlinkapp.home.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.huawei.smartcampus.hlinkapp.repository.QuerySystemListRepository
import kotlinx.coroutines.coroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class ControllerPointLoaderWorker(context: Context, workerParams:WorkerParameters) :CoroutineWorker(context, workerParams), KoinComponent {
    companion object{
        /**
         * These input keys are shared with the code that builds this worker's Data, and a missing
         * key reads back as null.
         */
        const val PROJECT_ID = "projectId"
        const val CONTROLLER_NUMBER = "controllerNumber"
    }

    override suspend fun doWork(): Result  = coroutineScope {
        return@coroutineScope try {
            val systemListRepository:QuerySystemListRepository by inject()
            val projectId = inputData.getString(PROJECT_ID)
            val controllerNumber = inputData.getString(CONTROLLER_NUMBER)
            Timber.d("ControllerPointLoaderWorker start loader,project:$projectId,controllerNumber:$controllerNumber")
            systemListRepository.loadControllerPoint(projectId,controllerNumber)

            Result.success()
        }catch (e: Exception){
            Timber.e("load ControllerPoint ex :$e")
            Result.failure()
        }
    }
}
