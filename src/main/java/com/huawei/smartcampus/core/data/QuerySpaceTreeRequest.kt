/*
 * Request body for a space tree query, holding a single isChildren flag.
 */
package com.huawei.smartcampus.core.data

interface QuerySpaceTreeRequest {

    data class Body(
        val isChildren: Boolean,
    )

}
