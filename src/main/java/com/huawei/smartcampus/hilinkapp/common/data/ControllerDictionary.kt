/*
 * Dictionary entry record whose four mutable fields may all be null, compared by value.
 */
package com.huawei.smartcampus.hilinkapp.common.data

data class ControllerDictionary (
    var id: Int?,
    var dictCode: String?,
    var itemCode: String?,
    var itemName: String?, )
