/*
 * Holds state for a controller configuration panel: a network-state LiveData, the selected
 * controller template and a project id. queryControllerTemplate launches a repository query in
 * viewModelScope and hands back a LiveData that receives the list once the call completes.
 */
package com.huawei.smartcampus.hlinkapp.home.viewmodel

import android.content.Context
import android.content.SharedPreferences

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.huawei.smartcampus.core.data.ControllerTemplate
import com.huawei.smartcampus.hlinkapp.data.NetworkStateLiveData
import com.huawei.smartcampus.hlinkapp.repository.ControllerRepository
import com.huawei.smartcampus.hlinkapp.repository.PageInfo

import kotlinx.coroutines.launch

class ConfigPanelViewModel(
    private val context: Context,
    private val controllerRepository: ControllerRepository,
    private val sharedPreferences: SharedPreferences
) : ViewModel() {
    val networkState = NetworkStateLiveData(context, sharedPreferences)
    private var currentControllerTemplate: ControllerTemplate? = null
    /**
     * lateinit: reading it before assignment throws UninitializedPropertyAccessException, and
     * queryControllerTemplate uses its own parameter instead of this field.
     */
    lateinit var projectId : String

    fun getCurrentControllerTemplate() : ControllerTemplate? {
        return currentControllerTemplate
    }

    fun setCurrentControllerTemplate(template: ControllerTemplate?) {
        currentControllerTemplate = template
    }

    /**
     * Each call creates a new LiveData that stays unset until the fetch finishes, and it never
     * receives a value if the ViewModel is cleared first. The query always asks for PageInfo(1,
     * 100).
     */
    fun queryControllerTemplate(projectId: String) : LiveData<List<ControllerTemplate>?> {
        val liveData = MutableLiveData<List<ControllerTemplate>?>()
        viewModelScope.launch {
            val data = controllerRepository.queryProjectControllerTemplates(
                ControllerRepository.QueryProjectControllerTemplateCond(
                    projectId,
                    PageInfo(1, 100)
                ))
            // viewModelScope runs on the main dispatcher, so setting value directly here is
            // allowed.
            liveData.value = data
        }
        return liveData
    }
}
