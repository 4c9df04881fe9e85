/*
 * Holds string identifiers for two rent scopes and a Retrofit instance as compile-time constants.
 */
package com.huawei.smartcampus.core.di

class RentScope {
    companion object {
        const val RENT_SCOPE_ID = "RentServerScopeId"

        const val RENT_LAMP_ID = "RentLampScopeId"

        const val RETROFIT_ID = "campusRetrofit"
    }
}
