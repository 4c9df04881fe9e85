/*
 * Looks up controller templates for a recognized controller number and pauses the detector while a
 * lookup runs. queryControllerTemplate switches detectorSwitch off, queries the repository in
 * viewModelScope, and switches it back on only when no template matches. Observers then receive
 * the matching list.
 */
package com.huawei.smartcampus.hlinkapp.home.viewmodel

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.huawei.smartcampus.core.data.ControllerTemplate
import com.huawei.smartcampus.hlinkapp.repository.ControllerRepository
import com.huawei.smartcampus.hlinkapp.repository.PageInfo

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import timber.log.Timber

class ControllerPanelRecognizeViewModel(
    private val context: Context,
    private val controllerRepository: ControllerRepository
) : ViewModel() {

    /**
     * Must be set before queryControllerTemplate runs, because the coroutine reads it and reading
     * it unset throws.
     */
    lateinit var projectId: String
    val analyzerResult = MutableLiveData<String>()
    private var _detectorSwitch = MutableLiveData<Boolean>(true)
    val detectorSwitch: LiveData<Boolean>
        get() = _detectorSwitch

    private var _controllerTemplates = MutableLiveData<List<ControllerTemplate>>()
    val controllerTemplates: LiveData<List<ControllerTemplate>>
        get() = _controllerTemplates

    fun queryControllerTemplate(controllerNumber: String): Job {
        // Switched off first so the detector stays paused while the lookup runs.
        _detectorSwitch.postValue(false)
        return viewModelScope.launch {
            // Only page 1 with 100 entries is requested, so a matching template beyond that page
            // is not found.
            val cond = ControllerRepository.QueryProjectControllerTemplateCond(projectId, PageInfo(1, 100), controllerNumber)
            // The repository pages by project only, so the recognized number is matched here.
            val result = controllerRepository.queryProjectControllerTemplates(cond)
                .filter { it.controllerNumber == controllerNumber }
            // Nothing matched: re-enable the detector so recognition can continue
            if (result.isEmpty()) {
                _detectorSwitch.postValue(true)
            }
            Timber.d("queryControllerTemplate result: $result")
            // Posted even when empty, so observers also see a lookup with no match.
            _controllerTemplates.postValue(result)
        }
    }

}
