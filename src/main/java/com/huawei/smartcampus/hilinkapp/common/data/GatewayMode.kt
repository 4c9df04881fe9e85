/*
 * Defines exactly two values, Auto and Manual, whose declaration order fixes their ordinals.
 */
package com.huawei.smartcampus.hilinkapp.common.data

enum class GatewayMode{
    Auto,
    Manual
}
