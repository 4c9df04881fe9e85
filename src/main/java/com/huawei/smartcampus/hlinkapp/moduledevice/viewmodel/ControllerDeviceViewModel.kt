/*
 * Fetches the controller list from the nearby-message repository in a coroutine and publishes the
 * outcome as observable live data. queryControllers reads a timeout from the default shared
 * preferences and passes it to the repository. It then posts either the response or an exception
 * response to controllerResponse for observers. operationMode and controller are plain state kept
 * for the UI.
 */
package com.huawei.smartcampus.hlinkapp.moduledevice.viewmodel

import android.content.Context
import android.content.SharedPreferences

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.huawei.smartcampus.hilinkapp.common.constant.PreferenceKey
import com.huawei.smartcampus.hilinkapp.common.data.Controller
import com.huawei.smartcampus.hlinkapp.moduledevice.data.responseException
import com.huawei.smartcampus.hlinkapp.moduledevice.repository.NearbyMessageRepository
import com.huawei.smartcampus.hlinkapp.moduledevice.repository.QueryControllerResponse

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import timber.log.Timber

class ControllerDeviceViewModel(
    private val context: Context,
    private val sharedPreferences: SharedPreferences,
    private val nearbyMessageRepository: NearbyMessageRepository
) : ViewModel() {
    var operationMode: Int = -1

    var controller: MutableLiveData<Controller> = MutableLiveData()

    private val _controllerResponse = MutableLiveData<QueryControllerResponse>()
    val controllerResponse: LiveData<QueryControllerResponse>
        get() = _controllerResponse

    /**
     * The returned Job lets callers cancel or await the query, and viewModelScope cancels it when
     * the view model is cleared.
     */
    fun queryControllers(): Job {
        Timber.d("queryControllers begin")
        return viewModelScope.launch {
            try {
                val response = nearbyMessageRepository.queryControllers(defaultTimeout())
                _controllerResponse.value = response
            } catch (e: Exception) {
                Timber.e("queryController Exception $e")
                _controllerResponse.value = QueryControllerResponse(responseException)
            }

        }
    }

    private fun defaultTimeout(): Long {
        // The timeout is in milliseconds and falls back to 4000 when the "ble_default_timeout" key
        // is absent.
        val millis = PreferenceKey.defaultSharedPreference(context)
            .getInt("ble_default_timeout", DFT_TIMEOUT)
        Timber.d("defaultTimeout: $millis")
        return millis.toLong()
    }

    companion object {
        private const val DFT_TIMEOUT = 4000
    }
}
