/*
 * Wraps the remote account-security calls (verification image, password check, phone or email
 * verification and binding, password change and reset) as suspend functions that return small
 * result records. Each call first gets a service from the Koin scope "RentServerScopeId" with the
 * base URL stored under "cur_server_base_url", then copies resCode, resMsg and sometimes a flag
 * from the reply. The flag is read from the first element of the reply's result list. Calls that
 * send a verification code first fetch a CSRF token through a second service from the same scope,
 * except for password reset.
 */
package com.huawei.smartcampus.hlinkapp.repository

import android.content.SharedPreferences
import com.huawei.smartcampus.core.api.DownloadService
import com.huawei.smartcampus.core.api.IamService
import com.huawei.smartcampus.core.data.ChangeOperatorPasswordRequest
import com.huawei.smartcampus.core.data.GetRandomVerifyCodeRequest
import com.huawei.smartcampus.core.data.PasswordIdentifactionRequest
import com.huawei.smartcampus.core.data.UpdateCurPhoneOrEmailRequest
import com.huawei.smartcampus.core.data.VerifyAccountRequest
import com.huawei.smartcampus.core.data.VerifyCurPhoneOrEmailRequest
import com.huawei.smartcampus.core.data.VerifyPhoneOrEmailExistRequest
import com.huawei.smartcampus.core.data.VerifyResetPasswordRequest
import com.huawei.smartcampus.core.di.RentScope
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.TypeQualifier
import org.koin.java.KoinJavaComponent
import timber.log.Timber

/**
 * Holds no state besides the preferences, so each call reads the current base URL again.
 */
