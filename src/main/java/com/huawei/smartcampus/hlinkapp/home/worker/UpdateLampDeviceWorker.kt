/*
 * Runs as a WorkManager job that looks up a lamp device by the name in its input data and converts
 * it to a server device. It sends that device, as a one-item list, to the repository's
 * lighting-device update. A missing name, an unknown device or a null conversion ends the job with
 * success and no update, and only an exception makes it fail.
 */
package com.huawei.smartcampus.hlinkapp.home.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.huawei.smartcampus.core.data.Device
import com.huawei.smartcampus.core.data.UpdateLightingDeviceResponse
import com.huawei.smartcampus.hlinkapp.repository.LampControlRepository
import kotlinx.coroutines.coroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class UpdateLampDeviceWorker (context: Context, workerParams:WorkerParameters):CoroutineWorker(context, workerParams),
    KoinComponent {
    companion object{
        /**
         * This is the input key for the lamp device name; without it the job does nothing and
         * still succeeds.
         */
        const val NAME = "name"
    }
    override suspend fun doWork(): Result = coroutineScope {
        return@coroutineScope try {
            val lampControlRepository:LampControlRepository by inject()
            val name = inputData.getString(NAME)
            name?.let {
                val lampDevice = lampControlRepository.queryLampDevice(name)
                lampDevice?.let {
                    val device = lampDevice.toServerDevice(1)
                    device?.let {
                        val list = ArrayList<Device>()
                        list.add(it)
                        val body: UpdateLightingDeviceResponse.Body? = lampControlRepository.updateLightingDevice(list, null)
                    }
                }
            }
            Result.success()
        }catch (e: Exception){
            Timber.e("lampControlRepository ex :$e")
            Result.failure()
        }
    }
}
