package com.huawei.smartcampus.hlinkapp.login.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.huawei.smartcampus.core.data.ServerAddress
import com.huawei.smartcampus.hlinkapp.login.data.ServerAddressRepository

/**
 * 服务器列表UI界面参数及方法封装
 */
class ServerListViewModel(private val repository: ServerAddressRepository) : ViewModel() {
    // 服务器库URL列表
    private val serverList = repository.serverList

    // 列表为空时the visible value of the icon dataEmptyIcon
    private var _dataEmptyVisibleValue: MutableLiveData<Int> = MutableLiveData()

    // 获取服务器库URL列表
    fun getServerList(): LiveData<List<ServerAddress>> = serverList

    // 获取列表为空时the visible value of the icon dataEmptyIcon
    fun getDataEmptyVisibleValue(): LiveData<Int> = _dataEmptyVisibleValue
}
