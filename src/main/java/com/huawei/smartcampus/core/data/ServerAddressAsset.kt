package com.huawei.smartcampus.core.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Keyed by loginUrl, so each login URL holds at most one asset row.
 */
@Entity(tableName = "HLink_ServerAddressAsset")
data class ServerAddressAsset(
    @PrimaryKey @ColumnInfo(name = "login_url") var loginUrl: String,
    @ColumnInfo(name = "access_token") var accessToken: String? = null,
    @ColumnInfo(name = "asset_handle") var assetHandle: String? = null
)
