/*
 * Tries an automatic login at splash time using a server login URL saved in SharedPreferences, and
 * reports the outcome through loginStatus. The login runs in a coroutine; its boolean result is
 * saved to preferences before "0" (success) or "-1" (failure) is emitted. A privacy-statement
 * acceptance flag is also read from and written to the same preferences.
 */
package com.huawei.smartcampus.hlinkapp.welcome.viewmodel

import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.huawei.smartcampus.hlinkapp.login.constant.LoginStatus
import com.huawei.smartcampus.hlinkapp.repository.UserRepository
import kotlinx.coroutines.launch
import timber.log.Timber

class SplashViewModel(
    private val sharedPreferences: SharedPreferences,
    private val userRepository: UserRepository
) : ViewModel() {
    private var _loginStatus = MutableLiveData<LoginStatus>()
    val loginStatus: LiveData<LoginStatus> get() = _loginStatus

    /**
     * Read once at construction; changeEnsurePrivacyStatement writes only to preferences, not to
     * this field.
     */
    var ensurePrivacyStatement =
        sharedPreferences.getBoolean("ensure_privacystatement", false)

    fun loginRentServer() {
        // With no saved URL, the code skips the coroutine and emits "-1" at once.
        val loginUrl = sharedPreferences.getString("cur_server_login_url", null)
        loginUrl?.let {
            Timber.d("loginRentServer,loginUrl:$loginUrl")
            viewModelScope.launch {
                // A failed auto-login counts as not logged in
                val loginStatus = try {
                    userRepository.autoLogin(it)
                } catch (e: Exception) {
                    Timber.e("SplashLogin Exception: $e")
                    false
                }
                // commit = true writes synchronously, so the stored status is on disk before
                // observers get the result.
                sharedPreferences.edit(commit = true) {
                    putBoolean("cur_server_login_status", loginStatus)
                }
                if (loginStatus) {
                    _loginStatus.value = LoginStatus("0")
                } else {
                    _loginStatus.value = LoginStatus("-1")
                }
            }
        } ?: let {
            // Set via value, so this must be called on the main thread.
            _loginStatus.value = LoginStatus("-1")
        }
    }

    fun changeEnsurePrivacyStatement() {
        sharedPreferences.edit(commit = true) {
            putBoolean("ensure_privacystatement", true)
        }
    }
}
