package com.huawei.smartcampus.core.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Keyed by loginUrl, so each login URL holds at most one asset row; the extra index repeats the
 * primary key's own lookup.
 */
@Entity(tableName = "server_address_asset", indices = [Index("loginUrl")])
data class ServerAddressAsset(
    @PrimaryKey var loginUrl: String,
    @ColumnInfo(name = "access_token", defaultValue = "") var accessToken: String? = null,
    @ColumnInfo(name = "asset_handle", defaultValue = "") var assetHandle: String? = null
)
