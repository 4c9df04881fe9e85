/*
 * Supplies Koin definition parameters holding the stored base URL, for any place that takes a
 * parameters lambda.
 */
package com.huawei.smartcampus.hlinkapp.repository

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.parametersOf

internal class BaseUrlParametersProvider(
    private val baseUrl: String
) : Function0<DefinitionParameters> {
    override fun invoke(): DefinitionParameters {
        return parametersOf(baseUrl)
    }
}
