/*
 * Handles sign-in against a rent server and keeps the signed-in operator's profile in local
 * storage. Login and the current-operator query go through an IamService taken from a shared Koin
 * scope, with the server's base URL as its parameter. queryAndSaveCurrentOperator accepts only an
 * operator holding the implementation-engineer role. It then stores a PersonInfo whose password is
 * kept only when the save_password_check preference is on. autoLogin reuses the stored account and
 * password for a login URL, logs in, and then runs the same operator query, so a successful auto
 * login also rewrites the stored profile.
 */
package com.huawei.smartcampus.hlinkapp.repository

import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.edit

import com.huawei.smartcampus.core.api.IamService
import com.huawei.smartcampus.core.data.LoginRequest
import com.huawei.smartcampus.core.data.LoginResponse
import com.huawei.smartcampus.core.data.PersonInfo
import com.huawei.smartcampus.core.data.PersonInfoDao
import com.huawei.smartcampus.core.data.QueryCurrentOperatorResponse
import com.huawei.smartcampus.core.data.ServerAddress
import com.huawei.smartcampus.core.data.ServerAddressDao
import com.huawei.smartcampus.core.di.RentScope
import com.huawei.smartcampus.hilinkapp.common.encrypt.AesCbcKS
import com.huawei.smartcampus.hlinkapp.R

import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.TypeQualifier
import org.koin.java.KoinJavaComponent

import timber.log.Timber

