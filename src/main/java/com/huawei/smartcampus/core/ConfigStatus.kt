/*
 * Marks something as configured or not configured, and carries no other data.
 */
package com.huawei.smartcampus.core

enum class ConfigStatus {
    Configed, UnConfiged
}
