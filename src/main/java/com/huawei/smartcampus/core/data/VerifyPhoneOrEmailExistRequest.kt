/*
 * Single body pairing a type string with the value to check.
 */
package com.huawei.smartcampus.core.data

/**
 * @Desc  验证手机号/邮箱是否存在的request+body
 */
interface VerifyPhoneOrEmailExistRequest {
    data class Body(val type:String,val value: String)
}
