/*
 * Declares suspending endpoints for sign-in, captcha images, the current operator, and password,
 * phone and email checks or changes. Each method returns the decoded body, so HTTP error statuses
 * surface as exceptions. Kotlin fills in default parameter values before the call reaches the
 * Retrofit proxy, so callers may omit them. For example, getDistributedRandomVerifyCode sends
 * validateType=safeAcctSet4PhoneOrEmail and sendRandomVerifyCode=true unless the caller overrides
 * them. getRandomVerifyCode needs a non-null csrf-token. getDistributedRandomVerifyCode accepts
 * null, and in that case Retrofit sends no csrf-token header at all.
 */
package com.huawei.smartcampus.core.api

import com.huawei.smartcampus.core.Constant
import com.huawei.smartcampus.core.data.ChangeOperatorPasswordRequest
import com.huawei.smartcampus.core.data.ChangeOperatorPasswordResponse
import com.huawei.smartcampus.core.data.GetRandomVerifyCodeRequest
import com.huawei.smartcampus.core.data.GetRandomVerifyCodeResponse
import com.huawei.smartcampus.core.data.LoginRequest
import com.huawei.smartcampus.core.data.LoginResponse
import com.huawei.smartcampus.core.data.PasswordIdentifactionRequest
import com.huawei.smartcampus.core.data.PasswordIdentifactionResponse
import com.huawei.smartcampus.core.data.QueryCurrentOperatorResponse
import com.huawei.smartcampus.core.data.UpdateCurPhoneOrEmailRequest
import com.huawei.smartcampus.core.data.UpdateCurPhoneOrEmailResponse
import com.huawei.smartcampus.core.data.VerifyAccountRequest
import com.huawei.smartcampus.core.data.VerifyAccountResponse
import com.huawei.smartcampus.core.data.VerifyCurPhoneOrEmailRequest
import com.huawei.smartcampus.core.data.VerifyCurPhoneOrEmailResponse
import com.huawei.smartcampus.core.data.VerifyPhoneOrEmailExistRequest
import com.huawei.smartcampus.core.data.VerifyPhoneOrEmailExistResponse
import com.huawei.smartcampus.core.data.VerifyResetPasswordRequest
import com.huawei.smartcampus.core.data.VerifyResetPasswordResponse

import java.util.Date

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * IAM 认证服务，诸如登录、鉴权等接口放在此处
 */
interface IamService {

    /**
     * This path is the same as Constant.LOGIN_PATH but is written out as a literal, so changing
     * the constant does not move this endpoint. The request and reply use the nested
     * LoginRequest.Body and LoginResponse.Body types.
     */
    @POST("/service/SmartCampus__SystemManagement/1.0.0/system/login")
    suspend fun login(@Body request: LoginRequest.Body): LoginResponse.Body

    /**
     * Returns the raw ResponseBody, not a decoded object, so the caller reads the bytes itself and
     * must close the body. The default for t is evaluated again on every call, not once, so each
     * request carries the current epoch milliseconds. Calling it with type "operator" gives the
     * same query as Constant.VERIFY_CODE_PATH, plus the t parameter.
     */
    @GET("/u-route/baas/sys/v1.0/verificationcode")
    suspend fun getVerificationCode(
        @Query("type") type: String, @Query(
            "t"
        ) nowTime: Long = Date().time
    ): ResponseBody

    /**
     * Takes no parameters, so Retrofit sends this POST with an empty body and nothing in the
     * request itself names an operator. Whatever the HTTP client attaches, such as headers, goes
     * along with it.
     */
    @POST("/service/SmartCampus__SystemManagement/1.0.0/queryCurrentOperator")
    suspend fun queryCurrentOperator(): QueryCurrentOperatorResponse.Body

    /**
     * 修改密码
     */
    @POST("/service/SmartCampus__SystemManagement/1.0.0/changeOperatorPassword")
    suspend fun changeOperatorPassword(
        @Body
        request: ChangeOperatorPasswordRequest.Body
    ): ChangeOperatorPasswordResponse.Body

    /**
     * 密码身份鉴权
     */
    @POST("/service/SmartCampus__SystemManagement/1.0.0/passwordIdentifaction")
    suspend fun passwordIdentifaction(
        @Body
        request: PasswordIdentifactionRequest.Body
    ): PasswordIdentifactionResponse.Body

    /**
     * 校验账号
     */
    @POST("/service/SmartCampus__SystemManagement/1.0.0/verifyAccount")
    suspend fun verifyAccount(
        @Body request: VerifyAccountRequest.Body
    ): VerifyAccountResponse.Body

    /**
     * 校验当前用户手机号或邮箱
     */
    @POST("/service/SmartCampus__SystemManagement/1.0.0/verifyCurPhoneOrEmail")
    suspend fun verifyCurPhoneOrEmail(
        @Body
        request: VerifyCurPhoneOrEmailRequest.Body
    ): VerifyCurPhoneOrEmailResponse.Body

    /**
     * 修改当前账号的手机号或邮箱
     */
    @POST("/service/SmartCampus__SystemManagement/1.0.0/updateCurPhoneOrEmail")
    suspend fun updateCurPhoneOrEmail(
        @Body
        request: UpdateCurPhoneOrEmailRequest.Body
    ): UpdateCurPhoneOrEmailResponse.Body

    /**
     * 手机号或邮箱查重接口
     */
    @POST("/service/SmartCampus__SystemManagement/1.0.0/verifyPhoneOrEmailExist")
    suspend fun verifyPhoneOrEmailExist(
        @Body
        request: VerifyPhoneOrEmailExistRequest.Body
    ): VerifyPhoneOrEmailExistResponse.Body

    /**
     * 获取随机验证码
     */
    @POST("/service/CM_Identity/0.1.0/getRandomVerifyCode")
    suspend fun getRandomVerifyCode(
        @Body
        request: GetRandomVerifyCodeRequest.Body,
        @Header(Constant.CSRF_TOKEN) csrfToken: String
    ): GetRandomVerifyCodeResponse.Body

    /**
     * 分发随机验证码
     */
    @GET("/service/CM_Identity/0.1.0/randomVerifyCode/distributed")
    suspend fun getDistributedRandomVerifyCode(
        @Query("receiver") receiver: String,
        @Query("templateName") templateName: String,
        @Header(Constant.CSRF_TOKEN) csrfToken: String?,
        @Query("validateType") validateType: String = "safeAcctSet4PhoneOrEmail",
        @Query("sendRandomVerifyCode") sendRandomVerifyCode: Boolean =
            true
    ): GetRandomVerifyCodeResponse.Body


    /**
     * 重置密码
     */
    @POST("/service/SmartCampus__SystemManagement/1.0.0/verifyResetPassword")
    suspend fun verifyResetPassword(
        @Body
        request: VerifyResetPasswordRequest.Body
    ): VerifyResetPasswordResponse.Body
}