class SystemManagementRepository(
    private val preferences: SharedPreferences
) {
    data class Result(
        val resCode: String,
        val resMsg: String?
    )

    /**
     * result is nullable, so callers must treat null apart from false.
     */
    data class BooleanResult(
        val resCode: String,
        val resMsg: String?,
        val result: Boolean?
    )

    private fun getService(): IamService {
        val baseUrl = preferences.getString("cur_server_base_url", "")!!
        /**
         * getOrCreateScope reuses the scope that has this id once it exists, and the base URL read
         * just above is handed to the definition as a parameter.
         */
        return KoinJavaComponent.getKoin().getOrCreateScope(
            "RentServerScopeId",
            TypeQualifier(RentScope::class)
        ).get<IamService> { parametersOf(baseUrl) }
    }

    private fun getDownloadService(): DownloadService {
        val baseUrl = preferences.getString("cur_server_base_url", "")!!
        // Uses the same scope id and qualifier as getService, so both services come from one
        // scope.
        return KoinJavaComponent.getKoin().getOrCreateScope(
            "RentServerScopeId",
            TypeQualifier(RentScope::class)
        ).get<DownloadService> { parametersOf(baseUrl) }
    }

    suspend fun getVerificationCode(): ByteArray {
        val service = getService()
        // bytes() reads the whole body into memory and consumes it, so the body can be read only
        // once.
        val responseBody = service.getVerificationCode("safeAcctSet")
        return responseBody.bytes()
    }

    suspend fun passwordIdentifaction(password: String): BooleanResult {
        Timber.d("passwordIdentifaction start")
        val service = getService()
        val response = service.passwordIdentifaction(
            PasswordIdentifactionRequest.Body(password)
        )
        Timber.d("passwordIdentifaction end $response")
        // Only the first element of result is read, and an empty list throws
        // IndexOutOfBoundsException.
        return BooleanResult(response.resCode, response.resMsg, response.result[0].isConfirm)
    }

    suspend fun verifyPhoneOrEmailExist(type: String, value: String): BooleanResult {
        Timber.d("verifyPhoneOrEmailExist start")
        val service = getService()
        val response = service.verifyPhoneOrEmailExist(
            VerifyPhoneOrEmailExistRequest.Body(type, value)
        )
        Timber.d("verifyPhoneOrEmailExist end $response")
        return BooleanResult(response.resCode, response.resMsg, response.result[0].occupied)
    }

    suspend fun getRandomVerifyCode(
        receiver: String,
        receiverType: String,
        captchaCredential: String,
        type: String
    ): Result {
        Timber.d("getRandomVerifyCode start")
        // Password reset requests are sent without a csrf token
        var csrftoken = ""
        if ("resetUserPsw" != type) {
            val downloadService = getDownloadService()
            val csrfResult = downloadService.getCsrftoken()
            // orEmpty turns a null token into an empty string, so this call never passes null,
            // unlike getDistributedRandomVerifyCode.
            csrftoken = csrfResult.result.orEmpty()
        }
        // The comparison is exact and case-sensitive: "SMS" gives "SendSms", while any other
        // value, "sms" included, selects the email template.
        val receiveScene = if ("SMS" == receiverType) {
            "SendSms"
        } else {
            "SmartCampus__EmailTemplate"
        }
        val service = getService()
        // The two nulls and true are fixed for every request, and "safeAcctSet" is the same scene
        // string that getVerificationCode uses.
        val response = service.getRandomVerifyCode(
            GetRandomVerifyCodeRequest.Body(
                null,
                captchaCredential,
                null,
                receiver,
                receiverType,
                "safeAcctSet",
                true,
                receiveScene,
                type
            ),
            csrftoken
        )
        Timber.d("getRandomVerifyCode end $response")
        // Only the code and message come back, so success must be judged from resCode.
        return Result(response.resCode, response.resMsg)
    }

    /**
     * @param inputCode 验证码
     * @param receiver 邮箱/手机号
     * @param password 当前用户登录密码
     **/
    suspend fun updateCurPhoneOrEmail(
        inputCode: String,
        receiver: String,
        receiverType: String,
        password: String
    ): Result {
        Timber.d("updateCurPhoneOrEmail start")
        val service = getService()
        // The current login password goes in the same body as the code, and
        // "safeAcctSet4PhoneOrEmail" is the scene that verifyCurPhoneOrEmail also uses.
        val response = service.updateCurPhoneOrEmail(
            UpdateCurPhoneOrEmailRequest.Body(
                inputCode,
                password,
                receiver,
                receiverType,
                "safeAcctSet4PhoneOrEmail"
            )
        )
        Timber.d("updateCurPhoneOrEmail end $response")
        return Result(response.resCode, response.resMsg)
    }

    /**
     * 验证当前绑定的邮箱或手机号验证码
     * */
    suspend fun verifyCurPhoneOrEmail(
        inputCode: String,
        receiverType: String
    ): BooleanResult {
        Timber.d("verifyCurPhoneOrEmail start")
        val service = getService()
        val response = service.verifyCurPhoneOrEmail(
            VerifyCurPhoneOrEmailRequest.Body(
                inputCode,
                receiverType,
                "safeAcctSet4PhoneOrEmail"
            )
        )
        Timber.d("verifyCurPhoneOrEmail end $response")
        // Takes verifyStatus from the first result element, with the same empty-list behaviour as
        // the other boolean checks.
        return BooleanResult(response.resCode, response.resMsg, response.result[0].verifyStatus)
    }

    /**
     * 获取分布式验证码
     * */
    suspend fun getDistributedRandomVerifyCode(receiver: String, receiverType: String): Result {
        Timber.d("getDistributedRandomVerifyCode start")
        // Unlike getRandomVerifyCode, this call always fetches a CSRF token, whatever the receiver
        // type.
        val csrfResult = getDownloadService().getCsrftoken()
        val receiveScene = if ("SMS" == receiverType) {
            "SendSms"
        } else {
            "SmartCampus__EmailTemplate"
        }
        // The safe call keeps a null token as null, and that null is passed to the service as it
        // is.
        val csrftoken = csrfResult?.result
        val service = getService()
        // Receiver and scene go as separate arguments instead of a request body, using the same
        // SMS-or-email choice as getRandomVerifyCode.
        val response = service.getDistributedRandomVerifyCode(receiver, receiveScene, csrftoken)
        Timber.d("getDistributedRandomVerifyCode end $response")
        return Result(response.resCode, response.resMsg)
    }

    /**
     * 修改密码
     * */
    suspend fun changeOperatorPassword(
        identityId: String,
        oldPassword: String,
        newPassword: String
    ): BooleanResult {
        Timber.d("changeOperatorPassword start")
        val service = getService()
        val response = service.changeOperatorPassword(
            ChangeOperatorPasswordRequest.Body(
                identityId,
                oldPassword,
                newPassword
            )
        )
        Timber.d("changeOperatorPassword end $response")
        // The flag is the inner result field of the first element, separate from resCode, so both
        // should be checked.
        return BooleanResult(response.resCode, response.resMsg, response.result[0].result)
    }

    /**
     * 验证完整的邮箱/手机号是否属于当前用户
     * */
    suspend fun verifyAccount(account: String, type: String, value: String): BooleanResult {
        Timber.d("verifyAccount start")
        val service = getService()
        val response = service.verifyAccount(
            VerifyAccountRequest.Body(
                account,
                type,
                value
            )
        )
        Timber.d("verifyAccount end $response")
        // verify is read from the first result element and tells whether the full value belongs to
        // the account.
        return BooleanResult(response.resCode, response.resMsg, response.result[0].verify)
    }

    /**
     * 验证并重置登录密码
     * */
    suspend fun verifyResetPassword(
        account: String,
        verifyCode: String,
        password: String,
        receiver: String,
        receiverType: String
    ): BooleanResult {
        Timber.d("verifyResetPassword start")
        val service = getService()
        val response = service.verifyResetPassword(
            VerifyResetPasswordRequest.Body(
                account,
                verifyCode,
                password,
                receiver,
                receiverType,
                "resetUserPsw"
            )
        )
        Timber.d("verifyResetPassword end $response")
        // The first element's result flag reports whether the reset succeeded; an empty result
        // list throws here as well.
        return BooleanResult(response.resCode, response.resMsg, response.result[0].result)
    }
}
