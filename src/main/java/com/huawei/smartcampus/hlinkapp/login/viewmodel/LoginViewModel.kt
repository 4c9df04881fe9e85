/*
 * Backs the login screen: it holds the account, password and captcha text the screen fills in,
 * checks input against ordered validator maps, and loads the stored server address and current
 * person through UserRepository using the login URL kept in SharedPreferences. Results reach the
 * UI through LiveData fields. loginRentServer relies on initServerAddress having already delivered
 * a ServerAddress, and it maps each outcome (no network, timeout, password not yet changed,
 * operator query failure, exception) to a LoginStatus code. SharedPreferences is the state shared
 * with other screens: it holds the server URLs, the save-password flag and the login flag.
 */
package com.huawei.smartcampus.hlinkapp.login.viewmodel

import android.content.Context
import android.content.SharedPreferences
import android.util.Range

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.huawei.smartcampus.core.data.LoginRequest
import com.huawei.smartcampus.core.data.PersonInfo
import com.huawei.smartcampus.core.data.ServerAddress
import com.huawei.smartcampus.core.util.StateCheckUtil
import com.huawei.smartcampus.hilinkapp.common.validator.lengthValidator
import com.huawei.smartcampus.hilinkapp.common.validator.noChineseCharacterValidator
import com.huawei.smartcampus.hilinkapp.common.validator.noSpecialCharacterValidator
import com.huawei.smartcampus.hlinkapp.R
import com.huawei.smartcampus.hlinkapp.login.constant.LoginStatus
import com.huawei.smartcampus.hlinkapp.repository.UserRepository

import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

import timber.log.Timber

/**
 * 登录UI界面参数及方法封装
 */