class UserRepository(
    private val context: Context,
    private val serverAddressDao: ServerAddressDao,
    private val personInfoDao: PersonInfoDao,
    private val preferences: SharedPreferences
){
    suspend fun queryAndSaveCurrentOperator(
        serverAddress: ServerAddress,
        credential: String?
    ): Boolean {
        Timber.d("queryAndSaveCurrentOperator begin")
        // The "405230606" preference is reset to "0" on every call and set to "-1" only when the
        // role check below fails; commit = true writes it synchronously before the network request
        // starts.
        preferences.edit(commit = true) { putString("405230606", "0") }
        val response = getIamService(serverAddress.baseUrl).queryCurrentOperator()
        Timber.d("queryAndSaveCurrentOperator response: $response")
        if (response.resCode != "0") {
            // 登录失败
            return false
        }
        // Only the first operator of the first result is used; a null or empty operator list makes
        // the query return false.
        if (response.result[0].operators?.firstOrNull() == null) {
            return false
        }
        // Roles are matched by name against the localized implementation_engineer string resource,
        // so the match follows the device's resource language.
        if (response.result[0].operators?.get(0)?.roles?.find { it.name == context.getString(R.string.implementation_engineer) } == null) {
            // 非实施工程师不允许登录
            preferences.edit(commit = true) { putString("405230606", "-1") }
            return false
        }

        // The non-null assertion depends on the first-operator check above.
        val operator = response.result[0].operators?.get(0)!!
        savePersonInfo(serverAddress, operator, credential)
        return true
    }

    private suspend fun savePersonInfo(
        serverAddress: ServerAddress,
        operator: QueryCurrentOperatorResponse.Operator,
        credential: String?
    ) {
        Timber.d("SavePersonInfo Begin")
        val isSavePassword = preferences.getBoolean("save_password_check", false)
        // The password is encrypted and stored only when it is non-empty and the user opted in;
        // otherwise an empty string is saved, which autoLogin treats as having no saved password.
        val enterPassword = if (credential != null && "" != credential && isSavePassword) {
            AesCbcKS.encrypt(credential)
        } else {
            ""
        }
        // Role labels are joined with commas, for example labels A and B become "A,B"; null roles
        // leave role_label null.
        val roles = operator.roles?.map { it.label }?.joinToString(",")
        // loginAccount falls back to the operator name when no login account is listed.
        val personInfo = PersonInfo(
            userName = operator.name,
            loginAccount = operator.loginAccounts?.get(0)?.loginAccount ?: operator.name,
            loginUrl = serverAddress.loginUrl,
            phoneNumber = operator.phoneNumber,
            email = operator.email,
            logo = operator.logo,
            role_label = roles,
            loginStatus = true,
            campusName = serverAddress.serverName,
            userPassword = enterPassword
        )
        personInfoDao.savePersonInfo(personInfo)
        Timber.d("SavePersonInfo end:$personInfo")
    }

    /**
     * A null URL returns null without querying the DAO.
     */
    fun queryCurrentPersonInfo(loginUrl: String?) =
        loginUrl?.let { personInfoDao.queryCurrentPersonInfo(it) }

    suspend fun queryCurrentPersonInfoByURL(loginUrl: String) =
        personInfoDao.queryCurrentPersonInfoByURL(loginUrl)

    suspend fun autoLogin(loginUrl: String): Boolean {
        Timber.d("Begin auto login rent server,$loginUrl")

        // Auto login needs a stored profile with both an account and a saved password for this
        // URL; if any of these is missing, it returns false before any network call.
        val accountAsset = queryCurrentPersonInfoByURL(loginUrl) ?: run {
            Timber.d("AutoLogin accountAsset is null")
            return false
        }
        if (accountAsset.loginAccount.isBlank() ||
            accountAsset.userPassword.isNullOrBlank()
        ) {
            return false
        }

        Timber.d("accountAsset loginAccount: ${accountAsset.loginAccount}")
        val serverAddress = serverAddressDao.queryServerAddressByLoginUrl(loginUrl) ?: return false
        Timber.d("accountAsset serverAddress: $serverAddress")
        // The stored password is decrypted once for the login body and again for the operator
        // query, so the rewritten profile keeps the saved password.
        val body = LoginRequest.Body(
            loginAccount = accountAsset.loginAccount,
            credential = AesCbcKS.decrypt(accountAsset.userPassword!!)
        )

        val response = loginRentServer(serverAddress.baseUrl, body)
        if (response.resCode != "0") {
            // 登录失败
            return false
        }

        return queryAndSaveCurrentOperator(
            serverAddress,
            AesCbcKS.decrypt(accountAsset.userPassword!!)
        )
    }

    suspend fun loginRentServer(
        baseUrl: String,
        body: LoginRequest.Body
    ): LoginResponse.Body {
        Timber.d("loginTo:$baseUrl")
        val iamService = getIamService(baseUrl)
        val response = iamService.login(body)
        Timber.d("UserRepository#loginRentServer:$response")
        return response
    }

    private fun getIamService(baseUrl: String): IamService {
        val scopeId = "RentServerScopeId"
        val koin = KoinJavaComponent.getKoin()
        // One scope with a fixed id is created on first use and reused afterwards; the base URL is
        // passed as a parameter each time IamService is resolved.
        val scope = koin.getOrCreateScope(scopeId, TypeQualifier(RentScope::class))
        return scope.get { parametersOf(baseUrl) }
    }

    suspend fun queryServerAddress(loginUrl: String?): ServerAddress {
        Timber.d("loginUrl: $loginUrl")
        // A null URL or a missing stored row yields an address with empty fields instead of null.
        return loginUrl?.let { serverAddressDao.queryServerAddressByLoginUrl(it) } ?: ServerAddress("", "","")
    }

    suspend fun queryServerAddressAsset(loginUrl: String) =
        serverAddressDao.queryServerAddressAssetByLoginUrl(loginUrl).also {
            Timber.d("queryServerAddressAsset $it")
        }

    /**
     * Requests a verification code for the "operator" type and returns the raw response body as
     * bytes.
     */
    suspend fun getVerificationCode(baseUrl: String) =
        getIamService(baseUrl).getVerificationCode("operator").bytes()

    suspend fun clearPersonInfo(loginUrl: String?) {
        // A null URL deletes nothing.
        loginUrl?.let { personInfoDao.deleteAll(it) }
    }
}
