/*
 * Data classes for a space-lamp query reply, where Body holds a count, a result code and optional
 * Data entries.
 */
package com.huawei.smartcampus.core.data

interface QuerySpaceLampResponse {

    data class Body(
        val count: Int,
        val data: List<Data>? = null,
        val resCode: String,
        val resMsg: String? = null,
    )

    data class Data(
        val code: String,
        val level: Int,
        val name: String,
    )

}
