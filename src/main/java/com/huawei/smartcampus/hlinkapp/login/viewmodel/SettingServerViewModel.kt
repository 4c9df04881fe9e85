/*
 * Backs a server settings form: it holds the entered server name, login URL and cert flag, and
 * checks each text field against its own ordered rules. A failed check publishes that rule's
 * message through the matching tips LiveData, and a pass publishes an empty string. initData fills
 * the fields from an existing address before editing. createServerAddress then derives extra
 * values from serverUrl and saves or updates the record through the repository inside
 * viewModelScope.
 */
package com.huawei.smartcampus.hlinkapp.login.viewmodel

import android.content.Context
import android.util.Range
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.huawei.smartcampus.core.data.ServerAddress
import com.huawei.smartcampus.core.util.CommonUtil
import com.huawei.smartcampus.hilinkapp.common.validator.lengthValidator
import com.huawei.smartcampus.hilinkapp.common.validator.noUrlValidator
import com.huawei.smartcampus.hlinkapp.R
import com.huawei.smartcampus.hlinkapp.login.data.ServerAddressRepository
import kotlinx.coroutines.launch
import timber.log.Timber

class SettingServerViewModel(private val repository: ServerAddressRepository, context: Context): ViewModel() {

    /**
     * Each entry pairs a predicate with the message shown when it fails; names must be 1 to 20
     * characters long.
     */
    private val serverNameInputValidator: MutableMap<(str: CharSequence) -> Boolean, String> =
        mutableMapOf(
            lengthValidator(Range(1, 20)) to context.getString(R.string.input_out_range,20)
        )

    /**
     * mutableMapOf keeps insertion order, so the length rule runs before the URL rule and an
     * over-long input reports only the length message.
     */
    private val serverUrlInputValidator: MutableMap<(str: CharSequence) -> Boolean, String> =
        mutableMapOf(
            lengthValidator(Range(1, 150)) to context.getString(R.string.input_out_range,150),
            noUrlValidator to context.getString(R.string.url_error_message)
        )

    var serverName = ""

    var serverUrl = ""

    var certAuthFlag = "Y"

    private val _navigateToLogin = MutableLiveData<Boolean>()

    val navigateToLogin : LiveData<Boolean>
        get() = _navigateToLogin

    private val _serverNameTips = MutableLiveData<String>()

    val serverNameTips: LiveData<String>
        get() = _serverNameTips


    private val _serverUrlTips = MutableLiveData<String>()

    val serverUrlTips: LiveData<String>
        get() = _serverUrlTips

    /**
     * define click event for binding the element event
     */
    fun navigateToLoginFragment() {
        _navigateToLogin.value = true
    }

    /**
     * With isUpdate, formUrl tells the repository which stored record to replace; otherwise a new
     * record is saved.
     */
    fun createServerAddress(isUpdate: Boolean, formUrl: String): LiveData<Boolean> {

        // The returned LiveData stays unset until the coroutine finishes, so callers must observe
        // it rather than read it at once.
        val resultData = MutableLiveData<Boolean>()
        viewModelScope.launch {
            if (!isUpdate) {
                // The !! makes a null base URL throw inside the coroutine, so serverUrl must be
                // parsable before this runs.
                val baseUrl = CommonUtil.parseBaseUrl(serverUrl)!!
                val rentId = CommonUtil.getRentId(serverUrl)
                val serverAddress = ServerAddress(serverName, serverUrl, baseUrl, null, null, rentId, certAuthFlag)
                resultData.value = repository.saveServiceAddress(serverAddress)
            } else {
                val baseUrl = CommonUtil.parseBaseUrl(serverUrl)!!
                val rentId = CommonUtil.getRentId(serverUrl)
                val serverAddress = ServerAddress(serverName, serverUrl, baseUrl, null, null, rentId, certAuthFlag)
                resultData.value = repository.updateServiceAddress(serverAddress, formUrl)
            }
        }

        return resultData
    }

    fun validateServerName(serverName: CharSequence) : Boolean {
        // Stops at the first failing rule, so only one message is shown at a time; passing every
        // rule clears the tip.
        val iterator = serverNameInputValidator.iterator()
        while (iterator.hasNext()) {
            val (check, errorInfo) = iterator.next()
            if (!check(serverName)) {
                Timber.i("ServerName input illegal")
                _serverNameTips.value = errorInfo
                return false
            }
        }

        _serverNameTips.value = ""
        return true
    }

    fun validateServerUrl(serverUrl: CharSequence) : Boolean {
        Timber.d("validateServerUrl serverUrl: $serverUrl, serverUrl length:${serverUrl.length}")
        val iterator = serverUrlInputValidator.iterator()
        while (iterator.hasNext()) {
            val (check, errorInfo) = iterator.next()
            if (!check(serverUrl)) {
                Timber.i("serverUrl input illegal")
                _serverUrlTips.value = errorInfo
                return false
            }
        }
        _serverUrlTips.value = ""
        return true

    }

    fun initData(serverAddress: ServerAddress?) {
        Timber.d("initData serverAddress:${serverAddress}")
        // A null address leaves the current fields and tips as they are, which fits adding a new
        // server.
        if (serverAddress != null) {
            serverName = serverAddress.serverName
            serverUrl = serverAddress.loginUrl
            certAuthFlag = serverAddress.certAuthFlag
            _serverNameTips.value = ""
            _serverUrlTips.value = ""
        }
    }

}