class LoginViewModel(
    private val context: Context,
    private val sharedPreferences: SharedPreferences,
    private val userRepository: UserRepository
) : ViewModel() {
    // 租户用户名
    var loginAccount = ""

    // 租户密码
    var credential = ""

    /**
     * Sent as the third field of LoginRequest.Body and stays null until the screen sets it.
     */
    var captchaCredential: String? = null

    // 是否保存密码
    private var _savePassword =
        sharedPreferences.getBoolean("save_password_check", false)

    // 用户名提示信息
    private var _userNameTips: MutableLiveData<String> = MutableLiveData()

    // 密码提示信息
    private var _passwordTips: MutableLiveData<String> = MutableLiveData()

    // 服务器库地址
    private var _serverAddress: MutableLiveData<ServerAddress> = MutableLiveData()

    // 登录状态
    private var _loginStatus: MutableLiveData<LoginStatus> = MutableLiveData()

    // 保存用户信息
    private var _savePerson: MutableLiveData<PersonInfo?> = MutableLiveData()

    // 用户名输入合法性检查
    private val userNameInputValidator = mutableMapOf(
        lengthValidator(Range(1, 20)) to
                context.getString(R.string.input_out_range, 20),
        noSpecialCharacterValidator to
                context.getString(R.string.username_contains_special_words), noChineseCharacterValidator to
                context.getString(R.string.contains_chinese)
    )

    // 密码输入合法性检查
    private val passwordInputValidator = mutableMapOf(
        lengthValidator(Range(1, 20)) to
                context.getString(R.string.input_out_range, 20),
        noChineseCharacterValidator to
                context.getString(R.string.contains_chinese)
    )

    // 获取保存密码
    fun getSavePassword() = _savePassword

    // 获取用户名提示信息
    fun getUserNameTips(): LiveData<String> = _userNameTips

    // 获取密码提示信息
    fun getPasswordTips(): LiveData<String> = _passwordTips

    // 获取服务器库URL
    fun getServerAddress(): LiveData<ServerAddress> = _serverAddress

    // 获取登录状态
    fun getLoginStatus(): LiveData<LoginStatus> = _loginStatus

    // 获取保存的当前用户
    fun getSavePerson(): LiveData<PersonInfo?> = _savePerson

    /**
     * 初始化服务器库
     */
    fun initServerAddress() {
        // A null URL is still passed to queryServerAddress; the repository decides what to return
        // for it.
        val curServerLoginUrl = sharedPreferences.getString("cur_server_login_url", null)
        viewModelScope.launch {
            val queryServerAddressByURL = userRepository.queryServerAddress(curServerLoginUrl)
            // postValue is used here, while loginRentServer later reads _serverAddress.value
            // synchronously, so login is a no-op until this post has landed.
            _serverAddress.postValue(queryServerAddressByURL)
        }
    }

    /**
     * 初始化租户运维员
     */
    fun initRentOperator() {
        val curServerLoginUrl = sharedPreferences.getString("cur_server_login_url", null)
        viewModelScope.launch {
            var currentPersonInfo: PersonInfo? = null
            // Without a stored URL nothing is queried, and _savePerson keeps its previous value.
            if (curServerLoginUrl != null) {
                currentPersonInfo = userRepository.queryCurrentPersonInfoByURL(curServerLoginUrl)
            }
            // A null lookup result is not posted, so observers never receive a null person from
            // this path.
            currentPersonInfo?.let {
                _savePerson.postValue(it)
            }
        }
    }

    // 租户运维员登录
    fun loginRentServer(): LiveData<LoginStatus> {
        Timber.d("LoginRentServer begin")
        // Each call returns a fresh LiveData, so callers must observe the returned object rather
        // than _loginStatus.
        val loginStatus = MutableLiveData<LoginStatus>()

        if (!StateCheckUtil.isNetworkConnect(context)) {
            loginStatus.value =
                LoginStatus(
                    "-5",
                    context.getString(R.string.upsdk_no_available_network_prompt_toast)
                )
            return loginStatus
        }

        // If the server address has not loaded yet, the returned LiveData never receives a value
        // and no request is made.
        val currentServerAddress = _serverAddress.value ?: return loginStatus
        viewModelScope.launch {
            // The try is inside the coroutine, so a network error during the request reaches the
            // catch below and is reported as the "999" status.
            try {
                val loginResponse = loginRentServerWithTimeout(currentServerAddress)
                when {
                    // Null here means the 5000 ms limit in loginRentServerWithTimeout expired, and
                    // this is reported as code "-2".
                    loginResponse == null -> {
                        loginStatus.value = LoginStatus(
                            "-2",
                            context.getString(R.string.time_out)
                        )
                    }
                    else -> {
                        Timber.d("LoginRentServer loginResponse: ${loginResponse.resCode}")
                        if (loginResponse.resCode == "0") {
                            // Only an explicit false blocks login with "-1"; a missing result list
                            // or a null flag falls through to the operator query.
                            if (loginResponse.result?.get(0)?.loginResult?.isChangedPassword == false) {
                                loginStatus.value = LoginStatus(
                                    "-1",
                                    context.getString(R.string.modify_password_tips)
                                )
                                return@launch
                            }
                            // The operator must be found and saved for the login to count; only
                            // then is the login flag written.
                            if (userRepository.queryAndSaveCurrentOperator(currentServerAddress,
                                    credential)) {
                                saveUserAsset()
                            } else {
                                // The stored preference under this key chooses between two failure
                                // messages, "-1" picking the _1 variant; both report the key
                                // itself as the status code.
                                if (sharedPreferences.getString(
                                        "405230606",
                                        "0"
                                    ) == "-1"
                                ) {
                                    loginStatus.value = LoginStatus(
                                        "405230606",
                                        context.getString(R.string.query_operator_failure_1)
                                    )
                                } else {
                                    loginStatus.value = LoginStatus(
                                        "405230606",
                                        context.getString(R.string.query_operator_failure)
                                    )
                                }
                                return@launch
                            }
                        }
                        // Reached for every non-"0" code, and for "0" after the login flag is
                        // saved, so success is reported as the server's "0" and resMsg.
                        loginStatus.value = LoginStatus(
                            loginResponse.resCode,
                            loginResponse.resMsg
                        )
                        Timber.d("login Status:$loginStatus")
                    }
                }
            } catch (e: Exception) {
                Timber.e("Login Ex: $e")
                // Any exception from the request or the operator query, other than the handled
                // timeout, is reported as "999".
                loginStatus.value = LoginStatus(
                    "999",
                    context.getString(R.string.upsdk_connect_server_fail_prompt_toast)
                )
            }
        }

        return loginStatus
    }

    /**
     *  带超时控制的login，默认超时时间为5秒，可自定义超时时间
     */
    suspend fun loginRentServerWithTimeout(
        currentServerAddress: ServerAddress,
        timeout: Long = 5000L
    ) = withTimeoutOrNull(timeout) {
        // withTimeoutOrNull cancels this call when the limit passes instead of throwing, which is
        // why the caller checks for null.
        userRepository.loginRentServer(
            currentServerAddress.baseUrl,
            LoginRequest.Body(
                loginAccount,
                credential,
                captchaCredential
            )
        )
    }

    // 保存租户运维员登录状态
    private fun saveUserAsset() {
        val editor = sharedPreferences.edit()
        editor.putBoolean("cur_server_login_status", true)
        editor.commit()
    }

    // 检查登录用户名是否合法
    fun validateUserName(userName: CharSequence): Boolean {
        // mutableMapOf keeps insertion order, so the length check runs first, then special
        // characters, then Chinese characters; only the first failing message is shown.
        for ((validator, errorMessage) in userNameInputValidator.entries) {
            if (!validator.invoke(userName)) {
                Timber.i("UserName input illegal")
                _userNameTips.value = errorMessage
                return false
            }
        }
        // An empty tip clears any earlier error shown under the field.
        _userNameTips.value = ""
        return true
    }

    // 检查登录密码是否合法
    fun validatePassword(password: CharSequence): Boolean {
        // Same first-failure order as the user name, but the password has no special-character
        // rule.
        for ((validator, errorMessage) in passwordInputValidator.entries) {
            if (!validator.invoke(password)) {
                Timber.i("Password input illegal")
                _passwordTips.value = errorMessage
                return false
            }
        }
        _passwordTips.value = ""
        return true
    }

    /**
     * 获取验证码
     */
    fun getVerificationCode(): LiveData<ByteArray> {
        Timber.d("GetVerificationCode Begin")
        // This reads a different key from the login URL that isSetRentServer checks.
        val baseUrl = sharedPreferences.getString("cur_server_base_url", null)
        val verificationCode = MutableLiveData<ByteArray>()
        viewModelScope.launch {
            // If no base URL is stored or the request fails, the error is logged and no value is
            // posted, so callers should check isSetRentServer or configure a server first.
            try {
                // Set with value rather than postValue because viewModelScope runs on the main
                // thread.
                verificationCode.value = userRepository.getVerificationCode(baseUrl!!)
                Timber.d("verificationCode result:$verificationCode")
            } catch (e: Exception) {
                Timber.e("GetVerificationCode Ex: $e")
            }
        }
        return verificationCode
    }

    /**
     * 改变记住密码
     *@param checked 是否已勾选
     */
    fun toggleSavePasswordCheckBox(checked: Boolean) {
        val editor = sharedPreferences.edit()
        // Only the stored flag changes; _savePassword was read at construction and does not follow
        // this update.
        editor.putBoolean("save_password_check", checked)
        editor.commit()
    }

    // 是否已配置服务器地址
    fun isSetRentServer(): Boolean =
        sharedPreferences.getString("cur_server_login_url", null) != null
}
